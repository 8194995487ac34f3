// Stand-in for MobTech's MOBLINK product tag, handed to the device authorizer.
package com.mob.commons;

public class MOBLINK {
}

// Stand-in for MobTech's ResHelper: lenient number parsing.
package com.mob.tools.utils;

public class ResHelper {

	/** The integer in the text, or 0 when there is none. */
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Throwable t) {
			return 0;
		}
	}
}

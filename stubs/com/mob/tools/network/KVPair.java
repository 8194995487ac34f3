// Stand-in for MobTech's KVPair: a name and a value (form fields, headers).
package com.mob.tools.network;

public class KVPair<T> {

	public final String name;
	public final T value;

	public KVPair(String name, T value) {
		this.name = name;
		this.value = value;
	}
}

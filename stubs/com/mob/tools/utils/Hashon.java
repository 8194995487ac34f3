// Stand-in for MobTech's Hashon: JSON text to and from HashMap (nested maps, lists).
package com.mob.tools.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Hashon {

	/** Parses a JSON object; null when the text is empty or not an object. */
	public HashMap<String, Object> fromJson(String json) {
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		try {
			return toMap(new JSONObject(json));
		} catch (Throwable t) {
			return null;
		}
	}

	/** Writes the map (nested maps and collections included) as a JSON object. */
	public String fromHashMap(HashMap<String, Object> map) {
		return new JSONObject(map).toString();
	}

	private static HashMap<String, Object> toMap(JSONObject obj) throws Throwable {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, toValue(obj.get(key)));
		}
		return map;
	}

	private static Object toValue(Object value) throws Throwable {
		if (value instanceof JSONObject) {
			return toMap((JSONObject) value);
		} else if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(toValue(array.get(i)));
			}
			return list;
		} else if (value == JSONObject.NULL) {
			return null;
		}
		return value;
	}
}

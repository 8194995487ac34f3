// Stand-in for MobTech's ReflectHelper: load a class, call a static method, set a field.
package com.mob.tools.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectHelper {

	public static Class<?> importClass(String className) throws Throwable {
		return Class.forName(className);
	}

	/** Calls the static method of that name taking as many arguments. */
	public static Object invokeStaticMethod(Class<?> clazz, String methodName, Object... args) throws Throwable {
		for (Method m : clazz.getDeclaredMethods()) {
			if (m.getName().equals(methodName) && m.getParameterTypes().length == args.length) {
				m.setAccessible(true);
				return m.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(clazz.getName() + "." + methodName);
	}

	/** Sets the field of that name, looked up in the object's class and its superclasses. */
	public static void setInstanceField(Object receiver, String fieldName, Object value) throws Throwable {
		for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(fieldName);
				f.setAccessible(true);
				f.set(receiver, value);
				return;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(fieldName);
	}
}

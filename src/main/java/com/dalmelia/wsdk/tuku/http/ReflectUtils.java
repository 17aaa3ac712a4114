/*
 * Reflection helpers. One reads a generic type argument from an object's superclass, and the other
 * reads a field by name, searching up the class hierarchy.
 */
package com.dalmelia.wsdk.tuku.http;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectUtils {
	

	/**
	 * Only the immediate superclass is checked. An anonymous new JSONHandler<Foo>(){} gives Foo at
	 * index 0, but a plain new JSONHandler<Foo>() gives Object.class. Non-class arguments also
	 * give Object.class.
	 */
	public static Class getGenericType(Object object, int index) {
		Class<?> clazz = object.getClass();
		Type genType = clazz.getGenericSuperclass();
		Type[] actualTypeArguments;
		if (!(genType instanceof ParameterizedType)) {
			return Object.class;
		}
		actualTypeArguments = ((ParameterizedType) genType)
				.getActualTypeArguments();
		if (index >= actualTypeArguments.length || index < 0) {
			throw new RuntimeException("Index outof bounds");
		}
		if (!(actualTypeArguments[index] instanceof Class<?>)) {
			return Object.class;
		}
		return (Class) actualTypeArguments[index];
	}

	public static Object getFieldValue(Object object, String fieldName) {
		Class<?> clazz = object.getClass();
		Field field = getClassField(clazz, fieldName);
		if (field != null) {
			field.setAccessible(true);
			try {
				return field.get(object);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		} else
			return null;
	}

	/**
	 * The subclass is searched first, so a field it declares hides a same-named one higher up.
	 * Returns null when no class declares the name.
	 */
	private static Field getClassField(Class<?> claz, String fieldName) {
		Field[] dFields = claz.getDeclaredFields();
		for (Field f : dFields) {
			if (f.getName().equals(fieldName)) {
				return f;
			}
		}
		claz = claz.getSuperclass();
		if (claz != null)
			return getClassField(claz, fieldName);
		else
			return null;
	}

}

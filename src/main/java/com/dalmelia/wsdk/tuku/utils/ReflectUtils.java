/*
 * Reflection helpers. One reads a type argument from an object's generic superclass. The other
 * reads a named field, searching the object's class first and then each superclass.
 */
package com.dalmelia.wsdk.tuku.utils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectUtils {
	
	/**
	 * Only the direct superclass is inspected. For class Foo extends Base<String, Integer>, index
	 * 1 gives Integer.class. A non-generic superclass, or an argument that is itself a type
	 * variable or a generic type, gives Object.class. An index outside the arguments throws.
	 */
	public static Class getGenericType(Object object, int index) {
        Type type = object.getClass().getGenericSuperclass();
        if(!(type instanceof ParameterizedType)) {
            return Object.class;
        }
        
        Type[] types = ((ParameterizedType)type).getActualTypeArguments();
        if(index >= types.length || index < 0) {
            throw new RuntimeException("Index outof bounds");
        }
        
        if(!(types[index] instanceof Class)) {
            return Object.class;
        }
        return (Class)types[index];
    }
	
	public static Object getFieldValue(Object o, String name) {
		// Returns null when no class in the hierarchy declares the field, or when reading it
		// fails.
		Field field = getClassField(o.getClass(), name);
		if(field != null) {
			field.setAccessible(true);
			try {
			return field.get(o);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * The nearest declaration wins, so a subclass field hides a same-named superclass field. The
	 * search ends with null after Object.
	 */
	private static Field getClassField(Class clazz, String name) {
		Field[] fields = clazz.getDeclaredFields();
		for(Field field : fields) {
			if(field.getName().equals(name)) {
				return field;
			}
		}
		clazz = clazz.getSuperclass();
		if(clazz != null) {
			return getClassField(clazz, name);
		}
		return null;
	}
	
}

/*
 * Resolves resource ids from a name and resource type at runtime with getIdentifier, caching each
 * result in a static map. Overloads that take only a name use ContextUtils.getContext(). Overloads
 * that take a context use the given one. Every overload routes through handle.
 */
package com.dalmelia.wsdk.tuku.utils;

import android.content.Context;

import java.util.HashMap;

public class ResourcesUtils {
	/**
	 * Shared by every context; the key holds no package name. An id resolved through one context's
	 * package is returned for later calls with other contexts.
	 */
	private static HashMap<String, Integer> cache = new HashMap<String, Integer>();

	public static int layout(String name) {
		return layout(ContextUtils.getContext(), name);
	}

	public static int layout(Context context, String name) {
		return handle(context, name, "layout");
	}

	public static int id(String name) {
		return id(ContextUtils.getContext(), name);
	}

	public static int id(Context context, String name) {
		return handle(context, name, "id");
	}

	public static int color(String name) {
		return color(ContextUtils.getContext(), name);
	}

	public static int color(Context context, String name) {
		return handle(context, name, "color");
	}

	public static int anim(String name) {
		return anim(ContextUtils.getContext(), name);
	}

	public static int anim(Context context, String name) {
		return handle(context, name, "anim");
	}

	public static int drawable(String name) {
		return drawable(ContextUtils.getContext(), name);
	}

	public static int drawable(Context context, String name) {
		return handle(context, name, "drawable");
	}

	public static int dimen(String name) {
		return dimen(ContextUtils.getContext(), name);
	}

	public static int dimen(Context context, String name) {
		return handle(context, name, "dimen");
	}

	public static int styleable(String name) {
		return styleable(ContextUtils.getContext(), name);
	}

	public static int styleable(Context context, String name) {
		return handle(context, name, "styleable");
	}

	public static int style(String name) {
		return style(ContextUtils.getContext(), name);
	}

	public static int style(Context context, String name) {
		return handle(context, name, "style");
	}

	public static int array(String name) {
		return array(ContextUtils.getContext(), name);
	}

	public static int array(Context context, String name) {
		return handle(context, name, "array");
	}

	public static int string(String name) {
		return string(ContextUtils.getContext(), name);
	}

	public static int string(Context context, String name) {
		return handle(context, name, "string");
	}

	public static int menu(String name) {
		return menu(ContextUtils.getContext(), name);
	}

	public static int menu(Context context, String name) {
		return handle(context, name, "menu");
	}

	private static int handle(Context context, String name, String type) {
		String key = getKey(name, type);
		Integer result = cache.get(key);
		// A missing or negative entry triggers a lookup. getIdentifier returns 0 for an unknown
		// name, and that 0 is cached and returned on later calls without retrying.
		if (result == null || result < 0) {
			result = context.getResources().getIdentifier(name, type, context.getPackageName());
			cache.put(key, result);
		}

		return result;
	}
	
	/**
	 * Example: name "title" and type "id" give the key "title_id".
	 */
	private static String getKey(String name, String type) {
		StringBuilder sb = new StringBuilder();
		sb.append(name).append("_").append(type);
		return sb.toString();
	}
}

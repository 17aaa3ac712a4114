/*
 * Wraps SharedPreferences. An instance made with a context and file name stores and reads typed
 * values in that file, committing after each change. The shared instance comes from the
 * no-argument constructor and leaves both fields unset. On it, only the two agreement methods have
 * what they need, since they open their own file from the passed context.
 */
package com.dalmelia.wsdk.tuku.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharePrefrenceManager {

	private SharedPreferences sharedPreferences;
	/**
	 * One editor serves every write, and each write commits at once, on the calling thread.
	 */
	private SharedPreferences.Editor editor;

	public SharePrefrenceManager(Context context, String fileName) {
		sharedPreferences = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}

	public void put(String key, Object object) {

		// The value's runtime type picks the setter. Any other type, such as a Double, is stored
		// as its toString text.
		if (object instanceof String)
			editor.putString(key, (String) object);
		else if (object instanceof Integer)
			editor.putInt(key, (Integer) object);
		else if (object instanceof Boolean)
			editor.putBoolean(key, (Boolean) object);
		else if (object instanceof Float)
			editor.putFloat(key, (Float) object);
		else if (object instanceof Long)
			editor.putLong(key, (Long) object);
		else
			editor.putString(key, object.toString());
		editor.commit();
	}

	public Object getSharedPreference(String key, Object defaultObject) {
		// The default's type picks the getter, so it must match the stored type or
		// SharedPreferences throws ClassCastException. A null default reads a string with a null
		// fallback.
		if (defaultObject instanceof String)
			return sharedPreferences.getString(key, (String) defaultObject);
		else if (defaultObject instanceof Integer)
			return sharedPreferences.getInt(key, (Integer) defaultObject);
		else if (defaultObject instanceof Boolean)
			return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
		else if (defaultObject instanceof Float)
			return sharedPreferences.getFloat(key, (Float) defaultObject);
		else if (defaultObject instanceof Long)
			return sharedPreferences.getLong(key, (Long) defaultObject);
		else
			return sharedPreferences.getString(key, null);
	}

	public void remove(String key) {
		editor.remove(key);
		editor.commit();
	}

	public void clear() {
		editor.clear();
		editor.commit();
	}

	public Boolean contain(String key) {
		return sharedPreferences.contains(key);
	}

	public Map<String, ?> getAll() {
		return sharedPreferences.getAll();
	}

	private static SharePrefrenceManager instance = new SharePrefrenceManager();

	public static SharePrefrenceManager getInstance() {
		return instance;
	}

	private SharePrefrenceManager() {
	}


	private interface Filename {
		String AGREE_USER_AGREEMENT = "AGREE_USER_AGREEMENT";
	}

	public void setAgreeUserAgreement(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SharePrefrenceManager.Filename.AGREE_USER_AGREEMENT, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("agree", true);
		// apply writes in the background, unlike the commit calls above.
		editor.apply();
	}

	public boolean getAgreeUserAgreement(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SharePrefrenceManager.Filename.AGREE_USER_AGREEMENT, Context.MODE_PRIVATE);
		return sp.getBoolean("agree", false);
	}
}

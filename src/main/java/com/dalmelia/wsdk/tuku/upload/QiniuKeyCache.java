/*
 * Keeps a set of string keys in a private SharedPreferences file under the entry "keys", so the
 * set outlives the process. contains reads the stored set and checks it for the argument. add
 * copies the set, adds String.valueOf(obj) and commits, so a later contains only matches arguments
 * that equal the stored string.
 */
package com.dalmelia.wsdk.tuku.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dalmelia.wsdk.tuku.utils.ContextUtils;

import java.util.HashSet;
import java.util.Set;

public class QiniuKeyCache implements ICache {
	public static final boolean DEBUG = false;
	public static final String TAG = "QiniuKeyCache";

	public static final String NAME = "QiniuKeyCache";

	/**
	 * Field initializers run in order, so context must be set here before sp uses it on the next
	 * line.
	 */
	private Context context = ContextUtils.getContext();

	private SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);

	@Override
	public boolean contains(Object obj) {

		Set<String> cacheKeys = this.sp.getStringSet("keys", new HashSet<String>());

		if (cacheKeys.contains(obj)) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public void add(Object obj) {

		// A copy: the preferences only write a set that is not the one they handed out.
		Set<String> cacheKeys = new HashSet<String>(this.sp.getStringSet("keys", new HashSet<String>()));

		cacheKeys.add(String.valueOf(obj));

		SharedPreferences.Editor edit = this.sp.edit();
		edit.putStringSet("keys", cacheKeys);

		// commit writes synchronously, so a contains call right after add already sees the new
		// key.
		edit.commit();

	}

	private void test() {
		Set<String> cacheDirs = this.sp.getStringSet("keys", new HashSet<String>());
		for (String dir : cacheDirs) {
			Log.i(TAG, "test " + dir);
		}

	}

}

/*
 * Static helpers that store typed values by key in one private SharedPreferences file, each
 * writing at once rather than in the background.
 */
package com.abc.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySpUtils {

	/**
	 * Every save method goes through this, so all values land in the same named file.
	 */
	public static SharedPreferences getAppPreferences(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("cn.mx.three", Context.MODE_PRIVATE);
		return preferences;
	}

	public static void SaveStringPreference(Context context, String handle, String data) {
		// commit() writes on the calling thread and its success result is discarded.
		getAppPreferences(context).edit().putString(handle, data).commit();
	}

	public static void SaveIntPreference(Context context, String handle, int data) {
		getAppPreferences(context).edit().putInt(handle, data).commit();
	}

	public static void SaveBooleanPreference(Context context, String handle, boolean flag) {
		getAppPreferences(context).edit().putBoolean(handle, flag).commit();
	}

	public static void SaveLongPreference(Context context, String handle, long flag) {
		getAppPreferences(context).edit().putLong(handle, flag).commit();
	}
}

/*
 * Sends every public read and write to the two private helpers, save and get. They choose the
 * typed SharedPreferences call from the value's runtime class or from the requested class.
 * Named-file methods open that file in private mode; the ByDefFile/ByDefFil pair use the default
 * preferences file. Writes are queued with apply(), not committed synchronously.
 */
package com.brinotia.base.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences reads and writes on a named file, or on the default file
 * "&lt;packageName&gt;_preferences". Supports String, Boolean, Integer, Long and Float values.
 */
public class BaseSharedPreferenceUtil {

    public static <T> void saveValue(Context context, String fileName, String key, T value) {
        save(context.getSharedPreferences(fileName, Context.MODE_PRIVATE), key, value);
    }

    /**
     * typeClass only picks which getter runs. T is inferred from defValue and the caller's
     * variable, so a mismatch shows up as a ClassCastException where the caller uses the value.
     */
    public static <T> T getValue(Context context, String fileName, String key, Class typeClass, T defValue) {
        return get(context.getSharedPreferences(fileName, Context.MODE_PRIVATE), key, typeClass, defValue);
    }

    public static <T> T getValueByDefFile(Context context, String key, Class<T> typeClass, T defValue) {
        return get(defaultPreferences(context), key, typeClass, defValue);
    }

    public static <T> void saveValueByDefFil(Context context, String key, T value) {
        save(defaultPreferences(context), key, value);
    }

    /** The file PreferenceManager.getDefaultSharedPreferences uses. */
    private static SharedPreferences defaultPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private static <T> void save(SharedPreferences sp, String key, T value) {
        SharedPreferences.Editor editor = sp.edit();
        // A null value removes the key, so a later get returns the caller's default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, Double included, is stored as its toString() text and reads back
            // only as a String.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(SharedPreferences sp, String key, Class typeClass, T defValue) {
        // A missing key returns defValue unchanged, even when it is null.
        if (!sp.contains(key)) {
            return defValue;
        }
        Object value;
        if (typeClass == Boolean.class || typeClass == boolean.class) {
            // A null default becomes false, 0 or null here, so unboxing cannot throw. A key stored
            // under another type makes the getter throw ClassCastException, for example a String
            // read as Boolean.
            value = sp.getBoolean(key, defValue == null ? false : (Boolean) defValue);
        } else if (typeClass == Integer.class || typeClass == int.class) {
            value = sp.getInt(key, defValue == null ? 0 : (Integer) defValue);
        } else if (typeClass == Long.class || typeClass == long.class) {
            value = sp.getLong(key, defValue == null ? 0L : (Long) defValue);
        } else if (typeClass == Float.class || typeClass == float.class) {
            value = sp.getFloat(key, defValue == null ? 0f : (Float) defValue);
        } else {
            value = sp.getString(key, defValue == null ? null : defValue.toString());
        }
        return (T) value;
    }
}

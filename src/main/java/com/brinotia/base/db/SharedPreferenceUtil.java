/*
 * Wraps BaseSharedPreferenceUtil's default-file methods, so callers pass only a key. Null removal
 * and the supported types come from there.
 */
package com.brinotia.base.db;

import android.content.Context;

import com.brinotia.base.cache.BaseSharedPreferenceUtil;

/**
 * Values in the default preferences file "&lt;packageName&gt;_preferences".
 */
public class SharedPreferenceUtil {

    public static <T> T getValue(Context context, String key, Class<T> typeClass, T defValue) {
        return BaseSharedPreferenceUtil.getValueByDefFile(context, key, typeClass, defValue);
    }

    public static <T> void saveValue(Context context, String key, T value) {
        BaseSharedPreferenceUtil.saveValueByDefFil(context, key, value);
    }
}

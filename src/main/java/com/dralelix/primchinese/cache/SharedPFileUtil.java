package com.dralelix.primchinese.cache;

import android.content.Context;

import com.brinotia.base.cache.BaseSharedPreferenceUtil;

/**
 * 类功能：   SharedPreferences 的读写工具类，最终的方法都交给了 {@link BaseSharedPreferenceUtil}
 */

public class SharedPFileUtil {
    /**
     * 缓存 配置 文件
     */
    private static final String SHARED_DEFFILE_NAME = "shared_deffile_name";
    //启动数据加载完成标记
    public static final String FILE_STARTDATA = "file_startdata";
    //练习题数据库是否加载完成
    public static final String DB_PRACTICE_V = "db_practice_v1";

    //广告配置数据 结构
    public final static String KEY_AD_PROPERTY = "key_ad_property";
    //更新检测 上次访问时间 结构
    public final static String KEY_LAST_GETUPDATE_TIME = "key_last_getupdate_time";
    //更新 上次内容 结构
    public final static String KEY_LAST_GETUPDATE_CONTENT = "key_last_getupdate_content";
    //当前用户选择的教材版本
    public final static String KEY_CURPUBLISH_KEY = "key_curpublish_key";
    //额外属性 结构
    public final static String KEY_EXTRA_PROPERT = "KEY_EXTRA_PROPERT";
    //隐私策略是否已经显示.（在应用内置隐私策略弹框后，记录是否已经弹框策略）
    public final static String KEY_IS_PrivacyPolicy_SHOW = "is_privacypolicy_show";
    /**
     * 保存数据
     */
    public static <T> void saveValue(Context context,
                                     String key,
                                     T value) {
        // Every key declared above lives in this one default file; values written with
        // saveValueToFile under another file name are not seen here.
        BaseSharedPreferenceUtil.saveValue(context, SHARED_DEFFILE_NAME, key, value);

    }


    /**
     * 获取数据
     */
    public static <T> T getValue(Context context,
                                 String key,
                                 Class typeClass,
                                 T defValue) {
        // The base getter's cast to T is unchecked, so typeClass and defValue must match the stored
        // type; a mismatch shows up as a ClassCastException where the result is assigned.
        return BaseSharedPreferenceUtil.getValue(context, SHARED_DEFFILE_NAME, key, typeClass, defValue);

    }


    /**
     * 保存数据到指定文件的指定 key 的数据
     */
    public static <T> void saveValueToFile(Context context,
                                           String fileName,
                                           String key,
                                           T value) {
        // The caller chooses the file, which keeps these keys apart from the default file used by
        // saveValue.
        BaseSharedPreferenceUtil.saveValue(context, fileName, key, value);

    }


    /**
     * 获取指定文件的指定 key下的值
     */
    public static <T> T getValueFromFile(Context context,
                                         String fileName,
                                         String key,
                                         Class typeClass,
                                         T defValue) {
        // The same unchecked cast as getValue applies, so the caller must keep T, typeClass and
        // the stored type in agreement.
        return BaseSharedPreferenceUtil.getValue(context, fileName, key, typeClass, defValue);

    }
}

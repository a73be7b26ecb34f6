package com.brinotia.base.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.brinotia.base.cache.BaseSharedPreferenceUtil;
import com.brinotia.base.model.AdInfo;
import com.brinotia.base.util.L;

import org.json.JSONObject;

/**
 * Ad switches and placements.
 */
public class AdConfig {

    /** Below 0 hides the ad containers and loads no ads. */
    public static int showAd = 1;

    // The app's file and key for its ad settings (SharedPFileUtil.saveValue(ctx, KEY_AD_PROPERTY,
    // jsonText) stores the text as is). No app code writes them yet, so the default applies.
    private static final String AD_FILE = "shared_deffile_name";
    private static final String KEY_AD_PROPERTY = "key_ad_property";

    private static final String DEFAULT_CHANNEL = "csj";
    private static final String DEFAULT_APPID = "5000000";
    private static final String DEFAULT_ADSPACE = "900000000";

    /**
     * The banner placement from the saved ad settings, a JSON object whose "banner" object (or the
     * object itself) has channel, appid and adspace, e.g.
     * {"banner":{"channel":"gdt","appid":"1101","adspace":"2002"}}. Missing or unreadable settings
     * give the csj default; a missing field takes its default.
     */
    public static AdInfo getBanner(Activity activity) {
        String saved = BaseSharedPreferenceUtil.getValue(activity, AD_FILE, KEY_AD_PROPERTY, String.class, "");
        AdInfo info = new AdInfo(DEFAULT_CHANNEL, DEFAULT_APPID, DEFAULT_ADSPACE);
        if (!TextUtils.isEmpty(saved)) {
            try {
                JSONObject root = new JSONObject(saved);
                JSONObject banner = root.optJSONObject("banner");
                if (banner == null) {
                    banner = root;
                }
                info = new AdInfo(banner.optString("channel", DEFAULT_CHANNEL),
                        banner.optString("appid", DEFAULT_APPID),
                        banner.optString("adspace", DEFAULT_ADSPACE));
            } catch (Exception e) {
                L.e("AdConfig getBanner bad " + KEY_AD_PROPERTY + "=" + saved + " e=" + e);
            }
        }
        L.d("AdConfig getBanner " + info);
        return info;
    }
}

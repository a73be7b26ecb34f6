/*
 * Logs a custom statistics event, then sends it through MobclickAgent with its event id and value.
 */
package com.brinotia.base.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Custom statistics events, e.g. pushEvent(ctx, "banner", "gdt_show").
 */
public class UmengEvent {

    public static void pushEvent(Context context, String eventId, String value) {
        L.d("UmengEvent pushEvent " + eventId + "=" + value);
        MobclickAgent.onEvent(context, eventId, value);
    }
}

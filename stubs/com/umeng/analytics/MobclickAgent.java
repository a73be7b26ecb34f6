// Stand-in for Umeng analytics' MobclickAgent, not the real SDK (the served Umeng jar does not
// verify on a plain JVM): every call is logged and recorded, in order, in RECORDED, e.g.
// "onPageStart:CourseFragment", "onPageEnd:CourseFragment", "onEvent:banner=gdt_show".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {

    /** The recorded calls, oldest first. Synchronized; clear it between tests. */
    public static final List<String> RECORDED = Collections.synchronizedList(new ArrayList<>());

    public static void onPageStart(String page) {
        record("onPageStart:" + page);
    }

    public static void onPageEnd(String page) {
        record("onPageEnd:" + page);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent:" + eventId + "=" + label);
    }

    private static void record(String call) {
        Log.d("MobclickAgent", call);
        RECORDED.add(call);
    }
}

// Stand-in for the Tencent GDT (Youlianghui) ad SDK's GDTADManager, not the real SDK: keeps the
// app id that banners need.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        Log.d("GDTADManager", "initWith appId=" + appId);
        return isInitialized();
    }

    public boolean isInitialized() {
        return !TextUtils.isEmpty(appId);
    }
}

/*
 * Tells the ad SDK, through its custom-controller callbacks, which device data it may read.
 * Location, the alist check, Wi-Fi state and external writes all follow one saved flag. Phone
 * state is always refused, no location object is given, and both device-id getters return the same
 * installation id. With a null context, every method answers false or null.
 */
package com.brinotia.base.ad;

import android.content.Context;

import com.brinotia.base.db.SharedPreferenceUtil;
import com.brinotia.base.util.UUIDUtils;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTLocation;

public class AdPermissionController extends TTCustomController {

    private Context context;
    public AdPermissionController(Context context){
        this.context = context;
    }

    @Override
    public boolean isCanUseLocation() {
        return getCheckResult();
    }

    @Override
    public TTLocation getTTLocation() {
        return null;
    }

    @Override
    public boolean alist() {
        return getCheckResult();
    }

    @Override
    public boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public String getDevImei() {
        if(context == null){
            return null;
        }else{
            return UUIDUtils.getInstallationId(context);
        }
    }

    @Override
    public boolean isCanUseWifiState() {
        return getCheckResult();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return getCheckResult();
    }

    @Override
    public String getDevOaid() {
        if(context == null){
            return null;
        }else{
            return UUIDUtils.getInstallationId(context);
        }
    }

    /**
     * Reads the saved is_privacypolicy_show flag, which defaults to false when it was never
     * stored, so every gated permission stays off until that flag is saved as true.
     */
    private boolean getCheckResult(){
        if(context == null){
            return false;
        }else{
            return SharedPreferenceUtil.getValue(context, "is_privacypolicy_show", Boolean.class, false);
        }
    }
}

/*
 * Activity that WeChat's open SDK starts with its response intent. onCreate and onNewIntent pass
 * the intent to IWXAPI.handleIntent, which calls back onReq or onResp on this activity. onResp
 * turns the error code into a short toast and closes the activity. A request, or an intent the SDK
 * does not handle, just closes it.
 */
package com.brinotia.sns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brinotia.base.util.L;
import com.brinotia.base.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's response intent (the app's wxapi.WXEntryActivity) and reports the share result.
 */
public class WeixinCallbackActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WeixinCallbackActivity";

    /**
     * The app's WeChat app id; handleIntent does not check it.
     */
    public static String WX_APPID;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WX_APPID must be set before this activity starts. The false argument turns off the SDK's
        // signature check.
        api = WXAPIFactory.createWXAPI(this, WX_APPID, false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when this activity instance is reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // an intent WeChat did not send (token/checksum) is not handled: nothing to report
        if (!api.handleIntent(intent, this)) {
            L.e(TAG, "handleIntent failed");
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not served; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        L.d(TAG, "onResp errCode=" + resp.errCode);
        String msg;
        // Only OK and user-cancel get their own success and cancel texts. Any other code, such as
        // an auth denial, shows the failure text.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                msg = "分享成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                msg = "分享取消";
                break;
            default:
                msg = "分享失败";
                break;
        }
        ToastUtil.showSystemShortToast(this, msg);
        finish();
    }
}

/*
 * Configures the shared base application when it is constructed. It writes this app's values into
 * static fields of the base library's constants and player service, and installs the sender that
 * the feedback screen calls. These are assignments in the Application constructor, so they are in
 * place before any activity of the process runs.
 */
package com.dralelix.primchinese;

import com.brinotia.BaseApplication;
import com.brinotia.base.activity.FeedbackActivity;
import com.brinotia.base.config.BaseConstants;
import com.brinotia.base.player.PlayerService;
import com.dralelix.primchinese.model.response.BaseResponseModel;
import com.dralelix.primchinese.server.BaseServerManager;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 自定义需要特殊设置的常量
 */
public class MyApplication extends BaseApplication {

    public final static String MY_APPKEY = "YOUR_APP_KEY";

    public MyApplication() {
        BaseConstants.DEFAULT_APPSTORE_PATH = "https://android.myapp.com/myapp/detail.htm?apkName=com.dralelix.primchinese";
        BaseConstants.FONTS_PATH = "fonts/stkaiti.ttf";
        BaseConstants.SIGNKEY = "YOUR_SIGN_KEY";
        PlayerService.ACTION = "com.dralelix.primchinese.PlayerBroadcastReceiver";
        // FeedbackActivity sends through the app's feedback request (IRequest.postFeedBack)
        FeedbackActivity.sender = (content, callback) -> {
            // The request carries one map inside a single-element argument list. The type token
            // has the reply parsed as a BaseResponseModel, which is then handed to the feedback
            // screen's callback.
            Map<String, Object> params = new HashMap<>();
            params.put("appKey", MY_APPKEY);
            params.put("content", content);
            BaseServerManager.httpRequest("postFeedBack", Collections.<Object>singletonList(params),
                    new TypeToken<BaseResponseModel<Object>>() {}.getType(), callback);
        };
    }
}

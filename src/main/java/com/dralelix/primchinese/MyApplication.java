package com.dralelix.primchinese;

import com.brinotia.BaseApplication;
import com.brinotia.base.config.BaseConstants;
import com.brinotia.base.player.PlayerService;

/**
 * <p>
 * 自定义需要特殊设置的常量
 */
public class MyApplication extends BaseApplication {

    public final static String MY_APPKEY = "YOUR_APP_KEY";

    /**
     * Sets shared static settings in the Application constructor, so they are in place before any
     * activity in this process starts.
     */
    public MyApplication() {
        BaseConstants.DEFAULT_APPSTORE_PATH = "https://android.myapp.com/myapp/detail.htm?apkName=com.dralelix.primchinese";
        BaseConstants.FONTS_PATH = "fonts/stkaiti.ttf";
        BaseConstants.SIGNKEY = "YOUR_SIGN_KEY";
        PlayerService.ACTION = "com.dralelix.primchinese.PlayerBroadcastReceiver";
    }
}

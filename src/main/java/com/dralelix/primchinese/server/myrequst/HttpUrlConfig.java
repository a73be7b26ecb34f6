/*
 * Holds the server addresses for requests: full app-management URLs under one base, user-info
 * paths that begin with a slash, and a resource host that callers may reassign. getResBaseUrl
 * restores the default host when it is empty and then adds a fixed folder.
 */
package com.dralelix.primchinese.server.myrequst;

import android.text.TextUtils;

public class HttpUrlConfig {

    public static final String URL_BASE_PORT = "http://server.example:18080/";
    //加载广告脚本地址
    public static final String URL_AD_PROPERTY = URL_BASE_PORT + "appmanage/adProperty";
    //启动请求地址
    public static final String URL_START = URL_BASE_PORT + "appmanage/start";
    public static final String URL_FEEDBACK = URL_BASE_PORT + "appmanage/feedBack";
    public static final String URL_POST_MESSAGE = URL_BASE_PORT + "appmanage/message";
    public static final String URL_GET_USERINFO = "/headking/user/info/";
    public static final String URL_UPDATE_USERINFO = "/headking/user/update";

    public static String URL_RES_START = "http://203.0.113.10:8080";

    public static String getResBaseUrl() {
        if (TextUtils.isEmpty(URL_RES_START)) {
            URL_RES_START = "http://203.0.113.10:8080";
        }
        return URL_RES_START + "/csliyu_xxyw/";
    }

    public static final int TIMEOUT_SECONDS = 5;

}

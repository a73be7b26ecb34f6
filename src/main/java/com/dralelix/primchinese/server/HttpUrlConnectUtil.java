/*
 * Sends a GET request with one timeout in milliseconds for both connect and read. It logs the
 * reported length and returns the connection, left open for the caller.
 */
package com.dralelix.primchinese.server;

import com.brinotia.base.util.L;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUrlConnectUtil {

    private static final String TAG = "HttpUrlConnectUtil";

    public static HttpURLConnection getResLength(String url, int timeOut) {
        URL mURL;
        HttpURLConnection con = null;
        try {
            mURL = new URL(url);
            con = (HttpURLConnection) mURL.openConnection();     //创建请求
            con.setRequestMethod("GET");                         //设置请求方法
            con.setRequestProperty("Charset", "UTF-8"); //设置请求参数等
            con.setConnectTimeout(timeOut);                      //设置连接超时
            con.setReadTimeout(timeOut);                             //设置读取超时
            con.connect();
            // -1 means the server sent no length.
            long length = con.getContentLength();
            L.d(TAG + " getContentLength " + length + " " + url);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(TAG + " getContentLength " + url + " e=" + e);
        }
        return con;
    }
}

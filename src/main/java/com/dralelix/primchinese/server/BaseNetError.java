/*
 * Maps client-side error codes to Chinese messages and builds the text shown to the user from a
 * code plus an optional server message. The map is a public, mutable static, filled once in the
 * static block.
 */
package com.dralelix.primchinese.server;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseNetError {
    public static final String CODE_NETDISCONNECT="1001";
    public static final String CODE_REQUEST_FAILED="1002";
    public static final String CODE_RESPONSE_BODY_NULL="1003";
    public static final String CODE_CLIENTPARAM="1101";
    public static final String CODE_RESPONSE_NULL="1201";
    public static final String CODE_RESPONSE_PARSE="1202";

    /**
     * Keys are the six CODE_ constants. getMsgByCode returns null for any other key, which
     * makeShowMsg avoids by showing the code itself as the message.
     */
    public static Map<String,String> mapCodeMsg=new HashMap();
    static {
        mapCodeMsg.put(CODE_NETDISCONNECT,"网络未连接");
        mapCodeMsg.put(CODE_REQUEST_FAILED,"服务器连接失败");
        mapCodeMsg.put(CODE_RESPONSE_BODY_NULL,"response.body()为空");
        //客户端初始化参数问题
        mapCodeMsg.put(CODE_CLIENTPARAM,"请求参数异常");
        //onResponse返回参数问题
        mapCodeMsg.put(CODE_RESPONSE_NULL,"返回数据为空");
        mapCodeMsg.put(CODE_RESPONSE_PARSE,"返回数据解析异常");
    }

    public static String getMsgByCode(String code){
        return mapCodeMsg.get(code);
    }

    /**
     * serverMsg is prefixed only when non-empty, e.g. code "1002", serverMsg "x" gives
     * "x\n错误码1002\n错误信息：服务器连接失败". A code outside the map shows itself as the message.
     */
    public static String makeShowMsg(String requestUrl,String code,String serverMsg){
        String msgResult ;
        String codeMsg = mapCodeMsg.containsKey(code) ? getMsgByCode(code) : code;
        if(TextUtils.isEmpty(serverMsg)){
            msgResult="错误码"+code+"\n错误信息："+codeMsg;
        }else{
            msgResult=serverMsg+"\n错误码"+code+"\n错误信息："+codeMsg;
        }
        return msgResult;
    }
}

/*
 * Runs Retrofit requests and turns each reply into one onSuccess or onFailed call on an
 * IHttpCallback. httpRequest builds a logging Retrofit, then httpRequestByRequestObject finds the
 * IRequest method by name through reflection, invokes it with the given arguments, rebuilds a
 * readable URL and enqueues it with the callback from getCallBackByCheck. That callback needs HTTP
 * 200 and a JSON code of "200" before an IResponseCheckOk parses the body with Gson; anything else
 * fails with a code. Server-side error codes and parse failures also become a text report, passed
 * through a main-looper Handler to postNetException and uploaded with device details.
 */
package com.dralelix.primchinese.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dralelix.primchinese.MyApplication;
import com.dralelix.primchinese.model.response.BaseResponseModel;
import com.dralelix.primchinese.server.myrequst.HttpUrlConfig;
import com.dralelix.primchinese.server.myrequst.IRequest;
import com.brinotia.base.interfaces.IHttpCallback;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.L;
import com.brinotia.base.util.UUIDUtils;
import com.brinotia.base.util.net.BaseHttpUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 服务器交互实现类
 */

public class BaseServerManager {
    /**
     * The trailing space lets TAG be used directly as a prefix in concatenated messages.
     */
    protected final static String TAG=BaseServerManager.class.getSimpleName()+" ";
    /**
     * These are the top-level JSON fields read from a server reply. The code field must equal
     * "200" for success, and msg is what onFailed receives when the server reports an error.
     */
    public static final String KEY_CODE="code";
    public static final String KEY_MSG="msg";
    public static final String KEY_MSGDETAIL="msgDetail";
    public static final String KEY_RESULT="result";

    //用来发送通知
    static Handler exceptionHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The value 100 is the only message kind, sent by postExceptionByOnSuccess with the
            // report text as obj. Because the Handler is bound to the main looper,
            // postNetException always runs on the main thread, whichever thread sent the message.
            if (msg.what == 100) {
                postNetException((String) msg.obj);
            }
        }
    };
    /**
     * A null callback is tolerated: the result is dropped instead of throwing.
     */
    protected static <T> void callBackSuccess(IHttpCallback<T> httpCallback, T result) {
        if(httpCallback!=null){
            httpCallback.onSuccess(result);
        }else{
            L.e(TAG+" callBackSuccess canceled by callback is null ");
        }
    }
    /**
     * The parameter takes a raw IHttpCallback, so a failure can be delivered to a callback of any
     * result type.
     */
    protected static void callBackFail(IHttpCallback httpCallback, String code, String msg) {
        if(httpCallback!=null){
            httpCallback.onFailed(code,msg);
        }else{
            L.e(TAG+" callBackFail canceled by callback is null ");
        }
    }

    protected static Retrofit buildDefRetrofitNoLog(){
        return buildDefRetrofit(false,null);
    }

    protected static Retrofit buildDefRetrofitLogDefTag(){
        return buildDefRetrofit(true, "");
    }
    /**
     * Each call builds a new OkHttpClient and Retrofit, with connect, read and write timeouts all
     * set to HttpUrlConfig.TIMEOUT_SECONDS. With isLog, a BODY-level interceptor logs the headers
     * and bodies of every request and reply. No converter factory is added, so replies arrive as
     * ResponseBody and are parsed by hand with org.json and Gson.
     */
    protected static Retrofit buildDefRetrofit(boolean isLog,final String logTag){
        OkHttpClient.Builder httpClientBuilder=new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(HttpUrlConfig.TIMEOUT_SECONDS, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(HttpUrlConfig.TIMEOUT_SECONDS, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(HttpUrlConfig.TIMEOUT_SECONDS, TimeUnit.SECONDS);

        if(isLog){
            HttpLoggingInterceptor logInter=new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    L.d(TAG + (logTag==null?"":logTag) + "Request message=" + message);
                }
            });
            logInter.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClientBuilder.addInterceptor(logInter);
        }
        OkHttpClient okHttpClient = httpClientBuilder.build();

        return new Retrofit.Builder().client(okHttpClient).
                baseUrl("http://api.example:18080/").
                build();
    }

    /**
     * Works with any Retrofit interface; logTag is inserted into every logged line after TAG.
     */
    protected static <T> T getIRequest(Class<T> tclass,boolean isLog,String logTag){
        return buildDefRetrofit(isLog,logTag).create(tclass);
    }

    protected static IRequest getIRequestNoLog(){
        return buildDefRetrofitNoLog().create(IRequest.class);
    }

    protected static IRequest getIRequestLogDefTag(){
        return buildDefRetrofitLogDefTag().create(IRequest.class);
    }

    /***
     * 网络请求
     * @param methodName 接口名称
     * @param params 接口方法参数
     * @param gsonType gson,用于解析
     * @param callback 回调
     * @return retrofit2.Call
     */
    public static <T>  Call httpRequest(String methodName,List<Object> params, Type gsonType,IHttpCallback<T> callback){
        // The method name also serves as the log tag, so the logged request and response lines
        // carry it.
        IRequest apiRequest = getIRequest(IRequest.class,true, methodName);
        return httpRequestByRequestObject(methodName,params,gsonType,apiRequest,callback);
    }

    /**
     * allUrl is used only in error reports, and reqName only in logs; with a null reqName the
     * response body is not logged. Each reply ends in exactly one callBackFail, or, on a passing
     * check, in whatever responseCheckOkCallBack does.
     */
    protected static retrofit2.Callback<ResponseBody> getCallBackByCheck(
            final String allUrl,
            final String reqName,
            final IHttpCallback httpCallback,
            final IResponseCheckOk responseCheckOkCallBack
            ){
        return new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null) {
                    callBackFail(httpCallback, BaseNetError.CODE_REQUEST_FAILED, BaseNetError.getMsgByCode(BaseNetError.CODE_REQUEST_FAILED));
                } else if (response.code() == 200) {
                    // OkHttp gives an empty body, not null, when nothing came
                    if (response.body() == null || response.body().contentLength() == 0) {
                        // This handles a Content-Length of zero. A length of -1, meaning unknown
                        // (as with chunked replies), is not caught here, and the body is read
                        // below.
                        callBackFail(httpCallback, BaseNetError.CODE_RESPONSE_BODY_NULL, "网络未请求到内容信息");
                    } else {
                        String responseString = "";
                        try {
                            // string() reads and closes the body, so it can be consumed only once.
                            // responseString is declared outside the try so the parse-error report
                            // can include what was read.
                            responseString = response.body().string();
                            if (reqName != null) {
                                L.d(TAG + " " + reqName + " responseString=" + responseString);
                            }
                            //如果出错，对应responseString回调错误
                            if (checkResponseRight(responseString)) {
                                // Parsing into the caller's model happens inside onCheckedOk. Any
                                // exception thrown there, including one from the caller's own
                                // onSuccess, lands in the catch below as code 1202.
                                if (responseCheckOkCallBack != null) {
                                    responseCheckOkCallBack.onCheckedOk(call,responseString);
                                }
                            } else {
                                // Server-reported error: the server's own code, or "" if it is
                                // missing, goes to the caller. For example,
                                // {"code":"401","msg":"x","msgDetail":"y"} gives
                                // onFailed("401","x").
                                String code=getResponseCode(responseString);
                                String msg="";
                                String msgDetail="";
                                // msg stays set even when msgDetail is absent, because msg is
                                // assigned before the second getString throws.
                                try {
                                    JSONObject root = new JSONObject(responseString);
                                    msg = root.getString(KEY_MSG);
                                    msgDetail = root.getString(KEY_MSGDETAIL);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                callBackFail(httpCallback, code, msg);
                                String responseStringTemp = responseString == null ? "" : responseString;
                                //发送通知
                                postExceptionByOnSuccess(allUrl, responseStringTemp, null);
                            }
                        } catch (Exception e) {
                            // This catch covers a failing body read and any exception from
                            // onCheckedOk, such as a Gson syntax error or a null model. The stack
                            // trace is appended to the report.
                            e.printStackTrace();
                            callBackFail(httpCallback, BaseNetError.CODE_RESPONSE_PARSE, BaseNetError.getMsgByCode(BaseNetError.CODE_RESPONSE_PARSE));
                            postExceptionByOnSuccess(allUrl, responseString, e);
                        }
                    }
                } else {
                    // Non-200 HTTP status: the status number becomes the code, for example
                    // onFailed("404", reason phrase). These failures are not sent to the exception
                    // report.
                    callBackFail(httpCallback, "" + response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures, including timeouts and cancelled calls, all map to 1002 and
                // are not reported through the exception handler.
                t.printStackTrace();
                L.d(TAG + " " + reqName + " onFailure=" + t);
                callBackFail(httpCallback, BaseNetError.CODE_REQUEST_FAILED, BaseNetError.getMsgByCode(BaseNetError.CODE_REQUEST_FAILED));
            }


        };
    }

    /**
     * 检查String是否正确
     * @param responseString
     * @return true 正确，false 错误,需要再处理错误信息
     */
    protected static boolean checkResponseRight(String responseString){
        // On Android, getString coerces a numeric code, so both "200" and 200 pass. An empty or
        // unparseable reply gives "" and fails.
        String code=getResponseCode(responseString);
        L.d(TAG+" checkResponseRight code="+code);
        return code.equals("200");
    }

    /**
     * 获取returnCode错误码
     * @param responseString
     * @return 解析不到时返回""，不返回null
     */
    protected static String getResponseCode(String responseString){
        if(TextUtils.isEmpty(responseString)){
            return "";
        }
        String code="";
        try {
            // If the reply is not a JSON object or lacks code, the exception is printed and "" is
            // returned.
            JSONObject root=new JSONObject(responseString);
            code=root.getString(KEY_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 发送错误信息通知
     * @param url
     * @param response
     */
    public static void postExceptionByOnSuccess(String url, String response,Exception e) {
        // The report text is built here on the calling thread, but it is uploaded only when the
        // main-looper Handler processes the message.
        Message message = new Message();
        message.what = 100;
        message.obj = makeExcepMsg(response, url,e);
        L.d(TAG + " postExceptionByOnSuccess urlAndParams=" + url + " response=" + response);
        exceptionHandler.sendMessage(message);
    }
    /**
     * 拼接异常信息
     */
    public static String makeExcepMsg(String response, String urlAndParams,Exception e) {
        // With no application context this returns "". postNetException checks the same context
        // and then skips the upload.
        Context context = MyApplication.getContext();
        if (context == null) {
            L.e(TAG + " postNetException failed  MyApplication.getContext() is null");
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("UrlAndParams=" + urlAndParams);
        // The output looks like "UrlAndParams=getList7/8    \nResponse={...}", with the stack
        // trace added only when an exception was passed.
        sb.append("    \nResponse=" + (response == null ? "" : response));
        if(e!=null){
            sb.append("    \nException="+getStackTraceString(e));
        }
        return sb.toString();
    }

    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // printStackTrace writes into an in-memory buffer. Closing the PrintStream flushes it, so
        // toString sees the full trace, decoded with the platform charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        try {
            tr.printStackTrace(ps);
        }catch (Exception e){

        }finally {
            try {
                ps.close();
            }catch (Exception e){

            }
        }


        return baos.toString();
    }
    /**
     * This overload behaves the same way; calls with an Exception-typed argument resolve to it.
     */
    public static String getStackTraceString(Exception tr) {
        if (tr == null) {
            return "";
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        try {
            tr.printStackTrace(ps);
        }catch (Exception e){

        }finally {
            try {
                ps.close();
            }catch (Exception e){

            }
        }

        return baos.toString();
    }


    public static Call postNetException(String content) {
        Context context = MyApplication.getContext();
        if (context == null) {
            L.e(TAG + " postNetException failed  MyApplication.getContext() is null");
            return null;
        }
        // When offline or without a context, the report is dropped, not queued, and the returned
        // Call is null.
        if (!BaseHttpUtil.isNetConnected(context)) {
            L.e(TAG + " postNetException net disconnect");
            return null;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("appKey", MyApplication.MY_APPKEY);
        params.put("device", AppUtils.getDevice());
        params.put("deviceId", UUIDUtils.getInstallationId(context));
        params.put("versionCode", AppUtils.getVersionCode(context, context.getPackageName()));
        params.put("systemVersion", AppUtils.getSystemVersionInt());
        params.put("netWork", BaseHttpUtil.getNetWorkStatus(context));
        // The event value is always "http_error", and content is the text built by makeExcepMsg.
        params.put("event", "http_error");
        params.put("content", content);

        Call<ResponseBody> call = getIRequest(IRequest.class,true,"postNetException").postNetException(params);
        // The reply is only logged, and a failed upload does not create another report, so
        // reporting cannot feed back into itself.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.d(TAG,"postNetException success 1 "+response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                L.d(TAG + " postNetException onFailure=" + t);
            }
        });
        return call;
    }

    public static <T> Call httpRequestByRequestObject(String methodName,List<Object> params,
                                                      final Type gsonType,Object requestObjectApi,
                                                      final IHttpCallback<T> httpCallback) {
        // Being offline is detected before any reflection: the callback gets 1001 and the caller
        // gets a null Call.
        if (!BaseHttpUtil.isNetConnected(MyApplication.getContext())) {
            callBackFail(httpCallback, BaseNetError.CODE_NETDISCONNECT, BaseNetError.getMsgByCode(BaseNetError.CODE_NETDISCONNECT));
            return null;
        }
        Call result=null;
        boolean ok=false;
        try {
            //再反射
            Method[] methods=requestObjectApi.getClass().getMethods();
            if(methods!=null){
                for(Method m:methods){
                    if(methodName.equals(m.getName())){
                        if(params!=null){
                            result=(Call) m.invoke(requestObjectApi,params.toArray());
                        }else{
                            result=(Call) m.invoke(requestObjectApi);
                        }
                        // A matching method that returns null is skipped, and the search
                        // continues.
                        if(result==null){
                            continue;
                        }
                        // The built URL appears only in logs and error reports; the request itself
                        // is built by Retrofit. A Map argument adds "?k=v&...", and each other
                        // argument after the first is preceded by "/". For example, "getList" with
                        // no urlMap entry and params ["7","8"] gives "getList7/8".
                        String allUrl=IRequest.urlMap.get(methodName);
                        if(allUrl==null){
                            allUrl=methodName;
                        }
                        if(params!=null){
                            int i=0;
                            for(Object p:params){
                                if(p instanceof Map){
                                    allUrl+="?"+mapToParamString((Map)p);
                                }else{
                                    if(i!=0){
                                        allUrl+="/";
                                    }
                                    allUrl+=p;
                                }
                                i++;
                            }
                        }
                        L.d(TAG + " httpRequest requestMethod=" + methodName+" url="+allUrl );
                        // The success path parses with the caller's gsonType, which must describe
                        // a BaseResponseModel type. Only its getResult() reaches onSuccess, and
                        // that value is cast to T without a check.
                        result.enqueue(getCallBackByCheck(allUrl,methodName, httpCallback, new IResponseCheckOk() {
                            @Override
                            public void onCheckedOk(Call<ResponseBody> call, String responseString) throws Exception {
                                Gson gson=new Gson();
                                BaseResponseModel baseResponseModel=gson.fromJson(responseString,gsonType);
                                L.d(TAG + " requestMethod baseResponseModel=" + baseResponseModel);
                                callBackSuccess(httpCallback,(T) baseResponseModel.getResult());
                            }
                        }));
                        //正常结束
                        ok=true;
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // This is reached when no method of that name returned a Call or reflection threw, for
        // example with a misspelled methodName. The callback gets 1002 and the caller gets null.
        if(!ok){
            L.e(TAG,"httpRequest error requestMethod="+methodName);
            callBackFail(httpCallback, BaseNetError.CODE_REQUEST_FAILED, BaseNetError.getMsgByCode(BaseNetError.CODE_REQUEST_FAILED));
        }

        return result;
    }

    /**
     * Values are joined by string concatenation without URL encoding, in the map's iteration
     * order. For example, {a=1, b=null} gives "a=1&b=null".
     */
    public static String mapToParamString(Map<String,Object> params){
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue()+"");
        }
        return result.toString();
    }
}

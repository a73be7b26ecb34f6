package com.dralelix.primchinese.ai.asr;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.brinotia.base.util.L;

import java.util.Map;

/**
 * Self-check before speech recognition starts: the start parameters and the microphone
 * permission. The check runs on a background thread, then Message what=100 with obj=this is
 * posted to the handler; obtainErrorMessage() tells what was found.
 */
public class AutoCheck {

    public static final int WHAT_CHECKED = 100;

    private Context context;
    private Handler handler;
    private boolean enableOffline;
    private StringBuilder errors = new StringBuilder();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
        this.enableOffline = enableOffline;
    }

    public void checkAsr(final Map<String, Object> params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (AutoCheck.this) {
                    check(params);
                }
                Message msg = handler.obtainMessage(WHAT_CHECKED, AutoCheck.this);
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * The parameters go into a JSON object for asr.start, so every value must be a plain JSON
     * value; accept-audio-volume must be a boolean. Offline recognition also needs a decoder.
     */
    private void check(Map<String, Object> params) {
        if (params == null) {
            addError("识别参数为空");
        } else {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (!(value instanceof String || value instanceof Number || value instanceof Boolean)) {
                    addError("参数 " + entry.getKey() + " 的值无效：" + value);
                }
            }
            Object volume = params.get("accept-audio-volume");
            if (volume != null && !(volume instanceof Boolean)) {
                addError("参数 accept-audio-volume 应为 boolean");
            }
            if (enableOffline && !params.containsKey("decoder")) {
                addError("离线识别缺少参数 decoder");
            }
        }
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            addError("缺少录音权限 RECORD_AUDIO");
        }
    }

    private void addError(String error) {
        if (errors.length() > 0) {
            errors.append('\n');
        }
        errors.append(error);
    }

    /**
     * The problems found, one per line, or "" when there are none (or the check has not run).
     */
    public synchronized String obtainErrorMessage() {
        String message = errors.toString();
        if (message.length() > 0) {
            L.e("AutoCheck " + message);
        }
        return message;
    }
}

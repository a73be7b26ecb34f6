// Stand-in for the Baidu speech SDK's cloud recogniser, not the real SDK: nothing is recorded; what
// the user "said" is the System property asr.spoken (empty or absent: nothing said). "asr.start"
// answers on the main looper with "asr.partial" (a final result with that text, when there is one)
// and then "asr.finish" (error 0, or error 7 "no match" when nothing was said); "asr.cancel" drops
// answers not yet given.
package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class SpokenTextAsr implements EventManager {

    static final String TAG = "SpokenTextAsr";
    static final String SPOKEN_PROPERTY = "asr.spoken";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int sn;

    @Override
    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        Log.d(TAG, "send " + name + " " + params);
        if ("asr.start".equals(name)) {
            handler.removeCallbacksAndMessages(null);
            String spoken = System.getProperty(SPOKEN_PROPERTY, "");
            String id = "sn-" + (++sn);
            try {
                if (!TextUtils.isEmpty(spoken)) {
                    String partial = result(spoken, id).toString();
                    handler.post(() -> dispatch("asr.partial", partial));
                    String finish = status(0, 0, "Speech Recognize success.").toString();
                    handler.post(() -> dispatch("asr.finish", finish));
                } else {
                    String finish = status(7, 7001, "No recognition result match.").toString();
                    handler.post(() -> dispatch("asr.finish", finish));
                }
            } catch (JSONException e) {
                Log.e(TAG, "send " + name + " e=" + e);
            }
        } else if ("asr.cancel".equals(name)) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void dispatch(String name, String params) {
        Log.d(TAG, "onEvent " + name + " " + params);
        for (EventListener listener : listeners) {
            listener.onEvent(name, params, null, 0, 0);
        }
    }

    private static JSONObject result(String text, String id) throws JSONException {
        JSONArray texts = new JSONArray().put(text);
        JSONObject origin = new JSONObject()
                .put("corpus_no", 0)
                .put("err_no", 0)
                .put("result", new JSONObject().put("word", new JSONArray().put(text)))
                .put("sn", id);
        return status(0, 0, "")
                .put("result_type", "final_result")
                .put("best_result", text)
                .put("results_recognition", texts)
                .put("origin_result", origin);
    }

    private static JSONObject status(int error, int subError, String desc) throws JSONException {
        return new JSONObject()
                .put("error", error)
                .put("sub_error", subError)
                .put("desc", desc);
    }
}

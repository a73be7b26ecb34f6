// Stand-in for the Baidu speech SDK's EventManagerFactory, not the real SDK: "asr" gives the
// stand-in recogniser (SpokenTextAsr), other names nothing.
package com.baidu.speech;

import android.content.Context;
import android.util.Log;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        if ("asr".equals(name)) {
            return new SpokenTextAsr();
        }
        Log.d(SpokenTextAsr.TAG, "create: no event manager named " + name);
        return null;
    }
}

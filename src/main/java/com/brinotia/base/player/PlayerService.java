package com.brinotia.base.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background-music service; the app sets ACTION (its broadcast action) at start.
 */
public class PlayerService extends Service {
    public static String ACTION;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

package com.brinotia.base.player;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import com.brinotia.base.util.L;

/**
 * Background music: one static player, shut down with its service when the app exits.
 */
public class BgMusicPlayUtil {
    private static MediaPlayer bgPlayer;

    /**
     * Stops and releases the background player, if any.
     */
    public static void destoryPlayer(Activity activity) {
        if (bgPlayer == null) return;
        try {
            if (bgPlayer.isPlaying()) bgPlayer.stop();
        } catch (IllegalStateException e) {
            L.e("BgMusicPlayUtil destoryPlayer " + e);
        }
        bgPlayer.release();
        bgPlayer = null;
    }

    /**
     * Stops the PlayerService.
     */
    public static void destoryPlayServer(Activity activity) {
        activity.stopService(new Intent(activity, PlayerService.class));
    }
}

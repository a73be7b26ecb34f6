/*
 * Implements IPlayEngine with one MediaPlayer, created on the first play and reused afterwards.
 * setPlayUrl must be called before play. play resets the player, prepares it synchronously on the
 * calling thread, seeks and starts, then posts a tick runnable on the main-thread handler. The
 * tick sends PROGRESS events until the player stops playing. Completion cancels the tick and sends
 * COMPLETED with the duration as the position. stop halts playback but keeps the player; destroy
 * releases it, so the next play creates a new one.
 */
package com.brinotia.base.player.engine;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brinotia.base.util.L;

/**
 * IPlayEngine over MediaPlayer. While playing it sends a PROGRESS event about every 200 ms and a
 * COMPLETED event at the end, on the main thread.
 */
public class PlayEngine implements IPlayEngine {
    private static final String TAG = "PlayEngine";
    private static final int TICK_MS = 200;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private IPlayEventListener listener;
    private String playUrl;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The tick stops rescheduling itself once the player is gone or no longer playing.
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;
            send(PlayerEvent.PROGRESS, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
            handler.postDelayed(this, TICK_MS);
        }
    };

    public PlayEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void setEventListener(IPlayEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * url: "file://…" (or any Uri MediaPlayer takes).
     */
    @Override
    public void setPlayUrl(String url) {
        this.playUrl = url;
    }

    @Override
    public void play(int seekMs) {
        // Any pending tick is cancelled first, so a second play does not leave two ticks posting
        // and double the PROGRESS rate.
        handler.removeCallbacks(tick);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // The completion listener is attached only when the player is created.
            mediaPlayer.setOnCompletionListener(mp -> {
                handler.removeCallbacks(tick);
                send(PlayerEvent.COMPLETED, mp.getDuration(), mp.getDuration());
            });
        }
        try {
            // reset returns the reused player to the idle state, which allows setDataSource again
            // after an earlier play.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(playUrl));
            mediaPlayer.prepare();
            mediaPlayer.seekTo(seekMs);
            mediaPlayer.start();
        } catch (Exception e) {
            L.e(TAG, "play " + playUrl + " " + e);
            // On failure no tick is posted and no event is sent; the next play resets the player
            // again.
            return;
        }
        // The tick is posted, not run directly, so every PROGRESS event is delivered on the main
        // thread.
        handler.post(tick);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(tick);
        if (mediaPlayer == null) return;
        try {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
        } catch (IllegalStateException e) {
            L.e(TAG, "stop " + e);
        }
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void send(int kind, int position, int duration) {
        // Events are dropped when no listener is set.
        if (listener != null) listener.handPlayEvent(new PlayerEvent(kind, position, duration));
    }
}

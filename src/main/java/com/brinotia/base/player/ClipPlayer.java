/*
 * Plays short clips one at a time on MediaPlayer. Each play makes a fresh player and stores it in
 * mediaPlayer as the current one, together with its listener, after stopping and releasing the
 * previous player. The new player is prepared asynchronously. Its prepared, completion and error
 * callbacks act only while that player is still the current one, so a late callback from a
 * replaced clip is ignored. stop, completion and error all end in release, which clears both the
 * player and the listener.
 */
package com.brinotia.base.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import com.brinotia.base.interfaces.MediaListener;
import com.brinotia.base.model.PlayingMusic;
import com.brinotia.base.util.L;

/**
 * Plays one short clip at a time (a raw resource or an asset); a new clip stops the current one.
 */
public class ClipPlayer {
    private static final String TAG = "ClipPlayer";

    private final Context context;
    private MediaPlayer mediaPlayer;
    private MediaListener listener;

    public ClipPlayer(Context context) {
        this.context = context;
    }

    /**
     * Stops any current clip, then plays the given one; listener may be null.
     */
    public void play(PlayingMusic music, MediaListener listener) {
        stop();
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        this.listener = listener;
        try {
            if (music.getType() == PlayingMusic.TYPE_RAW) {
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + music.getSrc());
                mp.setDataSource(context, uri);
            } else {
                AssetFileDescriptor afd = context.getAssets().openFd(music.getSrc());
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // MediaPlayer has the descriptor once setDataSource returns, so the asset
                // descriptor can be closed here.
                afd.close();
            }
        } catch (Exception e) {
            // A clip that cannot be opened is dropped: the new player is released and no callback
            // fires, so the caller gets neither onStart nor onStop for it.
            L.e(TAG, "play " + music + " " + e);
            mp.release();
            mediaPlayer = null;
            this.listener = null;
            return;
        }
        mp.setOnPreparedListener(p -> {
            // The comparison with mediaPlayer ignores a callback from a player that is no longer
            // current.
            if (p != mediaPlayer) return;
            p.start();
            if (this.listener != null) this.listener.onStart();
        });
        mp.setOnCompletionListener(p -> {
            if (p != mediaPlayer) return;
            // The listener is read before release nulls it. onCompleted is called after release,
            // so a listener that starts another clip from onCompleted does not have its new player
            // released here.
            MediaListener l = this.listener;
            release();
            if (l != null) l.onCompleted();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            L.e(TAG, "error " + what + "," + extra + " " + music);
            // On error only release runs and no listener callback is made. Returning true keeps
            // MediaPlayer from also calling the completion listener.
            if (p == mediaPlayer) release();
            return true;
        });
        mp.prepareAsync();
    }

    /**
     * Stops and releases the current clip, reporting onStop to its listener.
     */
    public void stop() {
        if (mediaPlayer == null) return;
        // The listener is saved first because release clears it before onStop is reported.
        MediaListener l = listener;
        try {
            // isPlaying and stop can throw IllegalStateException in some player states; the player
            // is still released below.
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
        } catch (IllegalStateException e) {
            L.e(TAG, "stop " + e);
        }
        release();
        if (l != null) l.onStop();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        listener = null;
    }
}

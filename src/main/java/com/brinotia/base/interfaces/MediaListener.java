package com.brinotia.base.interfaces;

/**
 * Events of one clip played by ClipPlayer.
 */
public interface MediaListener {
    void onStart();

    void onCompleted();

    void onStop();
}

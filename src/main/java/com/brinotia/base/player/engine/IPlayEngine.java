package com.brinotia.base.player.engine;

/**
 * Plays one audio url from a given position, reporting progress through PlayerEvent.
 */
public interface IPlayEngine {
    void setEventListener(IPlayEventListener listener);

    boolean isPlaying();

    void stop();

    void destroy();

    void setPlayUrl(String url);

    void play(int seekMs);
}

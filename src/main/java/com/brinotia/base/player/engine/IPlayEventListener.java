/*
 * Receives PlayerEvent callbacks, such as PROGRESS and COMPLETED from PlayEngine.
 */
package com.brinotia.base.player.engine;

public interface IPlayEventListener {
    void handPlayEvent(PlayerEvent event);
}

package com.brinotia.base.player.engine;

/**
 * A player event: Param2 is the kind (PROGRESS or COMPLETED), param3 the position ms, param4 the
 * duration ms.
 */
public class PlayerEvent {
    public static final int PROGRESS = 3;
    public static final int COMPLETED = 6;

    public int Param2;
    private int param3;
    private int param4;

    public PlayerEvent(int param2, int param3, int param4) {
        this.Param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
    }

    public int getParam3() {
        return param3;
    }

    public int getParam4() {
        return param4;
    }

    @Override
    public String toString() {
        return "PlayerEvent{" + Param2 + ", " + param3 + "/" + param4 + "}";
    }
}

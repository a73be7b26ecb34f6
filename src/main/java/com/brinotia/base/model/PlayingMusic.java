package com.brinotia.base.model;

/**
 * A clip to play: type 1 = raw resource (src is the resource id as a string),
 * type 2 = asset path (src is the path inside assets).
 */
public class PlayingMusic {
    public static final int TYPE_RAW = 1;
    public static final int TYPE_ASSET = 2;

    private int type;
    private String src;
    private int third;

    public PlayingMusic(int type, String src, int third) {
        this.type = type;
        this.src = src;
        this.third = third;
    }

    public int getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    @Override
    public String toString() {
        return "PlayingMusic{type=" + type + ", src=" + src + ", third=" + third + "}";
    }
}

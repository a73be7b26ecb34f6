// Stand-in for the ByteDance/CSJ ad SDK's TTAdConstant, not the real SDK (same values).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int TITLE_BAR_THEME_DARK = 1;
    /** Opens a page in a browser; the stand-in's banners are of this type. */
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}

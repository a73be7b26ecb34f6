package com.brinotia.base.util.setting;

public class BaseTextStyleUtil {

    /** false: the app draws its text in its own font (BaseConstants.FONTS_PATH). */
    public static boolean isNeedSystemStyle() {
        return false;
    }
}

/*
 * Holds the app-wide fixed values: a font asset path with a shared Typeface slot, the text charset
 * name, a fixed run of common characters, the page size for game levels, score-type codes 0 to 4,
 * and nested groups of message codes, parameter prefixes and content-type strings. Every member is
 * static, and all but TF_KAITI are final, so TF_KAITI is the one value here that other code can
 * change at run time. Within Message every code is distinct, so a handler can switch on them
 * without two cases colliding.
 */
package com.dralelix.primchinese.datas;

import android.graphics.Typeface;

/**
 * Constants.
 */
public class Constant {

    /**
     * Asset path of the Kaiti font file; this class only names it and never loads it.
     */
    public static final String FONT_KAITI = "fonts/kaiti.ttf";
    /**
     * Not final and never assigned in this class, so it reads null until other code stores a
     * loaded Typeface in it.
     */
    public static Typeface TF_KAITI;

    /**
     * Charset name in the form the standard String and stream encoding methods accept.
     */
    public static final String DATA_CODE = "UTF-8";
    /**
     * A fixed run of single Chinese characters held as one String; each is one char, so length and
     * charAt index the characters directly.
     */
    public static final String COMMON_USE_WORD = "有人在上这大我来们国他说个全小中合子到可就下以你";

    /**
     * 游戏分页大小
     */
    public static final int GAME_LEVEL_PAGE_SIZE = 12;

    /**
     * Score types.
     */
    public static final int SCORE_TYPE_PAGE = 0;     // 按页积分
    /**
     * The score types are plain ints 0 to 4 in the order page, lesson, notebook, yuwen element,
     * report; a stored value outside that range matches none of them.
     */
    public static final int SCORE_TYPE_LESSON = 1;   // 按课积分

    // 默写本
    public static final int SCORE_TYPE_NOTEBOOK = 2; // 默写本积分

    // 语文要素
    public static final int SCORE_TYPE_YUWEN = 3;    // 语文要素积分

    // 综合报告
    public static final int SCORE_TYPE_REPORT = 4;   // 综合报告积分

    /**
     * Constants for message types.
     */
    public static interface Message {

        /**
         * 显示toast
         */
        public static final int TOAST_SHOW = 99;

        /**
         * 显示广告
         */
        public static final int SHOW_AD = 999;

        /**
         * 自定义消息1.
         */
        public static final int CUSTOM_EVENT_1 = 201;

        /**
         * 自定义消息2.
         */
        public static final int CUSTOM_EVENT_2 = 202;

        /**
         * 自定义消息3.
         */
        public static final int CUSTOM_EVENT_3 = 203;

        /**
         * 下载完成.
         */
        public static final int DOWNLOAD_COMPLETE = 1;

        /**
         * 下载更新.
         */
        public static final int DOWNLOAD_UPDATE = 2;

        /**
         * 下载失败.
         */
        public static final int DOWNLOAD_ERROR = 3;

        /**
         * 下载开始
         */
        public static final int DOWNLOAD_START = 4;

        /**
         * 播放器开始播放
         */
        public static final int PLAYER_START = 101;

        /**
         * 播放器播放下一页
         */
        public static final int PLAYER_NEXT_PAGE = 102;

        /**
         * 播放器播放结束
         */
        public static final int PLAYER_COMPLETE = 103;

        /**
         * 倒计时结束
         */
        public static final int COUNT_DOWN_COMPLETED = 301;

        /**
         * 倒计时更新
         */
        public static final int COUNT_DOWN_UPDATED = 302;
    }

    /**
     * Constants for params.
     */
    public static interface Params {

        /**
         * APK name.
         */
        public static final String APK_NAME = "learning.apk";

        /**
         * PARAM_1
         */
        public static final String PARAM_1 = "param_1_";

        /**
         * PARAM_2
         */
        public static final String PARAM_2 = "param_2_";

        /**
         * PARAM_3
         */
        public static final String PARAM_3 = "param_3_";

    }

    /**
     * 类型
     */
    public static interface Type {
        /**
         * WEBVIEW类型
         */
        public static final String WEBVIEW = "WEBVIEW";

        /**
         * 文本类型
         */
        public static final String TEXT = "TEXT";

        /**
         * 课内容类型
         */
        public static final String COURSE = "COURSE";

        /**
         * URL类型
         */
        public static final String URL = "URL";

        /**
         * ACTIVITY类型
         */
        public static final String ACTIVITY = "ACTIVITY";

        /**
         * 游戏类型
         */
        public static final String GAME = "GAME";

        /**
         * 图片类型
         */
        public static final String IMAGE = "IMAGE";

        /**
         * HTML类型
         */
        public static final String HTML = "HTML";

        /**
         * XCX类型
         */
        public static final String XCX = "XCX";
    }

}

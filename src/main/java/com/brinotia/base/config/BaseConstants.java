package com.brinotia.base.config;

/**
 * App-specific values of the base library, set by the application at start (MyApplication).
 */
public class BaseConstants {
    // Store page of the app; shared as text and encoded in the share picture's QR code
    public static String DEFAULT_APPSTORE_PATH;
    // Asset path of the app's own font
    public static String FONTS_PATH;
    // Signing key for server requests
    public static String SIGNKEY;
}

package com.brinotia.base.util;

/**
 * Exception reports. The crash-report service is not available here, so a report is logged.
 */
public class BaseCrasheyeUtil {

    public static void sendException(String tag, String message) {
        L.e(tag, "sendException " + message);
    }
}

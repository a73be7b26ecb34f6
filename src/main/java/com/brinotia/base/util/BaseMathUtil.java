package com.brinotia.base.util;

import java.util.Locale;

public class BaseMathUtil {

    /** Two decimal places, e.g. 4.0f gives "4.00". */
    public static String format2Decimal(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}

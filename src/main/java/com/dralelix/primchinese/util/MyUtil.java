/*
 * Small Android helpers: picking a storage folder, finding resource ids by name, checking whether
 * a timestamp is older than a number of hours, and testing lists for emptiness.
 */
package com.dralelix.primchinese.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.brinotia.base.util.L;

import java.io.File;
import java.util.Date;
import java.util.List;

public class MyUtil {

    public static String getPathByCacheSdData(Context context) {
        String path;
        // The app-specific external folder comes first, because getExternalFilesDir returns null
        // when storage is not available. The package-named folder under the storage root is used
        // only when media is mounted; otherwise the result is "", and callers must handle that.
        if (context.getExternalFilesDir(null) == null) {
            path = "";
        } else {
            path = context.getExternalFilesDir(null).getPath();
        }
        if (TextUtils.isEmpty(path)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //有储存卡

                path = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + context.getPackageName();

            }

        }
        return path;
    }

    public static int getDrawableIdByNameString(Context context, String resName) {
        // getIdentifier returns 0 when no resource of that name and type exists.
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }

    public static int getArrayIdByNameString(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "array", context.getPackageName());
    }

    //判断时间是否超时
    //  maxDelayHours 超时 hour
    public static boolean isTimeOut(long lastTime, int maxDelayHours) {

        long nowTime = System.currentTimeMillis();
        Date timeLast = new Date(lastTime);
        Date timeNow = new Date(nowTime);
        long minusMillis = timeNow.getTime() - timeLast.getTime();
        // Integer division cuts down to whole hours, so 5 h 59 min gives 5, and with maxDelayHours
        // 5 the result stays false until 6 full hours have passed. A lastTime in the future gives
        // a negative count and therefore false.
        int delayHours = (int) (minusMillis / 1000 / 60 / 60);
        L.d("DateUtil" + " isTimeOut timeHours=" + delayHours
                + " maxDelayHours=" + maxDelayHours
                + " timeNow=" + timeNow.getTime() + " timeLast=" + timeLast.getTime());

        return delayHours > maxDelayHours;
    }

    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }

}

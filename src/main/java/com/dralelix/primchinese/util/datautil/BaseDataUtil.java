/*
 * Builds the file paths for downloaded course audio and parses timed text resources, where each
 * line may start with a bracketed time. getCourseDir makes sure the audio folder exists under the
 * path from MyUtil.getPathByCacheSdData, and getCoursePath appends a file name to it.
 * getCourseContent reads a raw resource line by line and splits each line into a time and its
 * text, using parseStrToMsec to turn the time into milliseconds.
 */
package com.dralelix.primchinese.util.datautil;

import android.content.Context;

import com.dralelix.primchinese.model.CourseInfo;
import com.dralelix.primchinese.util.MyUtil;
import com.brinotia.base.util.L;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class BaseDataUtil {

    public static String getCoursePath(Context context, String name) {
        return getCourseDir(context) + File.separator + name;
    }

    public static String getCourseDir(Context context) {
        String path = MyUtil.getPathByCacheSdData(context) + File.separator + ".nomedia" + File.separator + "coursemusic";
        File f = new File(path);
        // The folder chain is created when nothing exists at the path or when something that is
        // not a directory sits there, so callers can write into the returned path.
        if (!f.exists() || !f.isDirectory()) {
            f.mkdirs();
        }
        L.d("getCourseDir path=" + path);
        return path;
    }

    public static CourseInfo getCourseContent(Context context, String contentRawFileName) {
        CourseInfo courseInfo = null;
        // The raw resource is found by name at run time. If no resource has that name, opening it
        // throws, and the catch below turns that into a null return.
        int rawId = context.getResources().getIdentifier(contentRawFileName, "raw", context.getPackageName());
        // The reader closes the resource stream on every path.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(rawId)))) {
            String text = "";
            int time = 0;
            List<Integer> timeList = new ArrayList<>();
            List<String> textList = new ArrayList<>();
            while ((text = reader.readLine()) != null) {
                int begin = text.indexOf("[");
                int end = text.indexOf("]");
                // A line without a closing bracket goes into textList but adds nothing to
                // timeList, so the two lists can differ in length and their indices need not
                // match.
                if (end == -1) {
                    textList.add(text);
                    continue;
                }
                // Only the first bracket pair counts. When "]" appears without "[", begin is -1
                // and the time string starts at index 0.
                String timeStr = text.substring(begin + 1, end);
                String lineText = text.substring(end + 1);
                time = parseStrToMsec(timeStr);
                timeList.add(time);
                textList.add(lineText);
            }
            courseInfo = new CourseInfo();
            courseInfo.setTextList(textList);
            courseInfo.setTimeList(timeList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return courseInfo;
    }

    /**
     * The input must look like "m:ss.xx". The fraction is multiplied by 10, so two digits are read
     * as hundredths. A fixed 400 ms is taken off every result. For example, "01:23.45" gives 60000
     * + 23000 + 450 - 400 = 83050. A string without ':' or '.' throws.
     */
    public static int parseStrToMsec(String time) {
        int minuIndex = time.indexOf(":");
        int msIndex = time.indexOf(".");
        int minute = Integer.valueOf(time.substring(0, minuIndex));
        int second = Integer.valueOf(time.substring(minuIndex + 1, msIndex));
        int msecond = Integer.valueOf(time.substring(msIndex + 1));
        return minute * 60 * 1000 + second * 1000 + msecond * 10 - 400;
    }
}

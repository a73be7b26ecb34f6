package com.brinotia.base.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BaseFileUtil {

    /** Whether the database file dbName exists in the app's database folder. */
    public static boolean isDBEzisted(Context context, String dbName) {
        return context.getDatabasePath(dbName).exists();
    }

    /** Copies the raw resource rawId to the app's database folder as dbName, replacing any old copy. */
    public static boolean copyDbToDefaultPath(Context context, int rawId, String dbName) {
        File target = context.getDatabasePath(dbName);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = context.getResources().openRawResource(rawId);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            L.d("copyDbToDefaultPath ok " + target);
            return true;
        } catch (Exception e) {
            L.e("copyDbToDefaultPath failed " + dbName + " e=" + e);
            target.delete();
            return false;
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        delete(new File(path));
    }

    /** Deletes everything inside the folder dir and keeps the folder. */
    public static void deleteFileChildrens(String dir) {
        if (dir == null) {
            return;
        }
        File[] children = new File(dir).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            delete(child);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}

/*
 * Reads, writes and deletes PNG pictures stored by name in the app's internal files folder.
 * imageFile maps each name to write/<name>.png. Loading returns null for a missing or unreadable
 * file. Saving and deleting report failure by throwing IOException.
 */
package com.brinotia.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saved drawings: one PNG per name in getFilesDir()/write/.
 */
public class StorageUtils {

    private static File imageFile(Context context, String name) {
        // The name is used unchanged in the file name; for example, lesson1 gives
        // files/write/lesson1.png.
        return new File(new File(context.getFilesDir(), "write"), name + ".png");
    }

    /** The saved picture, or null when there is none. */
    public static Bitmap loadStorageImage(Context context, String name) {
        File file = imageFile(context, name);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // decodeStream returns null when the file is not a decodable image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            L.e("loadStorageImage failed " + file + " e=" + e);
            return null;
        }
    }

    public static void saveBitmap(Context context, String name, Bitmap bitmap) throws IOException {
        File file = imageFile(context, name);
        File dir = file.getParentFile();
        // The write folder is created on the first save.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot write " + file);
            }
        }
        L.d("StorageUtils saveBitmap " + file);
    }

    public static void deleteBitmap(Context context, String name) throws IOException {
        File file = imageFile(context, name);
        // A missing file is not treated as an error.
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }
}

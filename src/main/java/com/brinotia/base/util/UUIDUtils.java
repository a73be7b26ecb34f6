/*
 * Returns a random id for each installation. The first call writes a random UUID string to
 * files/INSTALLATION if the file is absent, then reads it back and caches it in sID, which later
 * calls return directly.
 */
package com.brinotia.base.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A random id made on first use and kept in the file "INSTALLATION" of the app's storage.
 */
public class UUIDUtils {
    private static final String INSTALLATION = "INSTALLATION";
    private static String sID = null;

    /**
     * The method is synchronized so that two threads cannot both create the file or race on sID.
     */
    public static synchronized String getInstallationId(Context context) {
        if (sID == null) {
            File file = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!file.exists()) {
                    writeFile(file);
                }
                sID = readFile(file);
            } catch (IOException e) {
                L.e("getInstallationId failed " + e);
                // On an IO error an empty string is returned and nothing is cached, so a later
                // call tries again.
                return "";
            }
        }
        return sID;
    }

    private static String readFile(File file) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
            // The file holds only the 36-character UUID text, so reading its whole length gives
            // the id.
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private static void writeFile(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}

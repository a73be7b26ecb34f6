package com.dralelix.primchinese;

import java.io.File;

/** The host's part shared by the tests: the device folder that MasterData writes to. */
public final class TestDevice {
    private TestDevice() {
    }

    /** Creates /data/data (Environment.getDataDirectory() under Robolectric) and drops a stale master copy. */
    public static void reset() {
        File dir = new File("/data/data/com.dralelix.primchinese");
        dir.mkdirs();
        new File(dir, "wordv19").delete();
    }
}

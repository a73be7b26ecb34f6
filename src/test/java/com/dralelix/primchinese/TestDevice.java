package com.dralelix.primchinese;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dralelix.primchinese.server.myrequst.HttpUrlConfig;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/** The host's part shared by the tests and the example: device folder, local server, services. */
public final class TestDevice {
    private static LocalServer server;

    private TestDevice() {
    }

    /** Creates /data/data (Environment.getDataDirectory() under Robolectric) and drops a stale master copy. */
    public static void reset() {
        File dir = new File("/data/data/com.dralelix.primchinese");
        dir.mkdirs();
        new File(dir, "wordv19").delete();
    }

    /**
     * Starts the app's server stand-in once, on 18080 where the hosts file sends server.example and
     * api.example, and points the audio address at it.
     */
    public static LocalServer startServer() throws IOException {
        if (server == null) {
            server = LocalServer.start(18080, new File("stubs/localserver/www"));
        }
        HttpUrlConfig.URL_RES_START = "http://127.0.0.1:18080";
        return server;
    }

    /** Robolectric starts no service on bindService: hand FileDownloader its service's binder. */
    public static void startDownloader() {
        Application app = RuntimeEnvironment.getApplication();
        // The downloader checks free space, which Robolectric reports as none.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100000, 100000, 100000);
        for (Class<? extends Service> type : new Class[]{FileDownloadService.SeparateProcessService.class,
                FileDownloadService.SharedMainProcessService.class}) {
            Service service = Robolectric.buildService(type).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type),
                    service.onBind(new Intent(app, type)));
        }
        FileDownloader.setupOnApplicationOnCreate(app);
        // A service made again in the same JVM takes over the message receiver: hand it back.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

/*
 * Wraps the FileDownloader singleton to start single downloads, run batches through a queue, and
 * look up or control tasks. A single download returns the id from start(), which pauseById and
 * clearByIdPath accept. A batch returns its task objects, each tagged with its 1-based position,
 * and reports every event to one shared listener. isDownloading and getStatus find a task by the
 * url and path pair used to create it.
 */
package com.dralelix.primchinese.util;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.util.ArrayList;
import java.util.List;

/*
 * 下载文件工具类
 */
public class BaseFileDownLoadeUtil {

    public static final String TAG = "BaseFileDownLoadeUtil";



    public static int downLoadFileBySavePath(String url, String savePath,
                                             int callbackProgressMinInterval, FileDownloadListener listener) {
        // Three automatic retries are the default here.
        return downLoadFileBySavePath(url, savePath, 3, callbackProgressMinInterval, listener);
    }

    public static int downLoadFileBySavePath(String url, String savePath,
                                             int retry, int callbackProgressMinInterval,
                                             FileDownloadListener listener) {
        return FileDownloader.getImpl()
                .create(url)
                .setPath(savePath)
                .setCallbackProgressMinInterval(callbackProgressMinInterval)
                .setListener(listener)
                .setAutoRetryTimes(retry)
                .start();
    }

    /**
     * 批量下载
     */
    public static List<BaseDownloadTask> downloadFileList(List<String> urls,
                                                          List<String> savePaths, boolean isSerially, int retry,
                                                          boolean callbackProgressTimes, FileDownloadListener callback) {

        // With no urls this returns null, not an empty list. savePaths must be at least as long as
        // urls, or get(i) throws IndexOutOfBoundsException.
        if (urls == null || urls.size() == 0) {
            return null;
        }

        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(callback);
        List<BaseDownloadTask> tasks = new ArrayList<>();

        for (int i = 0; i < urls.size(); i++) {
            // The tags start at 1, so the listener can get the list index as tag - 1; the third
            // url has tag 3.
            tasks.add(FileDownloader.getImpl()
                    .create(urls.get(i))
                    .setPath(savePaths.get(i))
                    .setTag(i + 1));
        }


        if (!callbackProgressTimes) {
            queueSet.disableCallbackProgressTimes(); // 由于是队列任务, 这里是我们假设了现在不需要每个任务都回调`FileDownloadListener#progress`, 我们只关系每个任务是否完成, 所以这里这样设置可以有效地减少ipc.
        }

        // The retry count and the listener set on the queue cover every task in it.
        queueSet.setAutoRetryTimes(retry);
        if (isSerially) {
            // 队列串行执行，这样一个文件一个文件的下载完成
            queueSet.downloadSequentially(tasks);
        } else {
            // 队列并行执行，这样就一起下载，只是队列到在下载少的时候下载的快一点
            queueSet.downloadTogether(tasks);
        }

        // No transfer starts before this call; the returned tasks are already scheduled.
        queueSet.start();

        return tasks;

    }

    public static int pauseById(int id) {
        return FileDownloader.getImpl().pause(id);
    }

    public static boolean isDownloading(String url, String path) {
        // Only pending, started, connected and progress count as active, so a paused, finished or
        // failed task gives false.
        final byte status = FileDownloader.getImpl().getStatus(url, path);
        return status == FileDownloadStatus.pending || status == FileDownloadStatus.started
                || status == FileDownloadStatus.connected || status == FileDownloadStatus.progress;
    }

    public static int getStatus(String url, String path) {
        return FileDownloader.getImpl().getStatus(url, path);
    }

    public static boolean clearByIdPath(int id, String path) {
        return FileDownloader.getImpl().clear(id, path);
    }

}

/*
 * Shows the courses of one book and downloads each course's content audio and new-word audio.
 * initData fills courseInfoList. doItemOnClick either opens the detail screen or fetches both file
 * sizes on a worker thread and passes the course to handler for the size dialog. readyDownload
 * then downloads both files and turns progress from either task into one percent over their
 * combined size. All status values reach the view through updateDownData, which drops them once
 * getmView() returns null.
 */
package com.dralelix.primchinese.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dralelix.primchinese.activity.BookCourseDetailActivity;
import com.dralelix.primchinese.model.BookCourseInfo;
import com.dralelix.primchinese.model.BookInfo;
import com.dralelix.primchinese.presenter.base.BasePresenter;
import com.dralelix.primchinese.presenter.interfaces.ICourseListActivityView;
import com.dralelix.primchinese.server.HttpUrlConnectUtil;
import com.dralelix.primchinese.util.BaseFileDownLoadeUtil;
import com.dralelix.primchinese.util.datautil.BookCourseDataUtil;
import com.brinotia.base.util.BaseFileUtil;
import com.brinotia.base.util.L;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.base.util.net.BaseHttpUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class BookCourseListActivityPresenter extends BasePresenter<ICourseListActivityView> {
    /**
     * Status codes passed to updateDownUi. Negative values are states and 1 to 100 is percent
     * progress. onProgress never sends 0; it maps 0 or less to DOWNLOAD_READY.
     */
    public static final int DOWNLOAD_NONE = 0;
    public static final int DOWNLOAD_READY = -1;
    public static final int DOWNLOAD_PAUSE = -2;
    public static final int DOWNLOAD_ERROR = -3;
    public static final int DOWNLOAD_OVER = 100;
    /**
     * Message.what code that the worker thread in doItemOnClick posts to handler; it is never
     * passed to updateDownUi.
     */
    private static final int WHAT_SHOW_SIZEDIALOG = 101;
    /**
     * Must be set before initData runs; when it is null, initData toasts, finishes the activity
     * and leaves courseInfoList empty.
     */
    public BookInfo curBookInfo;
    public List<BookCourseInfo> courseInfoList;
    /**
     * Tasks that have finished in the latest readyDownload call: readyDownload replaces the list,
     * completed appends each finished task, and onProgress adds up their sizes.
     */
    public List<BaseDownloadTask> downloadTasks;


    public void initData() {
        // The empty list is assigned before the null check, so courseInfoList is not null even on
        // the path that finishes the activity.
        courseInfoList = new ArrayList<>();
        Activity activity = getmView().getActivity();
        if (curBookInfo == null) {
            ToastUtil.showSystemLongToast(activity, "书本数据异常，请重试");
            activity.finish();
            return;
        }
        courseInfoList = BookCourseDataUtil.getBookCourseInfoList(activity, curBookInfo);
        getmView().updateData();
    }

    /**
     * With reDownload false, a cached course or one without audio opens the detail screen, and any
     * other course goes on to download. With reDownload true, only a cached course goes on.
     * Example: isCached false, hasMusic true and reDownload false pass both checks and reach the
     * network check.
     */
    public void doItemOnClick(int position, boolean reDownload) {
        Activity activity = getmView().getActivity();
        BookCourseInfo courseInfo = courseInfoList.get(position);
        if (!reDownload && (courseInfo.isCached || !courseInfo.hasMusic)) {
            Intent intent = new Intent(activity, BookCourseDetailActivity.class);
            intent.putExtra(BookCourseDetailActivity.KEY_COURSEINFO, courseInfo);
            activity.startActivity(intent);
            return;
        }
        //只有已缓存的课程才能重新下载
        if (reDownload && !courseInfo.isCached) {
            return;
        }
        if (!BaseHttpUtil.isNetConnected(activity)) {
            getmView().showToast(false, "网络未连接，无法下载");
            return;
        }
        courseInfo.setFirstDownLoad(!reDownload);
        getmView().loadingDialog(true);
        // Both size requests block, so they run on a new thread and report back only through
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String contentDownUrl = courseInfo.getContentResUrl();
                String newWordDownUrl = courseInfo.getNewwordResUrl();
                // getResLength yields a connection or null; on null, the matching length keeps
                // whatever value the course already carries.
                HttpURLConnection contentUrlConnection = HttpUrlConnectUtil.getResLength(contentDownUrl, HttpURLConnection.HTTP_OK);
                HttpURLConnection newWordUrlConnection = HttpUrlConnectUtil.getResLength(newWordDownUrl, HttpURLConnection.HTTP_OK);
                if (contentUrlConnection != null) {
                    // getContentLength gives -1 when the server sends no length, which shrinks the
                    // sum that readyDownload uses.
                    courseInfo.setContentResLength(contentUrlConnection.getContentLength());
                }
                if (newWordUrlConnection != null) {
                    courseInfo.setNewwordResLength(newWordUrlConnection.getContentLength());
                }
                courseInfoList.set(position, courseInfo);
                L.d(TAG + " doItemOnClick courseInfo=" + courseInfo);
                // Message.obj carries the course to handler, which runs on the Looper of the
                // thread that created the presenter.
                Message message = handler.obtainMessage(WHAT_SHOW_SIZEDIALOG);
                message.obj = courseInfo;
                handler.sendMessage(message);
                if (contentUrlConnection != null) {
                    contentUrlConnection.disconnect();
                }
                if (newWordUrlConnection != null) {
                    newWordUrlConnection.disconnect();
                }
            }
        }).start();
    }

    /**
     * Opens the size dialog and hides the loading dialog, skipping both when getmView() returns
     * null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_SHOW_SIZEDIALOG) {
                if (getmView() != null) {
                    getmView().showSizeDialog((BookCourseInfo) msg.obj);
                    getmView().loadingDialog(false);
                }
            }
        }
    };


    public String getContentMp3FilePath(BookCourseInfo baseCourse) {
        return BookCourseDataUtil.getCoursePath(getmView().getActivity(), baseCourse.getContentMp3FileName());
    }

    public String getNewWordMp3FilePath(BookCourseInfo baseCourse) {
        return BookCourseDataUtil.getCoursePath(getmView().getActivity(), baseCourse.getNewWordMp3FileName());
    }


    /**
     * Relies on the lengths that doItemOnClick stored on courseInfo, because their sum is the
     * total used for percent progress.
     */
    public void readyDownload(BookCourseInfo courseInfo) {
        Activity activity = getmView().getActivity();
        String coursePath = BookCourseDataUtil.getCoursePath(activity, courseInfo.getContentMp3FileName());
        String newWordCoursePath = BookCourseDataUtil.getCoursePath(activity, courseInfo.getNewWordMp3FileName());
        File courseFile = new File(coursePath);
        if (!courseFile.getParentFile().exists()) {
            courseFile.getParentFile().mkdirs();
        }

        File newWordCourseFile = new File(newWordCoursePath);
        if (!newWordCourseFile.getParentFile().exists()) {
            newWordCourseFile.getParentFile().mkdirs();
        }

        String contentDownUrl = courseInfo.getContentResUrl();
        String newWordDownUrl = courseInfo.getNewwordResUrl();
        L.d(TAG + " readyDownload contentDownUrl=" + contentDownUrl + " " + coursePath);
        L.d(TAG + " readyDownload newWordDownUrl=" + newWordDownUrl + " " + newWordCoursePath);

        // downUrl and coursePaths are matched by index: entry 0 is the content audio and entry 1
        // is the new-word audio.
        List<String> downUrl = new ArrayList<>();
        downUrl.add(contentDownUrl);
        downUrl.add(newWordDownUrl);

        List<String> coursePaths = new ArrayList<>();
        coursePaths.add(coursePath);
        coursePaths.add(newWordCoursePath);

        // Example: 3,000,000 content bytes plus 1,000,000 new-word bytes give a total of
        // 4,000,000.
        final long allResTotalSize = courseInfo.getContentResLength() + courseInfo.getNewwordResLength();
        // A fresh list per call keeps finished tasks from an earlier download out of this run's
        // count and progress sum.
        downloadTasks = new ArrayList<>();
        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                L.d(TAG + " startDownLoadApp pending soFarBytes=" + soFarBytes + " totalBytes=" + totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                L.d(TAG + " startDownLoadApp progress1 taskid=" + task.getId() + "  soFarBytes=" + soFarBytes + " totalBytes=" + totalBytes);
                // The task's own totalBytes is ignored; progress is always measured against
                // allResTotalSize.
                onProgress(task, soFarBytes, allResTotalSize);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                L.d(TAG + " startDownLoadApp completed task=" + task);
                // Only completed tasks are counted, so the course is marked cached after both
                // files finish; a task that ends in error is never counted.
                downloadTasks.add(task);
                if (downloadTasks.size() >= downUrl.size()) {
                    updateDownData(DOWNLOAD_OVER);
                    for (int i = 0; i < courseInfoList.size(); i++) {
                        BookCourseInfo item = courseInfoList.get(i);
                        // The course is found by term and unit id rather than by object, and only
                        // the first match is marked cached.
                        if (item.getTermId() == courseInfo.getTermId() && item.getUnitId() == courseInfo.getUnitId()) {
                            item.setCached(true);
                            break;
                        }
                    }
                    if (getmView() != null) {
                        getmView().updateData();
                    }
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                L.d(TAG + " startDownLoadApp paused soFarBytes=" + soFarBytes + " totalBytes=" + totalBytes + " task=" + task.getUrl());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                L.d(TAG + " startDownLoadApp error task=" + task + " e=" + e);
                // Deletes the failed task's target file and reports DOWNLOAD_ERROR.
                BaseFileUtil.deleteFile(task.getTargetFilePath());
                updateDownData(DOWNLOAD_ERROR);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                L.d(TAG + " startDownLoadApp warn task=" + task);
            }
        };
        BaseFileDownLoadeUtil.downloadFileList(downUrl, coursePaths, true,
                3, true, downloadListener);
    }

    /**
     * Adds the reporting task's bytes to the full sizes of finished tasks. Example: the
     * 3,000,000-byte content file has finished and 500,000 new-word bytes have arrived, so
     * 3,500,000 over 4,000,000 gives 87, because the cast drops the 0.5.
     */
    private void onProgress(BaseDownloadTask task, int soFarBytes, long totalBytes) {
        int allSmallFileTotalBytes = 0;
        for (BaseDownloadTask item : downloadTasks) {
            allSmallFileTotalBytes += item.getSmallFileTotalBytes();
        }
        int allSoFarBytes = soFarBytes + allSmallFileTotalBytes;

        int progress = (int) (allSoFarBytes * 1.0f / (totalBytes * 1.0f) * 100);
        L.d(TAG + " startDownLoadApp progress2 progress=" + progress + "  soFarBytes=" + allSoFarBytes + " totalBytes=" + totalBytes);
        // Values above 100 are clamped, and 0 or less (an unknown total of -1) is reported as
        // DOWNLOAD_READY instead.
        progress = progress >= 100 ? 100 : progress;
        if (progress <= 0) {
            updateDownData(DOWNLOAD_READY);
            return;
        }
        updateDownData(progress);
    }

    private void updateDownData(int progress) {
        if (getmView() == null) {
            return;
        }
        getmView().updateDownUi(progress);
    }

}

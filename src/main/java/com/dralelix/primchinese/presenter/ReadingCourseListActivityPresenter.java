/*
 * Shows the reading courses of one ReadingInfo and downloads a course's single reading audio file.
 * initData loads courseInfoList for curReadingInfo and readingType. doItemOnClick opens the detail
 * screen for a cached or silent course; otherwise it fetches the file size on a worker thread and
 * passes the course to handler for the size dialog. readyDownload downloads the file and reports
 * percent progress, DOWNLOAD_ERROR, or a cached and refreshed list through updateDownData and
 * updateData.
 */
package com.dralelix.primchinese.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dralelix.primchinese.activity.ReadingDetailActivity;
import com.dralelix.primchinese.model.RdInfo;
import com.dralelix.primchinese.model.ReadingInfo;
import com.dralelix.primchinese.presenter.base.BasePresenter;
import com.dralelix.primchinese.presenter.interfaces.IReadingCourseListActivityView;
import com.dralelix.primchinese.server.HttpUrlConnectUtil;
import com.dralelix.primchinese.util.BaseFileDownLoadeUtil;
import com.dralelix.primchinese.util.datautil.ReadingCourseDataUtil;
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

public class ReadingCourseListActivityPresenter extends BasePresenter<IReadingCourseListActivityView> {
    public static final int DOWNLOAD_NONE = 0;
    public static final int DOWNLOAD_READY = -1;
    public static final int DOWNLOAD_PAUSE = -2;
    public static final int DOWNLOAD_ERROR = -3;
    /**
     * Must be set before initData; a null value makes initData toast, finish the activity and
     * leave courseInfoList empty.
     */
    public ReadingInfo curReadingInfo;
    /**
     * Passed with curReadingInfo to ReadingCourseDataUtil when initData builds the list.
     */
    public ReadingCourseDataUtil.ReadingType readingType = ReadingCourseDataUtil.ReadingType.READING;
    public List<RdInfo> courseInfoList;

    public void initData() {
        // Assigned before the null check, so the list is not null even when the activity is
        // finished.
        courseInfoList = new ArrayList<>();
        Activity activity = getmView().getActivity();
        if (curReadingInfo == null) {
            ToastUtil.showSystemLongToast(activity, "书本数据异常，请重试");
            activity.finish();
            return;
        }
        courseInfoList = ReadingCourseDataUtil.getReadingCourseInfoList(activity, readingType, curReadingInfo);
        getmView().updateData();
    }

    public void doItemOnClick(int position) {
        Activity activity = getmView().getActivity();
        RdInfo courseInfo = courseInfoList.get(position);
        // A download starts only for a course that is not cached and has audio. There is no
        // re-download path, so a cached course always opens the detail screen. Example: isCached
        // false and hasMusic false go straight to ReadingDetailActivity.
        if (!courseInfo.isCached && courseInfo.hasMusic) {
            if (!BaseHttpUtil.isNetConnected(activity)) {
                getmView().showToast(false, "网络未连接，无法下载");
                return;
            }
            getmView().loadingDialog(true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String contentDownUrl = courseInfo.getReadingResUrl();
                    // A null connection leaves the reading length unchanged; otherwise
                    // getContentLength may store -1 when the server sends no length.
                    HttpURLConnection contentUrlConnection = HttpUrlConnectUtil.getResLength(contentDownUrl, HttpURLConnection.HTTP_OK);
                    if (contentUrlConnection != null) {
                        courseInfo.setReadingResLength(contentUrlConnection.getContentLength());
                    }
                    // Writes the course back at position before handler shows its size dialog.
                    courseInfoList.set(position, courseInfo);
                    L.d(TAG + " doItemOnClick courseInfo=" + courseInfo);
                    Message message = handler.obtainMessage(WHAT_SHOW_SIZEDIALOG);
                    message.obj = courseInfo;
                    handler.sendMessage(message);
                    if (contentUrlConnection != null) {
                        contentUrlConnection.disconnect();
                    }
                }
            }).start();
        } else {
            Intent intent = new Intent(activity, ReadingDetailActivity.class);
            intent.putExtra(ReadingDetailActivity.KEY_COURSEINFO, courseInfo);
            activity.startActivity(intent);
        }
    }

    /**
     * Declared after its first use, which compiles because it is a static constant; it serves only
     * as a Message.what for handler.
     */
    private static final int WHAT_SHOW_SIZEDIALOG = 101;
    /**
     * Runs on the Looper of the thread that built the presenter. It shows the size dialog and
     * hides the loading dialog unless getmView() returns null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_SHOW_SIZEDIALOG) {
                if (getmView() != null) {
                    getmView().showSizeDialog((RdInfo) msg.obj);
                    getmView().loadingDialog(false);
                }
            }
        }
    };

    /**
     * Downloads a single file, so progress uses the downloader's own totalBytes for the task
     * rather than the length measured in doItemOnClick.
     */
    public void readyDownload(RdInfo courseInfo) {
        Activity activity = getmView().getActivity();
        String coursePath = ReadingCourseDataUtil.getCoursePath(activity, courseInfo.getReadingMp3FileName());
        File courseFile = new File(coursePath);
        // Creates the parent folder first so the file can be written at coursePath.
        if (!courseFile.getParentFile().exists()) {
            courseFile.getParentFile().mkdirs();
        }
        String contentDownUrl = courseInfo.getReadingResUrl();
        L.d(TAG + " readyDownload contentDownUrl=" + contentDownUrl + " " + coursePath);
        BaseFileDownLoadeUtil.downLoadFileBySavePath(contentDownUrl, coursePath,
                3, HttpURLConnection.HTTP_OK, new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // totalBytes comes from the task itself; the length stored on courseInfo
                        // is not read here.
                        onProgress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The literal 100 marks completion, the top of the percent range that
                        // onProgress also clamps to.
                        updateDownData(100);
                        for (int i = 0; i < courseInfoList.size(); i++) {
                            RdInfo item = courseInfoList.get(i);
                            // The course is matched by term and unit id; only the first match is
                            // marked cached and written back.
                            if (item.getTermId() == courseInfo.getTermId() && item.getUnitId() == courseInfo.getUnitId()) {
                                item.setCached(true);
                                courseInfoList.set(i, item);
                                break;
                            }
                        }
                        if (getmView() != null) {
                            getmView().updateData();
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        L.d(TAG + " startDownLoadApp error task=" + task + " e=" + e);
                        // Deletes whatever was written to the target path and reports
                        // DOWNLOAD_ERROR; the course stays uncached.
                        BaseFileUtil.deleteFile(task.getTargetFilePath());
                        updateDownData(DOWNLOAD_ERROR);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                });
    }

    /**
     * Example: 1,200,000 of 4,000,000 bytes gives 30. A zero total yields 100 through the clamp,
     * or DOWNLOAD_READY when nothing has arrived; an unknown total of -1 also gives DOWNLOAD_READY.
     */
    private void onProgress(BaseDownloadTask task, int soFarBytes, long totalBytes) {
        int progress = (int) (soFarBytes * 1.0f / (totalBytes * 1.0f) * 100);
        L.d(TAG + " startDownLoadApp progress2 progress=" + progress + "  soFarBytes=" + soFarBytes + " totalBytes=" + totalBytes);
        progress = progress >= 100 ? 100 : progress;
        if (progress <= 0) {
            updateDownData(DOWNLOAD_READY);
            return;
        }
        updateDownData(progress);
    }

    /**
     * Status and percent values are dropped once getmView() returns null.
     */
    private void updateDownData(int progress) {
        if (getmView() == null) {
            return;
        }
        getmView().updateDownUi(progress);
    }
}

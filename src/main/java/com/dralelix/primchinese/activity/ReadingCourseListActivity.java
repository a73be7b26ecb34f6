/*
 * Lists the courses of one reading grade and runs the download flow for a chosen course, with the
 * data held by ReadingCourseListActivityPresenter. onCreate gives the presenter the ReadingInfo
 * and ReadingType from the intent and then asks it to load. The presenter calls back through the
 * IReadingCourseListActivityView methods here to refresh the list and show toasts, the loading
 * dialog, the size dialog and download progress. Progress arrives in updateDownUi, which keeps the
 * last state in downState for the download dialog's buttons. A handler closes that dialog a second
 * after completion.
 */
package com.dralelix.primchinese.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.adapter.CourseListAdapter;
import com.dralelix.primchinese.model.BaseCourseInfo;
import com.dralelix.primchinese.model.RdInfo;
import com.dralelix.primchinese.model.ReadingInfo;
import com.dralelix.primchinese.presenter.ReadingCourseListActivityPresenter;
import com.dralelix.primchinese.presenter.base.PresenterBaseActivity;
import com.dralelix.primchinese.presenter.interfaces.IReadingCourseListActivityView;
import com.dralelix.primchinese.util.datautil.ReadingCourseDataUtil;
import com.dralelix.primchinese.view.dialog.DownLoadDialogUtil;
import com.brinotia.base.component.AiwordDialog;
import com.brinotia.base.util.BaseMathUtil;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.base.util.net.BaseHttpUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 课程列表
 */

public class ReadingCourseListActivity extends PresenterBaseActivity<IReadingCourseListActivityView, ReadingCourseListActivityPresenter> implements IReadingCourseListActivityView {
    public static final String KEY_DATAINFO = "key_datainfo";
    public static final String KEY_READINGTYPE = "key_readingtype";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_courses)
    ListView lvCourses;
    private CourseListAdapter courseListAdapter;

    private ReadingCourseListActivityPresenter presenter = null;

    @Override
    protected ReadingCourseListActivityPresenter createPresenter() {
        // Creates the presenter once and returns the same instance on later calls.
        if (presenter == null) {
            presenter = new ReadingCourseListActivityPresenter();
        }
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are set before getPresenter().initData(), so they are already in place when
        // it runs.
        getPresenter().curReadingInfo = (ReadingInfo) getIntent().getSerializableExtra(KEY_DATAINFO);
        getPresenter().readingType = (ReadingCourseDataUtil.ReadingType) getIntent().getSerializableExtra(KEY_READINGTYPE);
        initView();
        getPresenter().initData();
    }

    private void initView() {

        // The adapter starts with no data; updateData fills it. A tap passes the row position to
        // the presenter, while long presses do nothing.
        courseListAdapter = new CourseListAdapter(activity, null, new CourseListAdapter.ItemOnClickCallBack() {
            @Override
            public void itemOnClick(int position, View view) {
                getPresenter().doItemOnClick(position);
            }

            @Override
            public void itemOnLongClick(int position, View view) {

            }
        });
        lvCourses.setAdapter(courseListAdapter);
    }

    /*********************************************实现view层*********************************************/

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void updateData() {
        tvTitle.setText(getPresenter().curReadingInfo.getGradeName());
        // Copies the presenter's list into a new array and wraps it, so the adapter gets a
        // fixed-size list apart from courseInfoList's own storage.
        List<BaseCourseInfo> list = Arrays.asList(getPresenter().courseInfoList.toArray(new BaseCourseInfo[getPresenter().courseInfoList.size()]));
        courseListAdapter.update(list);

    }

    @Override
    public void showToast(boolean isLong, String msg) {
        if (isLong) {
            ToastUtil.showSystemLongToast(activity, msg);
        } else {
            ToastUtil.showSystemShortToast(activity, msg);
        }
    }

    @Override
    public void loadingDialog(boolean isShow) {
        if (isShow) {
            showLoadingDialog();
        } else {
            disMissLoadingDialog();
        }
    }

    @Override
    public void showSizeDialog(RdInfo taskInfo) {
        String msg = "";
        // Bytes to megabytes: 5,242,880 bytes gives 5.0 MB. A size of 0 leaves out the size line,
        // so only the network sentence is shown.
        float sizeMb = taskInfo.getReadingResLength() / 1024f / 1024f;
        if (sizeMb > 0f) {
            msg = "本课的课文、生字文件总大小为：" + BaseMathUtil.format2Decimal(sizeMb) + "MB\n";
        }
        // The second sentence depends on whether the current network is Wi-Fi or mobile data.
        if (BaseHttpUtil.isWifi(activity)) {
            msg += "当前为wifi无线网络，您可以直接下载。";
        } else {
            msg += "当前为流量环境网络，您确认下载吗。";
        }
        AiwordDialog.showDialog(this, getString(R.string.dialog_title), msg, "下载", "返回", null, new AiwordDialog.DialogListener() {
            @Override
            public void submit() {
                // The download starts only when the user confirms the dialog. The download
                // dialog's buttons act on the last state updateDownUi set: 确定 closes it when
                // done, 重试 / 下载 start again; 返回 closes it.
                DownLoadDialogUtil.getInstance().showDownLoadDialog(activity, new DownLoadDialogUtil.DialogBtnOnClickListener() {
                    @Override
                    public void onSubmit() {
                        // 100 is the value updateDownUi treats as finished.
                        if (downState == 100) {
                            DownLoadDialogUtil.getInstance().dismissDialog();
                        } else {
                            getPresenter().readyDownload(taskInfo);
                        }
                    }

                    @Override
                    public void onCancel() {
                        DownLoadDialogUtil.getInstance().dismissDialog();
                    }
                });
                // The download begins as soon as the dialog opens, without a further tap.
                getPresenter().readyDownload(taskInfo);
            }
        });
    }

    /**
     * The last result passed to updateDownUi, read by the download dialog's submit button.
     */
    private int downState;

    @Override
    public void updateDownUi(int result) {
        // Saved before the text is built, so a button press sees the newest state.
        downState = result;
        String text = null;
        String leftBtn = null;
        String rightBtn = null;
        if (result == 100) {
            text = "资源已下载";
            leftBtn = "确定";
            rightBtn = "返回";
            // Completion closes the dialog by itself after 1000 ms through the handler below.
            handler.sendEmptyMessageDelayed(WHAT_DISMISS_DOWNDIALOG, 1000);
        } else if (result == ReadingCourseListActivityPresenter.DOWNLOAD_ERROR) {
            text = "资源下载异常，请检查网络重试或多次失败可联系客服";
            leftBtn = "重试";
            rightBtn = "返回";
        } else if (result == ReadingCourseListActivityPresenter.DOWNLOAD_PAUSE) {
            text = "已暂停下载";
            leftBtn = "下载";
            rightBtn = "返回";
        } else if (result == ReadingCourseListActivityPresenter.DOWNLOAD_NONE) {//未下载
            text = "资源未下载";
            leftBtn = "下载";
            rightBtn = "返回";
        } else if (result == ReadingCourseListActivityPresenter.DOWNLOAD_READY) {//刚开始下载,准备中
            text = "下载准备中";
        } else {
            // Any other value is shown as a percentage, so 42 reads 已下载：42%. In this case and the
            // ready case the button labels stay null.
            text = "下载进行中，当前已下载：" + result + "%";
        }
        DownLoadDialogUtil.getInstance().updateData(result, text, leftBtn, rightBtn);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_courselist;
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the activity. It only acts on WHAT_DISMISS_DOWNDIALOG.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_DISMISS_DOWNDIALOG) {
                DownLoadDialogUtil.getInstance().dismissDialog();
            }

        }
    };
    private static final int WHAT_DISMISS_DOWNDIALOG = 101;
}

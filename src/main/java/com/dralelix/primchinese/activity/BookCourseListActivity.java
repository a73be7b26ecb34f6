/*
 * Lists the courses of one book passed in through the intent, and hands item taps and long presses
 * to the presenter. It also shows the dialogs that confirm and track a course audio download. The
 * presenter is created once and reused; the view methods below are what the presenter calls to
 * push the title, course list, toasts and download state. showSizeDialog asks before downloading;
 * on confirm it opens the download dialog and calls readyDownload. updateDownUi records each
 * reported state in downState, which the download dialog's confirm button then reads.
 */
package com.dralelix.primchinese.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.adapter.CourseListAdapter;
import com.dralelix.primchinese.model.BaseCourseInfo;
import com.dralelix.primchinese.model.BookCourseInfo;
import com.dralelix.primchinese.model.BookInfo;
import com.dralelix.primchinese.presenter.BookCourseListActivityPresenter;
import com.dralelix.primchinese.presenter.base.PresenterBaseActivity;
import com.dralelix.primchinese.presenter.interfaces.ICourseListActivityView;
import com.dralelix.primchinese.view.dialog.DownLoadDialogUtil;
import com.brinotia.base.component.AiwordDialog;
import com.brinotia.base.util.BaseFileUtil;
import com.brinotia.base.util.BaseMathUtil;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.base.util.net.BaseHttpUtil;

import java.util.Arrays;
import java.util.List;

public class BookCourseListActivity extends PresenterBaseActivity<ICourseListActivityView, BookCourseListActivityPresenter> implements ICourseListActivityView {

    /**
     * Intent extra key; the caller must put a Serializable BookInfo under it.
     */
    public static final String KEY_BOOKINFO = "key_bookinfo";


    private BookCourseListActivityPresenter presenter;

    private CourseListAdapter courseListAdapter;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.lv_courses)
    ListView lvCourses;


    @Override
    protected int getContentView() {
        return R.layout.activity_courselist;
    }

    @Override
    protected BookCourseListActivityPresenter createPresenter() {
        // Lazy creation, so every call returns the same presenter instance.
        if (presenter == null) {
            presenter = new BookCourseListActivityPresenter();
        }
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // updateData reads curBookInfo.getTermName(), so the extra must be present when the
        // activity is started.
        getPresenter().curBookInfo = (BookInfo) getIntent().getSerializableExtra(KEY_BOOKINFO);
        initView();
        //获取数据
        getPresenter().initData();
    }

    //初始化view
    private void initView() {
        // The adapter starts with no data and is filled by updateData. A tap passes false and a
        // long press passes true to doItemOnClick.
        courseListAdapter = new CourseListAdapter(activity, null, new CourseListAdapter.ItemOnClickCallBack() {
            @Override
            public void itemOnClick(int index, View view) {
                getPresenter().doItemOnClick(index, false);
            }

            @Override
            public void itemOnLongClick(int index, View view) {
                getPresenter().doItemOnClick(index, true);
            }
        });
        lvCourses.setAdapter(courseListAdapter);
    }


    @Override
    public Activity getActivity() {
        return activity;
    }


    @Override
    public void updateData() {
        tvTitle.setText(getPresenter().curBookInfo.getTermName());

        // Copies the presenter's list into a new array wrapped as a fixed-size list, so the
        // adapter gets a snapshot rather than the presenter's own collection.
        List<BaseCourseInfo> data = Arrays.asList(getPresenter().courseInfoList.toArray(new BaseCourseInfo[getPresenter().courseInfoList.size()]));

        courseListAdapter.update(data);
    }

    @Override
    public void showToast(boolean isLong, String text) {
        if (isLong) {
            ToastUtil.showSystemLongToast(activity, text);
        } else {
            ToastUtil.showSystemShortToast(activity, text);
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
    public void showSizeDialog(final BookCourseInfo info) {
        String title = activity.getString(R.string.dialog_title);
        String message = "";
        String submitText = "确定";
        String cancelText = "取消";
        if (info.isFirstDownLoad()) {
            // Sums both resource sizes in bytes before converting to megabytes. For example,
            // 3,145,728 + 1,048,576 = 4,194,304 bytes, and / 1024 / 1024 gives 4.0.
            float sizeM = (float) (info.getContentResLength() + info.getNewwordResLength()) / 1024.f / 1024.f;
            // When both lengths are zero the size line is left out and only the network line is
            // shown.
            if ((sizeM) > 0) {
                message += "本课的课文、生字文件总大小为：" + BaseMathUtil.format2Decimal(sizeM) + "MB" + "\n";
            }
            if (BaseHttpUtil.isWifi(activity)) {
                message += "当前为wifi无线网络，您可以直接下载。";
            } else {
                message += "当前为流量环境网络，您确认下载吗。";
            }
        } else {
            // A repeat download shows a re-download prompt instead of size and network details.
            message += "如果出现无法播放语音的情况，可以重新下载文件。你确定要重新下载吗?";
        }
        AiwordDialog.showDialog(activity, title, message, submitText, cancelText, null,
                new AiwordDialog.DialogListener() {
                    @Override
                    public void submit() {
                        // On a repeat download the old content and new-word mp3 files are deleted
                        // first, so the files are fetched again.
                        if (!info.isFirstDownLoad()) {
                            BaseFileUtil.deleteFile(getPresenter().getContentMp3FilePath(info));
                            BaseFileUtil.deleteFile(getPresenter().getNewWordMp3FilePath(info));
                        }
                        // The download dialog's buttons act on the last state updateDownUi set:
                        // 确定 closes it when done, 重试 / 下载 start again; 返回 closes it.
                        DownLoadDialogUtil.getInstance().showDownLoadDialog(activity, new DownLoadDialogUtil.DialogBtnOnClickListener() {
                            @Override
                            public void onSubmit() {
                                // Only the DOWNLOAD_OVER state closes the dialog. Error, pause,
                                // none, ready or an in-progress percentage all start readyDownload
                                // again.
                                if (downState == BookCourseListActivityPresenter.DOWNLOAD_OVER) {
                                    DownLoadDialogUtil.getInstance().dismissDialog();
                                } else {
                                    getPresenter().readyDownload(info);
                                }
                            }

                            @Override
                            public void onCancel() {
                                DownLoadDialogUtil.getInstance().dismissDialog();
                            }
                        });
                        // The download starts right away; the dialog's buttons only matter for
                        // later states.
                        getPresenter().readyDownload(info);
                    }
                });
    }

    /**
     * Last value passed to updateDownUi; either a presenter state constant or a percentage.
     */
    private int downState;

    @Override
    public void updateDownUi(int progress) {
        // progress carries both state codes and percentages. The branches below test the state
        // constants first, and any other value is shown as a percent.
        downState = progress;
        String title = "下载中\n" + progress + "%";
        // The loading dialog is reshown on every update and closed only in the DOWNLOAD_OVER
        // branch.
        showLoadingDialog(title);
        String content = null;
        String submitText = null;
        String cancelText = null;
        if (progress == BookCourseListActivityPresenter.DOWNLOAD_OVER) {
            content = "资源已下载";
            submitText = "确定";
            cancelText = "返回";
            disMissLoadingDialog();
        } else if (progress == BookCourseListActivityPresenter.DOWNLOAD_ERROR) {
            content = "资源下载异常，请检查网络重试或多次失败可联系客服";
            submitText = "重试";
            cancelText = "返回";
        } else if (progress == BookCourseListActivityPresenter.DOWNLOAD_PAUSE) {
            content = "已暂停下载";
            submitText = "下载";
            cancelText = "返回";
        } else if (progress == BookCourseListActivityPresenter.DOWNLOAD_NONE) {
            content = "资源未下载";
            submitText = "下载";
            cancelText = "返回";
        } else if (progress == BookCourseListActivityPresenter.DOWNLOAD_READY) {
            // The ready state sets no button labels, so null labels are passed on.
            content = "下载准备中";
        } else {
            content = "下载进行中，当前已下载：" + progress + "%";
        }
        // Pushes the progress, message and button labels to the shared download dialog.
        DownLoadDialogUtil.getInstance().updateData(progress, content,submitText, cancelText);
    }

}

/*
 * Plays the audio of one lesson and highlights the text line being read. The RdInfo from the
 * intent supplies the text lines for the adapter, the start time of each line and the local audio
 * file. Tapping a line selects it and plays from that line's start time. During playback, progress
 * events from the play engine move the selection to the line whose time range holds the position
 * and scroll it into view. The play/pause button toggles the engine, and onDestroy stops and frees
 * it.
 */
package com.dralelix.primchinese.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.adapter.ReadingDetailListAdapter;
import com.dralelix.primchinese.model.CourseInfo;
import com.dralelix.primchinese.model.RdInfo;
import com.dralelix.primchinese.util.datautil.ReadingCourseDataUtil;
import com.brinotia.base.player.engine.IPlayEngine;
import com.brinotia.base.player.engine.IPlayEventListener;
import com.brinotia.base.player.engine.PlayEngine;
import com.brinotia.base.player.engine.PlayerEvent;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.L;
import com.brinotia.base.util.ToastUtil;

/**
 * 课文详情
 */

public class ReadingDetailActivity extends AppBaseActivity {
    public static final String KEY_COURSEINFO = "key_courseinfo";
    private ReadingDetailListAdapter adapter;
    @BindView(R.id.img_play_pause)
    ImageView imgPlayPause;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_ad)
    protected RelativeLayout rlAd;
    protected IPlayEngine mPlayEngine;
    private RdInfo courseInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        courseInfo = (RdInfo) getIntent().getSerializableExtra(KEY_COURSEINFO);
        // Without course data nothing else is set up: finish() closes the screen and return skips
        // the views, player and ad.
        if (courseInfo == null) {
            showToast(true, "课程数据异常，请重试");
            finish();
            return;
        }
        initView();
        initPlayer();
        initData();
        initAd(rlAd);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_readingdetail;
    }

    protected void initView() {

        adapter = new ReadingDetailListAdapter(activity, courseInfo.getReadingCourseInfo().textList);
        listView.setAdapter(adapter);
        // Keeps focusable children inside rows from taking focus, so taps reach the list's item
        // click listener.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.d(TAG + " onItemClick position=" + position);
                // Selects the row first, because playMusic reads its start time through
                // adapter.selectedItem.
                doItemSelected(position);
                playMusic();
                setBtnPlayPause(true);
            }
        });
    }

    protected void initData() {
        tvTitle.setText(courseInfo.getCourseName());
    }

    private void initPlayer() {
        if (mPlayEngine == null) {
            mPlayEngine = new PlayEngine(this);
        }
        mPlayEngine.setEventListener(new IPlayEventListener() {
            @Override
            public void handPlayEvent(PlayerEvent event) {
                // Param3 is the current position and Param4 the duration; both feed the progress
                // bar.
                final int position = event.getParam3();
                int duration = event.getParam4();
                progressBar.setMax(duration);
                progressBar.setProgress(position);
                L.d(TAG + " handPlayEvent " + event);
                // PROGRESS moves the selected row with the progress. COMPLETED stops the engine.
                if (event.Param2 == PlayerEvent.PROGRESS) {
                    setSelectedItemByProgress(position);
                } else if (event.Param2 == PlayerEvent.COMPLETED) {
                    mPlayEngine.stop();
                }
            }
        });
    }

    /**
     * 根据播放进度，设置对应ITEM选中状态
     *
     * @param progress
     */
    private void setSelectedItemByProgress(final int progress) {

        CourseInfo readingCourse = courseInfo.getReadingCourseInfo();
        int selectItem = readingCourse.timeList.size() - 1;
        for (int j = 0; j < readingCourse.timeList.size() - 1; j++) {
            int start = readingCourse.timeList.get(j);
            int end = readingCourse.timeList.get(j + 1);
            if (progress >= start && progress < end) {
                selectItem = j;
                break;
            }
        }
        int oldSelect = adapter.selectedItem;
        // The list is only refreshed when the line changes, not on every progress event.
        if (oldSelect != selectItem) {
            doItemSelected(selectItem);
        }
    }


    public void doItemSelected(int position) {
        adapter.updateList(courseInfo.getReadingCourseInfo().textList, position);
        int firstVisblePos = listView.getFirstVisiblePosition();
        int lastVisblePos = listView.getLastVisiblePosition();
        // Scrolls when the row is at or beyond either edge of the visible range. The row is placed
        // 30% of the screen height from the top, which is 576 px on a 1920 px screen.
        if (position <= firstVisblePos || position >= lastVisblePos) {
            int height = AppUtils.getScreenHeight(context);
            listView.smoothScrollToPositionFromTop(position, height * 30 / 100);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mPlayEngine != null) {
            // Playback is stopped before the engine is destroyed.
            mPlayEngine.stop();
            mPlayEngine.destroy();
        }
    }


    public void showToast(boolean isLong, String msg) {
        // isLong picks the long or the short system toast.
        if (isLong) {
            ToastUtil.showSystemLongToast(activity, msg);
        } else {
            ToastUtil.showSystemShortToast(activity, msg);
        }
    }

    public void loadingDialog(boolean isShow) {
        if (isShow) {
            showLoadingDialog();
        } else {
            disMissLoadingDialog();
        }
    }


    @OnClick({R.id.img_play_pause})
    public void onClick(View view) {
        if (view.getId() == R.id.img_play_pause) {
            // The icon shows the state after the toggle: pause when playback is about to start,
            // play when it is about to stop.
            boolean isPlaying = !mPlayEngine.isPlaying();
            setBtnPlayPause(isPlaying);
            if (mPlayEngine.isPlaying()) {
                mPlayEngine.stop();
            } else {
                playMusic();
            }

        }
    }

    private void setBtnPlayPause(boolean isPlaying) {
        if (isPlaying) {
            imgPlayPause.setImageResource(R.drawable.ic_pause);
        } else {
            imgPlayPause.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * 播放音频
     */
    private void playMusic() {
        // Builds the engine again if it is null, so playback can still start.
        if (mPlayEngine == null) {
            initPlayer();
        }
        // Stops any current playback before switching to the selected line.
        mPlayEngine.stop();
        int selectItem = adapter.selectedItem;
        CourseInfo readingCourse = courseInfo.getReadingCourseInfo();
        String audioUrl = "file://" + ReadingCourseDataUtil.getCourseContentMusicPath(context, courseInfo);
        //判断跳转点
        int seekTo = readingCourse.getTimeList().get(selectItem);
        L.d(TAG + " playMusic seekTo=" + seekTo + " selectItem=" + selectItem + " " + audioUrl);
        // A negative start time is clamped to 0 before seeking.
        seekTo = seekTo < 0 ? 0 : seekTo;
        mPlayEngine.stop();
        mPlayEngine.setPlayUrl(audioUrl);
        mPlayEngine.play(seekTo);
    }
}

/*
 * Shows one textbook lesson as two swipeable pages, the lesson text and its new words, and plays
 * each page's local audio while highlighting the item being heard. onCreate reads the lesson from
 * the intent, then builds the pages, the player and the tab state in that order. Tapping an item
 * or the play button runs playMusic, which seeks to that item's start time. The engine's progress
 * events then feed setSelectedItemByProgress, which moves the highlight on the page stored in
 * playingPage. The lesson, the two page views and the single play engine are shared by all of
 * these, and the engine is stopped and released in onDestroy.
 */
package com.dralelix.primchinese.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.adapter.CoursePageAdapter;
import com.dralelix.primchinese.database.PracticeDBDAO;
import com.dralelix.primchinese.datas.BookInfoDataManager;
import com.dralelix.primchinese.model.BookCourseInfo;
import com.dralelix.primchinese.model.CourseInfo;
import com.dralelix.primchinese.model.WordItem;
import com.dralelix.primchinese.presenter.interfaces.ICourseDetailActivityView;
import com.dralelix.primchinese.util.datautil.BookCourseDataUtil;
import com.dralelix.primchinese.view.CoursePageView;
import com.brinotia.base.player.engine.IPlayEngine;
import com.brinotia.base.player.engine.IPlayEventListener;
import com.brinotia.base.player.engine.PlayEngine;
import com.brinotia.base.player.engine.PlayerEvent;
import com.brinotia.base.util.L;
import com.brinotia.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BookCourseDetailActivity extends AppBaseActivity implements ICourseDetailActivityView, View.OnClickListener {
    /**
     * Intent extra holding the serialized BookCourseInfo. onCreate casts it and uses it at once,
     * so callers must supply it.
     */
    public static final String KEY_COURSEINFO = "key_courseinfo";
    @BindView(R.id.img_play_pause)
    ImageView imgPlayPause;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_content_bottom)
    ImageView ivContentBottom;
    @BindView(R.id.tv_newword)
    TextView tvNewword;
    @BindView(R.id.iv_newword_bottom)
    ImageView ivNewwordBottom;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    CoursePageView contentPageView;
    CoursePageView newWordPageView;
    List<View> pageViewList;
    CoursePageAdapter pageAdapter;
    private BookCourseInfo courseInfo;

    protected IPlayEngine mPlayEngine;
    /** The page whose audio playMusic started last; its items follow the progress. */
    private int playingPage;
    @BindView(R.id.rl_ad)
    protected RelativeLayout rlAd;
    @BindView(R.id.img_practice)
    ImageView imgPractice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lesson must be read before initView, because both page views are built from it.
        courseInfo = (BookCourseInfo) getIntent().getSerializableExtra(KEY_COURSEINFO);
        initView();
        initPlayer();
        // initData runs after initView, so setTitleSelect works on views that are already bound.
        initData();
        initAd(rlAd);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_coursedetail;
    }

    protected void initView() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab headers in step when the user swipes instead of tapping a tab.
                setTitleSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A click plays from the page's current selection, and the button switches to the pause
        // icon.
        contentPageView = new CoursePageView(activity, courseInfo, CoursePageView.CourseDetailType.CONTENT, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playMusic();
                setBtnPlayPause(true);
            }
        });
        newWordPageView = new CoursePageView(activity, courseInfo, CoursePageView.CourseDetailType.NEWWORD, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playMusic();
                setBtnPlayPause(true);
            }
        });
        // Order fixes the page indexes that setTitleSelect, setSelectedItemByProgress, playMusic and
        // onClick rely on:
        // content at 0, new words at 1.
        pageViewList = new ArrayList<>();
        pageViewList.add(contentPageView);
        pageViewList.add(newWordPageView);

        pageAdapter = new CoursePageAdapter(activity, pageViewList);
        viewPager.setAdapter(pageAdapter);
    }

    protected void initData() {
        L.d(TAG + " initData " + courseInfo.getContentRawFileName() + " " + courseInfo.getNewWordRawFileName());
        setTitleSelect(0);
        // The practice entry appears only for the publisher keyed publish_rjb, and only when the
        // practice database has data for this term. Other publishers never query the database.
        boolean showPractice = BookInfoDataManager.getInstance().getCurPublisherInfo(activity).getPublisherKey().equals("publish_rjb");
        if (showPractice) {
            showPractice = PracticeDBDAO.getInstance().hasPracticeData(courseInfo.getTermId());
        }
        imgPractice.setVisibility(showPractice ? View.VISIBLE : View.GONE);
    }

    private void setTitleSelect(int pos) {
        // Any position other than 0 counts as the new-words tab.
        boolean isContentTab = pos == 0;
        tvContent.setTextColor(isContentTab ? Color.WHITE : Color.GRAY);
        tvNewword.setTextColor(isContentTab ? Color.GRAY : Color.WHITE);
        ivContentBottom.setVisibility(isContentTab ? View.VISIBLE : View.INVISIBLE);
        ivNewwordBottom.setVisibility(isContentTab ? View.INVISIBLE : View.VISIBLE);
    }

    private void initPlayer() {
        // Lessons without audio hide the controls and never create the engine. playMusic returns
        // early for them, and the hidden play button takes no clicks.
        if (!courseInfo.hasMusic) {
            imgPlayPause.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            return;
        }
        // The null check lets playMusic call initPlayer again without replacing an existing
        // engine.
        if (mPlayEngine == null)
            mPlayEngine = new PlayEngine(this);
        this.mPlayEngine.setEventListener(new IPlayEventListener() {

            @Override
            public void handPlayEvent(PlayerEvent event) {
                // Every event updates the bar, not only progress events: param4 sets the maximum
                // and param3 the current position.
                progressBar.setMax(event.getParam4());
                progressBar.setProgress(event.getParam3());
                L.d(TAG + " handPlayEvent " + event);
                // A PROGRESS event drives the highlight from the position. COMPLETED stops the
                // engine.
                if (event.Param2 == PlayerEvent.PROGRESS) {
                    setSelectedItemByProgress(event.getParam3());
                } else if (event.Param2 == PlayerEvent.COMPLETED) {
                    mPlayEngine.stop();
                }

            }
        });
    }

    /**
     * Highlights the item whose time slot contains progress. It searches the page that playMusic
     * last started, not the one on screen. Slot i runs from entry i up to entry i+1. With times 0,
     * 5000 and 12000, a progress of 7000 selects 1. A progress of 15000 matches no slot, so the
     * default last index 2 stays. A progress before the first entry also falls through to the last
     * index.
     */
    private void setSelectedItemByProgress(int progress) {
        if (playingPage == 0) {
            CourseInfo info = courseInfo.getCourseInfo();
            int iSel = info.timeList.size() - 1;
            for (int i = 0; i < info.timeList.size() - 1; i++) {
                int proS = info.timeList.get(i);
                int proE = info.timeList.get(i + 1);
                if (progress >= proS && progress < proE) {
                    iSel = i;
                    break;
                }
            }
            // setSel is called only when the selection changes, because progress events arrive
            // repeatedly within one slot.
            if (contentPageView.getSel() != iSel) {
                contentPageView.setSel(iSel);
            }

        } else {

            // The same slot search runs over the new words, with each word's timeBegin as the
            // start of its slot.
            int sel = courseInfo.getWordItems().size() - 1;
            for (int i = 0; i < courseInfo.getWordItems().size() - 1; i++) {
                int proS = courseInfo.getWordItems().get(i).timeBegin;
                int proE = courseInfo.getWordItems().get(i + 1).timeBegin;
                if (progress >= proS && progress < proE) {
                    sel = i;
                    break;
                }
            }
            if (newWordPageView.getSel() != sel) {
                newWordPageView.setSel(sel);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped before destroy releases the engine. Both steps are skipped when the
        // lesson has no audio.
        if (mPlayEngine != null) {
            mPlayEngine.stop();
            mPlayEngine.destroy();
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }


    @Override
    public void showToast(boolean longToast, String info) {
        if (longToast)
            ToastUtil.showSystemLongToast(activity, info);
        else
            ToastUtil.showSystemShortToast(activity, info);
    }

    @Override
    public void loadingDialog(boolean show) {
        if (show) showLoadingDialog();
        else disMissLoadingDialog();
    }

    @OnClick({R.id.tv_content, R.id.tv_newword, R.id.img_play_pause, R.id.img_practice})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_play_pause:
                // The icon is set from the intended state before playback starts or stops.
                boolean bStart = !mPlayEngine.isPlaying();
                setBtnPlayPause(bStart);
                if (bStart) {
                    playMusic();
                } else {
                    mPlayEngine.stop();
                }
                break;
            case R.id.tv_content:
                // Changing the page fires onPageSelected, which updates the tab headers.
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_newword:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.img_practice:
                Intent intent = new Intent(activity, PracticeActivity.class);
                // The practice screen is scoped by the lesson's term and unit ids.
                intent.putExtra(PracticeActivity.KEY_TERMID, courseInfo.getTermId());
                intent.putExtra(PracticeActivity.KEY_UNITID, courseInfo.getUnitId());
                startActivity(intent);
                break;
        }
    }

    private void setBtnPlayPause(boolean bStart) {
        if (bStart) {
            imgPlayPause.setImageResource(R.drawable.ic_pause);
        } else {
            imgPlayPause.setImageResource(R.drawable.ic_play);
        }
    }

    private void playMusic() {
        if (!courseInfo.hasMusic) return;
        if (mPlayEngine == null)
            initPlayer();
        // The engine is stopped before the new source is worked out, and again right before
        // setPlayUrl.
        mPlayEngine.stop();
        int seekTo = 0;
        // Storing the page here ties later progress events to this page, even if the user swipes
        // away while it plays.
        playingPage = viewPager.getCurrentItem();
        boolean isContentPage = playingPage == 0;
        String url = "";
        int index = 0;
        if (isContentPage) {
            index = contentPageView.getSel();
            CourseInfo info = courseInfo.getCourseInfo();
            url = BookCourseDataUtil.getCourseContentMusicPath(context, courseInfo);
            url = "file://" + url;
            // Content seeks use the course's time list, indexed in the same way as the items on
            // the content page.
            seekTo = info.getTimeList().get(index);
        } else {
            index = newWordPageView.getSel();
            url = BookCourseDataUtil.getCourseNewWordMusicPath(context, courseInfo);
            url = "file://" + url;
            seekTo = courseInfo.getWordItems().get(index).timeBegin;
        }

        L.d(TAG + " playMusic seekTo=" + seekTo + " selectItem=" + index + " pagepos=" + viewPager.getCurrentItem() + " " + url);
        // A negative start time is clamped to 0 before seeking.
        if (seekTo < 0) {
            seekTo = 0;
        }
        mPlayEngine.stop();
        mPlayEngine.setPlayUrl(url);
        mPlayEngine.play(seekTo);
    }
}

/*
 * Robolectric tests covering three pieces of app code. The banner tests save ad settings as JSON
 * in shared preferences, open word screens, and check the rl_ad container, the text it shows and
 * the event strings collected in MobclickAgent.RECORDED. The pager tests build a LevelsViewPager
 * in a bare Activity with a test item view, and log page and click callbacks into levelEvents. The
 * presenter tests count in mainStarts how often LoadingActivityPresenter starts the main screen.
 * After each action the main looper is idled so posted work runs before the assertions.
 */
package com.dralelix.primchinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinotia.base.ad.AdConfig;
import com.dralelix.primchinese.activity.ShowWordActivity;
import com.dralelix.primchinese.activity.WordsCourseListActivity;
import com.dralelix.primchinese.activity.WordsDetailActivity;
import com.dralelix.primchinese.cache.SharedPFileUtil;
import com.dralelix.primchinese.datas.PrimToMidDataManager;
import com.dralelix.primchinese.presenter.LoadingActivityPresenter;
import com.dralelix.primchinese.presenter.interfaces.ILoadingActivityView;
import com.dralelix.primchinese.view.LevelsPageView.BaseLevelItemView;
import com.dralelix.primchinese.view.LevelsPageView.LevelPageView;
import com.dralelix.primchinese.view.LevelsPageView.LevelsViewPager;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Banner ads, LevelsViewPager, LoadingActivityPresenter. */
@RunWith(RobolectricTestRunner.class)
public class AdsLevelsPresenterTest {

    @Before
    public void setUp() {
        // AdConfig.showAd and MobclickAgent.RECORDED are static and outlive a single test, so each
        // test starts from showAd 1 and an empty event list.
        TestDevice.reset();
        MobclickAgent.RECORDED.clear();
        AdConfig.showAd = 1;
    }

    @After
    public void tearDown() {
        // Restores showAd after a test that set it to -1, so later tests do not inherit hidden
        // banners.
        AdConfig.showAd = 1;
    }

    // ---- banner ads ----

    /** Saves the ad settings as the app keeps them: a JSON text under key_ad_property. */
    private static void saveAdProperty(String channel) {
        // Only the channel varies between calls, while appid and adspace stay fixed. A later save
        // overwrites the earlier one under the same key.
        SharedPFileUtil.saveValue(RuntimeEnvironment.getApplication(), SharedPFileUtil.KEY_AD_PROPERTY,
                "{\"banner\":{\"channel\":\"" + channel + "\",\"appid\":\"1101\",\"adspace\":\"2002\"}}");
    }

    /** 小升初 字音 list → first row: the intent the list sends to WordsDetailActivity. */
    private static Intent wordsDetailIntent() {
        // The detail screen is reached the way a user reaches it: the course list is built with
        // the 字音 word info, and the click on its first row produces the intent.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), WordsCourseListActivity.class);
        list.putExtra(WordsCourseListActivity.KEY_DATAINFO, PrimToMidDataManager.getInstance().getZiyinWordInfo());
        WordsCourseListActivity courses = Robolectric.buildActivity(WordsCourseListActivity.class, list).setup().get();
        ListView lv = courses.findViewById(R.id.lv_courses);
        // Idling lets the ListView lay out its rows. Before that, getChildAt(0) would return null.
        shadowOf(Looper.getMainLooper()).idle();
        lv.getChildAt(0).findViewById(R.id.rl_course).performClick();
        // The intent is only captured from the shadow, not launched, so callers can build
        // WordsDetailActivity from it themselves, even several times.
        return shadowOf(courses).getNextStartedActivity();
    }

    private static String bannerText(ViewGroup rlAd) {
        // Follows first children down to a leaf. If the container has no children, the loop stops
        // at the container itself, which is not a TextView, so null comes back; the tests read
        // null as an emptied banner slot.
        View v = rlAd;
        while (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void detailScreenShowsBannerOfSavedChannelInRlAd() {
        Intent detail = wordsDetailIntent();
        // One intent serves all three channels. Each round saves a new channel and builds a fresh
        // activity, so the banner has to be chosen at creation from the saved settings.
        for (String channel : new String[]{"gdt", "baidu", "csj"}) {
            saveAdProperty(channel);
            ActivityController<WordsDetailActivity> words = Robolectric.buildActivity(WordsDetailActivity.class, detail).setup();
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup rlAd = words.get().findViewById(R.id.rl_ad);
            assertEquals(channel, View.VISIBLE, rlAd.getVisibility());
            assertEquals(channel, 1, rlAd.getChildCount());
            assertEquals(channel, "广告", bannerText(rlAd));
            // The expected event is the channel followed by _show, for example
            // onEvent:banner=baidu_show in the second round.
            assertTrue(channel + " " + MobclickAgent.RECORDED,
                    MobclickAgent.RECORDED.contains("onEvent:banner=" + channel + "_show"));
            // leaving the screen releases the banner
            words.pause().stop().destroy();
            // rlAd still refers to the destroyed screen's container, so a null result means its
            // child was removed.
            assertEquals(channel, null, bannerText(rlAd));
        }
    }

    @Test
    public void negativeShowAdHidesContainerAndLoadsNothing() {
        saveAdProperty("gdt");
        // A negative showAd overrides the saved settings: the container is GONE, stays empty, and
        // no banner event for any channel is recorded.
        AdConfig.showAd = -1;
        WordsDetailActivity words = Robolectric.buildActivity(WordsDetailActivity.class, wordsDetailIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rlAd = words.findViewById(R.id.rl_ad);
        assertEquals(View.GONE, rlAd.getVisibility());
        assertEquals(0, rlAd.getChildCount());
        assertFalse(MobclickAgent.RECORDED.toString().contains("banner="));
    }

    @Test
    public void showScreenLooksUpRlAdAndNothingSavedGivesDefaultChannel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowWordActivity.class);
        // ShowWordActivity gets its word through the extra param_1_. No ad property is saved in
        // this test, so the default channel csj is expected.
        intent.putExtra("param_1_", "山");
        ShowWordActivity show = Robolectric.buildActivity(ShowWordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rlAd = show.findViewById(R.id.rl_ad);
        assertEquals("广告", bannerText(rlAd));
        assertTrue(MobclickAgent.RECORDED.contains("onEvent:banner=csj_show"));
        // Unreadable settings also fall back to the default channel.
        SharedPFileUtil.saveValue(show, SharedPFileUtil.KEY_AD_PROPERTY, "not json");
        // getBanner is called directly here rather than through a new screen, to check how a
        // non-JSON value is read.
        assertEquals("csj", AdConfig.getBanner(show).getChannel());
    }

    // ---- LevelsViewPager ----

    /** The caller's item view: shows its level number. */
    static class NumberItemView extends BaseLevelItemView {
        /**
         * Holds the index last passed to initView; the click listener and the assertions read it.
         */
        int level;

        NumberItemView(Context context) {
            super(context);
        }

        @Override
        public void initView(int levelIndex, int imgWidth, int imgHeight) {
            level = levelIndex;
            // Old children are removed first, so a view that is bound again, as after initData,
            // shows only the new level.
            removeAllViews();
            TextView tv = new TextView(context);
            tv.setText(String.valueOf(levelIndex));
            addView(tv, imgWidth, imgHeight);
        }

        @Override
        public boolean isLevelOpened() {
            // Every level counts as opened, so no item is held back from clicks.
            return true;
        }

        @Override
        public void update() {
        }
    }

    /**
     * Records callbacks in order, as "page i" for page selections and "level position number" for
     * clicks. JUnit makes a new test instance per test, so the list starts empty each time.
     */
    private final List<String> levelEvents = new ArrayList<>();

    private LevelsViewPager levelsPager(int total) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LevelsViewPager pager = new LevelsViewPager(host);
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        // The numeric arguments are the same in every test. With them each page holds 20 levels,
        // as the tests show: 45 levels give pages starting at 1, 21 and 41.
        pager.init(total, 4, 60, 60, 8, 8, new LevelsViewPager.LevelsViewPagerListener() {
            @Override
            public BaseLevelItemView getItemView() {
                return new NumberItemView(host);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                levelEvents.add("level " + position + " " + ((NumberItemView) view).level);
            }

            @Override
            public void onPageSelected(int i) {
                levelEvents.add("page " + i);
            }
        });
        // Idling lets the pager build its first pages before the caller inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    private static LevelPageView page(LevelsViewPager pager, int startLevel) {
        // Pages are looked up by their first level, not by child index, because the pager's
        // children are whatever pages it currently holds. A page it has not created fails the
        // test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            LevelPageView page = (LevelPageView) pager.getChildAt(i);
            if (page.startLevel == startLevel) {
                return page;
            }
        }
        throw new AssertionError("no page from level " + startLevel);
    }

    @Test
    public void levelsPagerPagesCallerItemsAndReportsClickedLevel() {
        // 45 levels at 20 per page make two full pages and one page of 5, hence a page count of 3.
        LevelsViewPager pager = levelsPager(45);
        assertEquals(3, pager.getPageCount());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        LevelPageView second = page(pager, 21);
        assertEquals(20, second.getAdapter().getCount());
        View fourth = second.getChildAt(3);
        // Child 3 of the page starting at 21 shows level 21 + 3 = 24.
        assertEquals(24, ((NumberItemView) fourth).level);
        // The click goes in with in-page position 3, yet the listener is expected to receive
        // position 24, the level number. That event follows the earlier page selection.
        second.performItemClick(fourth, 3, second.getItemIdAtPosition(3));
        assertEquals(List.of("page 1", "level 24 24"), levelEvents);
        // the same page given another range shows those levels
        second.initData(61, 20);
        shadowOf(Looper.getMainLooper()).idle();
        // After initData(61, 20), the same child 3 shows 61 + 3 = 64.
        assertEquals(64, ((NumberItemView) second.getChildAt(3)).level);
    }

    @Test
    public void lastPageHoldsTheRestAndUpdateListRebuildsPages() {
        LevelsViewPager pager = levelsPager(45);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        LevelPageView last = page(pager, 41);
        // The last page holds 45 − 40 = 5 levels, 41 to 45.
        assertEquals(5, last.getAdapter().getCount());
        assertEquals(45, ((NumberItemView) last.getChildAt(4)).level);

        // With 65 levels there are four pages. The page from 41 is now full (41 to 60), and 61 to
        // 65 move to a fourth page.
        pager.updateList(65);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pager.getPageCount());
        assertEquals(20, page(pager, 41).getAdapter().getCount());
        // Zero levels leave no pages and no child views at all.
        pager.updateList(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getPageCount());
        assertEquals(0, pager.getChildCount());
    }

    // ---- LoadingActivityPresenter ----

    private int mainStarts;

    private LoadingActivityPresenter presenter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingActivityPresenter p = new LoadingActivityPresenter(activity);
        // ILoadingActivityView is given as a lambda, so it has a single method. Each call of it
        // counts one start of the main screen.
        p.attachView((ILoadingActivityView) () -> mainStarts++);
        return p;
    }

    private static File practiceDb() {
        // The practice database file in the app's database folder. Tests delete it to see whether
        // initDbFile writes it again.
        return RuntimeEnvironment.getApplication().getDatabasePath("chinese_practice.db");
    }

    @Test
    public void presenterStartsMainOnlyAfterUpdateDbCopyAndAdClose() {
        // Deleting the file first makes the copy observable: a non-empty file after initDbFile can
        // only come from this presenter.
        practiceDb().delete();
        LoadingActivityPresenter p = presenter();
        p.checkToMain(LoadingActivityPresenter.WAIT_CHECK_UPDATE);
        p.initDbFile();
        // The copy finishes off the calling thread, so the test waits on isInitDbOk before
        // checking the file.
        TestDevice.waitFor(() -> p.isInitDbOk);
        assertTrue(practiceDb().length() > 0);
        // Update check and database copy are both done, yet nothing starts. The finished copy
        // counts as the database condition without a separate WAIT_CHECK_INITDB call.
        assertEquals(0, mainStarts);
        p.checkToMain(LoadingActivityPresenter.WAIT_AD_CLOSE);
        assertEquals(1, mainStarts);
    }

    @Test
    public void timeoutCountsAsUpdateAndDbIsCopiedOnlyOnce() {
        LoadingActivityPresenter first = presenter();
        first.initDbFile();
        TestDevice.waitFor(() -> first.isInitDbOk);
        // The key is remembered: a later start does not copy again.
        practiceDb().delete();
        // isInitDbOk is still expected to become true on this second start, even though no file is
        // written.
        LoadingActivityPresenter p = presenter();
        p.initDbFile();
        TestDevice.waitFor(() -> p.isInitDbOk);
        assertFalse(practiceDb().exists());

        p.checkToMain(LoadingActivityPresenter.WAIT_AD_CLOSE);
        // Database ready and ad closed are not enough while the update check is still open.
        assertEquals(0, mainStarts);
        // A network timeout is taken as the finished update check and releases the single start.
        p.netReqTimeOut();
        assertEquals(1, mainStarts);
    }

    @Test
    public void detachedViewIsNotStarted() {
        LoadingActivityPresenter p = presenter();
        // After detachView, reporting all three conditions must not reach the old view.
        p.detachView();
        p.checkToMain(LoadingActivityPresenter.WAIT_CHECK_UPDATE);
        p.checkToMain(LoadingActivityPresenter.WAIT_CHECK_INITDB);
        p.checkToMain(LoadingActivityPresenter.WAIT_AD_CLOSE);
        assertEquals(0, mainStarts);
    }
}

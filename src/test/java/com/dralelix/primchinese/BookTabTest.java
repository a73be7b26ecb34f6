/*
 * Robolectric tests that walk the book tab and its screens. They cover the MainActivity book grid
 * and its publisher popup, and the BookCourseListActivity lesson list, with downloads through a
 * size dialog and the DownLoadDialogUtil progress dialog. They also cover playback in
 * BookCourseDetailActivity, with a highlight that follows the line timestamps, answer marking in
 * PracticeActivity, and parsing of the bundled raw lesson files. setUp copies the practice
 * database, reports a Wi-Fi connection and gives every MediaPlayer an 8000 ms duration. Navigation
 * takes the next started intent and builds that activity, and idle(ms) advances the main looper so
 * the playback position moves predictably.
 */
package com.dralelix.primchinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brinotia.base.util.BaseFileUtil;
import com.dralelix.primchinese.activity.BookCourseDetailActivity;
import com.dralelix.primchinese.activity.BookCourseListActivity;
import com.dralelix.primchinese.activity.MainActivity;
import com.dralelix.primchinese.activity.PracticeActivity;
import com.dralelix.primchinese.cache.SharedPFileUtil;
import com.dralelix.primchinese.datas.BookInfoDataManager;
import com.dralelix.primchinese.model.BookCourseInfo;
import com.dralelix.primchinese.model.WordItem;
import com.dralelix.primchinese.server.myrequst.HttpUrlConfig;
import com.dralelix.primchinese.util.datautil.BaseDataUtil;
import com.dralelix.primchinese.util.datautil.BookCourseDataUtil;
import com.dralelix.primchinese.view.CoursePageView;
import com.dralelix.primchinese.view.dialog.DownLoadDialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The 课文 tab, book lessons with download, lesson detail with playback, practice. */
@RunWith(RobolectricTestRunner.class)
public class BookTabTest {
    /**
     * Files offered by the local test server. serverFilesTo copies from here straight into the
     * app's course folder, so a lesson looks downloaded without any network.
     */
    private static final File WWW = new File("stubs/localserver/www/csliyu_xxyw");
    private Application app;

    @Before
    public void setUp() {
        TestDevice.reset();
        app = RuntimeEnvironment.getApplication();
        // LoadingActivity copies the practice database on start.
        BaseFileUtil.copyDbToDefaultPath(app, R.raw.chinese_practice, "chinese_practice.db");
        // Wi-Fi is the default, so the size dialog shows its Wi-Fi sentence;
        // noNetworkRefusesDownload and failedDownloadOffersRetryAndBack change it.
        network(ConnectivityManager.TYPE_WIFI);
        // MediaInfo(8000, 0) gives every data source an 8000 ms duration and no preparation delay.
        // The playback test expects exactly 8000 as the progress maximum.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(8000, 0));
    }

    @Test
    public void booksTabShowsCoversAndSwitchesPublisherRemembered() {
        MainActivity main = booksTab();
        assertEquals("人教版", text(main, R.id.tv_publisher));
        AdapterView<?> grid = main.findViewById(R.id.gv_books);
        // 人教版 lists 16 books; the last one, index 15, is read in rawFilesParseNamesTimesAndWords.
        assertEquals(16, grid.getCount());
        View first = grid.getChildAt(0);
        TextView name = first.findViewById(R.id.tv_name);
        assertEquals("一年级上", name.getText().toString());
        // the name is drawn inside the cell (the first cell once scrolled it out of sight)
        float left = name.getLayout().getLineLeft(0) - name.getScrollX();
        // Line left minus horizontal scroll is where the text starts on screen, and it must fall
        // inside the cell's width.
        assertTrue(left >= 0 && left < name.getWidth());
        assertTrue(((ImageView) first.findViewById(R.id.iv_icon)).getDrawable() != null);

        // The popup lives in its own window, so its views are found through popupView rather than
        // the activity. The check mark shows only on the current publisher.
        main.findViewById(R.id.rl_publisher).performClick();
        assertEquals(View.VISIBLE, popupView(R.id.iv_popup_01).getVisibility());
        assertFalse(popupView(R.id.iv_popup_02).isShown());
        popupView(R.id.rl_popup_02).performClick();
        // A short idle lets the choice apply before the title and grid are read; 苏教版 has 13 books.
        idle(100);
        assertEquals("苏教版", text(main, R.id.tv_publisher));
        assertEquals(13, grid.getCount());

        // restart: the choice is kept; its books list the 苏教版 lessons
        main = booksTab();
        assertEquals("苏教版", text(main, R.id.tv_publisher));
        main.findViewById(R.id.rl_publisher).performClick();
        assertEquals(View.VISIBLE, popupView(R.id.iv_popup_02).getVisibility());
        popupView(R.id.rl_popup_03).performClick();
        idle(100);
        assertEquals("语文版", text(main, R.id.tv_publisher));
        // For 语文版, the first lesson of the first book maps to the raw file ywb_unit00_00.
        assertEquals("ywb_unit00_00", openBook(main, 0).getPresenter().courseInfoList.get(0).getContentRawFileName());
    }

    @Test
    public void longPressConfirmEmptiesTheBooksAudioFolder() throws IOException {
        File term0 = new File(BookCourseDataUtil.getCoursePath(app, "rjb_term0"));
        File other = new File(BookCourseDataUtil.getCoursePath(app, "rjb_term1/unit0.mp3"));
        // The first book gets its lesson files and a second book gets one file, so the test can
        // tell that only the pressed book's folder is emptied.
        serverFilesTo("rjb_term0", "unit0.mp3", "unit_ci0.mp3");
        other.getParentFile().mkdirs();
        Files.write(other.toPath(), new byte[]{1});
        MainActivity main = booksTab();
        AdapterView<?> grid = main.findViewById(R.id.gv_books);
        assertTrue(grid.getChildAt(0).performLongClick());
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.commondialog_ok).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // list() returns an empty array rather than null, so the folder itself remains and only
        // its files are gone.
        assertEquals(0, term0.list().length);
        assertTrue(other.exists());
    }

    @Test
    public void bookListsUnitsAndLessonsAndPlainLessonOpensDirectly() {
        BookCourseListActivity list = openBook(booksTab(), 0);
        assertEquals("一年级上", text(list, R.id.tv_title));
        ListView lv = list.findViewById(R.id.lv_courses);
        // The first book has two lessons. Row 0 carries the unit header 第一单元, and row 1 shows no
        // unit header.
        assertEquals(2, lv.getCount());
        View row0 = lv.getChildAt(0);
        assertEquals("第一单元", text(row0, R.id.tv_unit_title));
        assertEquals("人口大", text(row0, R.id.tv_name));
        // Before any download, row 0 shows the read icon but keeps its arrow INVISIBLE. After a
        // download the arrow turns VISIBLE, as the download test checks.
        assertEquals(View.VISIBLE, row0.findViewById(R.id.iv_icon_hasread).getVisibility());
        assertEquals(View.INVISIBLE, row0.findViewById(R.id.iv_arrow_right).getVisibility());
        assertEquals(View.GONE, lv.getChildAt(1).findViewById(R.id.rl_unit_title).getVisibility());

        // a lesson without timestamps has no audio and opens at once
        clickLesson(lv, 1);
        Intent next = next();
        assertEquals(BookCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The lesson reaches the detail screen as a Serializable BookCourseInfo under
        // key_courseinfo.
        assertEquals("山中小屋", ((BookCourseInfo) next.getSerializableExtra("key_courseinfo")).getCourseName());
        // a long press on a lesson that has nothing downloaded, or no audio at all, does nothing
        lv.getChildAt(0).findViewById(R.id.rl_course).performLongClick();
        lv.getChildAt(1).findViewById(R.id.rl_course).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void timestampedLessonAsksSizeDownloadsBothAndIsMarked() throws IOException {
        // The download tests need the local server and the downloader running; the other tests use
        // copied files or no network.
        TestDevice.startServer();
        TestDevice.startDownloader();
        BookCourseListActivity list = openBook(booksTab(), 0);
        ListView lv = list.findViewById(R.id.lv_courses);
        AlertDialog size = clickForSizeDialog(lv);
        // The two files weigh 36288 + 32400 = 68688 bytes, about 0.0655 MB at 1024 × 1024 bytes,
        // which agrees with the 0.07MB shown at two decimals.
        assertEquals("本课的课文、生字文件总大小为：0.07MB\n当前为wifi无线网络，您可以直接下载。", shadowOf(size).getMessage());
        size.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs what the button click posted, so the download dialog exists before it is
        // read.
        idle(0);

        // The download dialog is a field of the DownLoadDialogUtil singleton, so the test reads it
        // there rather than from ShadowDialog.
        Dialog down = DownLoadDialogUtil.getInstance().dialog;
        assertTrue(down.isShowing());
        // Downloading runs off the main thread, so the test polls the dialog text until it reports
        // completion.
        TestDevice.waitFor(() -> "资源已下载".equals(text(down, R.id.tv_detail)));
        assertEquals(100, ((ProgressBar) down.findViewById(R.id.pb_download)).getProgress());
        assertEquals(36288, new File(BookCourseDataUtil.getCoursePath(app, "rjb_term0/unit0.mp3")).length());
        assertEquals(32400, new File(BookCourseDataUtil.getCoursePath(app, "rjb_term0/unit_ci0.mp3")).length());
        assertEquals(View.VISIBLE, lv.getChildAt(0).findViewById(R.id.iv_arrow_right).getVisibility());
        down.findViewById(R.id.btn_submit).performClick();
        assertFalse(down.isShowing());

        // With both files present the lesson no longer asks about size, and clicking opens the
        // detail screen.
        clickLesson(lv, 0);
        assertEquals(BookCourseDetailActivity.class.getName(), next().getComponent().getClassName());
        // long press on the downloaded lesson offers to download again
        lv.getChildAt(0).findViewById(R.id.rl_course).performLongClick();
        // A ProgressDialog can appear first; waiting past it leaves the re-download question as
        // the latest dialog.
        TestDevice.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals("如果出现无法播放语音的情况，可以重新下载文件。你确定要重新下载吗?",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    @Test
    public void noNetworkRefusesDownload() {
        // -1 clears the active network, so the lesson click stops at a toast: no dialog and no
        // activity.
        network(-1);
        BookCourseListActivity list = openBook(booksTab(), 0);
        clickLesson(list.findViewById(R.id.lv_courses), 0);
        assertEquals("网络未连接，无法下载", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(next());
    }

    @Test
    public void failedDownloadOffersRetryAndBack() throws IOException {
        TestDevice.startServer();
        TestDevice.startDownloader();
        // A mobile connection changes only the closing sentence of the size message, which then
        // asks for confirmation.
        network(ConnectivityManager.TYPE_MOBILE);
        // The resource base URL is a static field. Pointing it at this path under the local server
        // makes the first attempt end in the error state.
        HttpUrlConfig.URL_RES_START = "http://127.0.0.1:18080/missing";
        BookCourseListActivity list = openBook(booksTab(), 0);
        ListView lv = list.findViewById(R.id.lv_courses);
        AlertDialog size = clickForSizeDialog(lv);
        assertTrue(shadowOf(size).getMessage().toString().endsWith("当前为流量环境网络，您确认下载吗。"));
        size.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Dialog down = DownLoadDialogUtil.getInstance().dialog;
        // On error the detail text starts with 资源下载异常, the submit button becomes 重试, and the
        // progress bar is hidden.
        TestDevice.waitFor(() -> text(down, R.id.tv_detail).startsWith("资源下载异常"));
        assertEquals("重试", text(down, R.id.btn_submit));
        assertEquals(View.GONE, down.findViewById(R.id.pb_download).getVisibility());

        // startServer is called again before the retry, and the test expects the retry to finish
        // with the first lesson cached.
        TestDevice.startServer();
        down.findViewById(R.id.btn_submit).performClick();
        TestDevice.waitFor(() -> list.getPresenter().courseInfoList.get(0).isCached);
        assertEquals("资源已下载", text(down, R.id.tv_detail));
        assertEquals("返回", text(down, R.id.btn_cancel));
        down.findViewById(R.id.btn_cancel).performClick();
        assertFalse(down.isShowing());

        // the states in between: progress shows its percentage, waiting hides the buttons and bar
        list.updateDownUi(37);
        assertEquals("下载进行中，当前已下载：37%", text(down, R.id.tv_detail));
        assertEquals(37, ((ProgressBar) down.findViewById(R.id.pb_download)).getProgress());
        assertEquals(View.GONE, down.findViewById(R.id.btn_submit).getVisibility());
        list.updateDownUi(-1);
        assertEquals("下载准备中", text(down, R.id.tv_detail));
        assertEquals(View.GONE, down.findViewById(R.id.pb_download).getVisibility());
    }

    @Test
    public void downloadedLessonPlaysFromSelectedLineWithMovingHighlight() throws IOException {
        serverFilesTo("rjb_term0", "unit0.mp3", "unit_ci0.mp3");
        BookCourseDetailActivity detail = openDownloadedLesson();
        ViewPager pager = detail.findViewById(R.id.view_pager);
        // The pager holds one CoursePageView per detail type; page() finds each by its type,
        // whatever its child position.
        CoursePageView lines = page(pager, CoursePageView.CourseDetailType.CONTENT);
        CoursePageView words = page(pager, CoursePageView.CourseDetailType.NEWWORD);
        // Five rows, one for each of the five timestamps parsed from the lesson.
        assertEquals(5, lines.listView.getCount());
        assertEquals("一个人，一张口。", text(lines.listView.getChildAt(1), R.id.tv_sentence));
        assertEquals("生字：", text(words.listView.getChildAt(0), R.id.tv_title));
        assertEquals("人(rén)", text(words.listView.getChildAt(1), R.id.tv_title));
        assertEquals("【部首】 人", text(words.listView.getChildAt(1), R.id.tv_wordheader));
        // The raw word entry lists its compounds separated by _ (大人_大山 in the parse test), and
        // each compound becomes its own 【组词】 line.
        assertEquals("【组词】 人们\n【组词】 大人", text(words.listView.getChildAt(1), R.id.tv_sentence));

        ProgressBar progress = detail.findViewById(R.id.progress);
        ImageView play = detail.findViewById(R.id.img_play_pause);
        play.performClick();
        // After 3300 ms the position lies between 3100 and 4600, so row 2 is highlighted.
        idle(3300);
        // lines start at 100, 1600, 3100, 4600, 6100 ms
        assertEquals(8000, progress.getMax());
        assertTrue(progress.getProgress() >= 3100);
        assertEquals(2, lines.getSel());
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        // the text keeps following while the new words are looked at
        int wordSel = words.getSel();
        // Switching to the new-word page does not stop the text: 1500 ms later, at about 4800 ms,
        // row 3 is highlighted and the word selection stays where it was.
        detail.findViewById(R.id.tv_newword).performClick();
        idle(1500);
        assertEquals(3, lines.getSel());
        assertEquals(wordSel, words.getSel());
        detail.findViewById(R.id.tv_content).performClick();

        // Clicking row 3 seeks to its start at 4600 ms; 400 ms later the position is still before
        // 6100.
        lines.listView.performItemClick(lines.listView.getChildAt(3), 3, 3);
        idle(400);
        assertTrue(progress.getProgress() >= 4600 && progress.getProgress() < 6100);
        assertEquals(3, lines.getSel());
        // 1800 ms more passes 6100, so the highlight moves to row 4.
        idle(1800);
        assertEquals(4, lines.getSel());

        // A second tap pauses playback: the icon returns to play and the position stays frozen for
        // the next second.
        play.performClick();
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        int stopped = progress.getProgress();
        idle(1000);
        assertEquals(stopped, progress.getProgress());

        // new words: their own file, from the selected word's time
        detail.findViewById(R.id.tv_newword).performClick();
        idle(500);
        assertEquals(1, pager.getCurrentItem());
        // After 1800 ms of play on this page, the word highlight is on row 1, the first word after
        // the 生字： header.
        play.performClick();
        idle(1800);
        assertEquals(1, words.getSel());
    }

    @Test
    public void practiceButtonOpensQuestionsAndMarksAnswers() throws IOException {
        serverFilesTo("rjb_term0", "unit0.mp3", "unit_ci0.mp3");
        BookCourseDetailActivity detail = openDownloadedLesson();
        View practice = detail.findViewById(R.id.img_practice);
        assertEquals(View.VISIBLE, practice.getVisibility());
        practice.performClick();
        PracticeActivity questions = started(PracticeActivity.class);
        assertEquals("题目精炼 (共3题)", text(questions, R.id.tv_title));
        ListView lv = questions.findViewById(R.id.lv_practices);
        View q1 = lv.getChildAt(0);
        // The result line stays hidden until an option is tapped.
        assertFalse(q1.findViewById(R.id.tv_result).isShown());
        q1.findViewById(R.id.rl_option1).performClick();
        assertEquals("回答正确", text(lv.getChildAt(0), R.id.tv_result));
        assertEquals("读句子，选择正确答案：\n大人走在前面。\n“大”字有几画？",
                text(lv.getChildAt(1), R.id.tv_question));
        // Row 2 is built directly through the adapter, so the test does not depend on it being
        // laid out on screen.
        View q3 = lv.getAdapter().getView(2, null, lv);
        q3.findViewById(R.id.rl_option1).performClick();
        // A wrong tap names the right option by letter: answer index 2 is C, and option 3 gets the
        // result icon.
        assertEquals("回答错误，正确答案为：C", text(q3, R.id.tv_result));
        assertEquals(View.VISIBLE, q3.findViewById(R.id.rl_option3).findViewById(R.id.iv_result).getVisibility());
        // a row reused for the three-option question hides the first question's fourth option
        View reused = lv.getAdapter().getView(2, lv.getChildAt(0), lv);
        assertEquals(View.GONE, reused.findViewById(R.id.rl_option4).getVisibility());

        // other publishers have no practice
        SharedPFileUtil.saveValue(app, "key_curpublish_key", "publish_sjb");
        // Files for the first sjb book are copied, so its first lesson opens straight into the
        // detail screen.
        serverFilesTo("sjb_term0", "unit0.mp3", "unit_ci0.mp3");
        assertEquals(View.GONE, openDownloadedLesson().findViewById(R.id.img_practice).getVisibility());
    }

    @Test
    public void rawFilesParseNamesTimesAndWords() {
        BookInfoDataManager books = BookInfoDataManager.getInstance();
        // The return value is unused; the list is loaded before the rjb publisher is read from the
        // manager.
        books.getPublisherInfoList();
        List<BookCourseInfo> term0 = BookCourseDataUtil.getBookCourseInfoList(app, books.getRjbPublisherInfo().getBookInfoLis().get(0));
        BookCourseInfo timed = term0.get(0);
        // The raw timestamps become milliseconds, the same five starts the playback test relies
        // on.
        assertEquals(Arrays.asList(100, 1600, 3100, 4600, 6100), timed.getCourseInfo().getTimeList());
        assertTrue(timed.hasMusic);
        assertNull(timed.getAuthorName());
        // Word item 0 is the 生字： header. Item 3 is 大, whose start of 4600 ms matches the fourth
        // line.
        WordItem word = timed.getWordItems().get(3);
        assertEquals("生字：", timed.getWordItems().get(0).getTitle());
        assertEquals(4600, word.getTimeBegin());
        assertEquals("大(dà)", word.getNewWrod());
        assertEquals("大", word.getWordHeader());
        assertEquals("大人_大山", word.getSentence());
        assertFalse(term0.get(1).hasMusic);
        // A lesson without timestamps has no music, and its words carry -1 as their start time.
        assertEquals(-1, term0.get(1).getWordItems().get(1).getTimeBegin());
        // 01:02 alone makes 62000 ms; the test expects 62100 for the whole string.
        assertEquals(62100, BaseDataUtil.parseStrToMsec("01:02.50"));

        BookCourseInfo authored = BookCourseDataUtil.getBookCourseInfoList(app,
                books.getRjbPublisherInfo().getBookInfoLis().get(1)).get(0);
        assertEquals("第一单元", authored.getUnitTitle());
        assertEquals("火红的太阳", authored.getCourseName());
        assertEquals("编者", authored.getAuthorName());
        // Index 15 is the last of the 16 人教版 books.
        assertEquals("山高水长", BookCourseDataUtil.getBookCourseInfoList(app,
                books.getRjbPublisherInfo().getBookInfoLis().get(15)).get(0).getCourseName());
    }

    @Test
    public void lessonCountsAsDownloadedOnlyWithBothFiles() throws IOException {
        // Each check opens a fresh MainActivity and book, so the cached flag is computed anew: one
        // of the two files is not enough, both are.
        serverFilesTo("rjb_term0", "unit0.mp3");
        assertFalse(openBook(booksTab(), 0).getPresenter().courseInfoList.get(0).isCached);
        serverFilesTo("rjb_term0", "unit_ci0.mp3");
        assertTrue(openBook(booksTab(), 0).getPresenter().courseInfoList.get(0).isCached);
    }

    // --- helpers

    private MainActivity booksTab() {
        // A new MainActivity on each call. View pager item 1 is the book tab, and the 500 ms idle
        // lets it settle before the grid is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle(500);
        return main;
    }

    private BookCourseListActivity openBook(MainActivity main, int position) {
        AdapterView<?> grid = main.findViewById(R.id.gv_books);
        // The item click uses the cell view at that position, so the cell must already be laid
        // out.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return started(BookCourseListActivity.class);
    }

    /**
     * Only works when the first lesson's files are already in place. Otherwise the click leads to
     * the size dialog instead, and next() finds no started activity.
     */
    private BookCourseDetailActivity openDownloadedLesson() {
        BookCourseListActivity list = openBook(booksTab(), 0);
        clickLesson(list.findViewById(R.id.lv_courses), 0);
        return started(BookCourseDetailActivity.class);
    }

    /** The next activity the app started (MainActivity's permission request aside). */
    private static Intent next() {
        Intent intent;
        // Intents without a component are skipped. The loop ends at the first explicit intent, or
        // at null when none is left.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Builds the activity the app started last, with its intent. */
    private static <T extends Activity> T started(Class<T> type) {
        // The intent is taken, not launched; the activity is built from it, and the 100 ms idle
        // lets posted setup run.
        T activity = Robolectric.buildActivity(type, next()).setup().get();
        idle(100);
        return activity;
    }

    private static void clickLesson(ListView lv, int row) {
        lv.getChildAt(row).findViewById(R.id.rl_course).performClick();
    }

    private static AlertDialog clickForSizeDialog(ListView lv) {
        clickLesson(lv, 0);
        // The lesson click may first show a ProgressDialog. The wait ends on the next dialog of
        // another kind, which callers treat as the size AlertDialog.
        TestDevice.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void serverFilesTo(String dir, String... names) throws IOException {
        for (String name : names) {
            File to = new File(BookCourseDataUtil.getCoursePath(app, dir + "/" + name));
            to.getParentFile().mkdirs();
            // Files.copy without REPLACE_EXISTING throws if the target exists, so each name can be
            // copied only once per test. The folder layout mirrors the server's.
            Files.copy(new File(WWW, dir + "/" + name).toPath(), to.toPath());
        }
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type sets no active network; any other type becomes a connected network of
        // that type.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static CoursePageView page(ViewPager pager, CoursePageView.CourseDetailType type) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            if (v instanceof CoursePageView && ((CoursePageView) v).detailType == type) {
                return (CoursePageView) v;
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static View popupView(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        // Popups are separate window roots outside the activity's views. Searching from the newest
        // root finds the popup that opened last.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no popup view");
    }

    private static String text(Object holder, int id) {
        // holder must be a Dialog, a View or an Activity; anything else fails the final cast.
        View v = holder instanceof Dialog ? ((Dialog) holder).findViewById(id) : holder instanceof View
                ? ((View) holder).findViewById(id) : ((Activity) holder).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void idle(long ms) {
        // idleFor moves the main looper clock forward and runs every task due by then; idle(0)
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}

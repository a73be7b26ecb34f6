/*
 * Robolectric tests for the 小升初 and 朗诵 tabs and the reading lessons they open. Each step's started
 * intent is fed into the next buildActivity: tab list, lesson list, detail screen. Lists are laid
 * out or populated by hand so their row views exist before they are clicked. Download tests start
 * a local server and downloader through TestDevice. They then poll with TestDevice.waitFor until
 * the download dialog's text changes, because the transfer runs off the main looper.
 */
package com.dralelix.primchinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dralelix.primchinese.activity.MainActivity;
import com.dralelix.primchinese.activity.ReadingCourseListActivity;
import com.dralelix.primchinese.activity.ReadingDetailActivity;
import com.dralelix.primchinese.activity.WordsCourseListActivity;
import com.dralelix.primchinese.activity.WordsDetailActivity;
import com.dralelix.primchinese.adapter.ReadingDetailListAdapter;
import com.dralelix.primchinese.datas.PrimToMidDataManager;
import com.dralelix.primchinese.datas.ReadingDataManager;
import com.dralelix.primchinese.model.RdInfo;
import com.dralelix.primchinese.model.ReadingInfo;
import com.dralelix.primchinese.server.myrequst.HttpUrlConfig;
import com.dralelix.primchinese.util.datautil.ReadingCourseDataUtil;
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
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** 小升初 tab, 朗诵 tab, reading lessons. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTabTest {

    @Before
    public void setUp() {
        TestDevice.reset();
    }

    private static void idle() {
        // Runs the tasks already due without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens MainActivity on the given tab and returns its list. */
    private static ListView tabList(int page, int listId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(page);
        idle();
        ListView list = main.findViewById(listId);
        // Measuring and laying out at 1080×4000 creates the row views, so getChildAt and
        // performItemClick have children to act on.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static Intent clickRow(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        // Returns null when the click started nothing, which the download tests rely on.
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    private static Intent clickCourse(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.lv_courses);
        // populateItems creates the adapter's views. The click goes to rl_course inside the row
        // rather than to an item click on the list.
        shadowOf(list).populateItems();
        list.getChildAt(position).findViewById(R.id.rl_course).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String name(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.lv_courses);
        shadowOf(list).populateItems();
        View row = list.getChildAt(position);
        // Returned as "name|author" so one assertion checks both columns.
        return ((TextView) row.findViewById(R.id.tv_name)).getText() + "|"
                + ((TextView) row.findViewById(R.id.tv_author)).getText();
    }

    @Test
    public void primToMidWordSectionShowsFormattedLesson() {
        ListView sections = tabList(2, R.id.lv_primtomid);
        assertEquals(8, sections.getCount());
        String[] names = {"字音", "字形", "词语", "成语", "古诗名句", "必备古诗1", "必备古诗2", "必备古诗3"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], sections.getItemAtPosition(i));
        }
        Intent open = clickRow(sections, 0);
        assertEquals(WordsCourseListActivity.class.getName(), open.getComponent().getClassName());

        WordsCourseListActivity list = Robolectric.buildActivity(WordsCourseListActivity.class, open).setup().get();
        assertEquals("字音", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((ListView) list.findViewById(R.id.lv_courses)).getCount());
        Intent detail = clickCourse(list, 0);
        WordsDetailActivity words = Robolectric.buildActivity(WordsDetailActivity.class, detail).setup().get();
        assertEquals("多音字（一）", ((TextView) words.findViewById(R.id.tv_title)).getText().toString());
        CharSequence text = ((TextView) words.findViewById(R.id.tv_content)).getText();
        assertTrue(text.toString().contains("zhōng：中间　山中"));
        assertFalse(text.toString().contains("<b>"));
        StyleSpan[] bold = ((Spanned) text).getSpans(0, text.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
    }

    @Test
    public void poemSectionListsLessonsAsPoem() {
        // Row 5 is 必备古诗1, and its intent asks for the POEM type.
        Intent open = clickRow(tabList(2, R.id.lv_primtomid), 5);
        assertEquals(ReadingCourseListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ReadingCourseDataUtil.ReadingType.POEM,
                open.getSerializableExtra(ReadingCourseListActivity.KEY_READINGTYPE));
        ReadingCourseListActivity list = Robolectric.buildActivity(ReadingCourseListActivity.class, open).setup().get();
        assertEquals("必备古诗1", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((ListView) list.findViewById(R.id.lv_courses)).getCount());
        assertEquals("春晓|孟浩然", name(list, 0));
        assertEquals("静夜思|李白", name(list, 1));
    }

    @Test
    public void readingTabGradesListLessonsAsReading() {
        // Page 3 is the 朗诵 tab, with one row per grade and a final 附录 row.
        ListView grades = tabList(3, R.id.lv_reading);
        assertEquals(7, grades.getCount());
        assertEquals("一年级", grades.getItemAtPosition(0));
        assertEquals("附录", grades.getItemAtPosition(6));
        Intent open = clickRow(grades, 0);
        assertEquals(ReadingCourseDataUtil.ReadingType.READING,
                open.getSerializableExtra(ReadingCourseListActivity.KEY_READINGTYPE));
        ReadingCourseListActivity list = Robolectric.buildActivity(ReadingCourseListActivity.class, open).setup().get();
        assertEquals("一年级", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("春天来了|编者", name(list, 0));
        assertEquals("小河流|田小溪", name(list, 1));
    }

    private static Intent readingIntent(ReadingInfo info, ReadingCourseDataUtil.ReadingType type) {
        // Builds the same extras a tab row sends, so a lesson list can be opened directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadingCourseListActivity.class);
        intent.putExtra(ReadingCourseListActivity.KEY_DATAINFO, info);
        intent.putExtra(ReadingCourseListActivity.KEY_READINGTYPE, type);
        return intent;
    }

    /** Server and downloader as the host gives them. */
    private static void startDownloads() throws Exception {
        TestDevice.startServer();
        TestDevice.startDownloader();
    }

    private static ImageView arrow(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.lv_courses);
        shadowOf(list).populateItems();
        // The arrow is INVISIBLE before a lesson's files are present and VISIBLE after a download,
        // as the download tests check.
        return list.getChildAt(position).findViewById(R.id.iv_arrow_right);
    }

    @Test
    public void readingLessonDownloadsWithDialogThenOpens() throws Exception {
        startDownloads();
        ReadingInfo grade1 = ReadingDataManager.getInstance().getReadingInfoList().get(0);
        ReadingCourseListActivity list = Robolectric.buildActivity(ReadingCourseListActivity.class,
                readingIntent(grade1, ReadingCourseDataUtil.ReadingType.READING)).setup().get();
        // Deleting the lesson's mp3 forces a download when the row is tapped.
        File mp3 = new File(ReadingCourseDataUtil.getCoursePath(list, "termlang0/unit0.mp3"));
        mp3.delete();
        assertEquals(View.INVISIBLE, arrow(list, 0).getVisibility());

        DownLoadDialogUtil.DownLoadDialog down = download(list,
                "本课的课文、生字文件总大小为：0.03MB\n当前为流量环境网络，您确认下载吗。");
        TextView detail = down.findViewById(R.id.tv_detail);
        List<String> shown = new ArrayList<>();
        // Records every text the detail view shows, so the progress state that came before the
        // final one can still be checked after waiting.
        detail.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        TestDevice.waitFor(() -> "资源已下载".equals(detail.getText().toString()));
        // a progress state first, then done (the host's server sends no ranges, so FileDownloader
        // may not know the total yet and the percentage itself is not checked)
        assertTrue(shown.toString(), shown.get(0).startsWith("下载进行中，当前已下载："));
        assertEquals(100, ((ProgressBar) down.findViewById(R.id.pb_download)).getProgress());
        // Matches the size of the file the local server serves.
        assertEquals(36288, mp3.length());
        assertEquals(View.VISIBLE, arrow(list, 0).getVisibility());
        // The dialog closes itself after about a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(down.isShowing());

        Intent open = clickCourse(list, 0);
        assertEquals(ReadingDetailActivity.class.getName(), open.getComponent().getClassName());
        RdInfo lesson = (RdInfo) open.getSerializableExtra(ReadingDetailActivity.KEY_COURSEINFO);
        assertEquals("春天来了", lesson.getCourseName());
    }

    @Test
    public void downloadedPoemPlaysAndHighlightFollows() throws Exception {
        // Every clip reports 10 s, so progress and highlight positions follow that length.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ReadingInfo gushi1 = PrimToMidDataManager.getInstance().getGushi1PoemInfo();
        Activity app = Robolectric.buildActivity(Activity.class).get();
        File mp3 = new File(ReadingCourseDataUtil.getCoursePath(app, "gushi_term0/unit0.mp3"));
        // Copies the poem's audio from the local server's files into the course path, so the
        // lesson opens without a download.
        mp3.getParentFile().mkdirs();
        Files.copy(new File("stubs/localserver/www/csliyu_xxyw/gushi_term0/unit0.mp3").toPath(), mp3.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        ReadingCourseListActivity list = Robolectric.buildActivity(ReadingCourseListActivity.class,
                readingIntent(gushi1, ReadingCourseDataUtil.ReadingType.POEM)).setup().get();
        ReadingDetailActivity detail = Robolectric.buildActivity(ReadingDetailActivity.class,
                clickCourse(list, 0)).setup().get();
        assertEquals("春晓", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        ListView sentences = detail.findViewById(R.id.list_view);
        assertEquals(6, sentences.getCount());
        sentences.measure(0, 0);
        sentences.layout(0, 0, 1080, 4000);

        ImageView play = detail.findViewById(R.id.img_play_pause);
        play.performClick();
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Starting playback puts progress at 100 and highlights sentence 0.
        idle();
        ProgressBar progress = detail.findViewById(R.id.progress);
        assertEquals(100, progress.getProgress());
        assertEquals(0, selected(sentences));
        // After 1.6 s the highlight has moved to sentence 1, shown in the accent colour while the
        // others stay dark grey.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(1, selected(sentences));
        assertEquals(0xFFE65100, sentenceColor(sentences, 1));
        assertEquals(0xFF333333, sentenceColor(sentences, 0));

        // Tapping sentence 4 seeks the player, and the progress jumps to 6100.
        sentences.performItemClick(sentences.getChildAt(4), 4, 4);
        idle();
        assertEquals(6100, progress.getProgress());
        assertEquals(4, selected(sentences));

        // Pausing stops progress, so after a second it still reads 6100.
        play.performClick();
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(6100, progress.getProgress());
    }

    private static int selected(ListView sentences) {
        // Reads the adapter's public selectedItem field rather than a view state.
        return ((ReadingDetailListAdapter) sentences.getAdapter()).selectedItem;
    }

    private static int sentenceColor(ListView sentences, int position) {
        shadowOf(sentences).populateItems();
        return ((TextView) sentences.getChildAt(position).findViewById(R.id.tv_sentence)).getCurrentTextColor();
    }

    @Test
    public void eachSectionReadsItsOwnLessonFiles() {
        ListView sections = tabList(2, R.id.lv_primtomid);
        String[] firstLines = {"中", "人 — 入", "近义词", "数字成语", "春眠不觉晓，处处闻啼鸟。"};
        for (int i = 0; i < firstLines.length; i++) {
            WordsCourseListActivity list = Robolectric.buildActivity(WordsCourseListActivity.class,
                    clickRow(sections, i)).setup().get();
            WordsDetailActivity words = Robolectric.buildActivity(WordsDetailActivity.class,
                    clickCourse(list, 0)).setup().get();
            String text = ((TextView) words.findViewById(R.id.tv_content)).getText().toString();
            assertTrue(text, text.startsWith(firstLines[i]));
        }
        String[] poems = {"春晓", "咏鹅", "悯农"};
        for (int i = 0; i < poems.length; i++) {
            ReadingCourseListActivity list = Robolectric.buildActivity(ReadingCourseListActivity.class,
                    clickRow(sections, 5 + i)).setup().get();
            RdInfo lesson = list.getPresenter().courseInfoList.get(0);
            assertEquals(poems[i], lesson.getReadingCourseInfo().textList.get(0));
            assertEquals("gushi_term" + i + "/unit0.mp3", lesson.getReadingMp3FileName());
        }
    }

    @Test
    public void missingCourseExtraToastsAndCloses() {
        Class<?>[] screens = {ReadingDetailActivity.class, WordsDetailActivity.class,
                ReadingCourseListActivity.class, WordsCourseListActivity.class};
        String[] toasts = {"课程数据异常，请重试", "课程数据异常，请重试", "书本数据异常，请重试", "书本数据异常，请重试"};
        for (int i = 0; i < screens.length; i++) {
            ShadowToast.reset();
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i]).setup().get();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void noNetworkRefusesTheDownload() {
        // A null active network makes the tap start nothing and show a toast instead of any
        // dialog.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ReadingCourseListActivity list = Robolectric.buildActivity(ReadingCourseListActivity.class,
                readingIntent(ReadingDataManager.getInstance().getReadingInfoList().get(0),
                        ReadingCourseDataUtil.ReadingType.READING)).setup().get();
        assertNull(clickCourse(list, 0));
        idle();
        assertEquals("网络未连接，无法下载", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedDownloadOffersBackAndRetry() throws Exception {
        startDownloads();
        // Port 1 on the loopback address refuses connections, so the download fails; the Wi-Fi
        // network info selects the Wi-Fi wording in the size dialog.
        HttpUrlConfig.URL_RES_START = "http://127.0.0.1:1";
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ReadingCourseListActivity list = Robolectric.buildActivity(ReadingCourseListActivity.class,
                readingIntent(ReadingDataManager.getInstance().getReadingInfoList().get(0),
                        ReadingCourseDataUtil.ReadingType.READING)).setup().get();
        File mp3 = new File(ReadingCourseDataUtil.getCoursePath(list, "termlang0/unit0.mp3"));
        mp3.delete();

        DownLoadDialogUtil.DownLoadDialog down = download(list, "当前为wifi无线网络，您可以直接下载。");
        TextView detail = down.findViewById(R.id.tv_detail);
        Button submit = down.findViewById(R.id.btn_submit);
        TestDevice.waitFor(() -> detail.getText().toString().startsWith("资源下载异常"));
        assertEquals("重试", submit.getText().toString());
        assertFalse(mp3.exists());
        assertEquals(View.INVISIBLE, arrow(list, 0).getVisibility());
        // After a failure, 取消 closes the dialog and the lesson stays undownloaded.
        down.findViewById(R.id.btn_cancel).performClick();
        assertFalse(down.isShowing());

        down = download(list, "当前为wifi无线网络，您可以直接下载。");
        TextView detail2 = down.findViewById(R.id.tv_detail);
        TestDevice.waitFor(() -> detail2.getText().toString().startsWith("资源下载异常"));
        // With the server started again through TestDevice, pressing 重试 on the failed dialog
        // completes the full file.
        TestDevice.startServer();
        down.findViewById(R.id.btn_submit).performClick();
        TestDevice.waitFor(() -> "资源已下载".equals(detail2.getText().toString()));
        assertEquals(36288, mp3.length());
        assertEquals(View.VISIBLE, arrow(list, 0).getVisibility());
        // Once done, the same button closes the dialog.
        down.findViewById(R.id.btn_submit).performClick();
        assertFalse(down.isShowing());
    }

    /** Taps the lesson, checks the size dialog's text, confirms it; returns the download dialog. */
    private static DownLoadDialogUtil.DownLoadDialog download(ReadingCourseListActivity list, String message) {
        // Because the lesson's files are missing, the tap opens no screen; a progress dialog shows
        // first, then the size AlertDialog whose positive button starts the download.
        assertNull(clickCourse(list, 0));
        TestDevice.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog size = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(size).getMessage().toString());
        size.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DownLoadDialogUtil.DownLoadDialog down = (DownLoadDialogUtil.DownLoadDialog) ShadowDialog.getLatestDialog();
        assertTrue(down.isShowing());
        return down;
    }
}

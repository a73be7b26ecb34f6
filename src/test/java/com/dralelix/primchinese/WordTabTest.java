/*
 * Robolectric tests of the 生字 tab and what it opens. They cover the grade grid on MainActivity and
 * NewCourseListActivity's three category pages with their linked headers and pager. They check the
 * lesson rows' character cells, star score and quiz, write and read buttons, all of which start
 * activities with "param_1_" extras. They also cover ShowWordActivity's reading, explanation and
 * timed stroke names, ShowCiyuActivity's per-character pinyin and explanation groups, and the
 * toast-and-close path for unknown input. The helpers at the end build activities, idle the main
 * looper on the test clock, read TextViews by id and record every text a view shows. Tests that
 * write scores or database rows do so through ScoreDao or MasterData before building the activity
 * that reads them.
 */
package com.dralelix.primchinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dralelix.primchinese.activity.MainActivity;
import com.dralelix.primchinese.activity.NewCourseListActivity;
import com.dralelix.primchinese.activity.ShowCiyuActivity;
import com.dralelix.primchinese.activity.ShowQuizActivity;
import com.dralelix.primchinese.activity.ShowReadActivity;
import com.dralelix.primchinese.activity.ShowWordActivity;
import com.dralelix.primchinese.activity.ShowWriteActivity;
import com.dralelix.primchinese.component.QuizResultDialog;
import com.dralelix.primchinese.database.ScoreDao;
import com.dralelix.primchinese.datas.MasterData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 生字 tab and categories, word lessons, character detail, ciyu lessons. */
@RunWith(RobolectricTestRunner.class)
public class WordTabTest {

    @Before
    public void setUp() {
        // Runs before every test: it creates the app's data folder and deletes the wordv19 file
        // there.
        TestDevice.reset();
    }

    @Test
    public void gradesShowCoverAndNameAndOpenTheirCategoryPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second on the test clock lets the grid's adapter fill before its children are
        // counted.
        idle(1000);
        GridView grades = main.findViewById(R.id.course_list);
        assertEquals(2, grades.getChildCount());
        assertEquals("一年级上册人教版", text(grades.getChildAt(0), R.id.grade_name));
        assertEquals("一年级下册人教版", text(grades.getChildAt(1), R.id.grade_name));
        // Glide decodes assets grade/<id>.jpg (120 x 90) in the background (or takes it from its
        // memory cache) in place of the square img_loaderror placeholder.
        ImageView cover = grades.getChildAt(1).findViewById(R.id.grade_image);
        // The cover counts as loaded once its drawable is about 4:3: 120 / 90 = 1.333, within 0.05
        // of 4/3. A square placeholder gives 1.0 and fails. waitFor also sleeps in real time,
        // because Glide decodes on other threads.
        TestDevice.waitFor(() -> {
            Drawable d = cover.getDrawable();
            return d != null && Math.abs((float) d.getIntrinsicWidth() / d.getIntrinsicHeight() - 4f / 3f) < 0.05f;
        });

        // Clicking position 1, the second grade, should queue an intent for that grade's category
        // list.
        grades.performItemClick(grades.getChildAt(1), 1, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewCourseListActivity.class.getName(), open.getComponent().getClassName());
        NewCourseListActivity list = Robolectric.buildActivity(NewCourseListActivity.class, open).setup().get();
        // The grade's name appears here split by " - ", unlike the grid's run-together text.
        assertEquals("一年级下册 - 人教版", list.getTitle().toString());
        ViewGroup headers = list.findViewById(R.id.ll_fragment_identifier);
        // Each header is a group whose first child is the TextView holding the page name.
        assertEquals(3, headers.getChildCount());
        String[] names = {"生字表", "识字表", "词语表"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) ((ViewGroup) headers.getChildAt(i)).getChildAt(0)).getText());
        }
        assertSelected(headers, 0);
        ViewPager pager = list.findViewById(R.id.ViewPagerLayout);
        // Clicking header 2 must move the pager. The swipe below moves it back one page and must
        // move the header selection with it.
        headers.getChildAt(2).performClick();
        idle(500);
        assertEquals(2, pager.getCurrentItem());
        assertSelected(headers, 2);
        swipeRight(pager);
        idle(500);
        assertEquals(1, pager.getCurrentItem());
        assertSelected(headers, 1);
        // Page 1 holds the 识字表 lessons; its first row is titled "2 人口火山".
        assertEquals("2 人口火山", text(rows(list, 1).getChildAt(0), R.id.tv_course_title));
    }

    @Test
    public void wordLessonRowShowsWordsAndStarsAndOpensWordAndExercises() {
        // Writes a score record for the test; the finally block writes it again with 0 in the
        // third argument, so later tests see no stars even if an assertion fails.
        ScoreDao.getInstance(RuntimeEnvironment.getApplication()).saveOrUpdate(2, 3, 2, 0);
        try {
            NewCourseListActivity list = openGrade(1);
            ListView rows = rows(list, 0);
            // Grade 1's word page has two lessons. Only the second shows its star image, the one
            // matched by the record saved above.
            assertEquals(2, rows.getChildCount());
            View row = rows.getChildAt(0);
            assertEquals("1 人口大", text(row, R.id.tv_course_title));
            assertEquals(Arrays.asList("人", "口", "大"), cells(row));
            assertEquals(View.GONE, row.findViewById(R.id.ib_course_score).getVisibility());
            assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.ib_course_score).getVisibility());

            ((ViewGroup) row.findViewById(R.id.gv_course_word)).getChildAt(1)
                    .findViewById(R.id.word_list_item).performClick();
            // Clicking the second cell opens the detail for that one character, 口, passed as
            // "param_1_".
            Intent word = shadowOf(list).getNextStartedActivity();
            assertEquals(ShowWordActivity.class.getName(), word.getComponent().getClassName());
            assertEquals("口", word.getStringExtra("param_1_"));

            // The quiz, write and read buttons must all pass the row's characters in the same
            // order.
            ArrayList<String> words = new ArrayList<>(Arrays.asList("人", "口", "大"));
            row.findViewById(R.id.btn_course_quiz).performClick();
            Intent quiz = shadowOf(list).getNextStartedActivity();
            assertEquals(ShowQuizActivity.class.getName(), quiz.getComponent().getClassName());
            assertEquals(words, quiz.getStringArrayListExtra("param_1_"));
            // For this row the quiz also gets 3 as "param_2_" and 1 as "param_3_".
            assertEquals(3, quiz.getIntExtra("param_2_", 0));
            assertEquals(1, quiz.getIntExtra("param_3_", 0));
            row.findViewById(R.id.btn_course_write).performClick();
            Intent write = shadowOf(list).getNextStartedActivity();
            assertEquals(ShowWriteActivity.class.getName(), write.getComponent().getClassName());
            assertEquals(words, write.getStringArrayListExtra("param_1_"));
            row.findViewById(R.id.btn_course_read).performClick();
            Intent read = shadowOf(list).getNextStartedActivity();
            assertEquals(ShowReadActivity.class.getName(), read.getComponent().getClassName());
            assertEquals(words, read.getStringArrayListExtra("param_1_"));
        } finally {
            // Resets the record whatever happened above, so test order does not matter.
            ScoreDao.getInstance(RuntimeEnvironment.getApplication()).saveOrUpdate(2, 3, 0, 0);
        }
    }

    @Test
    public void wordDetailJoinsReadingsAndNamesStrokesInOrder() {
        // showWord idles 200 ms so the detail fields are filled before they are read.
        ShowWordActivity word = showWord("中");
        assertEquals("汉字详解", word.getTitle().toString());
        // Both readings, the more common one first.
        assertEquals("zhōng, zhòng", text(word, R.id.tv_word_spell));
        assertEquals("丨", text(word, R.id.tv_word_part));
        assertEquals("4画", text(word, R.id.tv_word_stroke));
        assertTrue(text(word, R.id.tv_word_explain).startsWith("读zhōng：跟四周距离相等的位置"));

        // The recorder is attached before the click, so it sees every stroke name from the first.
        List<String> said = strokeNames(word);
        View button = findByText(word.getWindow().getDecorView(), "笔顺");
        button.performClick();
        idle(200);
        // After 200 ms only the first stroke is named. Two seconds later all four names of 中 have
        // appeared in order.
        assertEquals(Arrays.asList("竖"), said);
        idle(2000);
        assertEquals(Arrays.asList("竖", "横折", "横", "竖"), said);
        // Pressed again, the strokes start over from the first.
        said.clear();
        button.performClick();
        idle(600);
        // The second press records 竖 again rather than going on from the end, so playback restarts
        // from the first stroke.
        assertEquals(Arrays.asList("竖", "横折"), said);
    }

    @Test
    public void ciyuLessonOpensCiyuWithPinyinAndGroupsAndItsCharacters() {
        NewCourseListActivity list = openGrade(1);
        ((ViewGroup) list.findViewById(R.id.ll_fragment_identifier)).getChildAt(2).performClick();
        // Waits for the third page's lesson list to fill before reading its first row.
        idle(500);
        View row = rows(list, 2).getChildAt(0);
        assertEquals("词语一", text(row, R.id.tv_course_title));
        assertEquals(Arrays.asList("大人", "山水", "日月"), cells(row));
        ((ViewGroup) row.findViewById(R.id.gv_course_word)).getChildAt(0)
                .findViewById(R.id.word_list_item).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ShowCiyuActivity.class.getName(), open.getComponent().getClassName());

        // ShowCiyuActivity is built from the queued intent, so it gets the 大人 passed by the first
        // cell.
        ShowCiyuActivity ciyu = Robolectric.buildActivity(ShowCiyuActivity.class, open).setup().get();
        idle(500);
        assertEquals("词语详情", ciyu.getTitle().toString());
        ViewGroup title = ciyu.findViewById(R.id.ll_ciyu_title);
        // The title has one child per character of 大人, each pairing the character with its own
        // pinyin syllable.
        assertEquals(2, title.getChildCount());
        assertEquals("大", text(title.getChildAt(0), R.id.show_lesson_name));
        assertEquals("dà", text(title.getChildAt(0), R.id.show_lesson_desc));
        assertEquals("人", text(title.getChildAt(1), R.id.show_lesson_name));
        assertEquals("rén", text(title.getChildAt(1), R.id.show_lesson_desc));
        ViewGroup groups = ciyu.findViewById(R.id.ll_ciyu_content);
        // Two groups appear: the basic one has its lines joined by "\n", and the detailed one has
        // the longer text.
        assertEquals(2, groups.getChildCount());
        assertEquals("基本解释", text(groups.getChildAt(0), R.id.tv_group_title));
        assertEquals("成年的人。\n对长辈的敬称。", text(groups.getChildAt(0), R.id.tv_group_data));
        assertEquals("详细解释", text(groups.getChildAt(1), R.id.tv_group_title));
        assertTrue(text(groups.getChildAt(1), R.id.tv_group_data).startsWith("成年的人，跟“小孩”相对。"));

        // Clicking a character in the title opens that single character's detail.
        title.getChildAt(1).findViewById(R.id.show_lesson_name).performClick();
        Intent single = shadowOf(ciyu).getNextStartedActivity();
        assertEquals(ShowWordActivity.class.getName(), single.getComponent().getClassName());
        assertEquals("人", single.getStringExtra("param_1_"));
    }

    @Test
    public void ciyuLessonQuizPlaysOverItsCharactersToStarsAndWritingOpensOnTheFirst() {
        // The controller is kept so the list can be stopped while the quiz runs and restarted
        // afterwards, as it would be behind another activity.
        ActivityController<NewCourseListActivity> controller = Robolectric.buildActivity(
                NewCourseListActivity.class, new Intent().putExtra("param_1_", 2)).setup();
        NewCourseListActivity list = controller.get();
        ((ViewGroup) list.findViewById(R.id.ll_fragment_identifier)).getChildAt(2).performClick();
        idle(500);
        View row = rows(list, 2).getChildAt(0);
        // Grade 2's ciyu row holds 日月 and 火山 and has no stars yet. Its quiz gets the four
        // characters split out in order.
        assertEquals(Arrays.asList("日月", "火山"), cells(row));
        assertEquals(View.GONE, row.findViewById(R.id.ib_course_score).getVisibility());

        row.findViewById(R.id.btn_course_quiz).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        List<String> characters = Arrays.asList("日", "月", "火", "山");
        assertEquals(characters, open.getStringArrayListExtra("param_1_"));
        // Pausing and stopping the list before the quiz starts means the later restart runs the
        // list's return-to-front path.
        controller.pause().stop();
        ShowQuizActivity quiz = Robolectric.buildActivity(ShowQuizActivity.class, open).setup().get();
        GridView options = quiz.findViewById(R.id.gv_lesson_option);
        // Answers all four questions correctly: the title reads "q / 4", and the answer is the
        // character whose stored spell equals the spell shown. Its option index is then found by
        // text, and two seconds of idling let the next question load.
        for (int q = 1; q <= 4; q++) {
            assertEquals(q + " / 4", quiz.getTitle().toString());
            String answer = null;
            for (String character : characters) {
                if (MasterData.findOneWordByWord(quiz, character).getSpell().equals(text(quiz, R.id.show_lesson_spell))) {
                    answer = character;
                }
            }
            int pick = 0;
            while (!answer.equals(text(options.getChildAt(pick), R.id.word_list_item))) {
                pick++;
            }
            options.performItemClick(options.getChildAt(pick), pick, pick);
            idle(2000);
        }
        // After the fourth answer the result dialog is showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof QuizResultDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        quiz.finish();
        // Restarting and resuming the stopped list, then idling, should refresh the row so it
        // shows star_3 after four right answers.
        controller.restart().resume();
        idle(0);
        ImageView stars = rows(list, 2).getChildAt(0).findViewById(R.id.ib_course_score);
        assertEquals(View.VISIBLE, stars.getVisibility());
        assertEquals(R.drawable.star_3, shadowOf(stars.getDrawable()).getCreatedFromResId());

        // The star image also opens the quiz.
        stars.performClick();
        assertEquals(ShowQuizActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        rows(list, 2).getChildAt(0).findViewById(R.id.btn_course_write).performClick();
        ShowWriteActivity write = Robolectric.buildActivity(ShowWriteActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The write screen opens on the first character, 日, shown as rì.
        assertEquals("rì", text(write, R.id.tv_lesson_spell));
    }

    @Test
    public void unknownWordOrCiyuToastsAndCloses() {
        // 木 is not in the bundled data, so the detail shows 暂无数据 and finishes at once. The ciyu 木头
        // does the same.
        Activity word = Robolectric.buildActivity(ShowWordActivity.class,
                new Intent().putExtra("param_1_", "木")).setup().get();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertTrue(word.isFinishing());
        ShadowToast.reset();
        Activity ciyu = Robolectric.buildActivity(ShowCiyuActivity.class,
                new Intent().putExtra("param_1_", "木头")).setup().get();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertTrue(ciyu.isFinishing());
    }

    @Test
    public void characterWithoutStrokeDataStillShowsItsDetails() {
        // These rows give 木 a reading, a count of 4 and an explanation, which the assertions read
        // back. Playing its strokes then names nothing.
        SQLiteDatabase db = MasterData.openDatabase(RuntimeEnvironment.getApplication());
        db.execSQL("insert into word values (12, 'w_mu.mp3', 'mù', '木', 4, '木', 1, 8, '', '树木')");
        db.execSQL("insert into word_explain values ('木', '树。如：树木。')");
        db.close();

        ShowWordActivity word = showWord("木");
        assertFalse(word.isFinishing());
        assertEquals("mù", text(word, R.id.tv_word_spell));
        assertEquals("4画", text(word, R.id.tv_word_stroke));
        assertEquals("树。如：树木。", text(word, R.id.tv_word_explain));
        List<String> said = strokeNames(word);
        findByText(word.getWindow().getDecorView(), "笔顺").performClick();
        idle(1000);
        // No stroke name is shown even after a full second, yet the activity stays open.
        assertTrue(said.isEmpty());
    }

    @Test
    public void ciyuWithShortPinyinAndNoDetailHidesThem() {
        SQLiteDatabase db = MasterData.openDatabase(RuntimeEnvironment.getApplication());
        // The pinyin 'dà' has one syllable for two characters, so the second character's pinyin
        // view is hidden. Of the three explanation rows, the empty one is dropped.
        db.execSQL("insert into ciyu values (5, '大山', 'dà')");
        db.execSQL("insert into cyjs values (5, '很高的山。')");
        db.execSQL("insert into cyjs values (5, '')");
        db.execSQL("insert into cyjs values (5, '很大的山。')");
        db.close();

        ShowCiyuActivity ciyu = Robolectric.buildActivity(ShowCiyuActivity.class,
                new Intent().putExtra("param_1_", "大山")).setup().get();
        idle(500);
        ViewGroup title = ciyu.findViewById(R.id.ll_ciyu_title);
        assertEquals(View.VISIBLE, title.getChildAt(0).findViewById(R.id.show_lesson_desc).getVisibility());
        assertEquals(View.GONE, title.getChildAt(1).findViewById(R.id.show_lesson_desc).getVisibility());
        ViewGroup groups = ciyu.findViewById(R.id.ll_ciyu_content);
        assertEquals(1, groups.getChildCount());
        assertEquals("基本解释", text(groups.getChildAt(0), R.id.tv_group_title));
        // The empty row is skipped.
        assertEquals("很高的山。\n很大的山。", text(groups.getChildAt(0), R.id.tv_group_data));
    }

    // --- helpers ---

    private static NewCourseListActivity openGrade(int grade) {
        // The grade number goes in "param_1_". Half a second of idling lets the category pages
        // load.
        NewCourseListActivity list = Robolectric.buildActivity(NewCourseListActivity.class,
                new Intent().putExtra("param_1_", grade)).setup().get();
        idle(500);
        return list;
    }

    /** The lesson list of the category page at index. */
    private static ListView rows(NewCourseListActivity list, int index) {
        ViewPager pager = list.findViewById(R.id.ViewPagerLayout);
        // getView is null until the fragment's view exists, so this works only for pages the pager
        // has already created.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return page.getView().findViewById(R.id.lv_new_course);
    }

    /**
     * Returns the texts of the row's grid cells in child order, with an empty list for an empty
     * grid.
     */
    private static List<String> cells(View row) {
        ViewGroup grid = row.findViewById(R.id.gv_course_word);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            words.add(text(grid.getChildAt(i), R.id.word_list_item));
        }
        return words;
    }

    private static ShowWordActivity showWord(String word) {
        ShowWordActivity activity = Robolectric.buildActivity(ShowWordActivity.class,
                new Intent().putExtra("param_1_", word)).setup().get();
        idle(200);
        return activity;
    }

    /** Every stroke name tv_stroke_desc shows from now on, in order. */
    private static List<String> strokeNames(Activity activity) {
        // afterTextChanged runs on every setText, so a name repeated in a row, such as 竖 in 中, is
        // recorded each time.
        List<String> said = new ArrayList<>();
        ((TextView) activity.findViewById(R.id.tv_stroke_desc)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                said.add(s.toString());
            }
        });
        return said;
    }

    /** A finger drag from left to right: back one page. */
    private static void swipeRight(View view) {
        // Trace: down at 10% of the width, ten moves 10 ms apart adding 7% each (k = 10 gives
        // 80%), and up at 110 ms. The rightward drag turns the pager back one page.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() * 0.1f, y, 0));
        for (int k = 1; k <= 10; k++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE,
                    view.getWidth() * (0.1f + k * 0.07f), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, view.getWidth() * 0.8f, y, 0));
    }

    /**
     * Checks that exactly the header at index is selected; the message names the header that
     * differs.
     */
    private static void assertSelected(ViewGroup headers, int index) {
        for (int i = 0; i < headers.getChildCount(); i++) {
            assertEquals("header " + i, i == index, headers.getChildAt(i).isSelected());
        }
    }

    /**
     * A depth-first search that returns the first TextView in child order whose text equals the
     * given text, or null.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void idle(long ms) {
        // Advances Robolectric's clock by ms and runs every main-looper task due by then; idle(0)
        // runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}

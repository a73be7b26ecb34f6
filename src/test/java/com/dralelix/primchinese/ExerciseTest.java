/*
 * Robolectric tests that open the exercise screens the way a user would and check timing, scores,
 * saved drawings and the sounds that play. setUp resets the ScoreDao singleton and installs a
 * media info provider that appends every clip the player opens to `played`, so last() is the
 * newest clip. start() builds the lesson list, taps a row button, and builds the started intent
 * into a new activity, keeping both controllers in fields. The tests then move the main looper's
 * clock with idle(ms) to reach each timed step. Read-aloud tests put the recogniser's text in the
 * "asr.spoken" system property before the timers run, and tearDown clears it.
 */
package com.dralelix.primchinese;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinotia.base.component.BabyWrittingView;
import com.brinotia.base.component.ShareDialog;
import com.dralelix.primchinese.activity.NewCourseListActivity;
import com.dralelix.primchinese.activity.ShowQuizActivity;
import com.dralelix.primchinese.activity.ShowReadActivity;
import com.dralelix.primchinese.activity.ShowWriteActivity;
import com.dralelix.primchinese.ai.asr.AsrSearchDialog;
import com.dralelix.primchinese.ai.asr.RecogResult;
import com.dralelix.primchinese.component.QuizResultDialog;
import com.dralelix.primchinese.database.ScoreDao;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** Quiz, writing and reading aloud, started from the word lesson rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The quiz times answers with System.currentTimeMillis: instrumented, it follows the looper's clock.
@Config(instrumentedPackages = "com.dralelix.primchinese.activity")
public class ExerciseTest {
    /**
     * Maps the pinyin shown on the quiz screen back to its word, so a test can find the right
     * option; only the three words of lesson 1 are covered.
     */
    private static final Map<String, String> WORD_OF_SPELL = new HashMap<>();
    /**
     * Word to the id passed as the first argument of ScoreDao.getScore when a word's score is
     * read.
     */
    private static final Map<String, Integer> ID_OF_WORD = new HashMap<>();

    static {
        WORD_OF_SPELL.put("rén", "人");
        WORD_OF_SPELL.put("kǒu", "口");
        WORD_OF_SPELL.put("dà", "大");
        ID_OF_WORD.put("人", 1);
        ID_OF_WORD.put("口", 2);
        ID_OF_WORD.put("大", 3);
    }

    /**
     * Every DataSource the media info provider was asked about, in the order the player opened
     * them.
     */
    private final List<DataSource> played = new ArrayList<>();
    /**
     * Kept so the quiz test can bring the list back after the quiz and check its row.
     */
    private ActivityController<NewCourseListActivity> listController;
    /**
     * The screen start() opened; a test can drive its lifecycle, for example destroying it to
     * force a save.
     */
    private ActivityController<? extends Activity> exercise;

    @Before
    public void setUp() throws Exception {
        TestDevice.reset();
        // A new app process: ScoreDao keeps the first context it was given.
        Field instance = ScoreDao.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes the next getInstance build a fresh DAO with this test's
        // context, so scores from an earlier test don't carry over.
        instance.set(null, null);
        // Asset clips are named by their offset in the resource package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "apk@" + offset);
        // Each clip reports a 300 ms duration and no preparation delay, so prompts finish inside
        // the short idle windows the tests use.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
    }

    @After
    public void tearDown() {
        // Leaves no recogniser text behind for the next test.
        System.clearProperty("asr.spoken");
    }

    @Test
    public void quizOnLessonRecordsScoresAndRowShowsStars() throws Exception {
        ShowQuizActivity quiz = start(ShowQuizActivity.class, R.id.btn_course_quiz);
        GridView grid = quiz.findViewById(R.id.gv_lesson_option);
        Map<String, Integer> expected = new HashMap<>();
        for (int q = 0; q < 3; q++) {
            assertEquals((q + 1) + " / 3", quiz.getTitle().toString());
            String word = WORD_OF_SPELL.get(text(quiz, R.id.show_lesson_spell));
            assertEquals(asset("voice/w_" + spellKey(word) + ".mp3"), last());
            List<String> options = optionTexts(grid);
            // Six distinct options that include all three lesson words, so the other three come
            // from outside the lesson.
            assertEquals(6, new HashSet<>(options).size());
            assertTrue(options.containsAll(Arrays.asList("人", "口", "大")));
            if (q == 2) {
                idle(6000); // slow right answer
            }
            // Question 2 (q == 1) is answered wrongly on purpose; the other two pick the correct
            // word.
            int pick = q == 1 ? indexOfOther(options, word) : options.indexOf(word);
            grid.performItemClick(grid.getChildAt(pick), pick, pick);
            idle(0);
            assertEquals(q == 1 ? R.drawable.icon_lesson_error : R.drawable.icon_lesson_right,
                    resId(grid.getChildAt(pick).findViewById(R.id.iv_lesson_status)));
            // Scores traced from the three answers: right under 5 s is 1, wrong is -1, right after
            // the 6 s wait is 0.
            expected.put(word, q == 0 ? 1 : q == 1 ? -1 : 0);
            // Two seconds after an answer the quiz moves on, as
            // quizTakesOneAnswerAndMovesOnAfterTwoSeconds pins down.
            idle(2000);
        }
        ScoreDao dao = ScoreDao.getInstance(quiz);
        for (Map.Entry<String, Integer> e : expected.entrySet()) {
            assertEquals(e.getKey(), (int) e.getValue(), dao.getScore(ID_OF_WORD.get(e.getKey()), 1));
        }
        // The ScoreDao entry read with 1 and 3 holds 2, the same count as the star_2 drawable
        // checked on the dialog and on the row.
        assertEquals(2, dao.getScore(1, 3));

        QuizResultDialog result = (QuizResultDialog) ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals(R.drawable.star_2, resId(result.findViewById(R.id.iv_quiz_score)));
        GridView words = result.findViewById(R.id.gv_quiz_result);
        assertEquals(3, words.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView cell = words.getChildAt(i).findViewById(R.id.word_list_item);
            int score = expected.get(cell.getText().toString());
            // Cell colour by score: -1 red, 0 the app's orange colour, 1 black.
            int color = score < 0 ? Color.RED : score == 0 ? quiz.getColor(R.color.aiword_orange) : Color.BLACK;
            assertEquals(color, cell.getCurrentTextColor());
        }

        // Share: the picture with the store address as a QR code goes to the chooser.
        result.findViewById(R.id.btn_quiz_share).performClick();
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        share.findViewById(R.id.base_btn_share).performClick();
        // The share button starts a chooser; the actual send intent is carried inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(quiz).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // The shared picture is read back from cache/share/share.png. Its pixels go through
        // ZXing's luminance source and binarizer, and QRCodeReader.decode throws if no QR code is
        // found.
        Bitmap picture = BitmapFactory.decodeFile(new File(quiz.getCacheDir(), "share/share.png").getPath());
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        String qr = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
        assertEquals("https://android.myapp.com/myapp/detail.htm?apkName=com.dralelix.primchinese", qr);

        result.findViewById(R.id.btn_quiz_back).performClick();
        assertFalse(result.isShowing());
        assertTrue(quiz.isFinishing());
        // start() paused and stopped the list; restart and resume bring it back to the foreground,
        // so the row is checked after the quiz.
        listController.restart().resume();
        idle(0);
        View row = ((ListView) listController.get().findViewById(R.id.lv_new_course)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ib_course_score).getVisibility());
        assertEquals(R.drawable.star_2, resId(row.findViewById(R.id.ib_course_score)));
    }

    @Test
    public void quizTakesOneAnswerAndMovesOnAfterTwoSeconds() {
        ShowQuizActivity quiz = start(ShowQuizActivity.class, R.id.btn_course_quiz);
        GridView grid = quiz.findViewById(R.id.gv_lesson_option);
        String word = WORD_OF_SPELL.get(text(quiz, R.id.show_lesson_spell));
        List<String> options = optionTexts(grid);
        // Measured from when the options appeared, not from the start of the test.
        idle(4700); // under 5 s since the options appeared (the start took some frames)
        int right = options.indexOf(word);
        int wrong = indexOfOther(options, word);
        grid.performItemClick(grid.getChildAt(right), right, right);
        grid.performItemClick(grid.getChildAt(wrong), wrong, wrong); // ignored
        // At 1900 ms the first question is still shown; 200 ms more crosses the 2 s mark.
        idle(1900);
        assertEquals("1 / 3", quiz.getTitle().toString());
        idle(200);
        assertEquals("2 / 3", quiz.getTitle().toString());
        assertEquals(1, ScoreDao.getInstance(quiz).getScore(ID_OF_WORD.get(word), 1));
    }

    @Test
    public void quizWithMoreThanSixWordsOffersSixDistinctOptionsWithTheAnswer() {
        ArrayList<String> eight = new ArrayList<>(Arrays.asList("人", "口", "大", "小", "山", "中", "日", "月"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowQuizActivity.class)
                .putStringArrayListExtra("param_1_", eight).putExtra("param_2_", 3).putExtra("param_3_", 2);
        ShowQuizActivity quiz = Robolectric.buildActivity(ShowQuizActivity.class, intent).setup().get();
        GridView grid = quiz.findViewById(R.id.gv_lesson_option);
        // One question per word. The answer is found by comparing each option's spelling from the
        // app data with the shown pinyin, since WORD_OF_SPELL knows only three words.
        for (int q = 0; q < eight.size(); q++) {
            idle(0);
            List<String> options = optionTexts(grid);
            String spell = text(quiz, R.id.show_lesson_spell);
            assertEquals(options.toString(), 6, new HashSet<>(options).size());
            int pick = -1;
            for (int i = 0; i < 6; i++) {
                if (spell.equals(spellOf(options.get(i)))) {
                    pick = i;
                }
            }
            assertTrue(spell + " " + options, pick >= 0);
            grid.performItemClick(grid.getChildAt(pick), pick, pick);
            idle(2000);
        }
        // Every answer is fast and right, and the entry read with 2 and 3 holds 3.
        assertEquals(3, ScoreDao.getInstance(quiz).getScore(2, 3));
    }

    @Test
    public void quizSkipsAWordMissingFromTheData() {
        // The second word has no entry in the data, so only one question is asked and the result
        // lists one word.
        ArrayList<String> words = new ArrayList<>(Arrays.asList("人", "龘"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowQuizActivity.class)
                .putStringArrayListExtra("param_1_", words).putExtra("param_2_", 3).putExtra("param_3_", 2);
        ShowQuizActivity quiz = Robolectric.buildActivity(ShowQuizActivity.class, intent).setup().get();
        idle(0);
        GridView grid = quiz.findViewById(R.id.gv_lesson_option);
        int pick = optionTexts(grid).indexOf("人");
        grid.performItemClick(grid.getChildAt(pick), pick, pick);
        idle(2000);
        QuizResultDialog result = (QuizResultDialog) ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals(1, ((GridView) result.findViewById(R.id.gv_quiz_result)).getChildCount());
    }

    @Test
    public void writingIsKeptPerWordAndRewriteRemovesIt() {
        ShowWriteActivity write = start(ShowWriteActivity.class, R.id.btn_course_write);
        BabyWrittingView pad = write.findViewById(R.id.dv_course_write);
        assertEquals("rén", text(write, R.id.tv_lesson_spell));
        assertEquals(asset("voice/w_ren.mp3"), last());
        // Saved drawings are named by the word in percent-encoded UTF-8, under files/write.
        File saved = new File(write.getFilesDir(), "write/%E4%BA%BA.png");

        draw(pad);
        assertTrue(ink(pad) > 0);
        // Moving on saves 人's drawing to `saved` and clears the pad for 口.
        click(write, "下一个");
        assertEquals("kǒu", text(write, R.id.tv_lesson_spell));
        assertEquals(asset("voice/w_kou.mp3"), last());
        assertEquals(0, ink(pad));
        assertTrue(saved.exists());

        click(write, "上一个");
        assertEquals("rén", text(write, R.id.tv_lesson_spell));
        assertTrue(ink(pad) > 0);

        // Rewriting clears the pad and deletes the file, so going away and back shows a blank pad.
        click(write, "重写");
        assertEquals(0, ink(pad));
        assertFalse(saved.exists());
        click(write, "下一个");
        click(write, "上一个");
        assertEquals(0, ink(pad));
    }

    @Test
    public void drawingIsSavedOnlyWhenChangedAndWhenLeaving() {
        ShowWriteActivity write = start(ShowWriteActivity.class, R.id.btn_course_write);
        click(write, "下一个");
        // Leaving a blank pad does not even create the write folder.
        assertFalse(new File(write.getFilesDir(), "write").exists());
        draw(write.findViewById(R.id.dv_course_write));
        // Destroying the screen while 口 has a drawing is what writes its file.
        exercise.pause().stop().destroy();
        assertTrue(new File(write.getFilesDir(), "write/%E5%8F%A3.png").exists());

        ArrayList<String> words = new ArrayList<>(Arrays.asList("人", "口", "大"));
        // A fresh screen on the same words starts on 人, which has no file, and loads 口's drawing
        // after 下一个.
        ShowWriteActivity again = Robolectric.buildActivity(ShowWriteActivity.class,
                new Intent().putStringArrayListExtra("param_1_", words)).setup().get();
        assertEquals(0, ink(again.findViewById(R.id.dv_course_write)));
        click(again, "下一个");
        assertTrue(ink(again.findViewById(R.id.dv_course_write)) > 0);

        // a word missing from the data: drawing, 重写 and moving on keep the screen running
        ShowWriteActivity missing = Robolectric.buildActivity(ShowWriteActivity.class, new Intent()
                .putStringArrayListExtra("param_1_", new ArrayList<>(Arrays.asList("龘", "口")))).setup().get();
        draw(missing.findViewById(R.id.dv_course_write));
        click(missing, "重写");
        draw(missing.findViewById(R.id.dv_course_write));
        click(missing, "下一个");
        assertEquals("kǒu", text(missing, R.id.tv_lesson_spell));
    }

    @Test
    public void readingAloudScoresEachWordAndEndsWithTheAverage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShowReadActivity read = start(ShowReadActivity.class, R.id.btn_course_read);
        // exact, containing the word, one pinyin letter off (dǎ for dà)
        String[] spoken = {"人", "人口", "打"};
        // Expected stars for each entry of `spoken`, in the same order.
        int[] stars = {R.drawable.star_3, R.drawable.star_2, R.drawable.star_1};
        for (int i = 0; i < 3; i++) {
            if (i == 1) {
                // back to 人: its stars stay and neither it nor the word left is prompted again
                click(read, "上一个");
                assertEquals("人", text(read, R.id.tv_lesson_name));
                assertEquals(R.drawable.star_3, resId(read.findViewById(R.id.iv_lesson_score)));
                // After 3 s the last clip is still the answerright sound from the first word, so
                // no ask_read prompt played.
                idle(3000);
                assertEquals(raw(R.raw.answerright), last());
                click(read, "下一个");
            }
            assertEquals("人口大".substring(i, i + 1), text(read, R.id.tv_lesson_name));
            // Set before the timers run, so the recogniser returns this text for the current word.
            System.setProperty("asr.spoken", spoken[i]);
            // By 1500 ms the ask_read prompt has started; the next 300 ms covers its length from
            // setUp, after which recognition runs and its dialog is already dismissed.
            idle(1500);
            assertEquals(raw(R.raw.ask_read), last());
            idle(300);
            assertTrue(ShadowDialog.getLatestDialog() instanceof AsrSearchDialog);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(stars[i], resId(read.findViewById(R.id.iv_lesson_score)));
            assertEquals(raw(R.raw.answerright), last());
            // Another 300 ms moves to the next word; after the last word it opens the result
            // dialog.
            idle(300);
        }
        QuizResultDialog result = (QuizResultDialog) ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // The average of 3, 2 and 1 stars is 2.
        assertEquals(R.drawable.star_2, resId(result.findViewById(R.id.iv_quiz_score)));
        assertEquals(3, ((GridView) result.findViewById(R.id.gv_quiz_result)).getChildCount());
    }

    @Test
    public void silenceListensAgainAndAWrongReadingMovesOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShowReadActivity read = start(ShowReadActivity.class, R.id.btn_course_read);
        System.setProperty("asr.spoken", "仁"); // same pinyin
        // 1800 ms covers the 1500 ms before the prompt plus its 300 ms length.
        idle(1800);
        assertEquals(R.drawable.star_3, resId(read.findViewById(R.id.iv_lesson_score)));
        idle(300);
        assertEquals("口", text(read, R.id.tv_lesson_name));

        // An empty result stands for hearing nothing.
        System.setProperty("asr.spoken", "");
        idle(1800);
        assertEquals(raw(R.raw.error1), last());
        Dialog first = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        System.setProperty("asr.spoken", "日"); // rì: two letters off kǒu
        idle(300);
        // listened again, on the same word, and moves on without a star
        assertTrue(ShadowDialog.getLatestDialog() instanceof AsrSearchDialog && ShadowDialog.getLatestDialog() != first);
        assertEquals("口", text(read, R.id.tv_lesson_name));
        assertEquals(raw(R.raw.error1), last());
        assertEquals(View.GONE, read.findViewById(R.id.iv_lesson_score).getVisibility());
        idle(300);
        assertEquals("大", text(read, R.id.tv_lesson_name));
    }

    @Test
    public void readingWithoutMicrophonePermissionAsksAndDoesNotListen() {
        ShowReadActivity read = start(ShowReadActivity.class, R.id.btn_course_read);
        System.setProperty("asr.spoken", "人");
        idle(1800);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(read).getLastRequestedPermission().requestedPermissions);
        idle(1000);
        assertEquals("人", text(read, R.id.tv_lesson_name));
        assertEquals(View.GONE, read.findViewById(R.id.iv_lesson_score).getVisibility());
        assertEquals(raw(R.raw.ask_read), last());
    }

    @Test
    public void recogResultParsesTheRecognisersJson() {
        RecogResult fin = RecogResult.parseJson(
                "{\"results_recognition\":[\"大人\",\"打人\"],\"result_type\":\"final_result\",\"error\":0}");
        assertArrayEquals(new String[]{"大人", "打人"}, fin.getResultsRecognition());
        assertTrue(fin.isFinalResult());
        assertFalse(fin.isPartialResult());
        RecogResult partial = RecogResult.parseJson("{\"results_recognition\":[\"大\"],\"result_type\":\"partial_result\"}");
        assertTrue(partial.isPartialResult());
        assertEquals("大", partial.getResultsRecognition()[0]);
        RecogResult error = RecogResult.parseJson("{\"error\":7}");
        assertEquals(7, error.getError());
        assertEquals(0, error.getResultsRecognition().length);
        assertFalse(error.isFinalResult() || error.isPartialResult());
        assertEquals(0, RecogResult.parseJson("not json").getResultsRecognition().length);
    }

    /** Opens lesson 1 (人口大) of grade 1 and taps the row's button; starts the activity it asks for. */
    private <T extends Activity> T start(Class<T> type, int button) {
        listController = Robolectric.buildActivity(NewCourseListActivity.class,
                new Intent().putExtra("param_1_", 1)).setup();
        idle(0);
        NewCourseListActivity list = listController.get();
        ((ListView) list.findViewById(R.id.lv_new_course)).getChildAt(0).findViewById(button).performClick();
        // Under Robolectric the tap only records the intent; the test builds that activity itself.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Pauses and stops the list as if the new screen covered it.
        listController.pause().stop();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        exercise = controller;
        idle(0);
        return controller.get();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock and runs every task due by then; idle(0) runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads only the cells that exist as children, in grid order, so an index here is also the
     * click position.
     */
    private static List<String> optionTexts(GridView grid) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i).findViewById(R.id.word_list_item)).getText().toString());
        }
        return texts;
    }

    private static int indexOfOther(List<String> options, String word) {
        // Returns 1 when option 0 is the answer, otherwise 0; this relies on the options being
        // distinct.
        return options.get(0).equals(word) ? 1 : 0;
    }

    private static String spellKey(String word) {
        // Any word other than 人 or 口 maps to "da".
        return "人".equals(word) ? "ren" : "口".equals(word) ? "kou" : "da";
    }

    private static String spellOf(String word) {
        // Looks the word up in the app's master data; used for words outside WORD_OF_SPELL.
        return com.dralelix.primchinese.datas.MasterData.findOneWordByWord(
                RuntimeEnvironment.getApplication(), word).getSpell();
    }

    private static int resId(ImageView view) {
        assertNotNull(view.getDrawable());
        // Compares drawables by the resource id they were created from; the non-null check above
        // makes a missing image fail clearly.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void click(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the label; get(0) throws if none is found.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static void draw(BabyWrittingView pad) {
        long t = SystemClock.uptimeMillis();
        // One stroke from (20,20) through (60,80) to (100,120), all with the same timestamp.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 120, 0));
    }

    /** Pixels of the pad's drawing that are not transparent. */
    private static int ink(BabyWrittingView pad) {
        Bitmap b = pad.getBitmap();
        int n = 0;
        // Samples every second pixel in each direction, so the count is roughly a quarter of the
        // ink; the tests only compare it with zero.
        for (int y = 0; y < b.getHeight(); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                if (Color.alpha(b.getPixel(x, y)) != 0) {
                    n++;
                }
            }
        }
        return n;
    }

    private DataSource last() {
        return played.get(played.size() - 1);
    }

    private static DataSource raw(int id) {
        // Builds the same resource URI form that the played DataSource is compared against.
        return DataSource.toDataSource("android.resource://com.dralelix.primchinese/" + id);
    }

    private static DataSource asset(String path) {
        try (AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd(path)) {
            // Uses the same "apk@offset" key as the transform in setUp, so it equals what the
            // player recorded; a missing asset fails the test through the AssertionError.
            return DataSource.toDataSource("apk@" + afd.getStartOffset());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}

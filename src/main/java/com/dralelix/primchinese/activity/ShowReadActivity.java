/*
 * Shows the intent's words one at a time for reading aloud and grades the child's speech with the
 * Baidu speech recognizer. showLesson displays the character and, unless the word already has a
 * score, schedules WHAT_PLAY_QUESTION, whose prompt sound ends by opening the record dialog
 * through askListener. start sends asr.start, onEvent keeps the latest recognized text, and on
 * asr.finish checkResult scores it from 0 to 3 and plays a sound after which nextListener moves
 * on. showGameOver averages the per-word scores over the word count and shows the result dialog.
 */
package com.dralelix.primchinese.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.ai.asr.AsrSearchDialog;
import com.dralelix.primchinese.ai.asr.AutoCheck;
import com.dralelix.primchinese.ai.asr.RecogResult;
import com.dralelix.primchinese.component.QuizResultDialog;
import com.dralelix.primchinese.datas.Constant;
import com.dralelix.primchinese.datas.MasterData;
import com.dralelix.primchinese.model.MasterWord;
import com.dralelix.primchinese.util.PinYinUtils;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.brinotia.base.interfaces.MediaListener;
import com.brinotia.base.model.PlayingMusic;
import com.brinotia.base.util.PermissionUtils;
import com.brinotia.base.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShowReadActivity extends AppBaseActivity implements EventListener {

    /**
     * Message code for the delayed spoken prompt sent by showLesson.
     */
    private static final int WHAT_PLAY_QUESTION = 10001;
    /**
     * Recording permission that start checks before each recognition.
     */
    private static final String[] PERMISSION_REQUIRED = {Manifest.permission.RECORD_AUDIO};

    private List<String> words;
    /**
     * Position in words; showPrevious and showNext keep it between 0 and size - 1.
     */
    private int index = 0;
    private ImageView ivScore;

    protected MasterWord lesson;
    /**
     * Every word shown at least once, with its latest score, handed to the result dialog.
     */
    protected List<MasterWord> lessons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        words = getIntent().getStringArrayListExtra("param_1_");
        if (words == null || words.size() <= 0) {
            finish();
            return;
        }

        ivScore = findViewById(R.id.iv_lesson_score);
        showLesson();

        // The recognizer is created after showLesson, which only schedules the prompt, so it
        // exists before anything opens the record dialog.
        asr = EventManagerFactory.create(this, "asr");
        asr.registerListener(this); //  EventListener 中 onEvent方法

        initAd();
    }

    /**
     * When the prompt or the retry sound ends, the record dialog opens again, so a word with
     * nothing recognized is asked once more.
     */
    MediaListener askListener = new MediaListener() {
        @Override public void onStart() {}

        @Override
        public void onCompleted() {
            showRecord(null);
        }

        @Override
        public void onStop() {}
    };

    /**
     * When the right or wrong sound ends, the next word is shown; after the last word this opens
     * the result dialog.
     */
    MediaListener nextListener = new MediaListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onCompleted() {
            showNext(null);
        }

        @Override
        public void onStop() {

        }
    };

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case WHAT_PLAY_QUESTION:
                player.play(new PlayingMusic(PlayingMusic.TYPE_RAW,
                        String.valueOf(R.raw.ask_read), 0), askListener);
                break;
            default :
                break;
        }
    }

    private void showLesson() {
        // A word not found leaves lesson null and the screen as it was; refreshScore then does
        // nothing.
        lesson = MasterData.findOneWordByWord(getApplicationContext(), words.get(index));
        if (lesson == null)
            return;

        if (lessons == null)
            lessons = new ArrayList<>();
        // A word shown again, for example with showPrevious, is the entry already kept, with its
        // score; only a word shown for the first time is added.
        int shown = lessons.indexOf(lesson);
        if (shown >= 0)
            lesson = lessons.get(shown);
        else
            lessons.add(lesson);

        TextView tv = findViewById(R.id.tv_lesson_name);
        tv.setText(lesson.getWord());
        tv.setTypeface(Constant.TF_KAITI);

        // post waits for layout so getWidth is measured; the text size is four fifths of the
        // width, for example 400 px in a 500 px wide view.
        tv.post(() -> tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getWidth() * 4 / 5));
        refreshScore();

        // A word already scored above zero, for example one revisited with showPrevious, is not
        // prompted again, and the prompt still pending for the word left is dropped.
        handler.removeMessages(WHAT_PLAY_QUESTION);
        if (lesson.getScore() <= 0)
            handler.sendEmptyMessageDelayed(WHAT_PLAY_QUESTION, 1500);
    }

    protected AsrSearchDialog asDialog;

    /**
     * A new dialog each time; dismissing it, by the user or after a result, cancels the
     * recognition.
     */
    public void showRecord(View view) {
        asDialog = new AsrSearchDialog(this);
        asDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                asr.send("asr.cancel", "{}", null, 0, 0);
            }
        });
        asDialog.show();
        // When permission is missing, start only requests it, so the dialog stays open without a
        // recognition running.
        start();
    }

    public void showPrevious(View view) {
        if (index > 0) {
            index--;
            showLesson();
        }
    }

    public void showNext(View view) {
        // At the last word this ends the game instead of moving on.
        if (index < words.size() - 1) {
            index++;
            showLesson();
        } else {
            showGameOver();
        }
    }

    private void showGameOver() {
        int score = 0;
        for (MasterWord word : lessons) {
            score += word.getScore();
        }

        // Integer average over all words, including those never found; for example scores 3, 2 and
        // 0 over three words give 5 / 3 = 1.
        score = score / words.size();
        QuizResultDialog dialog = new QuizResultDialog(this, score, lessons);
        dialog.show();
    }

    /**
     * 检查录音权限后开始语音识别
     */
    private void start() {
        // Without permission the request is made and the method returns; recognition starts only
        // on a later call.
        if(!PermissionUtils.hasPermission(getApplicationContext(), PERMISSION_REQUIRED)) {
            PermissionUtils.forceRequestPermission(this, PERMISSION_REQUIRED, 0);
            return;
        }

        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("accept-audio-volume", false);

        // The handler reacts only to WHAT_CHECKED, calling obtainErrorMessage while holding the
        // AutoCheck's lock.
        AutoCheck asrCheck = new AutoCheck(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == AutoCheck.WHAT_CHECKED) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        autoCheck.obtainErrorMessage();
                    }
                }
            }
        }, false);

        // checkAsr gets the same map that is then turned into the JSON parameters of asr.start.
        asrCheck.checkAsr(map);

        String json = new JSONObject(map).toString();

        // A new recognition: the text heard for an earlier word must not be scored again.
        recognizedText = null;
        asr.send("asr.start", json, null, 0, 0);
    }
    private EventManager asr;

    /**
     * Latest recognized text; cleared in start, overwritten by asr.partial events and read by
     * checkScore.
     */
    private String recognizedText;

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        if (name.equals("asr.partial")) {
            // 识别相关的结果都在这里
            RecogResult recogResult = RecogResult.parseJson(params);
            // Final and partial results both keep the first candidate, so the last event before
            // asr.finish decides the text scored.
            if (recogResult.isFinalResult()) {
                recognizedText = recogResult.getResultsRecognition()[0];
            } else if (recogResult.isPartialResult()) {
                recognizedText = recogResult.getResultsRecognition()[0];
            }
            Log.e("Yongjun", "Result:"+recognizedText);
        } else if (name.equals("asr.finish")) {
            //识别结束： asr finish
            if (asDialog != null && asDialog.isShowing()) {
                checkResult();
                asDialog.dismiss();
            }
        }
    }

    /**
     * Grades the recognized text: an exact match gives 3 and text containing the word gives 2,
     * before any spelling comparison.
     */
    private void checkScore(MasterWord lesson) {
        if (StringUtil.isEmpty(recognizedText)) {
            lesson.setScore(0);
            return;
        }

        // 正确拼读识别
        if (recognizedText.equals(lesson.getWord())) {
            lesson.setScore(3);
            return;
        }

        // 正确拼读识别
        if (recognizedText.contains(lesson.getWord())) {
            lesson.setScore(2);
            return;
        }

        // Each list holds every entry for the character, one spelling each, so every reading heard
        // is compared with every reading expected.
        List<MasterWord> expectedWords = MasterData.findWordByWord(getApplicationContext(), lesson.getWord());
        List<MasterWord> heardWords = MasterData.findWordByWord(getApplicationContext(), recognizedText);
        for (MasterWord heard : heardWords) {
            for (MasterWord expected : expectedWords) {
                // 拼音完全一样，则正确
                int result = PinYinUtils.getEditDistance(heard.getSpell(), expected.getSpell());
                // A distance of 0 for any pair gives 3 at once; a distance of 1 gives 1 and the
                // search goes on in case a later pair matches exactly; when no pair is this close
                // the score keeps its earlier value.
                if (result <= 0) {
                    lesson.setScore(3);
                    return;
                }
                // 拼音位差大于 1 ， 则错误 ，否则记录最低分，给下一步给分
                if (result <= 1) {
                    lesson.setScore(1);
                }
            }
        }
    }

    private void checkResult() {
        // Nothing heard plays error1 with askListener, so the child is asked to read the same word
        // again instead of moving on.
        if (StringUtil.isEmpty(recognizedText)) {
            // 提示朗读句子
            player.play(new PlayingMusic(PlayingMusic.TYPE_RAW,
                    String.valueOf(R.raw.error1), 0), askListener);
            return;
        }

        checkScore(lesson);
        // Any positive score counts as right; both branches use nextListener, so the next word
        // follows either way.
        if (lesson.getScore() > 0) {
            player.play(new PlayingMusic(PlayingMusic.TYPE_RAW,
                    String.valueOf(R.raw.answerright), 0), nextListener);
            refreshScore();
        } else {
            player.play(new PlayingMusic(PlayingMusic.TYPE_RAW,
                    String.valueOf(R.raw.error1), 0), nextListener);
        }

    }

    /**
     * Shows one star for a positive score other than 2 or 3, two stars for 2, three for 3, and
     * hides the image for 0 or less.
     */
    private void refreshScore() {
        if (lesson == null)
            return;

        if (lesson.getScore() > 0) {
            ivScore.setVisibility(View.VISIBLE);
            if (lesson.getScore() == 2)
                ivScore.setImageResource(R.drawable.star_2);
            else if (lesson.getScore() == 3)
                ivScore.setImageResource(R.drawable.star_3);
            else
                ivScore.setImageResource(R.drawable.star_1);
        } else {
            ivScore.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 停止语音
        if (player != null) {
            player.stop();
            player = null;
        }

        // Drops a pending prompt so it cannot play after the activity is gone.
        handler.removeMessages(WHAT_PLAY_QUESTION);
        if (asr != null) {
            // 取消识别
            asr.send("asr.cancel", "{}", null, 0, 0);

            //  unregister  EventListener
            asr.unregisterListener(this);
            asr = null;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_show_read;
    }

}

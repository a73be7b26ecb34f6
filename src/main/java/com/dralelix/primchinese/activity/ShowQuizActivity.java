/*
 * Runs a listening quiz over the shuffled words passed in the intent: for each word it plays the
 * word's voice asset, shows its spelling and offers six options in a grid. A tap scores the answer
 * by correctness and answer time, stores that score per word through ScoreDao, and posts message
 * 201 so that handleMsg moves to the next word two seconds later. showLesson and showNextLesson
 * advance index together, and once index passes the last word showGameOver saves the quiz total
 * and opens the result dialog with every word asked.
 */
package com.dralelix.primchinese.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.adapter.LessonOptionItemAdapter;
import com.dralelix.primchinese.component.QuizResultDialog;
import com.dralelix.primchinese.database.ScoreDao;
import com.dralelix.primchinese.datas.Constant;
import com.dralelix.primchinese.datas.MasterData;
import com.dralelix.primchinese.model.MasterWord;
import com.brinotia.base.model.PlayingMusic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ShowQuizActivity extends AppBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The word now asked; onItemClick compares the tapped option with it and stores the answer
     * score on it.
     */
    protected MasterWord lesson;
    /**
     * Every word asked so far, in the order asked, handed to the result dialog at the end.
     */
    protected List<MasterWord> lessons = new ArrayList<>();
    private List<MasterWord> options;
    private LessonOptionItemAdapter adapter;
    private List<String> words;
    /**
     * index is the position in the shuffled words; score is the quiz total, starting at 3 and
     * lowered by showResult.
     */
    private int index = 0, score = 3;
    /**
     * selectable is set at the end of showLesson and cleared by the first tap, so each word takes
     * one answer; exit, set in onDestroy, stops further next-word messages.
     */
    private boolean selectable = false, exit;
    private int lessonId = 0, scoreType = 0;
    /**
     * Reset at the end of each showLesson, so the answer time counts from when the options appear.
     */
    private long startTime;

    private ScoreDao scoreDao;

    public ShowQuizActivity() {
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent carries the word list in param_1_, the score type in param_2_ and the lesson
        // id in param_3_. Lesson id and score type key the final score record in showGameOver.
        lessonId = getIntent().getIntExtra("param_3_", 0);
        scoreType = getIntent().getIntExtra("param_2_", 0);
        words = getIntent().getStringArrayListExtra("param_1_");

        if (words == null || words.size() <= 0) {
            finish();
            return;
        }

        scoreDao = ScoreDao.getInstance(getApplicationContext());

        exit = false;
        // The intent's list is shuffled in place, and index walks this shuffled order.
        Collections.shuffle(words);
        options = new ArrayList<>();
        adapter = new LessonOptionItemAdapter(this, options);
        GridView grid = findViewById(R.id.gv_lesson_option);
        grid.setOnItemClickListener(this);
        grid.setAdapter(adapter);

        showLesson();
        super.initAd();
    }


    private void showLesson() {
        if (index >= words.size())
            return;

        options.clear();

        // A word not found gives null; showNextLesson then moves on without adding it to lessons.
        lesson = MasterData.findOneWordByWord(getApplicationContext(), words.get(index));
        // A word missing from the data is skipped, so the quiz goes on to the next one.
        if (lesson == null) {
            showNextLesson();
            return;
        }

        if (lessons == null)
            lessons = new ArrayList<>();
        lessons.add(lesson);

        setHeaderText((index+1) + " / " + words.size());

        lesson.setScore(0);

        Random r = new Random();

        // With six words or fewer, every word found becomes an option, so the asked word is always
        // among them; for example four found words leave two places for the loop below.
        if (words.size() <= 6) {
            for (String word : words) {
                MasterWord option = MasterData.findOneWordByWord(getApplicationContext(), word);
                if (option == null)
                    continue;
                option.setScore(0);
                options.add(option);
            }

            // 词数不足6个时，用常用字补足选项
            while (options.size() < 6) {
                // pos runs from 0 to 23, so substring takes one character; a character already
                // among the options is drawn again, so the loop ends only with six distinct words.
                int pos = r.nextInt(24);
                String random = Constant.COMMON_USE_WORD.substring(pos, pos + 1);
                boolean exist = false;

                for (MasterWord option : options)
                    if (random.equals(option.getWord()))
                        exist = true;

                if (exist == false) {
                    MasterWord option = new MasterWord();
                    option.setWord(random);
                    options.add(option);
                }
            }
        } else {
            // With more than six words, the asked word goes in first and five more are drawn at
            // random; contains drops a drawn word equal to one already listed.
            options.add(lesson);
            while (options.size() < 6) {
                MasterWord option = MasterData.findOneWordByWord(getApplicationContext(), words.get(r.nextInt(words.size())));
                if (option == null)
                    continue;

                option.setScore(0);
                if (options.contains(option) == false)
                    options.add(option);
            }
        }

        TextView tvSpell = findViewById(R.id.show_lesson_spell);
        if (tvSpell != null) {
            tvSpell.setText(lesson.getSpell() == null ? "" : lesson.getSpell());
        }

        // Shuffling after the answer is added places it at a random cell of the grid.
        Collections.shuffle(options);
        adapter.notifyDataSetChanged();

        // The voice file is the asset named by the word's key under voice/.
        player.play(new PlayingMusic(PlayingMusic.TYPE_ASSET,
                "voice/"+lesson.getKey(), 0), null);

        selectable = true;
        startTime = System.currentTimeMillis();
    }

    public void showVoiceMode(View view) {
        if (index >= words.size())
            return;

        player.play(new PlayingMusic(PlayingMusic.TYPE_ASSET,
                "voice/"+lesson.getKey(), 0), null);
    }

    public void playSound(View view) {
        if (index >= words.size())
            return;
        if (lesson == null)
            return;

        player.play(new PlayingMusic(PlayingMusic.TYPE_ASSET,
                "voice/"+lesson.getKey(), 0), null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectable == false)
            return;
        selectable = false;

        MasterWord option = options.get(position);
        lesson.setScore(1);
        boolean correct = option.getWord().equals(lesson.getWord());
        int score = 0;
        long duration = System.currentTimeMillis() - startTime;
        // 5秒以内选对得1分，超过5秒选对得0分，选错得-1分

        option.setScore(-1);
        if (correct && duration > 5000) {
            score = 0;
            option.setScore(1);
        } else if (correct && duration <= 5000) {
            score = 1;
            option.setScore(1);
        } else {
            score = -1;
        }

        lesson.setScore(score);

        // 更新分数记录
        scoreDao.saveOrUpdate(lesson.getId(), 1, score, (int) duration);
        // The local score is this answer's; showResult changes the field score, the quiz total.
        showResult(correct);

        adapter.notifyDataSetChanged();
    }

    private void showNextLesson() {
        index++;
        if (index >= words.size()) {
            showGameOver();
            return;
        }

        showLesson();
    }

    public void showResult(boolean correct) {
        if (correct == false) {
            // Each wrong answer costs one point, held at zero; for example four wrong answers from
            // 3 leave 0, not -1.
            score--;
            if (score < 0)
                score = 0;
        }

        if (exit == false)
            handler.sendEmptyMessageDelayed(201, 2000);
    }

    private void showGameOver() {
        // score is at least 0 here because showResult clamps it, and lessonId is 0 when the intent
        // had none.
        if (score >= 0 && lessonId >= 0) {
            // The lesson id and score type key the record, and the duration is passed as 0.
            scoreDao.saveOrUpdate(lessonId, scoreType, score, 0);
        }

        // No dialog is shown when the activity is already finishing, for example when it was left
        // during the last pause.
        if (this.isFinishing()) return;
        QuizResultDialog dialog = new QuizResultDialog(this, score, lessons);
        dialog.show();
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 201:
                showNextLesson();
                break;
            default:
                break;
        }
    }

    /**
     * Restarts at the first word of the shuffled order with the total back at 3; lessons is not
     * cleared.
     */
    private void reset() {
        index = 0;
        score = 3;
        showLesson();
    }

    @Override
    public void onDestroy() {
        // Set before the base teardown so a later showResult posts no next-word message.
        exit = true;
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_show_quiz;
    }

}

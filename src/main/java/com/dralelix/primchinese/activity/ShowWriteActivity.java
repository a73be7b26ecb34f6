/*
 * Writing practice over the intent's words: for each word it plays the voice, shows the spelling
 * and loads any drawing saved earlier for that word into the drawing view. Moving to the previous
 * or next word and leaving the screen save the current drawing under the URL-encoded word as its
 * file name, and showWrite clears the drawing and deletes that file.
 */
package com.dralelix.primchinese.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.datas.MasterData;
import com.dralelix.primchinese.model.MasterWord;
import com.brinotia.base.component.BabyWrittingView;
import com.brinotia.base.model.PlayingMusic;
import com.brinotia.base.util.L;
import com.brinotia.base.util.StorageUtils;
import com.brinotia.base.util.StringUtil;

import java.io.IOException;
import java.util.List;

public class ShowWriteActivity extends AppBaseActivity {

    private List<String> words;
    /**
     * Position in words; showPrevious and showNext keep it between 0 and size - 1.
     */
    private int index = 0;
    protected MasterWord lesson;
    private BabyWrittingView drawingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        words = getIntent().getStringArrayListExtra("param_1_");
        if (words == null || words.size() <= 0) {
            finish();
            return;
        }

        drawingView = findViewById(R.id.dv_course_write);

        showLesson();
        initAd();
    }

    private void showLesson() {
        // A word not found leaves lesson null, so playSound, saveWrite and the file deletion in
        // showWrite do nothing for it.
        lesson = MasterData.findOneWordByWord(getApplicationContext(), words.get(index));
        if (lesson == null)
            return;

        TextView tvSpell = findViewById(R.id.tv_lesson_spell);
        tvSpell.setText(lesson.getSpell());
        // The stored image is looked up by the URL-encoded word, the same name saveWrite and
        // showWrite use.
        drawingView.setOriginal(StorageUtils.loadStorageImage(getApplicationContext(), StringUtil.urlEncode(lesson.getWord())));
        player.play(new PlayingMusic(PlayingMusic.TYPE_ASSET, "voice/"+lesson.getKey(), 0), null);
    }

    public void playSound(View view) {
        if (lesson == null)
            return;

        player.play(new PlayingMusic(PlayingMusic.TYPE_ASSET, "voice/"+lesson.getKey(), 0), null);
    }

    public void showPrevious(View view) {
        // Saving happens before index changes, so the drawing goes to the word it was drawn for.
        saveWrite();

        if (index > 0) {
            index--;
            // Resetting before showLesson removes the old word's strokes before the new word's
            // saved drawing is loaded.
            drawingView.reset();
            showLesson();
        }
    }

    public void showNext(View view) {
        saveWrite();

        // At the last word nothing moves, but the drawing is still saved.
        if (index < words.size() - 1) {
            index++;
            drawingView.reset();
            showLesson();
        }
    }

    private void saveWrite() {
        // Saves only when the drawing has changed, and only to the current word's file.
        // A word missing from the data has no file to save to.
        if (lesson == null || drawingView == null || drawingView.hasChange() == false)
            return;

        try {
            StorageUtils.saveBitmap(getApplicationContext(), StringUtil.urlEncode(lesson.getWord()),
                    drawingView.getBitmap());
        } catch (IOException e) {
            L.e(TAG, "saveWrite " + e);
        }
    }

    public void showWrite(View view) {
        // The canvas is cleared even with no lesson; only the file deletion needs the word.
        drawingView.clear();
        if (lesson == null)
            return;
        try {
            StorageUtils.deleteBitmap(getApplicationContext(), StringUtil.urlEncode(lesson.getWord()));
        } catch (IOException e) {
            L.e(TAG, "showWrite " + e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves whatever was drawn on the word shown when the screen closes.
        saveWrite();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_show_write;
    }

}

/*
 * Shows the details of one character passed in the intent: an animated handwriting view with
 * stroke descriptions, all its spellings, its radical, stroke count and explanation from
 * MasterData. A character not in the data shows a toast and closes the screen.
 */
package com.dralelix.primchinese.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.component.HandWritingView;
import com.dralelix.primchinese.datas.MasterData;
import com.dralelix.primchinese.model.MasterWord;
import com.brinotia.base.interfaces.StringListener;
import com.brinotia.base.util.StringUtil;
import com.brinotia.base.util.ToastUtil;

import java.util.List;

public class ShowWordActivity extends AppBaseActivity {

    protected HandWritingView mPaintView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeaderText("汉字详解");

        String word = getIntent().getStringExtra("param_1_");
        MasterWord lesson = MasterData.findOneWordByWord(getApplicationContext(), word);

        if (lesson == null) {
            ToastUtil.showSystemLongToast(getApplicationContext(), "暂无数据");
            finish();
            return;
        }

        showWord(lesson);
        super.initAd();
    }

    private void showWord(MasterWord word) {
        mPaintView = findViewById(R.id.handwrite);
        // Each stroke description the view reports is written into tv_stroke_desc.
        mPaintView.setStrokeListener(new StringListener() {
            @Override
            public void select(String desc) {
                TextView tvStrokeDesc = findViewById(R.id.tv_stroke_desc);
                tvStrokeDesc.setText(desc);
            }
        });

        // A failure here is only logged, so the other details are still filled in.
        try {
            mPaintView.setText(word.getWord());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Spellings of every entry for the character are joined with ", "; for example two entries
        // with spellings A and B show "A, B".
        List<MasterWord> words = MasterData.findWordByWord(getApplicationContext(), word.getWord());
        String spell = "";
        for (MasterWord item : words) {
            if (StringUtil.isEmpty(spell) == false)
                spell += ", ";
            spell += item.getSpell();
        }
        ((TextView)findViewById(R.id.tv_word_spell)).setText(spell);
        ((TextView)findViewById(R.id.tv_word_part)).setText(word.getRadical());
        ((TextView)findViewById(R.id.tv_word_stroke)).setText(word.getStroke() + "画");

        String explain = MasterData.findWordExplain(getApplicationContext(), word.getWord());
        ((TextView)findViewById(R.id.tv_word_explain)).setText(explain);

    }

    /**
     * Button handler; does nothing before showWord has found the view.
     */
    public void showWordStroke(View view) {
        if (mPaintView != null)
            mPaintView.showStroke();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_show_word;
    }
}

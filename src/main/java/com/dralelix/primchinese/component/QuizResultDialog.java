/*
 * Shows a quiz result in a dialog: a star image chosen from the score, a grid of the quiz's words,
 * a back button that closes both the dialog and its host activity, and a share button that turns
 * the result area into a bitmap for ShareDialog. The constructor only stores the score, the words
 * and the activity. onCreate, which the framework runs when the dialog is first shown, builds the
 * views from them.
 */
package com.dralelix.primchinese.component;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.adapter.MediumWordAdapter;
import com.dralelix.primchinese.model.MasterWord;
import com.brinotia.base.component.ShareDialog;
import com.brinotia.base.util.AiwordUtils;

import java.util.List;

public class QuizResultDialog extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * Kept as an Activity, not a plain Context, so that the back button can finish it and
     * ShareDialog can be opened on it.
     */
    private Activity activity = null;
    protected int score = 0;
    private MediumWordAdapter adapter;
    private List<MasterWord> words;


    public QuizResultDialog(Activity context, int score, List<MasterWord> words) {
        super(context, R.style.dialogNoBg);
        this.activity = context;
        this.score = score;
        this.words = words;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        setContentView(R.layout.dialog_quiz_result);

        ImageView score_img = findViewById(R.id.iv_quiz_score);
        score_img.setImageResource(AiwordUtils.getStarImage(score));

        GridView gridView = findViewById(R.id.gv_quiz_result);
        // Beyond 16 words the column count becomes a quarter of the word count, using integer
        // division: 20 words give 5 columns (4 rows) and 18 give 4 columns (5 rows); at 16 or
        // fewer the layout's own column setting stays.
        if(words.size()>16){
            gridView.setNumColumns(words.size()/4);
        }
        adapter = new MediumWordAdapter(getContext(),words);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(this);
        findViewById(R.id.btn_quiz_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the activity finishes, so its window goes away
                // while the activity is still alive.
                dismiss();
                activity.finish();
            }
        });
        findViewById(R.id.btn_quiz_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only what is drawn inside ll_quiz_result goes into the bitmap that
                // AiwordUtils.attachQrcodeToView returns and ShareDialog receives.
                LinearLayout linearLayout = findViewById(R.id.ll_quiz_result);
                Bitmap bitmap = AiwordUtils.attachQrcodeToView(getContext(), linearLayout, 1);
                new ShareDialog(activity, bitmap).show();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}

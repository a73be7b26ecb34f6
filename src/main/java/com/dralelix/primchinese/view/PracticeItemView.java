/*
 * Shows one multiple-choice Practice: its question, up to four option rows each with a radio and a
 * result icon, and a result line. init inflates the layout and wires the option clicks. A click
 * writes the chosen index into the current practice's ua field, redraws through setData and then
 * notifies the answer listener. setData derives all display state from the practice: a ua below
 * zero means unanswered, otherwise the correct option is marked right and a different chosen
 * option is marked wrong. The answer is stored on the very Practice object that was passed in.
 */
package com.dralelix.primchinese.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.model.Practice;

import java.util.List;

public class PracticeItemView extends RelativeLayout {
    private PracticeAnswerListener answerListener;
    private Practice curPractice;
    private TextView tvQuestion;
    /**
     * Four fixed slots for option rows; setData indexes options straight into these arrays, so a
     * practice may have at most four options.
     */
    private RelativeLayout[] rlOptions = new RelativeLayout[4];
    private ImageView[] ivRadios = new ImageView[4];
    private ImageView[] ivResults = new ImageView[4];
    private TextView[] tvOptions = new TextView[4];
    private TextView tvResultText;

    private Context context;

    public PracticeItemView(Context context) {
        super(context);
        init(context);
    }

    public PracticeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PracticeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setAnswerListener(PracticeAnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with attachToRoot true puts the layout's children under this view, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.item_practice, this, true);
        tvQuestion = this.findViewById(R.id.tv_question);
        rlOptions[0] = this.findViewById(R.id.rl_option1);
        rlOptions[1] = this.findViewById(R.id.rl_option2);
        rlOptions[2] = this.findViewById(R.id.rl_option3);
        rlOptions[3] = this.findViewById(R.id.rl_option4);

        for (int index = 0; index < rlOptions.length; index++) {
            // Every option row uses the same child ids, so each lookup is scoped to its own row.
            ivRadios[index] = rlOptions[index].findViewById(R.id.iv_radio);
            tvOptions[index] = rlOptions[index].findViewById(R.id.tv_option);
            ivResults[index] = rlOptions[index].findViewById(R.id.iv_result);
            // Rows stay hidden until setData shows one row per option.
            rlOptions[index].setVisibility(View.GONE);
            ivResults[index].setVisibility(View.GONE);
            // The loop index is copied into a final local so that each click listener keeps its
            // own row index.
            final int optionIndex = index;
            rlOptions[index].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 设置当前练习的选择索引
                    // 重新计算正确与否
                    // 重设显示状态
                    curPractice.ua = optionIndex;
                    setData(curPractice);
                    if (answerListener != null) {
                        answerListener.OnUserAnswered(curPractice);
                    }
                }
            });

        }

        tvResultText = this.findViewById(R.id.tv_result);


    }

    public void setData(Practice practice) {
        // The reference is stored even when it is null, which then skips all drawing.
        this.curPractice = practice;
        if (practice == null) {
            return;
        }

        // 设置问题
        String q = practice.getQuestion();
        // A '#' in the question marks a line break; for example, "a#b" is shown as "a", a newline,
        // then "b".
        if (practice.getQuestion().contains("#")) {
            q = practice.getQuestion().replace("#", "\n");
        }
        tvQuestion.setText(q);
        int practice_normal = context.getResources().getColor(R.color.practice_option_normal);
        int practice_right = context.getResources().getColor(R.color.practice_option_right);
        int practice_wrong = context.getResources().getColor(R.color.practice_option_wrong);

        // 填充选项，设置选择前的初始样式
        List<String> options = practice.getOptionList();
        // Computed once for the result line below; it is also true when ua equals the answer
        // index.
        boolean userAnswerRight = practice.ua == practice.getAnswerIndex();
        for (int index = 0; index < options.size(); index++) {
            rlOptions[index].setVisibility(View.VISIBLE);
            tvOptions[index].setText("" + options.get(index));
            // Only the chosen row gets the selected radio, so an unanswered practice with a
            // negative ua shows every radio as normal.
            if (index == practice.ua) {
                ivRadios[index].setImageResource(R.drawable.radio_selected);
            } else {
                ivRadios[index].setImageResource(R.drawable.radio_normal);
            }

            // 显示选项颜色和结果图标
            if (practice.ua < 0) {
                tvOptions[index].setTextColor(practice_normal);
                ivResults[index].setVisibility(View.GONE);
            } else if (index == practice.getAnswerIndex()) {
                tvOptions[index].setTextColor(practice_right);
                ivResults[index].setVisibility(View.VISIBLE);
                ivResults[index].setImageResource(R.drawable.img_right);
            } else if (index == practice.ua) {// 当用户的选择是错的情况
                tvOptions[index].setTextColor(practice_wrong);
                ivResults[index].setVisibility(View.VISIBLE);
                ivResults[index].setImageResource(R.drawable.img_wrong);
            } else {
                tvOptions[index].setTextColor(practice_normal);
                ivResults[index].setVisibility(View.GONE);
            }


        }
        // Rows past this practice's options may still show a previous practice's options.
        for (int index = options.size(); index < rlOptions.length; index++) {
            rlOptions[index].setVisibility(View.GONE);
        }

        // 显示结果
        if (practice.ua < 0) {
            tvResultText.setVisibility(View.GONE);
        } else {
            tvResultText.setVisibility(View.VISIBLE);
            if (userAnswerRight) {
                tvResultText.setTextColor(practice_right);
                tvResultText.setText("回答正确");
            } else {
                tvResultText.setTextColor(practice_wrong);
                // The letter comes from the answer index; for example, index 2 gives "C".
                tvResultText.setText("回答错误，正确答案为：" + getIndexWord(practice.getAnswerIndex()));
            }
        }

    }

    /**
     * Maps indices 0 to 3 to the letters A to D; any other index gives an empty string.
     */
    private String getIndexWord(int index) {
        String out = "";

        if (index == 0) {
            out = "A";
        } else if (index == 1) {
            out = "B";

        } else if (index == 2) {
            out = "C";

        } else if (index == 3) {
            out = "D";

        }
        return out;
    }

    public interface PracticeAnswerListener {
        /**
         * Called after the view has redrawn, with the practice's ua already set to the chosen row.
         */
        void OnUserAnswered(Practice practice);
    }

}

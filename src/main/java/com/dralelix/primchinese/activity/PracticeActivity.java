/*
 * Shows the practice questions for one term and unit as a list. onCreate reads the two ids from
 * the intent, builds the adapter, then loads the list from PracticeDBDAO and puts the question
 * count in the title. When OnUserAnswered is called, the listener copies the answer onto the
 * matching item in the shared list and refreshes the adapter.
 */
package com.dralelix.primchinese.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.adapter.PracticeListAdapter;
import com.dralelix.primchinese.database.PracticeDBDAO;
import com.dralelix.primchinese.model.Practice;
import com.dralelix.primchinese.view.PracticeItemView;

import java.util.List;

/**
 * 练习题精炼
 */

public class PracticeActivity extends AppBaseActivity {
    public static final String KEY_TERMID = "key_termId";
    public static final String KEY_UNITID = "key_unitId";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_practices)
    ListView lvPractices;
    private PracticeListAdapter practiceListAdapter;
    private int termId;
    private int unitId;

    private List<Practice> practiceList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids fall back to 0 when the extra is absent.
        termId = getIntent().getIntExtra(KEY_TERMID, 0);
        unitId = getIntent().getIntExtra(KEY_UNITID, 0);
        initView();
        initData();
    }

    private void initView() {
        // practiceList is still null here; initData passes the loaded list in through update()
        // right after.
        practiceListAdapter = new PracticeListAdapter(activity, practiceList, answerListener);
        lvPractices.setAdapter(practiceListAdapter);
    }


    private void initData() {
        practiceList = PracticeDBDAO.getInstance().getPracticesByTermAndUnit(termId, unitId);
        practiceListAdapter.update(practiceList);
        // With 12 questions the title reads 题目精炼 (共12题).
        tvTitle.setText("题目精炼 (共" + practiceList.size() + "题)");
    }


    private PracticeItemView.PracticeAnswerListener answerListener = new PracticeItemView.PracticeAnswerListener() {
        @Override
        public void OnUserAnswered(Practice practice) {
            // Linear search by id. Only the first match takes the answer in ua. With no match the
            // list is left as is but still refreshed.
            for (int i = 0; i < practiceList.size(); i++) {
                if (practiceList.get(i).getId() == practice.getId()) {
                    practiceList.get(i).ua = practice.ua;
                    break;
                }
            }
            practiceListAdapter.update(practiceList);
        }
    };


    @Override
    protected int getContentView() {
        return R.layout.activity_practice;
    }


}

/*
 * Shows one word (词语) with pinyin above each character and the word's details in a one-page
 * ViewPager. onCreate looks up the word from the intent in MasterData and closes with a toast if
 * it is not found. Otherwise it draws the character row and builds one CiyuDetailFragment that is
 * given the word's id. showSingleWord opens ShowWordActivity for the text of a tapped view.
 */
package com.dralelix.primchinese.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.activity.fragment.BaseFragment;
import com.dralelix.primchinese.activity.fragment.CiyuDetailFragment;
import com.dralelix.primchinese.adapter.ViewPagerFragmentAdapter;
import com.dralelix.primchinese.datas.Constant;
import com.dralelix.primchinese.datas.MasterData;
import com.dralelix.primchinese.model.MasterCiyu;
import com.brinotia.base.util.StringUtil;
import com.brinotia.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowCiyuActivity extends AppBaseActivity {

    /**
     * ViewPager
     **/
    private ViewPager mViewPager;
    private ViewPagerFragmentAdapter mViewPagerFragmentAdapter;
    private List<BaseFragment> mFragmentList = new ArrayList<BaseFragment>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderText("词语详情");
        // The same "param_1_" key carries the word in, the id to the fragment, and the character
        // on to ShowWordActivity.
        String word = getIntent().getStringExtra("param_1_");
        MasterCiyu ciyu = MasterData.findCiyuByName(getApplicationContext(), word);
        if (ciyu == null) {
            ToastUtil.showSystemLongToast(getApplicationContext(), "暂无数据");
            finish();
            return;
        }
        showCiyu(ciyu.getCiyu(), ciyu.getSpell());
        CiyuDetailFragment fragment = new CiyuDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param_1_", ciyu.getId());
        fragment.setArguments(bundle);
        mFragmentList.add(fragment);
        mViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager = findViewById(R.id.ViewPagerLayout);
        mViewPager.setAdapter(mViewPagerFragmentAdapter);
        // The pager holds only this one fragment, so item 0 is its only page.
        mViewPager.setCurrentItem(0);

        super.initAd();
    }

    private void showCiyu(String ciyu, String pinyin) {
        LinearLayout llLayout = findViewById(R.id.ll_ciyu_title);
        if (llLayout == null) {
            return;
        }
        // Clears old cells so a repeat call does not add a second row.
        llLayout.removeAllViews();
        String[] spells = {pinyin};
        String[] words = {ciyu};
        if (pinyin != null) {
            // Syllables are split on single spaces, one per character.
            spells = pinyin.split(" ");
        }
        if (ciyu != null) {
            words = new String[ciyu.length()];
        }
        for (int i = 0; i < words.length; i++) {
            // One cell per char of the word: 学习 with "xué xí" gives 学 over xué and 习 over xí.
            words[i] = ciyu.substring(i, i + 1);
            LinearLayout wordLayout = (LinearLayout) View.inflate(this, R.layout.item_word_ciyu, null);
            TextView showZiText = wordLayout.findViewById(R.id.show_lesson_name);
            showZiText.setTypeface(Constant.TF_KAITI);
            showZiText.setText(words[i]);
            TextView showSpellText = wordLayout.findViewById(R.id.show_lesson_desc);
            // A character without a matching non-empty syllable hides its pinyin line. For
            // example, a three-character word with two syllables leaves the third character bare.
            if (i < spells.length && !StringUtil.isEmpty(spells[i])) {
                showSpellText.setVisibility(View.VISIBLE);
                showSpellText.setText(spells[i]);
            } else {
                showSpellText.setVisibility(View.GONE);
                showSpellText.setText(null);
            }
            llLayout.addView(wordLayout);

        }

    }

    /**
     * 查看单字
     *
     * @param view
     */
    public void showSingleWord(View view) {
        TextView tvText = (TextView) view;
        // The tapped view must be a TextView; its text is passed on as the character to show.
        String ziyu = tvText.getText().toString();
        Intent intent = new Intent(this, ShowWordActivity.class);
        intent.putExtra("param_1_", ziyu);
        startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_show_ciyu;
    }

}

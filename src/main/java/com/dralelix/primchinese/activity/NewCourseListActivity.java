/*
 * Shows one grade's content categories as pages in a ViewPager, with a row of tab labels built at
 * runtime above it. onCreate reads the grade from the intent, looks up its categories, and then
 * builds one fragment and one label per category in initFragmetList. After that it wires the pager
 * and sets the header from the grade record. Tapping a label moves the pager, and swiping the
 * pager updates the labels; both paths go through showIndex. showIndex marks exactly the matching
 * label as selected.
 */
package com.dralelix.primchinese.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.activity.fragment.BaseFragment;
import com.dralelix.primchinese.activity.fragment.YuwenCiyuFragment;
import com.dralelix.primchinese.activity.fragment.YuwenWordFragment;
import com.dralelix.primchinese.adapter.ViewPagerFragmentAdapter;
import com.dralelix.primchinese.datas.MasterData;
import com.dralelix.primchinese.model.MasterGrade;
import com.brinotia.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NewCourseListActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Argument keys used in the bundle given to each category fragment.
	 */
	public interface Params {
		String CATEGORY = "category";
		String GRADE = "grade";
	}
	
	ViewPager mViewPager;
	ViewPagerFragmentAdapter mViewPagerFragmentAdapter;
	List<BaseFragment> mFragmentList = new ArrayList<BaseFragment>();
	/**
	 * Parallel to mFragmentList: label i selects fragment i.
	 */
	List<LinearLayout> identifiers = new ArrayList<LinearLayout>();
	
	// 年级
	private int grade = 1;
	// 类型列表
	private List<Integer> categories;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 获取年级类型
		Intent intent = getIntent();
		// Reads the extra "param_1_"; when it is missing, grade 1 is used.
		grade = intent.getIntExtra("param_1_",  1);
		
		// Categories must be loaded before initFragmetList, which builds one page per entry.
		categories = MasterData.findCategoriesByGrade(getApplicationContext(),  grade);
		
		// 初始化页卡
		initFragmetList();
		
		// 页面滑动适配
        mViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager = findViewById(R.id.ViewPagerLayout);
        
        initViewPager();
        
		// 页面标题
		MasterGrade g = MasterData.findGradeById(getApplicationContext(), grade);
		// When the grade lookup returns null, the header text is left unchanged.
		if (g != null) {
			setHeaderText(g.getName() + " - " + g.getSubname());
		}
	}
	
	/**
	 * 初始化页面列表
	 */
	public void initFragmetList() {
		// Label text is taken as typeNames[category], so the array must have an entry at every
		// category id. For example, category 2 uses typeNames[2].
		String[] typeNames = this.getResources().getStringArray(R.array.type_yuwen);
		
		for (int i = 0; i < categories.size(); i++) {
			int category = categories.get(i);
			// 词语类型
			if (category == 2) {
				YuwenCiyuFragment fragment = new YuwenCiyuFragment();
				Bundle args = new Bundle();
				args.putInt(Params.GRADE, grade);
				args.putInt(Params.CATEGORY, category);
				fragment.setArguments(args);
				
				mFragmentList.add(fragment);
			}
			else {
				YuwenWordFragment fragment = new YuwenWordFragment();
				Bundle args = new Bundle();
				args.putInt(Params.GRADE, grade);
				args.putInt(Params.CATEGORY, category);
				fragment.setArguments(args);
				mFragmentList.add(fragment);
			}
			
			// 标识
			LinearLayout ll_identifier = findViewById(R.id.ll_fragment_identifier);
			// The color state list lets the text color follow the selected state that showIndex
			// sets on the parent layout, which passes it down to its child text view.
			ColorStateList csl = getResources().getColorStateList(R.drawable.tab_text_color);
			
			// 实例化LayoutParams
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			LinearLayout identifier = new LinearLayout(this);
			identifier.setGravity(Gravity.CENTER);
			
			TextView tv_tip = new TextView(this);
			tv_tip.setGravity(Gravity.CENTER);
			tv_tip.setTextColor(csl);
			tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			tv_tip.setText(typeNames[category]);
			
			tv_tip.setBackgroundResource(R.drawable.theme_bottom_border);
			// The padding is in pixels, while the text size above is in dp.
			tv_tip.setPadding(40, 20, 40, 20);
			
			identifier.addView(tv_tip);
			// The tag stores the position i, and onClick reads it back as an Integer.
			identifier.setTag(i);
			identifier.setOnClickListener(this);
			identifiers.add(identifier);
			ll_identifier.addView(identifier,  params);
		}
		
		showIndex(0);
	}
	
	public void showIndex(int position) {
		// A position outside the list leaves every label unselected.
		for (int i = 0; i < identifiers.size(); i++) {
			LinearLayout identifier = identifiers.get(i);
			if (i == position) {
				identifier.setSelected(true);
			}
			else {
				identifier.setSelected(false);
			}
		}
	}
	
	public void initViewPager() {
		// 设置ViewPager滑动翻页监听
        mViewPager.addOnPageChangeListener(new ViewPagetOnPagerChangedLisenter()); 
        mViewPager.setAdapter(mViewPagerFragmentAdapter);
        // showIndex is called directly as well, since the pager is already at page 0 and no
        // page-selected event marks the first label.
        mViewPager.setCurrentItem(0);
        showIndex(0);
	}
	
	@Override
	public void onClick(View view) {
		// View.tag
		int index = (Integer) view.getTag();
		// Changing the page also fires onPageSelected, which calls showIndex again with the same
		// index; the repeat call has no further effect.
		mViewPager.setCurrentItem(index);
		showIndex(index);
	}
	
	class ViewPagetOnPagerChangedLisenter implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the label selection in step when the user swipes between pages.
			showIndex(position);
		}
	}

	@Override
	public int getContentView() {
		return R.layout.activity_course_content;
	}
}

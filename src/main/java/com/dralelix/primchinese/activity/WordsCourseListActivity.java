/*
 * Lists the courses of one grade passed as WordsInfo under KEY_DATAINFO, acting as the view side
 * of WrodsCourseListActivityPresenter. onCreate hands the grade to the presenter and calls
 * initData, and list taps go back to it through doItemOnClick. updateData, showToast and
 * loadingDialog are the IWordsCourseListActivityView callbacks; updateData reads the presenter's
 * curWordsInfo and courseInfoList.
 */
package com.dralelix.primchinese.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.adapter.CourseListAdapter;
import com.dralelix.primchinese.model.BaseCourseInfo;
import com.dralelix.primchinese.model.WordsInfo;
import com.dralelix.primchinese.presenter.WrodsCourseListActivityPresenter;
import com.dralelix.primchinese.presenter.base.PresenterBaseActivity;
import com.dralelix.primchinese.presenter.interfaces.IWordsCourseListActivityView;
import com.brinotia.base.util.ToastUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 汉字课程列表
 */

public class WordsCourseListActivity extends PresenterBaseActivity<IWordsCourseListActivityView,WrodsCourseListActivityPresenter> implements IWordsCourseListActivityView{

    @Override
    protected WrodsCourseListActivityPresenter createPresenter() {
        // One presenter is kept in the field, so repeated calls return the same instance.
        if(presenter == null){
            presenter = new WrodsCourseListActivityPresenter();
        }
        return presenter;
    }
    private static final int WHAT_DISMISS_DOWNDIALOG = 101;

    /**
     * Filled by ButterKnife from the layout; initView uses lvCourses, so binding must be done
     * before it runs.
     */
    @BindView(R.id.lv_courses)
    ListView lvCourses;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private WrodsCourseListActivityPresenter presenter;
    private CourseListAdapter courseListAdapter;


    /**
     * Intent extra key under which callers pass the grade's WordsInfo.
     */
    public static final  String KEY_DATAINFO = "key_datainfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 传递过来的数据
        getPresenter().curWordsInfo = (WordsInfo) getIntent().getSerializableExtra(KEY_DATAINFO);
        initView();
        // 获取所有单元数据
        getPresenter().initData();
    }



    private void initView() {
        // 课程列表
        courseListAdapter = new CourseListAdapter(activity, null, new CourseListAdapter.ItemOnClickCallBack() {
            @Override
            public void itemOnClick(int position, View view) {
                // Only the position reaches the presenter, which maps it to a course.
                getPresenter().doItemOnClick(position);
            }

            @Override
            public void itemOnLongClick(int position, View view) {

            }
        });
        lvCourses.setAdapter(courseListAdapter);
    }


    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void updateData() {
        tvTitle.setText(getPresenter().curWordsInfo.getGradeName());
        // Copying through an array gives the adapter a fixed-size list separate from the
        // presenter's courseInfoList.
        List asList = Arrays.asList(getPresenter().courseInfoList.toArray(new BaseCourseInfo[getPresenter().courseInfoList.size()]));
        courseListAdapter.update(asList);
    }

    @Override
    public void showToast(boolean longSwitch, String msg) {
        // longSwitch selects a long toast, otherwise a short one.
        if(longSwitch){
            ToastUtil.showSystemLongToast(activity,msg);
        }else{
            ToastUtil.showSystemShortToast(activity,msg);
        }
    }

    @Override
    public void loadingDialog(boolean switchLoading) {
        // true shows the loading dialog, false dismisses it.
        if(switchLoading){
            showLoadingDialog();
        }else{
            disMissLoadingDialog();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_courselist;
    }

}

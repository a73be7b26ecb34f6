/*
 * Lists the words of the chosen WordsInfo and opens the word detail screen for a tapped entry.
 * initData must run before doItemOnClick, which indexes courseInfoList.
 */
package com.dralelix.primchinese.presenter;

import android.app.Activity;
import android.content.Intent;

import com.dralelix.primchinese.activity.WordsDetailActivity;
import com.dralelix.primchinese.model.WordInfo;
import com.dralelix.primchinese.model.WordsInfo;
import com.dralelix.primchinese.presenter.base.BasePresenter;
import com.dralelix.primchinese.presenter.interfaces.IWordsCourseListActivityView;
import com.dralelix.primchinese.util.datautil.WordsDataUtil;
import com.brinotia.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WrodsCourseListActivityPresenter extends BasePresenter<IWordsCourseListActivityView> {
    public WordsInfo curWordsInfo;
    public List<WordInfo> courseInfoList;

    public void initData() {
        // Assigned before the null check, so the list exists even when a missing curWordsInfo
        // finishes the activity.
        courseInfoList = new ArrayList<>();
        Activity activity = getmView().getActivity();
        if (curWordsInfo == null) {
            ToastUtil.showSystemLongToast(activity, "书本数据异常，请重试");
            activity.finish();
            return;
        }
        // Replaces the placeholder list, then asks the view to redraw.
        courseInfoList = WordsDataUtil.getWordInfoList(activity, curWordsInfo);
        getmView().updateData();
    }

    /**
     * Puts the WordInfo at position into the intent under KEY_COURSEINFO; position must be a valid
     * index, or get throws.
     */
    public void doItemOnClick(int position) {
        Activity activity = getmView().getActivity();
        WordInfo courseInfo = courseInfoList.get(position);
        Intent intent = new Intent(activity, WordsDetailActivity.class);
        intent.putExtra(WordsDetailActivity.KEY_COURSEINFO, courseInfo);
        activity.startActivity(intent);
    }
}

/*
 * Shows the lessons of one grade and category as a list whose rows each hold a lesson's ciyu, and
 * opens the word, quiz or writing screen from a row's controls. onActivityCreated reads grade and
 * category from the fragment arguments, loadData fills the shared courses list and builds the
 * adapter, and only then is the adapter put on the list view. The three click listeners are handed
 * to CourseListItemCiyuAdapter and read the id that the row stored in the clicked view's tag.
 * onResume redraws the rows so scores saved on another screen show up.
 */
package com.dralelix.primchinese.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.activity.NewCourseListActivity;
import com.dralelix.primchinese.activity.ShowCiyuActivity;
import com.dralelix.primchinese.activity.ShowQuizActivity;
import com.dralelix.primchinese.activity.ShowWriteActivity;
import com.dralelix.primchinese.adapter.CourseListItemCiyuAdapter;
import com.dralelix.primchinese.datas.Constant;
import com.dralelix.primchinese.datas.MasterData;
import com.dralelix.primchinese.model.MasterCourse;
import com.dralelix.primchinese.model.MasterYuwen;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class YuwenCiyuFragment extends BaseFragment {
    /**
     * Defaults only; both are overwritten from the arguments before the first query, and getInt
     * yields 0 for a missing key.
     */
    private int grade = 1;
    private int category = 0;

    /**
     * Same list instance the adapter holds, so it is refilled in place rather than replaced.
     */
    private List<MasterCourse> courses;
    private CourseListItemCiyuAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_yuwen, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments must be non-null here and should carry GRADE and CATEGORY.
        Bundle b = getArguments();
        grade = b.getInt(NewCourseListActivity.Params.GRADE);
        category = b.getInt(NewCourseListActivity.Params.CATEGORY);

        // Must run before setAdapter, because the adapter is created inside loadData and is null
        // until then.
        loadData();

        ListView lv = getView().findViewById(R.id.lv_new_course);
        lv.setAdapter(adapter);
    }

    private void loadData() {
        if (courses == null) {
            courses = new ArrayList<MasterCourse>();
        }

        // Clearing and refilling the existing list, instead of assigning a new one, keeps the
        // adapter pointing at current data; notifyDataSetChanged then redraws it.
        courses.clear();
        courses.addAll(MasterData.findCourses(getContext(), grade, category));

        if (adapter == null) {
            // The listener fields are initialised when the fragment object is built, so they are
            // already set when this runs.
            adapter = new CourseListItemCiyuAdapter(getContext(), courses, onWordClick, onQuizClick, onWriteClick);
        }
        else {
            adapter.notifyDataSetChanged();
        }
    }

    View.OnClickListener onWordClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the MasterYuwen id set by CourseGridItemCiyuAdapter; the cast needs an
            // Integer tag.
            int yuwenId = (int) view.getTag();

            MasterYuwen yw = MasterData.findYuwenById(getContext(), yuwenId);

            Intent intent = new Intent(getContext(), ShowCiyuActivity.class);
            intent.putExtra("param_1_", yw.getWord());
            intent.putExtra("param_2_", Constant.SCORE_TYPE_YUWEN);
            startActivity(intent);
        }
    };

    View.OnClickListener onQuizClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Here the tag is the course id set on the quiz button and score icon by
            // CourseListItemCiyuAdapter.
            int lessonId = (int) view.getTag();

            Intent intent = new Intent(getContext(), ShowQuizActivity.class);
            // The quiz gets single characters, not whole ciyu, plus the same score type and lesson
            // id the list later passes to ScoreDao.getScore.
            intent.putStringArrayListExtra("param_1_", findCharactersByLesson(lessonId));
            intent.putExtra("param_2_", Constant.SCORE_TYPE_YUWEN);
            intent.putExtra("param_3_", lessonId);
            startActivity(intent);
        }
    };

    View.OnClickListener onWriteClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int lessonId = (int) view.getTag();

            Intent intent = new Intent(getContext(), ShowWriteActivity.class);
            intent.putStringArrayListExtra("param_1_", findCharactersByLesson(lessonId));
            startActivity(intent);
        }
    };

    /**
     * The quiz and writing screens look up single characters, so the lesson's ciyu are split into
     * their characters, each kept once in order.
     */
    private ArrayList<String> findCharactersByLesson(int lessonId) {
        // LinkedHashSet drops repeats but keeps first-seen order: ciyu 春天 and 天空 give 春, 天, 空.
        Set<String> characters = new LinkedHashSet<String>();
        for (String ciyu : MasterData.findWordByLesson(getContext(), lessonId)) {
            for (int i = 0; i < ciyu.length(); i++) {
                characters.add(ciyu.substring(i, i + 1));
            }
        }
        return new ArrayList<String>(characters);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null before onActivityCreated has run; otherwise redrawing makes getView re-read each
        // lesson's score.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

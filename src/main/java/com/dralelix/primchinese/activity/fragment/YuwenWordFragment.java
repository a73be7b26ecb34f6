/*
 * Lists the lessons of one grade and category, each row showing the lesson's words, and launches
 * the word, quiz, writing or reading screen from a row's controls. Grade and category come from
 * the fragment arguments in onActivityCreated, loadData fills the courses list and creates
 * CourseListItemWordAdapter with the four listeners, and the adapter is then attached to the list
 * view. Every listener reads the lesson id stored in the clicked view's tag, and the quiz, writing
 * and reading ones fetch the lesson's words through MasterData. onResume redraws the rows when the
 * fragment returns to the front.
 */
package com.dralelix.primchinese.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.activity.NewCourseListActivity;
import com.dralelix.primchinese.activity.ShowQuizActivity;
import com.dralelix.primchinese.activity.ShowReadActivity;
import com.dralelix.primchinese.activity.ShowWordActivity;
import com.dralelix.primchinese.activity.ShowWriteActivity;
import com.dralelix.primchinese.adapter.CourseListItemWordAdapter;
import com.dralelix.primchinese.datas.Constant;
import com.dralelix.primchinese.datas.MasterData;
import com.dralelix.primchinese.model.MasterCourse;

import java.util.ArrayList;
import java.util.List;

public class YuwenWordFragment extends BaseFragment {
    private int grade = 1;
    private int category = 0;

    /**
     * Shared with the adapter; loadData refills this same instance so notifyDataSetChanged sees
     * the new rows.
     */
    private List<MasterCourse> courses;
    private CourseListItemWordAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_yuwen, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments must not be null here; GRADE or CATEGORY missing reads as 0.
        Bundle b = getArguments();
        grade = b.getInt(NewCourseListActivity.Params.GRADE);
        category = b.getInt(NewCourseListActivity.Params.CATEGORY);

        // Creates the adapter, so it has to come before setAdapter below.
        loadData();

        ListView lv = getView().findViewById(R.id.lv_new_course);
        lv.setAdapter(adapter);
    }

    private void loadData() {
        if (courses == null) {
            courses = new ArrayList<MasterCourse>();
        }

        courses.clear();
        courses.addAll(MasterData.findCourses(getContext(), grade, category));

        // Built once with all four listener fields, which already exist because they are
        // initialised with the fragment.
        if (adapter == null) {
            adapter = new CourseListItemWordAdapter(getContext(), courses, onWordClick, onQuizClick, onWriteClick, onReadClick);
        }
        else {
            adapter.notifyDataSetChanged();
        }
    }

    View.OnClickListener onWordClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag holds the lesson id that CourseGridItemWordAdapter puts on every cell, not
            // the word.
            int lesson = (int)view.getTag();
            // The word comes from the cell's own text, so the clicked view must be a TextView.
            String word = ((TextView) view).getText().toString();

            MasterData.findWordByLesson(getContext(), lesson);

            Intent intent = new Intent(getContext(), ShowWordActivity.class);
            intent.putExtra("param_1_", word);
            startActivity(intent);
        }
    };

    View.OnClickListener onQuizClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int lessonId = (int) view.getTag();

            // Whole words are passed, unlike the ciyu list, which splits them into single
            // characters.
            ArrayList<String> words = MasterData.findWordByLesson(getContext(), lessonId);
            Intent intent = new Intent(getContext(), ShowQuizActivity.class);
            intent.putStringArrayListExtra("param_1_", words);
            // Score type and lesson id go with the words so the result can be tied to this lesson.
            intent.putExtra("param_2_", Constant.SCORE_TYPE_YUWEN);
            intent.putExtra("param_3_", lessonId);
            startActivity(intent);
        }
    };

    View.OnClickListener onWriteClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int lessonId = (int) view.getTag();

            // Writing gets the same word list as the quiz, without score type or lesson id.
            ArrayList<String> words = MasterData.findWordByLesson(getContext(), lessonId);
            Intent intent = new Intent(getContext(), ShowWriteActivity.class);
            intent.putStringArrayListExtra("param_1_", words);
            startActivity(intent);
        }
    };

    View.OnClickListener onReadClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int lessonId = (int) view.getTag();

            // Reading also receives only the word list.
            ArrayList<String> words = MasterData.findWordByLesson(getContext(), lessonId);
            Intent intent = new Intent(getContext(), ShowReadActivity.class);
            intent.putStringArrayListExtra("param_1_", words);
            startActivity(intent);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until onActivityCreated has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

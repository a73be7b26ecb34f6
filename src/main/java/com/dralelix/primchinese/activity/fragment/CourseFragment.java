/*
 * Grid of grades. onActivityCreated loads the grade list from MasterData, shows it through
 * GradeListItemAdapter, and registers this fragment as the click listener. A tap opens
 * NewCourseListActivity with the grade's id under "param_1_". The data field is shared by setup
 * and the click handler, so clicks index the same list the adapter was given.
 */
package com.dralelix.primchinese.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.activity.NewCourseListActivity;
import com.dralelix.primchinese.adapter.GradeListItemAdapter;
import com.dralelix.primchinese.datas.MasterData;
import com.dralelix.primchinese.model.MasterGrade;

import java.util.List;

public class CourseFragment extends BaseTabFragment implements AdapterView.OnItemClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        data = MasterData.findGrades(getActivity(), 1);
        // getView is non-null here because onActivityCreated runs after onCreateView returned the
        // layout.
        GridView gridView = getView().findViewById(R.id.course_list);
        adapter = new GradeListItemAdapter(getActivity(), data);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    private GradeListItemAdapter adapter;
    private List<MasterGrade> data;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into data, which matches as long as the adapter
        // shows data in its original order.
        MasterGrade item = data.get(position);

        Intent intent = new Intent(getActivity(), NewCourseListActivity.class);
        intent.putExtra("param_1_", item.getId());
        startActivity(intent);
    }
}

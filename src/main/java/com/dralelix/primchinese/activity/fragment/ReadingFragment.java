/*
 * Shows the grade names from ReadingDataManager in a ListView. A tap starts the reading course
 * list with the tapped grade and the READING type. The grades list is kept from onCreateView so
 * that a tap position can be mapped back to its ReadingInfo, which makes onCreateView a
 * precondition for onItemClick.
 */
package com.dralelix.primchinese.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.activity.ReadingCourseListActivity;
import com.dralelix.primchinese.datas.ReadingDataManager;
import com.dralelix.primchinese.model.ReadingInfo;
import com.dralelix.primchinese.util.datautil.ReadingCourseDataUtil;
import com.brinotia.base.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 朗诵 tab: the seven grades, each opening the reading course list as READING.
 */
public class ReadingFragment extends BaseTabFragment implements AdapterView.OnItemClickListener {

    private List<ReadingInfo> grades;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reading, container, false);

        // The names are built from this list in its own order, so position i in the list view is
        // grades.get(i); reordering one without the other would open the wrong grade.
        grades = ReadingDataManager.getInstance().getReadingInfoList();
        List<String> names = new ArrayList<>();
        for (ReadingInfo info : grades) {
            names.add(info.getGradeName());
        }

        ListView listView = view.findViewById(R.id.lv_reading);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_section, names));
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: a tap on the third row gives position 2 and opens grades.get(2), whose grade
        // name is the text on that row.
        ReadingInfo info = grades.get(position);
        L.d(TAG + " onItemClick " + info);
        Intent intent = new Intent(getActivity(), ReadingCourseListActivity.class);
        intent.putExtra(ReadingCourseListActivity.KEY_DATAINFO, info);
        intent.putExtra(ReadingCourseListActivity.KEY_READINGTYPE, ReadingCourseDataUtil.ReadingType.READING);
        startActivity(intent);
    }
}

/*
 * Builds one list of eight sections from the data manager, five word sections followed by three
 * poem sections, and shows their grade names in a ListView. A tap sends the section at that
 * position to the word or reading course list screen. The sections and names lists are filled in
 * the same loops and order, so a list position indexes both. onItemClick depends on onCreateView
 * having filled sections first.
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
import com.dralelix.primchinese.activity.WordsCourseListActivity;
import com.dralelix.primchinese.datas.PrimToMidDataManager;
import com.dralelix.primchinese.model.ReadingInfo;
import com.dralelix.primchinese.model.WordsInfo;
import com.dralelix.primchinese.util.datautil.ReadingCourseDataUtil;
import com.brinotia.base.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 小升初 tab: the five word sections open the word course list, the three poem sections open the
 * reading course list as POEM.
 */
public class PrimToMidFragment extends BaseTabFragment implements AdapterView.OnItemClickListener {

    /** WordsInfo or ReadingInfo, in display order. */
    private List<Object> sections;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_primtomid, container, false);

        PrimToMidDataManager manager = PrimToMidDataManager.getInstance();
        // The order of these adds is the order on screen: word sections take positions 0 to 4, and
        // the three poem readings take 5 to 7.
        List<WordsInfo> words = new ArrayList<>();
        words.add(manager.getZiyinWordInfo());
        words.add(manager.getZixingWordInfo());
        words.add(manager.getCiyuWordInfo());
        words.add(manager.getChengyuWordInfo());
        // Although it is a poem section, this one is a WordsInfo, so a tap on position 4 opens the
        // word course list, not the reading list.
        words.add(manager.getGushiPoemInfo());
        List<ReadingInfo> poems = new ArrayList<>();
        poems.add(manager.getGushi1PoemInfo());
        poems.add(manager.getGushi2PoemInfo());
        poems.add(manager.getGushi3PoemInfo());

        // The list is rebuilt on every view creation, so it always matches the names that the
        // current adapter shows.
        sections = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (WordsInfo info : words) {
            sections.add(info);
            names.add(info.getGradeName());
        }
        for (ReadingInfo info : poems) {
            sections.add(info);
            names.add(info.getGradeName());
        }

        ListView listView = view.findViewById(R.id.lv_primtomid);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_section, names));
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: position 6 is the second poem reading (getGushi2PoemInfo), a ReadingInfo, so
        // the else branch opens the reading list for it.
        Object item = sections.get(position);
        L.d(TAG + " onItemClick " + item);
        Intent intent;
        if (item instanceof WordsInfo) {
            intent = new Intent(getActivity(), WordsCourseListActivity.class);
            intent.putExtra(WordsCourseListActivity.KEY_DATAINFO, (WordsInfo) item);
        } else {
            intent = new Intent(getActivity(), ReadingCourseListActivity.class);
            intent.putExtra(ReadingCourseListActivity.KEY_DATAINFO, (ReadingInfo) item);
            // POEM is the only thing that sets these sections apart from the grade readings, which
            // ReadingFragment sends to the same screen as READING.
            intent.putExtra(ReadingCourseListActivity.KEY_READINGTYPE, ReadingCourseDataUtil.ReadingType.POEM);
        }
        startActivity(intent);
    }
}

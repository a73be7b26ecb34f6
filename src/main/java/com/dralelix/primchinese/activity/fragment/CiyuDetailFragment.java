/*
 * Shows explanation groups for one entry. After the activity is created, it reads an int id from
 * the arguments under "param_1_" and asks MasterData for the basic and then the detailed
 * explanations. Each non-empty list becomes one group view appended to ll_ciyu_content, so the
 * basic group comes first, and a null or empty list adds nothing.
 */
package com.dralelix.primchinese.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.datas.MasterData;
import com.brinotia.base.util.StringUtil;

import java.util.List;

public class CiyuDetailFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ciyu_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment must be created with arguments, or getInt is called on null; a missing key
        // reads as 0.
        Bundle bundle = getArguments();
        int id = bundle.getInt("param_1_");

        List<String> list = MasterData.findCiyuExplain(getContext(), id);
        if (list != null && list.size() > 0) {
            showData("基本解释", list);
        }
        list = MasterData.findCiyuDetail(getContext(), id);
        if (list != null && list.size() > 0) {
            showData("详细解释", list);
        }
    }

    private void showData(String title, List<String> data) {
        // Inflated without a parent and attached later through addView on the content layout.
        LinearLayout group = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_ciyu_group, null);

        TextView tvTitle = group.findViewById(R.id.tv_group_title);
        tvTitle.setText(title);

        // Empty items are skipped, and a newline goes before each kept item after the first. For
        // example, ["", "a", "b"] gives "a\nb".
        String str = "";
        for (int i = 0; i < data.size(); i++) {
            String item = data.get(i);
            if (StringUtil.isEmpty(item)) {
                continue;
            }
            if (!str.isEmpty()) {
                str += "\n";
            }
            str += item;
        }
        tvTitle = group.findViewById(R.id.tv_group_data);
        tvTitle.setText(str);

        // getView is already set here because onActivityCreated runs after onCreateView returned
        // the layout.
        LinearLayout content = getView().findViewById(R.id.ll_ciyu_content);
        content.addView(group);
    }
}

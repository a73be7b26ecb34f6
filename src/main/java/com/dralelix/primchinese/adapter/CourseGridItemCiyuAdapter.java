/*
 * Fills a grid with one cell per MasterYuwen, showing its word and storing its id in the cell's
 * tag for a shared click listener. It keeps the list it is given and reads it on every call, and
 * the ViewHolder in each inflated cell's tag saves repeated view lookups.
 */
package com.dralelix.primchinese.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.model.MasterYuwen;

import java.util.List;

public class CourseGridItemCiyuAdapter extends BaseAdapter {
    private Context context;
    private List<MasterYuwen> words;
    private View.OnClickListener listener;

    public CourseGridItemCiyuAdapter(Context context,
                                     List<MasterYuwen> words,
                                     View.OnClickListener listener) {
        this.context = context;
        this.words = words;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The list must not be null; there is no empty-list guard.
        return words.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the MasterYuwen.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grid_course_ciyu, null);
            holder.wordButton = convertView.findViewById(R.id.word_list_item);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        MasterYuwen yw = words.get(i);

        holder.wordButton.setText(yw.getWord());
        // This id is what YuwenCiyuFragment's word listener casts back to int.
        holder.wordButton.setTag(yw.getId());
        // Text, tag and listener are reset on every call because recycled cells still carry the
        // previous word's values.
        holder.wordButton.setOnClickListener(listener);
        return convertView;
    }

    class ViewHolder {
        TextView wordButton;
    }
}

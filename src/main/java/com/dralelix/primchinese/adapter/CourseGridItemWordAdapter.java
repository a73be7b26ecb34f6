/*
 * Shows the words of one lesson in a grid, looked up once in the constructor from the lesson id,
 * each drawn in the Kaiti typeface. Every cell's tag carries the lesson id rather than the word,
 * so a click listener has to read the word from the cell's text.
 */
package com.dralelix.primchinese.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.datas.Constant;
import com.dralelix.primchinese.datas.MasterData;

import java.util.List;

public class CourseGridItemWordAdapter extends BaseAdapter {
    private Context context;
    private int masterCourseId = 0;
    private List<String> words;
    private View.OnClickListener listener;

    public CourseGridItemWordAdapter(Context context,
                                     int masterCourseId,
                                     View.OnClickListener listener) {
        this.context = context;
        this.masterCourseId = masterCourseId;
        // Fetched once here; getCount and getView never query MasterData again.
        words = MasterData.findWordByLesson(context, masterCourseId);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the word.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grid_course_word, null);
            holder.wordButton = convertView.findViewById(R.id.word_list_item);
            // Typeface is set only on inflation, since recycled cells keep it.
            holder.wordButton.setTypeface(Constant.TF_KAITI);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        String word = words.get(i);
        holder.wordButton.setText(word);
        // Every cell in the grid gets the same lesson id as tag.
        holder.wordButton.setTag(masterCourseId);
        holder.wordButton.setOnClickListener(listener);
        return convertView;
    }

    class ViewHolder {
        TextView wordButton;
    }
}

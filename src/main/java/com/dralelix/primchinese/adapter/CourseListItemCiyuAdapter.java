/*
 * Draws one row per MasterCourse with its title, a nested grid of the lesson's ciyu, quiz and
 * writing buttons, and a star icon for the stored score. The word, quiz and writing listeners come
 * from the owner; the quiz and writing buttons and the star carry the course id as tag, while grid
 * cells carry each ciyu's own id. The score is read from ScoreDao on every bind, so
 * notifyDataSetChanged picks up new scores.
 */
package com.dralelix.primchinese.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.datas.Constant;
import com.dralelix.primchinese.database.ScoreDao;
import com.dralelix.primchinese.datas.MasterData;
import com.dralelix.primchinese.model.MasterCourse;
import com.brinotia.base.component.WrapContentGridView;
import com.brinotia.base.util.AiwordUtils;

import java.util.List;

public class CourseListItemCiyuAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; the owner refills it in place before notifying.
     */
    private List<MasterCourse> courses;
    /**
     * Passed on to every nested grid as the ciyu click listener.
     */
    private View.OnClickListener listener;
    private View.OnClickListener onQuiz;
    private View.OnClickListener onWrite;
    private ScoreDao scoreDao;

    public CourseListItemCiyuAdapter(Context context,
                                     List<MasterCourse> courses,
                                     View.OnClickListener listener,
                                     View.OnClickListener onQuiz,
                                     View.OnClickListener onWrite) {
        this.context = context;
        this.courses = courses;
        this.listener = listener;
        this.onQuiz = onQuiz;
        this.onWrite = onWrite;
        // Obtained once and reused for every row's score lookup.
        scoreDao = ScoreDao.getInstance(context);
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the course.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        CourseListItemCiyuAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new CourseListItemCiyuAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_list_course_ciyu, null);
            holder.tvTitle = convertView.findViewById(R.id.tv_course_title);
            holder.gridView = convertView.findViewById(R.id.gv_course_word);
            holder.btnQuiz = convertView.findViewById(R.id.btn_course_quiz);
            holder.btnWrite = convertView.findViewById(R.id.btn_course_write);
            holder.ibScore = convertView.findViewById(R.id.ib_course_score);
            convertView.setTag(holder);
        }
        else {
            holder = (CourseListItemCiyuAdapter.ViewHolder) convertView.getTag();
        }

        MasterCourse course = courses.get(i);

        holder.tvTitle.setText(course.getTitle());
        holder.btnQuiz.setOnClickListener(onQuiz);
        holder.btnQuiz.setTag(course.getId());
        holder.btnWrite.setOnClickListener(onWrite);
        holder.btnWrite.setTag(course.getId());
        // Read per bind with the course id and the Yuwen score type, the same pair the quiz screen
        // is started with.
        int score = scoreDao.getScore(course.getId(), Constant.SCORE_TYPE_YUWEN);
        // Tapping the star also opens the quiz for this lesson.
        holder.ibScore.setOnClickListener(onQuiz);
        holder.ibScore.setTag(course.getId());

        // Only a positive score shows stars; 0 or less hides the icon and clears any image left by
        // a recycled row, and GONE frees its space.
        if (score > 0) {
            holder.ibScore.setImageResource(AiwordUtils.getStarImage(score));
            holder.ibScore.setVisibility(View.VISIBLE);
        }
        else {
            holder.ibScore.setImageBitmap(null);
            holder.ibScore.setVisibility(View.GONE);
        }

        // The grid is filled only if the inflated layout has it; a new grid adapter is built on
        // each bind from the lesson's MasterYuwen list.
        if (holder.gridView != null) {
            CourseGridItemCiyuAdapter gridAdapter = new CourseGridItemCiyuAdapter(context, MasterData.findYuwenByLesson(context, course.getId()), listener);
            holder.gridView.setAdapter(gridAdapter);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        WrapContentGridView gridView;
        Button btnQuiz;
        Button btnWrite;
        ImageButton ibScore;
    }
}

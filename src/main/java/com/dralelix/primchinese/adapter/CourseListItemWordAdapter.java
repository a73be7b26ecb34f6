/*
 * Builds one list row per MasterCourse, showing its title, quiz, write and read buttons, a score
 * image button and a nested grid of the course's words. Each button's tag holds the course id, so
 * one shared click listener per action can tell which course was tapped. The score is read from
 * ScoreDao each time a row is bound, and a new CourseGridItemWordAdapter is built for the nested
 * grid with the same course id and the item listener. Rows are recycled through a ViewHolder kept
 * in each row's tag.
 */
package com.dralelix.primchinese.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.datas.Constant;
import com.dralelix.primchinese.database.ScoreDao;
import com.dralelix.primchinese.model.MasterCourse;
import com.brinotia.base.component.WrapContentGridView;
import com.brinotia.base.util.AiwordUtils;

import java.util.List;

public class CourseListItemWordAdapter extends BaseAdapter {

	private Context context;

    private List<MasterCourse> courses;
    
    /**
     * Not attached to any row view; it is only handed to each nested grid adapter.
     */
    private OnClickListener listener;
    
    /**
     * Attached to both the quiz button and the score image button, so tapping the stars acts like
     * tapping quiz.
     */
    private OnClickListener onQuiz;
    
    private OnClickListener onWrite;
    
    private OnClickListener onRead;
    
    /**
     * Obtained once here and queried on every bind in getView.
     */
    private ScoreDao scoreDao;
	
    public CourseListItemWordAdapter(Context context,
    		List<MasterCourse> courses, OnClickListener listener,
    		OnClickListener onQuiz, OnClickListener onWrite,
    		OnClickListener onRead) {
      this.context = context;
      this.courses = courses;
      this.listener = listener;
      this.onQuiz = onQuiz;
      this.onWrite = onWrite;
      this.onRead = onRead;
      this.scoreDao = ScoreDao.getInstance(context);
    }

    @Override
  public int getCount() {
    return courses.size();
  }

    @Override
  public Object getItem(int position) {
    // Returns the position itself, not the MasterCourse, so callers must index courses to reach
    // the course.
    return position;
  }

    @Override
  public long getItemId(int position) {
    return position;
  }

    @Override
  public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder = null;
      if (convertView == null) {
          holder = new ViewHolder();
          convertView = LayoutInflater.from(context).inflate(R.layout.adapter_list_course_word, null);
          holder.tvTitle = convertView.findViewById(R.id.tv_course_title);
          holder.gridView = convertView.findViewById(R.id.gv_course_word);
          holder.btnQuiz = convertView.findViewById(R.id.btn_course_quiz);
          holder.btnWrite = convertView.findViewById(R.id.btn_course_write);
          holder.btnRead = convertView.findViewById(R.id.btn_course_read);
          holder.ibScore = convertView.findViewById(R.id.ib_course_score);
          
          // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
          convertView.setTag(holder);
      } else {
          holder = (ViewHolder) convertView.getTag();
      }

      MasterCourse course = courses.get(position);
      holder.tvTitle.setText(course.getTitle());
      // Listeners and tags are reset on every bind because a recycled row may still carry the
      // previous course's id.
      holder.btnQuiz.setOnClickListener(onQuiz);
      holder.btnQuiz.setTag(course.getId());
      holder.btnWrite.setOnClickListener(onWrite);
      holder.btnWrite.setTag(course.getId());
      holder.btnRead.setOnClickListener(onRead);
      holder.btnRead.setTag(course.getId());
      
      // The score is looked up under Constant.SCORE_TYPE_YUWEN each time the row is bound.
      int score = scoreDao.getScore(course.getId(), Constant.SCORE_TYPE_YUWEN);
      holder.ibScore.setOnClickListener(onQuiz);
      holder.ibScore.setTag(course.getId());
      // A score of 3 shows the star image that AiwordUtils.getStarImage picks for 3, while 0 or
      // below hides the button. Both branches set the image and visibility so a recycled row never
      // keeps stars from another course.
      if(score > 0) {
    	  holder.ibScore.setImageResource(AiwordUtils.getStarImage(score));
    	  holder.ibScore.setVisibility(View.VISIBLE);
      } else {
    	  holder.ibScore.setImageBitmap(null);
    	  holder.ibScore.setVisibility(View.GONE);
      }

      // Only the grid is null-checked; when present it gets a fresh adapter for this course on
      // every bind.
      if (holder.gridView != null) {
      	CourseGridItemWordAdapter gridAdapter = new CourseGridItemWordAdapter(context, course.getId(), listener);
      	holder.gridView.setAdapter(gridAdapter);
      }
      return convertView;
  }
    
    class ViewHolder {
      TextView tvTitle;
      WrapContentGridView gridView;
      Button btnWrite;
      Button btnQuiz;
      Button btnRead;
      ImageButton ibScore;
    }
}

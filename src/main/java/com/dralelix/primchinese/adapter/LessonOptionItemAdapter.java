/*
 * Lists words, each with its text and a status icon picked from the word's score. A positive score
 * shows the right icon, a negative score shows the error icon, and zero hides the icon. Rows are
 * recycled through a ViewHolder kept in the view's tag, so every bind resets the icon state in
 * full.
 */
package com.dralelix.primchinese.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.model.MasterWord;

import java.util.List;

public class LessonOptionItemAdapter extends BaseAdapter {

  private Context context;

	private List<MasterWord> words;
	
  public LessonOptionItemAdapter(Context context, List<MasterWord> words) {
    this.context = context;
    this.words = words;
  }

    @Override
  public int getCount() {
    return words.size();
  }

    @Override
  public Object getItem(int position) {
    // Returns the position, not the MasterWord.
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
      convertView = LayoutInflater.from(context).inflate(R.layout.item_lesson_option, null);
      holder.wordButton = convertView.findViewById(R.id.word_list_item);
      holder.status = convertView.findViewById(R.id.iv_lesson_status);

      // Storing the holder lets recycled rows skip findViewById.
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    MasterWord word = words.get(position);
    holder.wordButton.setText(word.getWord());
    
    // Visibility is reset first because a recycled row may have been hidden for a zero-score word.
    holder.status.setVisibility(View.VISIBLE);
    // For example, score 2 shows icon_lesson_right, -1 shows icon_lesson_error, and 0 takes the
    // else branch and hides the icon.
    if(word.getScore() > 0) {
    	holder.status.setImageResource(R.drawable.icon_lesson_right);
    } else if(word.getScore() < 0) {
    	holder.status.setImageResource(R.drawable.icon_lesson_error);
    } else {
    	holder.status.setVisibility(View.GONE);
    }
    return convertView;
  }

  class ViewHolder {
    /**
     * Holds the word text view and the status icon for one row.
     */
    TextView wordButton;
    ImageView status;
  }
}

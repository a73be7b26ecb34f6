/*
 * Lists words and colours each word's text by its score. A negative score gives red, zero gives
 * the aiword_orange colour and a positive score gives black. Rows are recycled through a
 * ViewHolder in the view's tag, and a null entry in the list leaves the row as it was.
 */
package com.dralelix.primchinese.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.model.MasterWord;

import java.util.List;

public class MediumWordAdapter extends BaseAdapter {

	private Context context;

    private List<MasterWord> words;
	
    public MediumWordAdapter(Context context, List<MasterWord> words) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_word_medium, null);
            holder.wordButton = convertView.findViewById(R.id.word_list_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MasterWord word = words.get(position);
        // A null word returns the view untouched, so a recycled row keeps the previous word's text
        // and colour.
        if(word == null) {
        	return convertView;
        }
        // For example, -1 gives red, 0 gives aiword_orange and 4 gives black. Every branch sets a
        // colour, so a recycled row never keeps a stale one.
        if(word.getScore() < 0) {
        	holder.wordButton.setTextColor(Color.RED);
        } else if(word.getScore() == 0) {
        	holder.wordButton.setTextColor(context.getResources().getColor(R.color.aiword_orange));
        } else {
        	holder.wordButton.setTextColor(Color.BLACK);
        }
        // The text is set after the colour on each bind.
        holder.wordButton.setText(word.getWord());
        return convertView;
    }

  class ViewHolder {
    TextView wordButton;
  }
}

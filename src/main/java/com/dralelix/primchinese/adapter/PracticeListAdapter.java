/*
 * Shows a list of Practice items, each drawn by a PracticeItemView that serves as both the row and
 * its own holder. The same PracticeAnswerListener is given to every row. update replaces the list
 * and redraws, and a null list is treated as empty.
 */
package com.dralelix.primchinese.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dralelix.primchinese.model.Practice;
import com.dralelix.primchinese.view.PracticeItemView;
import com.dralelix.primchinese.view.PracticeItemView.PracticeAnswerListener;

import java.util.List;

public class PracticeListAdapter extends BaseAdapter {

	private Context context;

    private List<Practice> items;
    
    private PracticeAnswerListener answerListener;
	
    public PracticeListAdapter(Context context, List<Practice> items,
    		PracticeAnswerListener answerListener) {
      this.context = context;
      this.items = items;
      this.answerListener = answerListener;
    }
    
    public void update(List<Practice> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
  public int getCount() {
    // A null list counts as zero rows, so getView is not called.
    return items == null ? 0 : items.size();
  }

    @Override
  public Object getItem(int position) {
    // Unlike the position-returning adapters, this returns the Practice itself, which getView
    // casts and passes to the row.
    return items == null ? null : items.get(position);
  }

    @Override
  public long getItemId(int position) {
    return position;
  }

    @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if(convertView == null) {
    	// The row is built in code rather than inflated, and this adapter creates no other view
    	// type, so the cast below holds for recycled views.
    	convertView  = new PracticeItemView(context);
    }
    
    PracticeItemView itemView = (PracticeItemView)convertView;
    // The listener is set before the data on every bind, because a recycled row may come from any
    // position.
    itemView.setAnswerListener(answerListener);
    itemView.setData((Practice) getItem(position));

    return convertView;
  }
}

/*
 * Lists sentences given as HTML strings and highlights the one at selectedItem with a separate
 * colour. updateList swaps in new sentences and a new selection, then redraws. Each row's
 * ViewHolder finds its TextView through ButterKnife, and initData applies the text and colour on
 * every bind.
 */
package com.dralelix.primchinese.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelix.primchinese.R;

import java.util.List;

public class ReadingDetailListAdapter extends BaseAdapter {
	/**
	 * Defaults to 0, so the first row is highlighted until updateList changes it. A value outside
	 * the rows, such as -1, highlights nothing.
	 */
	public int selectedItem;
	private Context context;
	private List<String> items;

	public ReadingDetailListAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	public void updateList(List<String> items, int selectedItem) {
		this.items = items;
		this.selectedItem = selectedItem;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list returns an empty string rather than null.
		return items == null ? "" : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_readinglist, null);
			// The ViewHolder constructor binds tvSentence at once, so later binds only read the
			// tag.
			convertView.setTag(new ViewHolder(convertView));
		}
		initData(position, (ViewHolder) convertView.getTag());
		return convertView;
	}

	private void initData(int position, ViewHolder viewHolder) {
		// Both colours are read from resources on every bind.
		int listTextContentColor = context.getResources().getColor(R.color.color_text_coursedetail_content);
		int selectedListContentColor = context.getResources().getColor(R.color.color_text_coursedetail_select);
		boolean isSelected = selectedItem == position;

		String item = items.get(position);
		// Html.fromHtml turns markup in the item, such as <b>, into styled text.
		viewHolder.tvSentence.setText(Html.fromHtml(item));
		// The colour is set in both cases so a recycled row drops an old highlight.
		viewHolder.tvSentence.setTextColor(isSelected ? selectedListContentColor
				: listTextContentColor);
	}

	public class ViewHolder {
		@BindView(R.id.tv_sentence)
		TextView tvSentence;

		ViewHolder(View v) {
			// Fills tvSentence from the row view passed in.
			ButterKnife.bind(this, v);
		}
	}
}

/*
 * Adapts a list of BookInfo into fixed-size cells showing each book's term name and a cover
 * drawable. The cell size is computed once in the constructor from the screen width and applied to
 * every view in getView, and update swaps the whole list and redraws.
 */
package com.dralelix.primchinese.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.model.BookInfo;
import com.dralelix.primchinese.util.MyUtil;
import com.brinotia.base.util.AppUtils;

import java.util.List;

public class BookListAdapter extends BaseAdapter {
    private Context context;
    private List<BookInfo> items;

    public BookListAdapter(Context context, List<BookInfo> items) {
        this.context = context;
        this.items = items;
        // Each cell is 30% of the screen width: 1080 px gives 324 px.
        itemW = AppUtils.getScreenWidth(context) * 30 / 100;
        // Height is 1.1 times the width, truncated, plus 26 dp in pixels: 324 px wide gives 356 px
        // plus that margin.
        itemH = (int) (itemW * 1.1) + AppUtils.dip2px(context, 26.0F);
    }

    public void update(List<BookInfo> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int itemW;
    private int itemH;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book, null);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.ivIcon = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        }

        // Set on every call, not only on inflation, so recycled views get the cell size too.
        convertView.setLayoutParams(new AbsListView.LayoutParams(itemW, itemH));

        ViewHolder holder = (ViewHolder) convertView.getTag();
        BookInfo bookInfo = (BookInfo) getItem(position);
        holder.tvName.setText(bookInfo.getTermName());
        // The path must contain a dot: with none, lastIndexOf gives -1 and the substring below
        // throws. cover.png is looked up as cover.
        String postPath = bookInfo.getPostPath();
        // strip the file extension to get the drawable name
        postPath = postPath.substring(0, postPath.lastIndexOf("."));
        holder.ivIcon.setImageResource(MyUtil.getDrawableIdByNameString(context, postPath));

        return convertView;
    }

    public class ViewHolder {
        public TextView tvName;
        public ImageView ivIcon;
    }
}

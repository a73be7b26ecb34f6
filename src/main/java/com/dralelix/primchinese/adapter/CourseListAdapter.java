package com.dralelix.primchinese.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.model.BaseCourseInfo;

import java.util.List;

/**
 * Lists BaseCourseInfo items as course rows, optionally headed by a unit title, and reports taps
 * and long taps on a row to an ItemOnClickCallBack with the row's position. getView inflates
 * item_course once per recycled view, binds its fields through the Butterknife ViewHolder,
 * reattaches both listeners and calls initData to set texts and icon visibility. update replaces
 * the list and redraws.
 */
public class CourseListAdapter extends BaseAdapter {
    private Context context;
    private List<BaseCourseInfo> items;
    /**
     * May be null; both row listeners check before calling it.
     */
    private ItemOnClickCallBack itemOnClickCallBack;

    public CourseListAdapter(Context context, List<BaseCourseInfo> items, ItemOnClickCallBack itemOnClickCallBack) {
        this.context = context;
        this.items = items;
        this.itemOnClickCallBack = itemOnClickCallBack;
    }

    public void update(List<BaseCourseInfo> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Null only for a null list, when getCount reports 0 and no row is drawn.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_course, null);
            // The holder is created once per inflated view and kept in its tag.
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();

        final View itemView = view;
        // Listeners are replaced on every bind so a recycled row reports its current position,
        // captured in the final parameter.
        holder.rlCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemOnClickCallBack) {
                    itemOnClickCallBack.itemOnClick(position, itemView);
                }
            }
        });

        holder.rlCourse.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != itemOnClickCallBack) {
                    itemOnClickCallBack.itemOnLongClick(position, itemView);
                }
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });

        initData((BaseCourseInfo) getItem(position), holder);
        return view;
    }

    private void initData(BaseCourseInfo courseInfo, ViewHolder holder) {
        // A non-empty unit title shows the header and separator; otherwise both are GONE and take
        // no space.
        if (!TextUtils.isEmpty(courseInfo.getUnitTitle())) {
            holder.rlUnitTitle.setVisibility(View.VISIBLE);
            holder.ivSeparateline.setVisibility(View.VISIBLE);
            holder.tvUnitTitle.setText(courseInfo.getUnitTitle());
        } else {
            holder.rlUnitTitle.setVisibility(View.GONE);
            holder.ivSeparateline.setVisibility(View.GONE);
        }
        holder.tvName.setText(courseInfo.getCourseName());
        holder.tvAuthor.setText(courseInfo.getAuthorName());
        // The icon shows when the course has music; INVISIBLE keeps its space in the row.
        holder.ivIconHasread.setVisibility(courseInfo.isHasMusic() ? View.VISIBLE : View.INVISIBLE);
        // The arrow follows isCached, but the next check forces it visible when there is no music:
        // no music shows the arrow only, music and cached shows both, music and not cached shows
        // the icon only.
        holder.ivArrowRight.setVisibility(courseInfo.isCached ? View.VISIBLE : View.INVISIBLE);
        if (!courseInfo.isHasMusic()){
            holder.ivArrowRight.setVisibility(View.VISIBLE);
        }
    }

    class ViewHolder {
        @BindView(R.id.tv_unit_title)
        TextView tvUnitTitle;
        @BindView(R.id.rl_unit_title)
        RelativeLayout rlUnitTitle;
        @BindView(R.id.iv_separateline)
        ImageView ivSeparateline;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.iv_arrow_right)
        ImageView ivArrowRight;
        @BindView(R.id.iv_icon_hasread)
        ImageView ivIconHasread;
        @BindView(R.id.rl_course)
        RelativeLayout rlCourse;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the list's owner; position indexes items and view is the whole row.
     */
    public interface ItemOnClickCallBack{
        void itemOnClick(int position, View view);
        void itemOnLongClick(int position, View view);
    }
}

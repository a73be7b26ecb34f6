/*
 * Shows one page of levels as a grid. LevelsViewPager creates each page, and initData then fills
 * the adapter with consecutive level numbers starting at startLevel. For each cell, the adapter
 * gets a view from the shared listener and binds it with initView and then update. A tap is turned
 * from an in-page position into an absolute level number and forwarded to the listener. updateItem
 * and updateAllItems refresh cells after level state changes.
 */
package com.dralelix.primchinese.view.LevelsPageView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.brinotia.base.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 关卡页面，每个页面最多有PAGE_ITEM_SIZE个单元
 *
 */
public class LevelPageView extends GridView {
    private static final String TAG = "LevelPageView";
    private LevelItemAdapter adapter;
    public LevelsViewPager.LevelsViewPagerListener listener;

    private Context context;
    public int startLevel;
    private int showLevelSize;

    /**
     * Also used by LevelsViewPager to split levels into pages and to compute each page's first
     * level.
     */
    public static final int PAGE_ITEM_SIZE = 20;

    /**
     * @param context
     * @param numColumns          列数
     * @param itemWidth           图片“宽”，单位px
     * @param itemHeight          图片“高” 单位px
     * @param horizontalSpacing
     * @param verticalSpacing
     */
    public LevelPageView(Context context, int numColumns, int itemWidth, int itemHeight, int horizontalSpacing, int verticalSpacing, LevelsViewPager.LevelsViewPagerListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.setNumColumns(numColumns);
        this.setHorizontalSpacing(horizontalSpacing);
        this.setVerticalSpacing(verticalSpacing);
        // The adapter starts with a null list, so getCount reports 0 until initData supplies
        // levels.
        adapter = new LevelItemAdapter(context, null, itemWidth, itemHeight);
        this.setAdapter(adapter);
        // Blocking descendant focus keeps focusable children in a cell from taking the touch, so
        // the grid's item click still fires.
        this.setDescendantFocusability(GridView.FOCUS_BLOCK_DESCENDANTS);
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is relative to this page, so startLevel is added back; for example,
                // startLevel 21 and position 3 report level 24.
                int clickPosition = LevelPageView.this.startLevel + position;
                L.d(TAG + " onItemClick position=" + position + " clickPosition=" + clickPosition);
                if (LevelPageView.this.listener != null) {
                    LevelPageView.this.listener.onItemClick(parent, view, clickPosition, id);
                }
            }
        });

    }


    public void initData(int startLevel, int size) {
        this.startLevel = startLevel;
        showLevelSize = size;

        // A size of zero or less still records startLevel and showLevelSize but leaves the
        // adapter's previous list untouched.
        if (size > 0) {
            List<Integer> levels = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // For example, initData(21, 5) produces the list [21, 22, 23, 24, 25].
                levels.add(startLevel + i);
            }
            adapter.updateList(levels);
        }
    }

    public void updateItem(int levelIndex) {
        L.d(TAG + "更新页面**** " + levelIndex + " ");
        // Child indices count from the first visible row, so the absolute level is shifted by
        // startLevel and the first visible position; for example, startLevel 21 with nothing
        // scrolled maps level 24 to child 3. An index outside the attached children yields null,
        // and the null check then skips the update.
        View child = this.getChildAt(levelIndex - this.getFirstVisiblePosition() - this.startLevel);
        BaseLevelItemView baseLevelItemView = (BaseLevelItemView) child;
        if (child != null) {
            baseLevelItemView.update();
        }
    }

    /**
     * 更新所有的item
     */
    public void updateAllItems() {
        if (adapter != null) {
            // Rebinding goes through getView, which calls initView and update on every visible
            // cell.
            adapter.notifyDataSetChanged();
        }
    }


    public class LevelItemAdapter extends BaseAdapter {


        private List<Integer> levels;

        private Context context;

        // 单元单元关卡布局参数
        private int width;
        private int height;

        public LevelItemAdapter(Context context, List<Integer> list, int width, int height) {
            this.context = context;
            this.levels = list;
            this.width = width;
            this.height = height;
        }

        public void updateList(List<Integer> levels) {
            this.levels = levels;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list, the state before initData, counts as zero cells.
            return levels == null ? 0 : levels.size();
        }

        @Override
        public Object getItem(int position) {
            return levels == null ? null : levels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused convertView may have shown another level, so initView runs on every bind.
            if (convertView == null) {
                // The listener must be set here, because every new cell view is obtained from it.
                convertView = listener.getItemView();

            }
            ((BaseLevelItemView) convertView).initView(levels.get(position), width, height);

            ((BaseLevelItemView) convertView).update();

            return convertView;
        }

    }

}

/*
 * Splits totalItemSize levels into pages of PAGE_ITEM_SIZE, with each page a new LevelPageView
 * grid. init must run first: it stores the grid layout values and the listener, installs the
 * adapter, and forwards page selections. The adapter reads these fields whenever it builds a page,
 * so each page gets the current values. updateList changes the total and notifies the adapter.
 * Because getItemPosition always answers POSITION_NONE, every existing page is then destroyed and
 * rebuilt with the new sizes.
 */
package com.dralelix.primchinese.view.LevelsPageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinotia.base.util.L;

public class LevelsViewPager extends ViewPager {
    public ViewPagerAdapter pagerAdapter;
    // 列数
    public int numColumns;
    public int itemWidth;
    public int itemHeight;
    // 横向、纵向间隔
    public int horSpace;
    public int verSpace;

    private Context context;
    public int totalItemSize;


    public LevelsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LevelsViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public void init(int totalItemSize, int numColumns,
                     int itemWidth, int itemHeight, int horSpace, int verSpace, LevelsViewPagerListener listener) {
        this.totalItemSize = totalItemSize;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.listener = listener;
        this.numColumns = numColumns;
        this.horSpace = horSpace;
        this.verSpace = verSpace;
        pagerAdapter = new ViewPagerAdapter();
        this.setAdapter(pagerAdapter);


        // Only page selection is passed on; scroll and scroll-state events are ignored.
        this.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (LevelsViewPager.this.listener != null) {
                    LevelsViewPager.this.listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Before init the adapter is null, so only the field changes, and init later overwrites it
     * with its own argument.
     */
    public void updateList(int totalItemSize) {
        this.totalItemSize = totalItemSize;
        if (this.pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取总页数
     */
    public int getPageCount() {
        // Reports 0 until init has created the adapter.
        return pagerAdapter == null ? 0 : pagerAdapter.getCount();
    }

    LevelsViewPagerListener listener;

    public class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Rounds up so a partial last page still counts; for example, 45 levels give
            // ceil(2.25) = 3 pages, 40 give 2 and 0 give none.
            int count = (int) Math.ceil(totalItemSize / (double) LevelPageView.PAGE_ITEM_SIZE);
            L.d("ViewPagerAdapter count ==" + count);
            return count;
        }

        @Override
        public int getItemPosition(Object object) {
            L.d("ViewPagerAdapter  getItemPosition object=" + object);
            // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so
            // the pages are recreated rather than kept with stale level ranges.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new grid is built for every page the pager instantiates; destroyed pages are
            // removed, not reused.
            LevelPageView itemView = new LevelPageView(context,
                    numColumns, itemWidth, itemHeight, horSpace, verSpace, listener);
            itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (itemView.getParent() != container) {
                container.addView(itemView);
            }


            // Level numbers are 1-based, so page 0 starts at 1 and page 2 starts at 41.
            int startPos = position * LevelPageView.PAGE_ITEM_SIZE + 1;
            L.d("getView position=" + position + " startPos=" + startPos + " pageItemSize=" + getPageItemSize(position));
            itemView.initData(startPos, getPageItemSize(position));
            return itemView;
        }

        // 获取该页有多少关卡，最后一页可能不够
        private int getPageItemSize(int position) {
            // Only the last page can be short; with 45 levels, page 2 holds 45 - 2 * 20 = 5
            // levels, and the other pages hold 20.
            return (getCount() - 1 == position) ? (totalItemSize - position * LevelPageView.PAGE_ITEM_SIZE) : LevelPageView.PAGE_ITEM_SIZE;
        }

    }

    public interface LevelsViewPagerListener {
        /**
         * Called by a grid adapter whenever a cell has no view to reuse.
         */
        BaseLevelItemView getItemView();
        /**
         * 子项被点击
         */
        void onItemClick(AdapterView<?> parent, View view, int position, long id);

        /**
         * Receives the index of the newly selected page.
         */
        void onPageSelected(int i);
    }

}

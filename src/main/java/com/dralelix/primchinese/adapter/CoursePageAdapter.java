/*
 * Pages a ViewPager over a list of views built elsewhere, using each View itself as its page key.
 * The adapter only adds views to the container and removes them from it. update swaps in a new
 * list and, because every page reports POSITION_NONE, the pager drops all current pages and
 * rebuilds them from the new list.
 */
package com.dralelix.primchinese.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.brinotia.base.util.L;

import java.util.List;

public class CoursePageAdapter extends PagerAdapter {

	private final String TAG = CoursePageAdapter.class.getSimpleName();
	
	private Activity activity;

    private List<View> itemList;

	public CoursePageAdapter(Activity activity, List<View> itemList) {
        this.activity = activity;
        this.itemList = itemList;
    }
    
    public void update(List<View> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return itemList == null ? 0 : itemList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
    	L.d(TAG + "   isViewFromObject =" + (view == object));
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return (view == object);
	}

	@Override
	public int getItemPosition(Object object) {
    	L.d(TAG + "   getItemPosition object=" + object);
        // POSITION_NONE makes notifyDataSetChanged in update destroy and re-instantiate every
        // page.
        return PagerAdapter.POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
    	L.d(TAG + "   destroyItem position=" + position);
        // The view leaves the container but stays in itemList, so it can be added again later.
        container.removeView((View) object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A null itemList gives a count of 0, so no position is requested then.
		View view = itemList.get(position);
        // addView fails if the view already has a parent, so a view must have been removed by
        // destroyItem before it is shown again.
        container.addView(view);
        return view;
	}
}

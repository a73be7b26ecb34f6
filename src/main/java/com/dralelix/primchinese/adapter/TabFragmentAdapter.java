/*
 * Serves a list of tab fragments to a ViewPager and its icon tab bar. Each position's page, title
 * and icon all come from the fragment at that same position, so the pages and the tabs cannot
 * drift apart.
 */
package com.dralelix.primchinese.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dralelix.primchinese.activity.fragment.BaseTabFragment;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * Pages of the main screen. Each tab's title and icon come from its fragment, for the icon tab bar.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    private List<BaseTabFragment> fragments;

    public TabFragmentAdapter(List<BaseTabFragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, but getItem, getPageTitle and getIconResId do not check
        // for null and expect a position below getCount().
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }

    @Override
    public int getIconResId(int index) {
        return fragments.get(index).getIconId();
    }
}

/*
 * Hands a ViewPager the fragment at each position of the given list, keeping the list itself, so
 * later changes to it show through getItem and getCount.
 */
package com.dralelix.primchinese.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dralelix.primchinese.activity.fragment.BaseFragment;

import java.util.List;

/**
 * One page per fragment of the list, in list order.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than throwing.
        return fragments == null ? 0 : fragments.size();
    }
}

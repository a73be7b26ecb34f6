// Stand-in for ViewPagerIndicator's IconPagerAdapter (JakeWharton's library is not on the
// registry), not the real library: a pager adapter that also gives each page's icon.
package com.viewpagerindicator;

public interface IconPagerAdapter {
    /** Drawable id of the page's icon (a selector shows the selected state). */
    int getIconResId(int index);

    int getCount();
}

/*
 * Main screen that hosts five tab fragments in a ViewPager, with an icon tab indicator on top.
 * onCreate builds the tabs through initView and then asks for runtime permissions. initView fills
 * the fragment list first, builds the adapter from it, optionally applies a custom font, and then
 * links the indicator to the pager. The back key exits the whole process, but only when it is
 * pressed twice within two seconds; the first press only shows a toast.
 */
package com.dralelix.primchinese.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.activity.fragment.BaseTabFragment;
import com.dralelix.primchinese.activity.fragment.BooksFragment;
import com.dralelix.primchinese.activity.fragment.CourseFragment;
import com.dralelix.primchinese.activity.fragment.MineFragment;
import com.dralelix.primchinese.activity.fragment.PrimToMidFragment;
import com.dralelix.primchinese.activity.fragment.ReadingFragment;
import com.dralelix.primchinese.adapter.TabFragmentAdapter;
import com.dralelix.primchinese.presenter.MainActivityPresenter;
import com.dralelix.primchinese.presenter.base.PresenterBaseActivity;
import com.dralelix.primchinese.presenter.interfaces.IMainActivityView;
import com.brinotia.base.config.BaseConstants;
import com.brinotia.base.player.BgMusicPlayUtil;
import com.brinotia.base.util.PermissionUtils;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.base.util.setting.BaseTextStyleUtil;
import com.viewpagerindicator.IconTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends PresenterBaseActivity<IMainActivityView, MainActivityPresenter> implements IMainActivityView {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    IconTabPageIndicator indicator;

    /**
     * Fields for four of the five tabs; the books tab exists only as a local variable in
     * initFragments.
     */
    BaseTabFragment wordsFragment;
    BaseTabFragment primToMiddleFragment;
    BaseTabFragment readingFragment;
    BaseTabFragment mineFragment;
    List<BaseTabFragment> fragments;

    private MainActivityPresenter presenter;
    /**
     * Time in milliseconds of the back press that showed the exit toast; 0 means there was no
     * recent press.
     */
    private long lastBackPressTime = 0;


    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }


    @Override
    public void setCurrentItem(int currentItem) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        //动态申请权限
        PermissionUtils.normalRequestPermission(this, PERMISSIONS,0);


    }

    @Override
    protected MainActivityPresenter createPresenter() {
        // Lazy creation, so every call returns the same presenter.
        if (presenter == null) {
            presenter = new MainActivityPresenter();
        }
        return presenter;
    }

    protected void initView() {
        // The fragment list must be filled before the adapter is built. The order of adds in
        // initFragments is the tab order.
        initFragments();
        TabFragmentAdapter adapter = new TabFragmentAdapter(fragments, getSupportFragmentManager());
        //设置字体
        if (!BaseTextStyleUtil.isNeedSystemStyle()) {
            Typeface tf = Typeface.createFromAsset(getAssets(), BaseConstants.FONTS_PATH);
            indicator.setTypeface(tf);
        }
        viewPager.setAdapter(adapter);
        // The indicator is attached after the adapter is set, so it can read the pages from it.
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long curTime = System.currentTimeMillis();
            // Example: a press at 10,000 ms with the stored value 0 gives a difference above 2000,
            // so the toast shows and 10,000 is stored. A press at 11,500 gives 1,500, so the app
            // exits.
            if ((curTime - lastBackPressTime) > 2000) {
                ToastUtil.showSystemLongToast(this, "连续点击两次退出");
                lastBackPressTime = System.currentTimeMillis();
                // Consuming the event keeps the activity from finishing on the first press.
                return true;
            } else {
                // Stops the background music player and its service before System.exit ends the
                // process.
                BgMusicPlayUtil.destoryPlayer(activity);
                BgMusicPlayUtil.destoryPlayServer(activity);
                lastBackPressTime = 0;
                System.exit(0);
            }
        }
        // Other keys, and back events that aren't ACTION_DOWN, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private List<BaseTabFragment> initFragments() {
        fragments = new ArrayList<>();
        // Each tab gets a title and a selector icon for the indicator. The words tab is backed by
        // CourseFragment.
        wordsFragment = new CourseFragment();
        wordsFragment.setTitle("生字");
        wordsFragment.setIconId(R.drawable.selector_maintab_word);
        fragments.add(wordsFragment);

        BaseTabFragment booksFragment = new BooksFragment();
        booksFragment.setTitle("课文");
        booksFragment.setIconId(R.drawable.selector_maintab_books);
        fragments.add(booksFragment);

        primToMiddleFragment = new PrimToMidFragment();
        primToMiddleFragment.setTitle("小升初");
        primToMiddleFragment.setIconId(R.drawable.selector_maintab_primtomid);
        fragments.add(primToMiddleFragment);

        readingFragment = new ReadingFragment();
        readingFragment.setTitle("朗诵");
        readingFragment.setIconId(R.drawable.selector_maintab_reading);
        fragments.add(readingFragment);

        mineFragment = new MineFragment();
        mineFragment.setTitle("我的");
        mineFragment.setIconId(R.drawable.selector_maintab_mine);
        fragments.add(mineFragment);
        // Returns the same list it stored in the field; initView uses the field rather than this
        // return value.
        return fragments;
    }
}

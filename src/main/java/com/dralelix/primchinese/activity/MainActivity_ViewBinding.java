/*
 * Binds MainActivity's viewPager and indicator fields to views found by id under a source view,
 * and nulls them in unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. A missing or wrongly typed view throws at binding, naming the
 * field. A second unbind throws IllegalStateException since target was cleared by the first.
 */
package com.dralelix.primchinese.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelix.primchinese.R;
import com.viewpagerindicator.IconTabPageIndicator;

/**
 * Binds MainActivity's pager and tab bar by id. Both views are required.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", IconTabPageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
  }
}

/*
 * Binds BookCourseListActivity's tvTitle and lvCourses fields to views found by id under a source
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as the source, so the layout must already be set. Each lookup throws when the view is missing or
 * has the wrong type, naming the field. unbind works once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.dralelix.primchinese.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelix.primchinese.R;

/**
 * Binds BookCourseListActivity's title and course list by id (layout activity_courselist). Both views are
 * required.
 */
public class BookCourseListActivity_ViewBinding implements Unbinder {
  private BookCourseListActivity target;

  @UiThread
  public BookCourseListActivity_ViewBinding(BookCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCourseListActivity_ViewBinding(BookCourseListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCourses = Utils.findRequiredViewAsType(source, R.id.lv_courses, "field 'lvCourses'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvCourses = null;
  }
}

/*
 * Binds the eight view fields of CourseListAdapter.ViewHolder to the views with matching ids in
 * one item layout, and clears them again on unbind. The constructor looks each view up under
 * source and assigns it straight into the holder's fields, and unbind then releases them.
 */
package com.dralelix.primchinese.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelix.primchinese.R;

public class CourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null.
   */
  private CourseListAdapter.ViewHolder target;

  @UiThread
  public CourseListAdapter$ViewHolder_ViewBinding(CourseListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when an id is absent or the
    // view has another type, so the layout must contain all eight ids.
    target.tvUnitTitle = Utils.findRequiredViewAsType(source, R.id.tv_unit_title, "field 'tvUnitTitle'", TextView.class);
    target.rlUnitTitle = Utils.findRequiredViewAsType(source, R.id.rl_unit_title, "field 'rlUnitTitle'", RelativeLayout.class);
    target.ivSeparateline = Utils.findRequiredViewAsType(source, R.id.iv_separateline, "field 'ivSeparateline'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
    target.ivIconHasread = Utils.findRequiredViewAsType(source, R.id.iv_icon_hasread, "field 'ivIconHasread'", ImageView.class);
    target.rlCourse = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'rlCourse'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tvUnitTitle = null;
    target.rlUnitTitle = null;
    target.ivSeparateline = null;
    target.tvName = null;
    target.tvAuthor = null;
    target.ivArrowRight = null;
    target.ivIconHasread = null;
    target.rlCourse = null;
  }
}

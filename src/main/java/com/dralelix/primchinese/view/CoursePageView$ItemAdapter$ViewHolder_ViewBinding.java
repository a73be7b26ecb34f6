/*
 * Fills and clears the three TextView fields of CoursePageView's row holder for ButterKnife. The
 * constructor finds each view by id in the row and throws if one is missing or has another type.
 * unbind nulls the fields and works only once, because a second call finds target null and throws.
 */
package com.dralelix.primchinese.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelix.primchinese.R;

public class CoursePageView$ItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoursePageView.ItemAdapter.ViewHolder target;

  @UiThread
  public CoursePageView$ItemAdapter$ViewHolder_ViewBinding(CoursePageView.ItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWordheader = Utils.findRequiredViewAsType(source, R.id.tv_wordheader, "field 'tvWordheader'", TextView.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePageView.ItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvWordheader = null;
    target.tvSentence = null;
  }
}

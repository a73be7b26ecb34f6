/*
 * Butter Knife binding for BooksFragment. The constructor takes the root view the fragment
 * inflated, looks up five views by id, and stores them in the fragment's fields; unbind sets them
 * back to null. Each instance can be unbound once, and a second call throws.
 */
package com.dralelix.primchinese.activity.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelix.primchinese.R;

public class BooksFragment_ViewBinding implements Unbinder {
  private BooksFragment target;

  @UiThread
  public BooksFragment_ViewBinding(BooksFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the layout lacks this id or the
    // view has another type, so a layout change that drops an id breaks binding at once.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlPublisher = Utils.findRequiredViewAsType(source, R.id.rl_publisher, "field 'rlPublisher'", RelativeLayout.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'tvPublisher'", TextView.class);
    target.gvBooks = Utils.findRequiredViewAsType(source, R.id.gv_books, "field 'gvBooks'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BooksFragment target = this.target;
    // Guards against clearing twice, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.rlPublisher = null;
    target.tvPublisher = null;
    target.gvBooks = null;
  }
}

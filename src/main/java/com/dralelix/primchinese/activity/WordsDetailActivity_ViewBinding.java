/*
 * Butter Knife binding for WordsDetailActivity. The constructor looks up the three views by id and
 * stores them in the activity's fields, and unbind clears those fields again. Each binding
 * instance can be unbound only once.
 */
package com.dralelix.primchinese.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelix.primchinese.R;

public class WordsDetailActivity_ViewBinding implements Unbinder {
  private WordsDetailActivity target;

  @UiThread
  public WordsDetailActivity_ViewBinding(WordsDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordsDetailActivity_ViewBinding(WordsDetailActivity target, View source) {
    this.target = target;

    // The lookup fails with an error naming the quoted field if the layout has no view with this
    // id or it is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordsDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.rlAd = null;
  }
}

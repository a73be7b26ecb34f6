/*
 * Links ReadingDetailListAdapter.ViewHolder's tvSentence to the R.id.tv_sentence view under the
 * given root. unbind releases that link once.
 */
package com.dralelix.primchinese.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelix.primchinese.R;

public class ReadingDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadingDetailListAdapter.ViewHolder target;

  @UiThread
  public ReadingDetailListAdapter$ViewHolder_ViewBinding(ReadingDetailListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if no view with that id exists or if it is not a TextView, and the field description
    // is used in the error message.
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingDetailListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSentence = null;
  }
}

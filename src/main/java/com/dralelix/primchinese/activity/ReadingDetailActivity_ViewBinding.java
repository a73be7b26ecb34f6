/*
 * Butter Knife binding for ReadingDetailActivity: it finds the play button, progress bar, list,
 * title and ad container in the root view and assigns them to the activity's fields. It also
 * routes play-button clicks to onClick. unbind clears those fields and removes the click listener.
 */
package com.dralelix.primchinese.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelix.primchinese.R;

public class ReadingDetailActivity_ViewBinding implements Unbinder {
  private ReadingDetailActivity target;

  /**
   * Holds the play button apart from the activity's field, so unbind can still remove its listener
   * after that field is cleared.
   */
  private View imgPlayPauseView;

  @UiThread
  public ReadingDetailActivity_ViewBinding(ReadingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingDetailActivity_ViewBinding(final ReadingDetailActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, since one view serves both; a missing view
    // throws.
    view = Utils.findRequiredView(source, R.id.img_play_pause, "field 'imgPlayPause' and method 'onClick'");
    target.imgPlayPause = Utils.castView(view, R.id.img_play_pause, "field 'imgPlayPause'", ImageView.class);
    imgPlayPauseView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingDetailActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPlayPause = null;
    target.progressBar = null;
    target.listView = null;
    target.tvTitle = null;
    target.rlAd = null;

    imgPlayPauseView.setOnClickListener(null);
    imgPlayPauseView = null;
  }
}

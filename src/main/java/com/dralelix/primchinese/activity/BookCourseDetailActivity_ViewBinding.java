/*
 * Binds the detail activity's view fields to views found by id under a root view, and sends clicks
 * on four of them to the activity's single onClick. The constructor looks up each view and casts
 * it to the field's type. Any id that can't be found or cast fails the bind with an exception. For
 * each clickable view it also keeps the view in a field of its own, so that unbind can later
 * detach the listener. unbind clears every bound field and listener, and it may run only once per
 * binding.
 */
package com.dralelix.primchinese.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelix.primchinese.R;

public class BookCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set back to null in unbind, and that null is how a
   * second unbind call is detected.
   */
  private BookCourseDetailActivity target;

  /**
   * Clickable views are kept here only so that unbind can remove the listeners attached in the
   * constructor.
   */
  private View tvContentView;

  private View tvNewwordView;

  private View imgPlayPauseView;

  private View imgPracticeView;

  @UiThread
  public BookCourseDetailActivity_ViewBinding(BookCourseDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCourseDetailActivity_ViewBinding(final BookCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view; it only appears in
    // the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onClick'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentView = view;
    // All four click handlers go to the same target.onClick, so the activity must tell them apart
    // by the view it receives. The debouncing listener ignores a click that comes before the
    // previous click's reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_newword, "field 'tvNewword' and method 'onClick'");
    target.tvNewword = Utils.castView(view, R.id.tv_newword, "field 'tvNewword'", TextView.class);
    tvNewwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager gets no click handler, so no view reference is kept for it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_play_pause, "field 'imgPlayPause' and method 'onClick'");
    target.imgPlayPause = Utils.castView(view, R.id.img_play_pause, "field 'imgPlayPause'", ImageView.class);
    imgPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.ivContentBottom = Utils.findRequiredViewAsType(source, R.id.iv_content_bottom, "field 'ivContentBottom'", ImageView.class);
    target.ivNewwordBottom = Utils.findRequiredViewAsType(source, R.id.iv_newword_bottom, "field 'ivNewwordBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_practice, "field 'imgPractice' and method 'onClick'");
    target.imgPractice = Utils.castView(view, R.id.img_practice, "field 'imgPractice'", ImageView.class);
    imgPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCourseDetailActivity target = this.target;
    // Guards against a double unbind; the second call throws instead of clearing already-null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvNewword = null;
    target.viewPager = null;
    target.imgPlayPause = null;
    target.progressBar = null;
    target.rlProgress = null;
    target.ivContentBottom = null;
    target.ivNewwordBottom = null;
    target.imgPractice = null;
    target.rlAd = null;

    // Removing the listeners matters because each anonymous listener captures target, so the views
    // would otherwise keep the activity reachable.
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    tvNewwordView.setOnClickListener(null);
    tvNewwordView = null;
    imgPlayPauseView.setOnClickListener(null);
    imgPlayPauseView = null;
    imgPracticeView.setOnClickListener(null);
    imgPracticeView = null;
  }
}

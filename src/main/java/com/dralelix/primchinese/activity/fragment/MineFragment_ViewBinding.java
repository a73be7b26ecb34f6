/*
 * Finds five rows in the fragment's root view and gives each a debouncing click listener that
 * forwards the tapped view to the fragment's onClick. Every row is also kept in a field so that
 * unbind can detach its listener later. A missing row id makes construction throw. Unbind must
 * follow construction and may run only once, because the cleared target makes any later call
 * throw.
 */
package com.dralelix.primchinese.activity.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelix.primchinese.R;

/**
 * Wires MineFragment's five setting rows to onClick(View). The fragment has no bound fields; the
 * rows are kept so that unbind can remove their listeners.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewRlMyitemShare;

  private View viewRlMyitemComment;

  private View viewRlMyitemFeedback;

  private View viewRlSetitemAboutus;

  private View viewRlSetitemAbout;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // All five rows call the same target.onClick, which tells them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.rl_myitem_share, "method 'onClick'");
    viewRlMyitemShare = view;
    // The Butterknife debouncing listener ignores a click that arrives while an earlier one is
    // still being handled, so a quick double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myitem_comment, "method 'onClick'");
    viewRlMyitemComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myitem_feedback, "method 'onClick'");
    viewRlMyitemFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setitem_aboutus, "method 'onClick'");
    viewRlSetitemAboutus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setitem_about, "method 'onClick'");
    viewRlSetitemAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checking and clearing target first makes unbind a one-shot call: the row fields are still
    // set here, and a repeat call stops at this check before it reaches them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener holds the final target from the constructor, so clearing the
    // listeners is what stops the rows from keeping the fragment alive after unbind.
    viewRlMyitemShare.setOnClickListener(null);
    viewRlMyitemShare = null;
    viewRlMyitemComment.setOnClickListener(null);
    viewRlMyitemComment = null;
    viewRlMyitemFeedback.setOnClickListener(null);
    viewRlMyitemFeedback = null;
    viewRlSetitemAboutus.setOnClickListener(null);
    viewRlSetitemAboutus = null;
    viewRlSetitemAbout.setOnClickListener(null);
    viewRlSetitemAbout = null;
  }
}

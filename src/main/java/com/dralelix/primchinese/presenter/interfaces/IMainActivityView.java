/*
 * Gives a presenter the host Activity and lets it select an item by index.
 */
package com.dralelix.primchinese.presenter.interfaces;

import android.app.Activity;

import com.dralelix.primchinese.presenter.base.IBaseView;

public interface IMainActivityView  extends IBaseView {
    Activity getActivity();
    void setCurrentItem(int i);
}

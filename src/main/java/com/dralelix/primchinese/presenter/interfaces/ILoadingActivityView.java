/*
 * Single callback a presenter uses to move on to the main screen.
 */
package com.dralelix.primchinese.presenter.interfaces;

import com.dralelix.primchinese.presenter.base.IBaseView;

public interface ILoadingActivityView  extends IBaseView {
    void startToMain();
}

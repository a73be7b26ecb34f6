/*
 * View contract a presenter calls to toggle loading, show toasts and reach the host Activity.
 */
package com.dralelix.primchinese.presenter.interfaces;

import android.app.Activity;

import com.dralelix.primchinese.presenter.base.IBaseView;

public interface ICourseDetailActivityView extends IBaseView {
    void loadingDialog(boolean isLoading);

    void showToast(boolean isLong, String message);

    Activity getActivity();

}

/*
 * View contract through which a presenter reaches the host Activity, shows toasts, toggles a
 * loading dialog and asks for a data refresh.
 */
package com.dralelix.primchinese.presenter.interfaces;

import android.app.Activity;

import com.dralelix.primchinese.presenter.base.IBaseView;

public interface IWordsCourseListActivityView extends IBaseView {
    Activity getActivity();

    void showToast(boolean isLong, String message);

    void loadingDialog(boolean isLoading);

    void updateData();
}

/*
 * View contract through which a presenter shows toasts, toggles loading, refreshes data, reports
 * int download progress and offers an RdInfo in a size dialog.
 */
package com.dralelix.primchinese.presenter.interfaces;

import android.app.Activity;

import com.dralelix.primchinese.model.RdInfo;
import com.dralelix.primchinese.presenter.base.IBaseView;

public interface IReadingCourseListActivityView extends IBaseView {
    void showToast(boolean isLong, String message);

    Activity getActivity();

    void loadingDialog(boolean isLoading);

    void updateData();

    void updateDownUi(int progress);

    void showSizeDialog(RdInfo info);

}

/*
 * View contract through which a presenter toggles loading, refreshes data, offers a BookCourseInfo
 * in a size dialog, shows toasts and reports int download progress.
 */
package com.dralelix.primchinese.presenter.interfaces;

import android.app.Activity;

import com.dralelix.primchinese.model.BookCourseInfo;
import com.dralelix.primchinese.presenter.base.IBaseView;

public interface ICourseListActivityView extends IBaseView {

    Activity getActivity();

    void loadingDialog(boolean isLoading);

    void updateData();

    void showSizeDialog(BookCourseInfo info);

    void showToast(boolean isLong, String message);

    void updateDownUi(int progress);
}

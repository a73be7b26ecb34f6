package com.dralelix.primchinese.presenter.interfaces;

import android.app.Activity;

import com.dralelix.primchinese.model.RdInfo;
import com.dralelix.primchinese.presenter.base.IBaseView;

/**
 * View contract for the reading list presenter; getActivity gives it a Context.
 */
public interface IReadingCourseListActivityView extends IBaseView {
    void showToast(boolean success, String message);

    Activity getActivity();

    void loadingDialog(boolean isLoading);

    void updateData();

    /**
     * Takes a list position, unlike ICourseListActivityView, which takes progress.
     */
    void updateDownUi(int position);

    void showSizeDialog(RdInfo info);

}

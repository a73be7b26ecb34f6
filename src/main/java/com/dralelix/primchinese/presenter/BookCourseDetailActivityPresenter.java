/*
 * Presenter for the course detail screen. It keeps the chosen BookCourseInfo in a public field,
 * and initData has an empty body.
 */
package com.dralelix.primchinese.presenter;

import com.dralelix.primchinese.model.BookCourseInfo;
import com.dralelix.primchinese.presenter.base.BasePresenter;
import com.dralelix.primchinese.presenter.interfaces.ICourseDetailActivityView;

public class BookCourseDetailActivityPresenter extends BasePresenter<ICourseDetailActivityView> {
    public BookCourseInfo courseInfo;

    public void initData() {

    }
}

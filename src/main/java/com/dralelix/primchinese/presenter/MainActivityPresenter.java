/*
 * Binds BasePresenter to the main screen's view interface and adds no members of its own.
 */
package com.dralelix.primchinese.presenter;

import com.dralelix.primchinese.presenter.base.BasePresenter;
import com.dralelix.primchinese.presenter.interfaces.IMainActivityView;

public class MainActivityPresenter extends BasePresenter<IMainActivityView> {
}

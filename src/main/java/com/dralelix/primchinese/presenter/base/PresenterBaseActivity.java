/*
 * Ties an activity to its presenter. onCreate asks the subclass for one through createPresenter
 * and attaches the activity itself as the view. onDestroy detaches it again, so the presenter no
 * longer refers to the destroyed activity.
 */
package com.dralelix.primchinese.presenter.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dralelix.primchinese.activity.AppBaseActivity;

public abstract class PresenterBaseActivity<V extends IBaseView,P extends BasePresenter<V>> extends AppBaseActivity implements IBaseView{
    private P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate, so the presenter already holds its view while the base
        // class's onCreate runs.
        initPresenter();
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private void initPresenter() {
        if(presenter==null){
            //由子类创建对应的presenter对象
            presenter=createPresenter();
        }
        if(presenter==null){
            throw new NullPointerException("presenter 不能为空!");
        }
        presenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();
        }
    }

    public P getPresenter(){
        return presenter;
    }

    protected abstract P createPresenter();
}

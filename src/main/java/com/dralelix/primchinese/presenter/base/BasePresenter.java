/*
 * Holds one view of type T from attachView until detachView sets it to null. attachView also
 * resets TAG to the concrete subclass's simple name.
 */
package com.dralelix.primchinese.presenter.base;

public class BasePresenter<T extends IBaseView> {
    protected T mView;       //引用回调接口
    protected String TAG = "BasePresenter";

    /**
     * 赋值方法
     * @param view view层
     */
    public void attachView(T view){
        TAG = getClass().getSimpleName();
        this.mView = view;
    }

    public T getmView(){
       return this.mView;
    }
    /**
     * 反赋值方法
     */
    public void detachView(){
        if(mView != null){
            mView = null;
        }
    }
}

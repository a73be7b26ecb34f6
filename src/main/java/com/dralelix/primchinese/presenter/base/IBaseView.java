package com.dralelix.primchinese.presenter.base;

//所有view层接口的基础接口
public interface IBaseView {
}

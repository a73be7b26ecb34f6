/*
 * Bundles the three parts of the start response (ad data, extra properties and update data) as
 * public fields that also have plain getters and setters. LoadingActivityPresenter stores it in
 * DataCenter and takes resUrlStart from its ExtraProperty.
 */
package com.dralelix.primchinese.model.response.start;

/**
 * 进入应用的保存数据
 */
public class StartResult {

    /**广告数据*/
    public AdInfo adInfo;
    /**扩展数据*/
    public ExtraProperty extraProperty;
    /**更新数据*/
    public UpdateInfo updateInfo;

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public ExtraProperty getExtraProperty() {
        return extraProperty;
    }

    public void setExtraProperty(ExtraProperty extraProperty) {
        this.extraProperty = extraProperty;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    @Override
    public String toString() {
        // Each part prints through its own toString, and a null part prints as null.
        return "UpdateResult{" +
                "adInfo=" + adInfo +
                ", extraProperty=" + extraProperty +
                ", updateInfo=" + updateInfo +
                '}';
    }
}

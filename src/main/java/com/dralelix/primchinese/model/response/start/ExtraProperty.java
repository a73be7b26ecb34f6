/*
 * Holds the extra settings of the start response: a resource base URL, a reload period in hours
 * and a privacyDisagree value that starts at 2.
 */
package com.dralelix.primchinese.model.response.start;

/**
 * 服务器进入应用的保存数据
 */

public class ExtraProperty {

    /**下载资源地址---进入应用请求*/
    public String resUrlStart;
    /**进行接口重新请求间隔周期--进入应用请求*/
    public int startReLoadHours;
    public int privacyDisagree = 2;

    @Override
    public String toString() {
        return "ExtraProperty{" +
                "startReLoadHours=" + startReLoadHours +
                ", resUrlStart='" + resUrlStart + '\'' +
                ", privacyDisagree='" + privacyDisagree + '\'' +
                '}';
    }
}

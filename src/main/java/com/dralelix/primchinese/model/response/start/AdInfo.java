package com.dralelix.primchinese.model.response.start;

/**
 * 广告数据: the ad-config part of the start response. The app reads none of its members.
 */
public class AdInfo {
}

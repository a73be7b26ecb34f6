package com.dralelix.primchinese.model.response.start;

/**
 * 更新数据: the app-update part of the start response. The app reads none of its members.
 */
public class UpdateInfo {
}

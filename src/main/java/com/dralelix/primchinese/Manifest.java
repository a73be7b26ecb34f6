package com.dralelix.primchinese;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name starts with the application id, which keeps it unique to this package.
   */
  public static final class permission {
    public static final String TT_PANGOLIN = "com.dralelix.primchinese.openadsdk.permission.TT_PANGOLIN";
  }
}

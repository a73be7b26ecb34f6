// Stand-in for the ByteDance/CSJ ad SDK's TTAdManager, not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}

// Stand-in for the ByteDance/CSJ ad SDK's TTLocation, not the real SDK: the app only names the type.
package com.bytedance.sdk.openadsdk;

public class TTLocation {
}

// Stand-in for the Baidu Mobads ad SDK's banner listener, not the real SDK.
package com.baidu.mobads;

public interface AdViewListener {
    void onAdShow();

    void onAdFailed(String reason);
}

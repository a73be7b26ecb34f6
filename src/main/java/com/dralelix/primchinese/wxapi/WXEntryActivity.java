/*
 * Reuses the shared WeixinCallbackActivity unchanged, giving it a class in this app's wxapi
 * package.
 */
package com.dralelix.primchinese.wxapi;

import com.brinotia.sns.WeixinCallbackActivity;

public class WXEntryActivity extends WeixinCallbackActivity {
}

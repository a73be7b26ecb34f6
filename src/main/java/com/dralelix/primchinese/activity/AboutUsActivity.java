/*
 * Uses the base library's about screen unchanged for this app.
 */
package com.dralelix.primchinese.activity;

import com.brinotia.base.activity.AboutActivity;

public class AboutUsActivity extends AboutActivity {
}

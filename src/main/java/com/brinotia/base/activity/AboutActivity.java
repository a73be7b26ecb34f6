/*
 * Fills the about layout with the app's label and its installed version name, both read through
 * the package manager.
 */
package com.brinotia.base.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.brinotia.base.R;
import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.util.L;

/**
 * About screen: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.base_activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first: BaseActivity.onCreate sets the content view and TAG, so the
        // findViewById calls below would otherwise return null.
        super.onCreate(savedInstanceState);
        CharSequence name = getApplicationInfo().loadLabel(getPackageManager());
        setHeaderText("关于");
        ((TextView) findViewById(R.id.base_tv_about_name)).setText(name);
        // The empty default means a failed package lookup still shows the version line, with only
        // its prefix.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            L.e(TAG, "version " + e);
        }
        ((TextView) findViewById(R.id.base_tv_about_version)).setText("版本 " + version);
    }
}

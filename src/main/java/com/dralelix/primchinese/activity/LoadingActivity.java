/*
 * Splash activity that copies the bundled practice database from a raw resource when it isn't
 * already present, and sets up the file downloader. jumpToMain then opens MainActivity.
 */
package com.dralelix.primchinese.activity;

import android.content.Intent;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.database.helper.PracticeDBHelper;
import com.brinotia.base.base.BaseSplashActivity;
import com.brinotia.base.util.BaseFileUtil;
import com.liulishuo.filedownloader.FileDownloader;

public class LoadingActivity extends BaseSplashActivity {
    @Override
    protected void startLoading() {
        super.startLoading();
        // The existence check means a database copied on an earlier launch is never overwritten.
        if (!BaseFileUtil.isDBEzisted(getApplicationContext(), PracticeDBHelper.DB_NAME)) {//如果要复制的数据库已经存在，就不执行操作,否则执行复制操作
            //复制数据库到默认位置
            BaseFileUtil.copyDbToDefaultPath(getApplicationContext(), R.raw.chinese_practice, PracticeDBHelper.DB_NAME);
        }
        // 文件下载器
        FileDownloader.setupOnApplicationOnCreate(getApplication());


    }

    @Override
    protected void jumpToMain() {
        startActivity(new Intent(this, MainActivity.class));
    }


}

/*
 * Gates the move from the loading screen to the main screen on three checks: the start-update
 * step, preparing the practice database and closing the ad. Each check reports through
 * checkToMain, which sets its flag and calls startToMain only once all three are set. initDbFile
 * copies the bundled database on a worker thread and reports through handler. netReqTimeOut treats
 * an unfinished start request as done.
 */
package com.dralelix.primchinese.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.cache.DataCenter;
import com.dralelix.primchinese.cache.SharedPFileUtil;
import com.dralelix.primchinese.database.helper.PracticeDBHelper;
import com.dralelix.primchinese.model.response.start.ExtraProperty;
import com.dralelix.primchinese.model.response.start.StartResult;
import com.dralelix.primchinese.presenter.base.BasePresenter;
import com.dralelix.primchinese.presenter.interfaces.ILoadingActivityView;
import com.dralelix.primchinese.server.myrequst.HttpUrlConfig;
import com.brinotia.base.cache.BaseSharedPreferenceUtil;
import com.brinotia.base.util.BaseFileUtil;
import com.brinotia.base.util.L;

import retrofit2.Call;

public class LoadingActivityPresenter extends BasePresenter<ILoadingActivityView> {
    /**
     * These check types also serve as Message.what values; only WAIT_CHECK_INITDB is handled by
     * handler.
     */
    public static final int WAIT_CHECK_UPDATE = 11;
    public static final int WAIT_CHECK_INITDB = 12;
    public static final int WAIT_AD_CLOSE = 14;
    public Activity activity;
    public boolean isUpdateOK = false;
    public boolean isInitDbOk = false;
    public boolean isAdClose = false;
    private Call callStart;
    private StartResult curUpdateResult;
    private boolean isUpdateRequestOver = false;

    public LoadingActivityPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * An unknown type sets no flag but still re-tests all three. After all three are set, each
     * further call reaches startToMain again.
     */
    public void checkToMain(int checkType) {
        if (checkType == WAIT_CHECK_UPDATE) {
            isUpdateOK = true;
        } else if (checkType == WAIT_CHECK_INITDB) {
            isInitDbOk = true;
        } else if (checkType == WAIT_AD_CLOSE) {
            isAdClose = true;
        }
        L.d(TAG, "checkToMain : checkType " + checkType + " isUpdateOK=" + isUpdateOK + " isAdClose" + isAdClose);
        if (!isUpdateOK || !isInitDbOk || !isAdClose || getmView() == null) {
            return;
        }
        getmView().startToMain();
    }

    public void netReqTimeOut() {
        L.d(TAG, "netReqTimeOut isUpdateOK=" + isUpdateOK + " isInitDbOk=" + isInitDbOk);
        // When the start request has not finished, the timeout counts the update check as passed
        // so loading can go on.
        if (!isUpdateRequestOver) {
            checkToMain(WAIT_CHECK_UPDATE);
        }
        // Cancels the pending Retrofit call when one exists.
        if (callStart != null) {
            callStart.cancel();
        }
    }

    /**
     * Created with the Looper of the constructing thread, so checkToMain for the database runs
     * there rather than on the copy thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WAIT_CHECK_INITDB) {
                checkToMain(msg.what);
            }
        }
    };

    public void initDbFile() {
        new Thread() {
            @Override
            public void run() {
                checkAndMoveDbFile();
                // Sent whether or not the copy succeeded, so a failed copy still counts as done
                // for checkToMain.
                handler.sendEmptyMessage(WAIT_CHECK_INITDB);
            }
        }.start();
    }

    /**
     * 应用自带的DB到文件
     */
    private void checkAndMoveDbFile() {
        Boolean isMoved = BaseSharedPreferenceUtil.getValueByDefFile(activity, SharedPFileUtil.DB_PRACTICE_V, Boolean.class, false);
        if (!isMoved) {
            boolean saveOK = BaseFileUtil.copyDbToDefaultPath(activity, R.raw.chinese_practice, PracticeDBHelper.DB_NAME);
            // The flag is saved only after a successful copy, so a failed copy is tried again on
            // the next call.
            if (saveOK) {
                BaseSharedPreferenceUtil.saveValueByDefFil(activity, SharedPFileUtil.DB_PRACTICE_V, true);
            } else {
                L.e(TAG, "initDbFile chinese_practice.db fail");
            }
        }
    }

    /**
     * Stores the result in DataCenter even when it is null, and replaces
     * HttpUrlConfig.URL_RES_START only with a non-empty resUrlStart.
     */
    private void setExtraProperty(StartResult result) {
        DataCenter.getInstance().setStartResult(result);
        L.d(TAG + " checkUpdate updateResult=" + result);
        if (result != null) {
            ExtraProperty extraProperty = result.getExtraProperty();
            if (extraProperty != null && !TextUtils.isEmpty(extraProperty.resUrlStart)) {
                HttpUrlConfig.URL_RES_START = extraProperty.resUrlStart;
            }
        }
    }

    public StartResult getCurUpdateResult() {
        return curUpdateResult;
    }
}

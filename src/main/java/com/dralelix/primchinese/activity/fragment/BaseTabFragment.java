/*
 * Base for tab pages. It keeps the host activity in activity between attach and detach, holds a
 * tab title and icon id, and reports page start and end to Umeng analytics as the visibility hint
 * changes. TAG, the simple class name, is the page name in both calls. preTag records whether this
 * instance has an open page start, so an end is only sent after a matching start. Subclasses must
 * supply onCreateView.
 */
package com.dralelix.primchinese.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brinotia.base.util.L;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseTabFragment extends Fragment {

    /**
     * Null before attach and again after onDetach, so subclass code that runs outside that window
     * sees null here.
     */
    protected Activity activity;
    // the page name: the pager calls setUserVisibleHint before the first attach
    protected String TAG = getClass().getSimpleName();
    private String title;
    private int iconId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads set activity and TAG the same way, so either one leaves the
        // fragment ready.
        activity = getActivity();
        this.TAG = this.getClass().getSimpleName();
        L.d(TAG + " onAttach context  activity=" + activity);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = getActivity();
        this.TAG = this.getClass().getSimpleName();
        L.d(TAG + " onAttach Fragment activity=" + activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
        // Logged after the reset, so this line always prints null.
        L.e(TAG + " onDetach Fragment activity=" + this.activity);
    }

    @Override
    public abstract View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * Per instance: holds TAG while this page has a start with no end yet, and "emptyFragment"
     * otherwise.
     */
    String preTag = "emptyFragment";

    /**
     * fragment在友盟中的页面统计处理
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.e(TAG + " setUserVisibleHint isVisibleToUser=" + isVisibleToUser + "  TAG=" + TAG + "  preTag=" + preTag);
        // Example: an initial false hint finds preTag "emptyFragment" and sends nothing; true then
        // sends onPageStart and sets preTag to TAG; a later false matches, sends onPageEnd and
        // resets preTag, so starts and ends stay paired.
        if (isVisibleToUser) {
            MobclickAgent.onPageStart(TAG); //统计页面
            L.e(" setUserVisibleHint****************onPageStart TAG=" + TAG);
            preTag = TAG;
        } else if (TAG.equals(preTag)) {//只结束最后一个开始统计的页面
            MobclickAgent.onPageEnd(TAG);
            L.e(" setUserVisibleHint****************onPageEnd TAG=" + TAG);
            preTag = "emptyFragment";
        }
    }
}

/*
 * Settings tab. onCreateView inflates the layout and binds it with Butter Knife, which attaches
 * onClick to the rows listed in @OnClick. onClick dispatches by view id to the share dialog, the
 * about page, the feedback page, or the store rating page. startGoodComment opens a market link
 * for this app's package, retries once with a new-task flag, and shows a long toast if both
 * attempts fail.
 */
package com.dralelix.primchinese.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.activity.AboutUsActivity;
import com.brinotia.base.activity.FeedbackActivity;
import com.brinotia.base.component.ShareDialog;
import com.brinotia.base.util.L;

/**
 * 我的设置页面
 *
 */
public class MineFragment extends BaseTabFragment implements View.OnClickListener {
    View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        L.d(TAG + " onAttach context   activity=" + activity);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        L.d(TAG + " onAttach context  activity=" + activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_mine, null, false);
        // The @OnClick rows only get their listener through this bind call.
        ButterKnife.bind(this, rootView);
        initView(rootView);
        initData();
        return rootView;
    }

    protected void initView(View view) {
        // Only logs; the layout needs no further setup here.
        L.e(TAG + "  initView activity=" + activity);
    }

    public void initData() {
        L.e(TAG + "  initView activity=" + activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.rl_myitem_share, R.id.rl_myitem_comment, R.id.rl_myitem_feedback, R.id.rl_setitem_aboutus, R.id.rl_setitem_about})
    @Override
    public void onClick(View v) {
        // Ids outside the annotated set fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.rl_myitem_share:
                ShareDialog shareDialog = new ShareDialog(getActivity());
                shareDialog.show();
                break;
            case R.id.rl_setitem_about:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.rl_setitem_aboutus:
                break;
            case R.id.rl_myitem_feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.rl_myitem_comment:
                startGoodComment();
                break;
        }
    }

    /**
     * 打开应用商店的评价页面
     */
    private void startGoodComment()
    {
        // Needs an attached fragment, since activity is null before attach and after detach.
        Uri uri = Uri.parse("market://details?id="+activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        try
        {
            // When no installed app handles the market scheme, this call throws, which moves
            // control to the retry below.
            startActivityForResult(intent,101);
        }catch (Exception e)
        {
            e.printStackTrace();
            try
            {
                // The second attempt uses a fresh intent with FLAG_ACTIVITY_NEW_TASK; if that also
                // throws, the user gets the long toast instead.
                intent = new Intent(Intent.ACTION_VIEW,uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent,101);
            }catch(Exception e1)
            {
                Toast.makeText(activity,"无法启动商城，请检查是否安装商城应用",Toast.LENGTH_LONG).show();
                e1.printStackTrace();
            }
        }
    }
}

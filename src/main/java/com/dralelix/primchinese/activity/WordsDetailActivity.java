/*
 * Shows one word entry passed in through the launching intent. onCreate reads a serialized
 * WordInfo under KEY_COURSEINFO; if it is absent, a long toast is shown and the activity finishes.
 * Otherwise it fills the title, renders the content as HTML, and passes the ad container to
 * initAd. The view fields it uses are assigned by WordsDetailActivity_ViewBinding.
 */
package com.dralelix.primchinese.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.model.WordInfo;
import com.brinotia.base.util.ToastUtil;

public class WordsDetailActivity extends AppBaseActivity {

    public static final String KEY_COURSEINFO = "key_courseinfo";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_ad)
    protected RelativeLayout rlAd;

    private WordInfo courseInfo;

    @Override
    protected int getContentView() {
        return R.layout.activity_wordsdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields null here, and finish() does not stop this method, so the return
        // below is what keeps initData from dereferencing a null courseInfo.
        courseInfo = (WordInfo) getIntent().getSerializableExtra(KEY_COURSEINFO);
        if (courseInfo == null) {
            showToast(true,"课程数据异常，请重试");
            finish();
            return;
        }
        initView();
        initData();
        initAd(rlAd);
    }

    protected void initView() {

    }

    protected void initData() {
        tvTitle.setText(courseInfo.getCourseName());
        // Html.fromHtml parses the stored content as markup, so tags in it show as styled text
        // rather than as literal characters.
        tvContent.setText(Html.fromHtml(courseInfo.getContent()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * isLong=true shows a long system toast and false a short one.
     */
    public void showToast(boolean isLong, String text) {
        if (isLong) {
            ToastUtil.showSystemLongToast(activity, text);
        } else {
            ToastUtil.showSystemShortToast(activity, text);
        }
    }

    /**
     * true shows the loading dialog and false dismisses it.
     */
    public void loadingDialog(boolean show) {
        if (show)
            showLoadingDialog();
        else
            disMissLoadingDialog();
    }
}

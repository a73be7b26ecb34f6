/*
 * Tab page listing the current publisher's textbooks in a grid. onCreateView binds views, wires
 * item clicks to open that book's course list, and wires long clicks to a confirm dialog that
 * empties the book's audio directory. curPublisherInfo is the shared state: updateData fetches the
 * current publisher and refreshes the label and grid. The popup offers three positions;
 * updateCurPublisher saves the chosen publisher's key under KEY_CURPUBLISH_KEY before updateData
 * reloads. getCurrentPublisherIndex maps the saved key back to a list position for the check mark
 * and for the change test.
 */
package com.dralelix.primchinese.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.activity.BookCourseListActivity;
import com.dralelix.primchinese.adapter.BookListAdapter;
import com.dralelix.primchinese.cache.SharedPFileUtil;
import com.dralelix.primchinese.datas.BookInfoDataManager;
import com.dralelix.primchinese.model.PublisherInfo;
import com.dralelix.primchinese.util.datautil.BookCourseDataUtil;
import com.dralelix.primchinese.view.dialog.SimpleDialogUtil;
import com.brinotia.base.util.BaseFileUtil;
import com.brinotia.base.util.L;
import com.brinotia.base.util.ToastUtil;

import java.util.List;

/**
 * 课本列表页面
 */
public class BooksFragment extends BaseTabFragment {
    View rootView;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_publisher)
    RelativeLayout rlPublisher;
    @BindView(R.id.tv_publisher)
    TextView tvPublisher;
    @BindView(R.id.gv_books)
    GridView gvBooks;
    /**
     * Created empty in initView and filled by updateData, so initView must run before initData, as
     * onCreateView orders them.
     */
    BookListAdapter listAdapter;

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
        // Inflated with no parent, so the fragment owns rootView, and the bound fields come from
        // it.
        rootView = inflater.inflate(R.layout.fragment_main_books, null, false);
        // Must precede initView and initData, which use the bound fields; the binding class fills
        // them from rootView.
        ButterKnife.bind(this, rootView);
        initView(rootView);
        initData();
        return rootView;
    }

    protected void initView(View view) {
        L.d(TAG + "  initView activity=" + activity);

        gvBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //进入对应课本的课程列表
                Intent intent = new Intent(activity, BookCourseListActivity.class);
                // position indexes curPublisherInfo's book list at click time, which matches the
                // grid only while the adapter holds that same list from updateData.
                intent.putExtra(BookCourseListActivity.KEY_BOOKINFO, curPublisherInfo.getBookInfoLis().get(position));
                startActivity(intent);
            }
        });
        //删除音频目录功能
        gvBooks.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The book is looked up by position only when the user confirms, using whatever
                // curPublisherInfo holds at that moment.
                SimpleDialogUtil.showDialog(getActivity(), "确定要删除该册教材的所有课件吗？ 【注】删除后，以后再次使用该课本时，需要重新下载。",
                        "确定删除", "取消", true, new SimpleDialogUtil.TwoButtonDialogListener() {
                            @Override
                            public void onEnsure() {
                                // The directory is derived from the book's term, and the toast
                                // reports success without checking the delete.
                                String musicDir = BookCourseDataUtil.getCourseContentMusicDir(getActivity(), curPublisherInfo.getBookInfoLis().get(position).getTerm());
                                BaseFileUtil.deleteFileChildrens(musicDir);
                                ToastUtil.showSystemShortToast(getActivity(),"删除成功");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                // Returning true consumes the long press, so the normal item click does not also
                // open the course list.
                return true;
            }
        });
        // Starts with no data; updateData supplies the books once the publisher is known.
        listAdapter = new BookListAdapter(activity, null);
        gvBooks.setAdapter(listAdapter);

    }

    public void initData() {
        L.d(TAG + "  initView activity=" + activity);

        BookInfoDataManager.getInstance().getPublisherInfoList();
        updateData();
        rlPublisher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is recomputed on each tap, so the popup marks the selection saved most
                // recently.
                showPublisherPopupWindow(getCurrentPublisherIndex());
            }
        });
    }

    PublisherInfo curPublisherInfo;

    private void updateData() {
        // Reads the current publisher from the data manager instead of trusting the field, then
        // shows its name and books.
        curPublisherInfo = BookInfoDataManager.getInstance().getCurPublisherInfo(activity);
        tvPublisher.setText(curPublisherInfo.publisherName);
        listAdapter.update(curPublisherInfo.getBookInfoLis());
    }

    /**
     * 切换当前出版社并保存
     */
    private PublisherInfo updateCurPublisher(int index) {
        List<PublisherInfo> publisherInfoList = BookInfoDataManager.getInstance().getPublisherInfoList();
        // An index outside the list never matches, so nothing is saved and the previous
        // curPublisherInfo is returned; for example, index 3 with three publishers changes
        // nothing.
        for (int i = 0; i < publisherInfoList.size(); i++) {
            if (i == index) {
                curPublisherInfo = publisherInfoList.get(i);
                SharedPFileUtil.saveValue(activity, SharedPFileUtil.KEY_CURPUBLISH_KEY, curPublisherInfo.getPublisherKey());
                break;
            }
        }
        return curPublisherInfo;
    }

    private int getCurrentPublisherIndex() {
        // With nothing saved, "publish_rjb" is the key searched for.
        String curPub = SharedPFileUtil.getValue(activity, SharedPFileUtil.KEY_CURPUBLISH_KEY, String.class, "publish_rjb");
        int resultIndex = 0;
        List<PublisherInfo> publisherInfoList = BookInfoDataManager.getInstance().getPublisherInfoList();
        // The loop does not stop at a match, so the last publisher with the key wins; if none
        // match, the result stays 0.
        for (int i = 0; i < publisherInfoList.size(); i++) {
            if (publisherInfoList.get(i).getPublisherKey().equals(curPub)) {
                resultIndex = i;
            }
        }
        return resultIndex;
    }

    /**
     * The three popup rows map to indexes 0, 1 and 2, and only the row matching curPublisherIndex
     * gets its check image made visible; any other index marks none.
     */
    private void showPublisherPopupWindow(int curPublisherIndex) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_version_view, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//这里必须设置一个空背景，下面的属性才起作用
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Dropped below the title bar, shifted 30 pixels to the right.
        popupWindow.showAsDropDown(rlTitle, 30, 0);
        contentView.findViewById(R.id.rl_popup_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectedPublisher(popupWindow, 0);
            }
        });
        contentView.findViewById(R.id.rl_popup_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectedPublisher(popupWindow, 1);
            }
        });
        contentView.findViewById(R.id.rl_popup_03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectedPublisher(popupWindow, 2);
            }
        });

        ImageView iv01 = contentView.findViewById(R.id.iv_popup_01);
        ImageView iv02 = contentView.findViewById(R.id.iv_popup_02);
        ImageView iv03 = contentView.findViewById(R.id.iv_popup_03);
        if (curPublisherIndex == 0) {
            iv01.setVisibility(View.VISIBLE);
        } else if (curPublisherIndex == 1) {
            iv02.setVisibility(View.VISIBLE);
        } else if (curPublisherIndex == 2) {
            iv03.setVisibility(View.VISIBLE);
        }
    }

    private void updateSelectedPublisher(PopupWindow popupWindow, int publisherIndex) {
        // Only a different choice saves and reloads; the popup is dismissed either way. For
        // example, tapping the already-marked row just closes it.
        if (getCurrentPublisherIndex() != publisherIndex) {
            updateCurPublisher(publisherIndex);
            updateData();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}

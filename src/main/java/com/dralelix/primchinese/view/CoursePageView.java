/*
 * Shows one course as a scrolling list. In CONTENT mode each row is one line of lesson text, and
 * in NEWWORD mode each row is one parsed new-word item. The row count is read once from the
 * BookCourseInfo when the view is built. ItemAdapter draws each row from the same course data and
 * highlights the selected position. A row tap, or an outside call to setSel, updates that
 * selection, scrolls the row into view when needed, and then passes the tap on to the listener
 * given by the caller.
 */
package com.dralelix.primchinese.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelix.primchinese.R;
import com.dralelix.primchinese.model.BookCourseInfo;
import com.dralelix.primchinese.model.WordItem;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.L;

public class CoursePageView extends RelativeLayout {

    private static final String TAG = "CoursePageView";

    private Context context;
    private ItemAdapter adapter;
    /**
     * Fixed when the view is built from the list size for the current mode. The adapter reads rows
     * by this index, so the course data must not shrink afterwards.
     */
    int itemSize = 0;
    public ListView listView;
    public BookCourseInfo courseInfo;
    public CourseDetailType detailType;

    public AdapterView.OnItemClickListener itemClickListener;

    /**
     * The fields are assigned before initView runs, because initView reads courseInfo and
     * detailType to size the list.
     */
    public CoursePageView(Context context, BookCourseInfo courseInfo, CourseDetailType detailType,
                          AdapterView.OnItemClickListener itemClickListener) {
        super(context);
        this.context = context;
        this.courseInfo = courseInfo;
        this.detailType = detailType;
        this.itemClickListener = itemClickListener;
        initView();
    }

    /**
     * A null course, or missing text or word data, leaves itemSize at 0, which shows an empty
     * list.
     */
    private void initView() {
        if (courseInfo != null) {
            if (detailType == CourseDetailType.CONTENT) {
                if (courseInfo.getCourseInfo() != null && courseInfo.getCourseInfo().textList != null) {
                    itemSize = courseInfo.getCourseInfo().textList.size();
                }
            } else {
                if (courseInfo.getWordItems() != null) {
                    itemSize = courseInfo.getWordItems().size();
                }
            }
        }
        // The layout is inflated into this view and attached to it, and the returned root is
        // searched for the ListView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_course_content, this, true);
        listView = view.findViewById(R.id.list_view);
        adapter = new ItemAdapter(itemSize);
        listView.setAdapter(adapter);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.d(TAG + " onItemClick position=" + position);
                // The selection and scroll happen first, and then the caller's listener gets the
                // same arguments.
                setSel(position);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    /**
     * Redraws with the new highlight and scrolls when the target is at or beyond the edge of the
     * visible range. The scroll puts the row 30% of the screen height from the top, so a 2000 px
     * screen gives an offset of 600. Positions are not checked against itemSize.
     */
    public void setSel(int sel) {
        adapter.updateList(itemSize,sel);
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        if (sel <= first || sel >= last) {
            int screenHeight = AppUtils.getScreenHeight(context);
            listView.smoothScrollToPositionFromTop(sel, screenHeight*30/100);
        }
    }

    public int getSel() {
        return adapter.sel;
    }

    public enum CourseDetailType {
        /** 课文 */
        CONTENT,
        /** 生字词 */
        NEWWORD
    }


    public class ItemAdapter extends BaseAdapter {

        private int itemSize;
        /**
         * The highlighted row position. It starts at 0, so the first row shows as selected before
         * any call to setSel.
         */
        public int sel;


        public ItemAdapter(int itemSize){
            this.itemSize = itemSize;
        }

        /**
         * Also resets the count, then asks the ListView to draw every visible row again so the
         * highlight moves.
         */
        public void updateList(int itemSize,int sel) {
            this.itemSize = itemSize;
            this.sel = sel;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return itemSize;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 6;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is made visible again before it is refilled.
            if( convertView != null) {
                convertView.setVisibility(VISIBLE);
            }
            if (convertView == null) {
                // A new row is inflated with no parent, and its holder is kept in the tag so
                // recycled rows skip the view lookups.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_course_detail, null);
                convertView.setTag(new ViewHolder(convertView));
            }
            initData(position, (ViewHolder) convertView.getTag());
            return convertView;
        }

        private void initData(int position, ViewHolder viewHolder) {
            int colorTitle = context.getResources().getColor(R.color.color_text_coursedetail_title);
            int colorcontent = context.getResources().getColor(R.color.color_text_coursedetail_content);
            int colorselected = context.getResources().getColor(R.color.color_text_coursedetail_select);
            boolean isSelected = position == sel;

            // All three text views are hidden first because rows are recycled, so fields from a
            // row's previous item do not stay on screen.
            viewHolder.tvTitle.setVisibility(GONE);
            viewHolder.tvWordheader.setVisibility(GONE);
            viewHolder.tvSentence.setVisibility(GONE);

            if (detailType == CourseDetailType.CONTENT) {
                viewHolder.tvSentence.setVisibility(VISIBLE);
                // The row position is used directly as an index into textList, which is valid
                // because itemSize came from that list's size.
                String content = courseInfo.getCourseInfo().textList.get(position);
                viewHolder.tvSentence.setText(content);
                viewHolder.tvSentence.setTextColor(isSelected ? colorselected : colorcontent);
            } else {
                WordItem wordItem = courseInfo.getWordItems().get(position);
                if(!TextUtils.isEmpty(wordItem.getTitle()) || !TextUtils.isEmpty(wordItem.getNewWrod())){
                    viewHolder.tvTitle.setVisibility(VISIBLE);
                    // A heading item shows its title. Any other item shows its word in the same
                    // title slot.
                    String title = TextUtils.isEmpty(wordItem.getTitle()) ? wordItem.getNewWrod() : wordItem.getTitle();
                    viewHolder.tvTitle.setText(Html.fromHtml(title));
                    viewHolder.tvTitle.setTextColor(isSelected ? colorselected : colorTitle);

                }
                if(!TextUtils.isEmpty(wordItem.getWordHeader())){
                    viewHolder.tvWordheader.setVisibility(VISIBLE);
                    viewHolder.tvWordheader.setText("【部首】 " + Html.fromHtml(wordItem.getWordHeader()));
                    viewHolder.tvWordheader.setTextColor(isSelected ? colorselected : colorcontent);
                }
                if(!TextUtils.isEmpty(wordItem.getSentence())){
                    viewHolder.tvSentence.setVisibility(VISIBLE);
                    viewHolder.tvSentence.setText("");
                    viewHolder.tvSentence.setTextColor(isSelected ? colorselected : colorcontent);
                    String sentence = wordItem.getSentence();
                    if(!TextUtils.isEmpty(sentence)){
                        // The sentence is split on "_" into one labelled line for each part. For
                        // example, "a_b" gives two lines joined by a newline.
                        if(!sentence.contains("_")){
                            viewHolder.tvSentence.setText("【组词】 " + Html.fromHtml(wordItem.getSentence()));
                        } else {
                            String[] split = sentence.split("_");
                            for (int i = 0; i < split.length; i++) {
                                viewHolder.tvSentence.append("【组词】 " + Html.fromHtml(split[i]));
                                if(i != split.length - 1) {
                                    viewHolder.tvSentence.append("\n");
                                }
                            }
                        }
                    }
                }
            }
        }

        public class ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_wordheader)
            TextView tvWordheader;
            @BindView(R.id.tv_sentence)
            TextView tvSentence;
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}

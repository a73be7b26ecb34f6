/*
 * Abstract base for one level cell in the level grid. Subclasses bind a level number and image
 * size in initView, say whether the level is open, and redraw themselves in update.
 */
package com.dralelix.primchinese.view.LevelsPageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 子项view基类
 */
public abstract class BaseLevelItemView extends RelativeLayout {
    /**
     * TAG is static, so every constructor overwrites it for all instances with the simple class
     * name of the most recently constructed subclass.
     */
    protected static String TAG = "BaseLevelItemView";

    public Context context;

    public BaseLevelItemView(Context context) {
        super(context);
        this.context = context;
        TAG=this.getClass().getSimpleName();
    }

    public BaseLevelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TAG=this.getClass().getSimpleName();
    }

    public BaseLevelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TAG=this.getClass().getSimpleName();
    }

    /** 初始化levelId */
    public abstract void initView(int levelIndex, int imgWidth, int imgHeight);

    /** 判断关是否是开放的 */
    public abstract boolean isLevelOpened();

    /** 更新view */
    public abstract void update();
}

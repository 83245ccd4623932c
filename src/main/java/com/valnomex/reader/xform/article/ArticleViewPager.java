package com.valnomex.reader.xform.article;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager that leaves a drag starting on the child with the given id to that child.
 */
public class ArticleViewPager extends ViewPager {

    private int mChildId;

    public ArticleViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void setChildId(int childId){
        mChildId = childId;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // ViewPager calls this for each descendant under the touch point.
        return (checkV && v.getId() == mChildId) || super.canScroll(v, checkV, dx, x, y);
    }
}

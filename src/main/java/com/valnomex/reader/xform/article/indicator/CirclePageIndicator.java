/*
 * Draws a centred row of circles, one per adapter page, and fills the current page's circle; it
 * listens to the ViewPager given by setViewPager, whose scroll and selection callbacks update the
 * stored position and redraw.
 */
package com.valnomex.reader.xform.article.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One circle per page of a ViewPager, the current page's filled. With snap the filled circle moves
 * when a page is selected, without it follows the drag.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager = null;
    private float mScrollPosition;
    private int mSelectedPage;
    private boolean mSnap;

    public CirclePageIndicator(Context context, AttributeSet attrs){
        super(context, attrs);
        mPaintPage.setColor(0x80000000);
        mPaintFill.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager viewPager){
        mViewPager = viewPager;
        // Replaces any listener set earlier through setOnPageChangeListener.
        mViewPager.setOnPageChangeListener(this);
        mScrollPosition = mSelectedPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setSnap(boolean snap){
        mSnap = snap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until setViewPager runs, nothing is drawn.
        int count = mViewPager == null ? 0 : mViewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        // Circles have radius height/4, centres at half height and 3 radii apart; e.g. height 40,
        // width 200 and 3 pages give radius 10, left 70 and centres 70, 100, 130.
        float left = (getWidth() - 3 * radius * (count - 1)) / 2;
        for(int i = 0; i < count; i++)
            canvas.drawCircle(left + 3 * radius * i, 2 * radius, radius, mPaintPage);
        if(count > 0)
            canvas.drawCircle(left + 3 * radius * (mSnap ? mSelectedPage : mScrollPosition), 2 * radius, radius, mPaintFill);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mSelectedPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * A ViewPager whose swipe paging can be switched off with setSlide; the flag starts as true and is
 * read on every touch event.
 */
package com.tc.examheadlines.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/*************************
 * @Description 可设置是否滑动的ViewPager
 ************************/
public class ViewPagerSlide extends ViewPager {

    //是否滑动
    private boolean isSlide = true;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置滚动控制
     *
     * @param isSlide
     */
    public void setSlide(boolean isSlide) {
        this.isSlide = isSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When isSlide is false this returns false without calling super, so the pager neither
        // intercepts nor handles drags and touches stay with the page's children.
        return isSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSlide && super.onTouchEvent(ev);
    }

}

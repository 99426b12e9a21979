// Stand-in for com.viewpagerindicator.CirclePageIndicator (the served build takes the old support
// library's ViewPager): draws one dot per page of an androidx ViewPager, the current page's dot
// filled, and follows page changes.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrentPage;

    /**
     * The real class reads radius and colours from XML attributes and its style; this stub ignores
     * attrs and fixes them.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 3 * context.getResources().getDisplayMetrics().density;
        mPaintPage.setColor(0x80FFFFFF);
        mPaintFill.setColor(Color.WHITE);
    }

    /**
     * The pager must already have its adapter.
     */
    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            return;
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    /**
     * Empty in this stub, so the filled dot jumps on selection; the real class redraws here with
     * the scroll offset and, unless snapping, slides the fill between dots.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Dots are 2 radii wide with 1 radius between them.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + Math.max(0, 3 * count - 1) * mRadius);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * mRadius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft() + (contentWidth - (3 * count - 1) * mRadius) / 2 + mRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * 3 * mRadius, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
        }
    }
}

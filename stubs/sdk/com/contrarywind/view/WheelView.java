/*
 * Stand-in for Android-PickerView's WheelView (that library is not served by the registries here):
 * a small working wheel. It draws the current item in the centre colour with two items above and
 * below in the outer colour. A vertical drag moves by whole item heights (dragging up shows later
 * items); on release, when the item changed, it becomes the current item and OnItemSelectedListener
 * is told its index. setCurrentItem does not tell the listener. Non-cyclic wheels stop at the ends,
 * cyclic ones wrap around.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    /** 中心项上下各显示的项数 */
    private static final int SIDE_ITEMS = 2;
    private ArrayWheelAdapter<?> mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private boolean mCyclic = true;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mCurrentItem;
    /** 拖动中移过的项数 */
    private int mDragItems;
    private float mDownY;
    private float mItemHeight;
    private Paint mPaint;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mItemHeight = mPaint.getTextSize() * 2;
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        invalidate();
    }

    public void setCurrentItem(int index) {
        mCurrentItem = index;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /** 当前项移动 offset 项后的下标；非循环时停在两端 */
    private int move(int offset) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) {
            return mCurrentItem;
        }
        int index = mCurrentItem + offset;
        if (mCyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mItemHeight * (SIDE_ITEMS * 2 + 1)), heightMeasureSpec));
    }

    /**
     * Movement snaps to whole items with no fling, and a tap without movement selects nothing. The
     * library scrolls smoothly with inertia and moves a tapped item into the centre.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragItems = 0;
                // 拖动期间不让外层滚动视图拦截
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragItems = Math.round((mDownY - event.getY()) / mItemHeight);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int index = move(Math.round((mDownY - event.getY()) / mItemHeight));
                mDragItems = 0;
                if (index != mCurrentItem) {
                    mCurrentItem = index;
                    if (mOnItemSelectedListener != null) {
                        // Called at once on release, whereas the library posts this call shortly
                        // after the wheel settles.
                        mOnItemSelectedListener.onItemSelected(index);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragItems = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Five items are drawn flat here, whereas the library draws its items on a curved wheel.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        int count = mAdapter.getItemsCount();
        int shown = move(mDragItems);
        float centreY = getHeight() / 2f;
        float baseline = (mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = -SIDE_ITEMS; i <= SIDE_ITEMS; i++) {
            int index = shown + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            mPaint.setColor(i == 0 ? mTextColorCenter : mTextColorOut);
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), getWidth() / 2f, centreY + i * mItemHeight - baseline, mPaint);
        }
        // 中心项上下的分隔线
        mPaint.setColor(mTextColorOut);
        canvas.drawLine(0, centreY - mItemHeight / 2, getWidth(), centreY - mItemHeight / 2, mPaint);
        canvas.drawLine(0, centreY + mItemHeight / 2, getWidth(), centreY + mItemHeight / 2, mPaint);
    }
}

/*
 * Stand-in for the Baidu map SDK's MapView (its renderer is a native library): a FrameLayout that
 * draws a plain map background, the BaiduMap's markers at their projected places (rotated by their
 * rotate angle, counter-clockwise), a scale bar and working zoom controls. A tap (a click) reports
 * the tapped coordinate to BaiduMap's OnMapClickListener; performClick() without a touch taps the centre.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {
    private BaiduMap mBaiduMap;
    private ZoomControls mZoomControls;
    private Paint mPaint;
    private boolean mScaleControlShown = true;
    private float mTapX = -1;
    private float mTapY = -1;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mBaiduMap = new BaiduMap(this);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        setClickable(true);
        mZoomControls = new ZoomControls(context);
        mZoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mBaiduMap.getMapStatus().zoom + 1));
            }
        });
        mZoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mBaiduMap.getMapStatus().zoom - 1));
            }
        });
        addView(mZoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public BaiduMap getMap() {
        return mBaiduMap;
    }

    public void showZoomControls(boolean show) {
        mZoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void showScaleControl(boolean show) {
        mScaleControlShown = show;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mTapX = event.getX();
            mTapY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        float x = mTapX < 0 ? getWidth() / 2f : mTapX;
        float y = mTapY < 0 ? getHeight() / 2f : mTapY;
        mTapX = -1;
        mTapY = -1;
        mBaiduMap.onTap(x, y, getWidth(), getHeight());
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEFEBE3);
        for (MarkerOptions marker : mBaiduMap.getOverlays()) {
            if (marker.getPosition() == null || marker.getIcon() == null) {
                continue;
            }
            Bitmap bitmap = marker.getIcon().getBitmap();
            PointF p = mBaiduMap.toScreen(marker.getPosition(), getWidth(), getHeight());
            canvas.save();
            canvas.rotate(-marker.getRotate(), p.x, p.y);
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight() / 2f, null);
            canvas.restore();
        }
        if (mScaleControlShown) {
            // 比例尺：左下角一段 1/4 宽的线段及其代表的距离
            float length = getWidth() / 4f;
            float bottom = getHeight() - mPaint.getTextSize();
            double metres = mBaiduMap.metres(length);
            String text = metres >= 1000 ? String.format("%.1f公里", metres / 1000) : Math.round(metres) + "米";
            mPaint.setColor(Color.DKGRAY);
            canvas.drawLine(mPaint.getTextSize(), bottom, mPaint.getTextSize() + length, bottom, mPaint);
            canvas.drawText(text, mPaint.getTextSize(), bottom - mPaint.getTextSize() / 2, mPaint);
        }
    }
}

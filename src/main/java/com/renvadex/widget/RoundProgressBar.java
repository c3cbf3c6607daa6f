/*
 * Draws one stroked circle, centred and as large as the view's shorter side allows. Nothing in the
 * class sets or draws a progress value.
 */
package com.renvadex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环
 */
public class RoundProgressBar extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // Four density-independent pixels, converted to pixels once at construction.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#2E7DF6"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is taken off because a stroke is centred on the path. For example, a
        // 100×80 view at density 2 has an 8 px stroke, so the radius is 40 − 4 = 36.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mPaint.getStrokeWidth() / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}

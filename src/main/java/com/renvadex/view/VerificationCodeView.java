/*
 * Draws a round image at the top that rotates with a slider, a rounded track below it, and a thumb
 * whose horizontal position maps to 0 to 360 degrees. onSizeChanged derives the radius and track
 * position from the view width, then rebuilds the track path and the image bitmap that onDraw
 * uses. Dragging updates the angle and redraws. Lifting the finger keeps the angle if it is within
 * 10 degrees of 180, and otherwise resets it to 0.
 */
package com.renvadex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerificationCodeView extends View {
    private Paint paint;
    private float circleRadius;
    private Bitmap bitmap;
    private float currentDegrees = 0; // 识图当前角度
    private float seekTop;
    private float seekBorderWidth = 2;
    private Path pathSeekBg;

    public VerificationCodeView(Context context) {
        super(context);
        init();
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathSeekBg = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The thumb radius is one twelfth of the width; a width of 600 gives 50.
        circleRadius = w / 6f / 2;
        // The value is w/4 + w/10; for a width of 600 that is 150 + 60 = 210.
        seekTop = w / 2f / 2 + w / 10f;
        initSeekBgPath();
        generateVerificationCode();
    }

    private void initSeekBgPath() {
        // The path is inset by half the border width because a stroke is centred on the path, so
        // the full stroke stays inside the view.
        float tempSeekBorderWidth = seekBorderWidth / 2;
        pathSeekBg.reset();
        pathSeekBg.moveTo(circleRadius + tempSeekBorderWidth, seekTop);
        // Starting at -90 (top) and sweeping -180 runs counterclockwise through the left side to
        // the bottom, forming the left rounded end.
        pathSeekBg.addArc(tempSeekBorderWidth, seekTop, circleRadius * 2 + tempSeekBorderWidth, seekTop + circleRadius * 2, -90, -180);
        pathSeekBg.lineTo(getWidth() - circleRadius - tempSeekBorderWidth, seekTop + circleRadius * 2);
        // Starting at 90 (bottom) and sweeping -180 runs through the right side to the top,
        // forming the right rounded end.
        pathSeekBg.addArc(getWidth() - circleRadius * 2 - tempSeekBorderWidth, seekTop, getWidth() - tempSeekBorderWidth, seekTop + circleRadius * 2, 90, -180);
        pathSeekBg.lineTo(circleRadius + tempSeekBorderWidth, seekTop);
    }


    private void generateVerificationCode() {
        // The bitmap is a square half the view width across, which matches the diameter of the
        // circle drawn in drawTopImage (radius width/4).
        int width = getWidth() / 2;
        bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        String code = generateRandomCode();

        Paint paint = new Paint();
        paint.setTextSize(40);
        paint.setColor(Color.BLACK);
        // Text size and offsets are fixed pixel values and do not scale with the view width.
        canvas.drawText(code, width / 2 - 20, width / 2 + 10, paint);

        addInterference(canvas, width);
    }

    private void addInterference(Canvas canvas, int width) {
        Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        // Five random grey lines are drawn over the text; they are regenerated on every size
        // change.
        for (int i = 0; i < 5; i++) {
            float x0 = (float) Math.random() * width;
            float y0 = (float) Math.random() * width;
            float x1 = (float) Math.random() * width;
            float y1 = (float) Math.random() * width;
            canvas.drawLine(x0, y0, x1, y1, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTopImage(canvas);
        drawSeekBackground(canvas);
        drawSeekThumb(canvas);
    }

    private void drawTopImage(Canvas canvas) {
        int width = getWidth();
        canvas.save();
        // Moving the origin to the circle's centre (width/2, width/4) makes the rotation pivot
        // around that centre.
        canvas.translate(width / 2f, width / 4f);
        canvas.rotate(currentDegrees);

        paint.setColor(Color.WHITE);
        canvas.drawCircle(0, 0, width / 4, paint);

        // SRC_ATOP draws the bitmap only where the destination already has alpha.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        paint.setXfermode(xfermode);
        canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
        // The shared paint is reused by the track and thumb drawing, so the transfer mode is
        // cleared here.
        paint.setXfermode(null);
        canvas.restore();
    }

    private void drawSeekBackground(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(pathSeekBg, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(seekBorderWidth);
        paint.setColor(Color.DKGRAY);
        canvas.drawPath(pathSeekBg, paint);
        // The style is set back to FILL because drawSeekThumb does not set a style and relies on a
        // filled paint.
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawSeekThumb(Canvas canvas) {
        paint.setColor(Color.BLUE);
        // The thumb centre is at r + (w - 2r) * degrees/360; with w 600, r 50 and 180 degrees that
        // is 50 + 500 * 0.5 = 300, the middle.
        canvas.drawCircle(circleRadius + (getWidth() - circleRadius * 2) * (currentDegrees / 360.0f), seekTop + circleRadius, circleRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                updateSeekPosition(event.getX());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                verifyCode();
                break;
            default:
                break;
        }
        // Every event returns true, so ACTION_DOWN is consumed and the later MOVE and UP events
        // reach this view.
        return true;
    }

    private void updateSeekPosition(float x) {
        // This inverts the thumb mapping and clamps the result to 0..1; a touch at x 300 on a
        // 600-wide view gives 250/500 = 0.5, which is 180 degrees.
        currentDegrees = Math.max(0, Math.min(1, (x - circleRadius) / (getWidth() - circleRadius * 2))) * 360.0f;
    }

    private void verifyCode() {
        // 这里简单的验证是否旋转接近 180 度
        boolean isSuccess = Math.abs(currentDegrees - 180.0f) < 10; // 允许误差范围
        // On success nothing else happens and the angle stays where it was released.
        if (!isSuccess) {
            resetVerification();
        }
    }

    public void resetVerification() {
        currentDegrees = 0;
        invalidate();
    }

    /**
     * Every bitmap shows this same fixed string.
     */
    private String generateRandomCode() {
        //这里可以自定义生成的验证码
        return "A1B2";
    }
}

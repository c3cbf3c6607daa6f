/*
 * Tests the slider verification screen by sending synthetic touch drags to the slider view and
 * reading the thumb position back from the circles a shadow canvas records. A release a few pixels
 * past the midpoint keeps the thumb where it was dropped, a larger miss snaps it back to the
 * start, and the refresh button resets both the thumb and the prompt text.
 */
package com.renvadex.verify;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renvadex.AppTestBase;
import com.renvadex.activity.VerificationActivity;
import com.renvadex.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

public class VerificationActivityTest extends AppTestBase {

    /** The slider is 300 px wide: thumb radius 25, 180 degrees at x = 150. */
    private static void drag(View view, float x) {
        // All three events share one timestamp. The press starts at x = 25, the thumb's resting
        // centre.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 25, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 100, 0));
    }

    /** Centre x of the drawn thumb (the second circle; the first is the picture's disc). */
    private static float thumbX(View view) {
        // A fresh canvas ensures that only this draw's circles are recorded, so index 1 is the
        // thumb.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return ((ShadowCanvas) Shadow.extract(canvas)).getDrawnCircle(1).centerX;
    }

    @Test
    public void dragNear180PassesElseResetsAndRefreshRestores() {
        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        View slider = activity.findViewById(R.id.verificationView);
        assertEquals(300, slider.getWidth());
        assertEquals(25f, thumbX(slider), 0.1);
        // 155 is 5 px past the midpoint and is kept, while 160 is 10 px past and resets to 25. The
        // accepted window therefore lies between those offsets, and 145 on the other side is also
        // kept.
        drag(slider, 155);
        assertEquals(155f, thumbX(slider), 0.1);
        drag(slider, 160);
        assertEquals(25f, thumbX(slider), 0.1);
        drag(slider, 145);
        assertEquals(145f, thumbX(slider), 0.1);
        TextView result = activity.findViewById(R.id.resultText);
        // The text is forced to the passed state so the check below shows that refresh restores
        // the prompt.
        result.setText("验证通过");
        activity.findViewById(R.id.refreshButton).performClick();
        assertEquals(25f, thumbX(slider), 0.1);
        assertEquals("请滑动滑块完成验证", result.getText().toString());
    }
}

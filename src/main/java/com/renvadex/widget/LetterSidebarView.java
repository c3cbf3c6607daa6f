/*
 * A vertical index bar that draws a star, A to Z and # in equal-height rows, and turns touches on
 * it into list jumps. onDraw stores the row height that setSelection later divides the touch y by,
 * so touches map to letters only after a draw. The bound ListView must use a CommonIndexesAdapter
 * whose sections are strings. Each touched letter is also echoed in a shared custom-layout toast.
 */
package com.renvadex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvadex.adapter.CommonIndexesAdapter;
import com.renvadex.base.BaseApplication;
import com.renvadex.main.R;
import com.renvadex.utils.ConvertUtils;
import com.renvadex.utils.VerifyUtils;

public class LetterSidebarView extends View {
    /**
     * Shared by all instances, so repeated show calls update one toast instead of creating new
     * ones.
     */
    private static Toast sToast;
    private float mHeight;
    private Paint mPaint;
    private ListView mListView;
    private String[] mLetter = {
            "☆", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#"
    };

    public LetterSidebarView(Context context) {
        this(context, null);
    }

    public LetterSidebarView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LetterSidebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(ConvertUtils.dpToPx(10));
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /*居中
        * */
        float x = getWidth() / 2;
        // Both operands are ints, so the remainder is dropped before the float is stored. For
        // example, a 560 px view gives 20 px rows, and letter i is drawn with its baseline at 20*i
        // + 10.
        mHeight = getHeight() / mLetter.length;
        for (int i = 0; i < mLetter.length; i++) {
            canvas.drawText(mLetter[i], x, mHeight * i + mHeight / 2, mPaint);
        }
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setSelection(event);
                break;
        }
        // Consumes every event so the view keeps receiving the move events of the same gesture.
        return true;
    }

    private void setSelection(MotionEvent event) {
        // There is nothing to scroll when no list is bound or the list has no rows laid out yet.
        if (mListView == null || mListView.getChildCount() == 0) {
            return;
        }
        // With 20 px rows, a touch at y = 95 gives row 4, the letter D. The cast truncates toward
        // zero, so a y slightly above the top still counts as row 0, while drags further past
        // either end fall outside the array and are ignored.
        int y = (int) (event.getY() / mHeight);
        if (y < 0 || y >= mLetter.length) {
            return;
        }
        String letter = mLetter[y];
        show(letter);
        // The star jumps straight to the first list row instead of searching the sections.
        if ("☆".equals(letter)) {
            mListView.setSelection(0);
        } else {
            CommonIndexesAdapter<?> adapter = (CommonIndexesAdapter<?>) mListView.getAdapter();
            String[] section = (String[]) adapter.getSections();
            // Linear search of the adapter's sections. The matching section's index is passed to
            // setSelection, and a letter with no matching section leaves the list where it is.
            for (int i = 0; i < section.length; i++) {
                if (letter.equals(section[i])) {
                    mListView.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * The custom layout is inflated only when the toast is first created. Later calls just rewrite
     * its tv_content text and show it again. Content that VerifyUtils.isNull rejects shows
     * nothing.
     */
    public static void show(String content) {
        if (!VerifyUtils.isNull(content)) {
            if (sToast == null) {
                sToast = Toast.makeText(BaseApplication.getContext(), content, Toast.LENGTH_SHORT);
                View view = View.inflate(BaseApplication.getContext(), R.layout.layout_toast, null);
                sToast.setView(view);
            }
            TextView txt = (TextView) sToast.getView().findViewById(R.id.tv_content);
            txt.setText(content);
            sToast.show();
        }

    }
    /**
     * Unlike show, this builds a new default-layout toast on each call and centers it on screen.
     */
    public static void Amongshow(String content) {
        Toast sToast;
        if (!VerifyUtils.isNull(content)) {
            sToast = Toast.makeText(BaseApplication.getContext(), content, Toast.LENGTH_SHORT);
            sToast.setGravity(Gravity.CENTER,0,0);
            sToast.show();
        }
    }
}

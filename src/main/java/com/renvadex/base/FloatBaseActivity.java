/*
 * Adds a draggable floating action button with a five-item circular menu to an activity.
 * initFloatButton builds the button and menu, gives each item its click listener, and installs a
 * touch listener. That listener turns drags into moves clamped to the parent bounds held in the
 * protected fields. On release it snaps the button to the nearer side and rebuilds the menu so it
 * fans away from that edge. The shared starParams margins are rewritten on each applied move and
 * snap so the button builder keeps the current position, while openOrCloseArt and isOpenArt act on
 * the menu only after it exists.
 */
package com.renvadex.base;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.renvadex.activity.home.CarControlActivity;
import com.renvadex.fragment.HomeFragment;
import com.renvadex.fragment.MyFragment;
import com.renvadex.main.R;
import com.renvadex.utils.ConvertUtils;

public class FloatBaseActivity extends BaseActivity {
    /**
     * Static, so one value is shared by every instance of this class and its subclasses; the
     * setter below writes it through the class name.
     */
    private static CarControlActivity mContext;
    private Rect activityFrame;

    protected DisplayMetrics dm ;
    /**
     * Pixel bounds read by initFloatButton and the drag listener; they must hold the screen size
     * and the allowed parent rectangle before initFloatButton runs, or the initial margin and
     * every clamp use zeros.
     */
    protected int screenWidth , screenHeight , parentLeft , parentRight , parentTop , parentBottom , parentWidth , parentHeight ;
    protected FloatingActionButton mFabArt;
    protected FloatingActionButton.Builder mFabbArt;
    protected FloatingActionMenu mFamArt;
    protected FloatingActionMenu.Builder mFambArt;

    protected FloatingActionButton.LayoutParams starParams;
    /**
     * True once the current gesture has moved more than 2 px from its start; the touch listener
     * returns it so drags are consumed.
     */
    protected boolean isDrag;

    /**
     * Gap in dp left between a snapped button and the parent's side edge, converted to pixels at
     * each use.
     */
    private final float INTERVAL_BORDER_DP = 10f;

    public CarControlActivity getmContext() {
        return mContext;
    }

    public void setmContext(CarControlActivity mContext) {
        FloatBaseActivity.mContext = mContext;
    }

    /**
     * 获取contentView
     */
    public View getActivityContentView() {
        // Any ClassCastException raised while looking up the window's content view is rethrown
        // with a message asking for an Activity context.
        try {
            return getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (ClassCastException e) {
            throw new ClassCastException("Please provide an Activity context for this FloatingActionMenu.");
        }
    }

    /**
     * Requires at least five listeners, one per menu item in order; with null or fewer it returns
     * without creating anything, so mFamArt stays null and the open/close helpers do nothing.
     */
    protected void initFloatButton(FloatBaseActivity context, View.OnClickListener[] listener_array, int image_resid)
    {
        if(listener_array == null || listener_array.length < 5)
            return;

        activityFrame = new Rect();
        // Records the visible window area; the drag listener later uses it to turn the button's
        // content-relative bottom into a window position.
        getActivityContentView().getWindowVisibleDisplayFrame(activityFrame);
        ImageView icon = new ImageView(context); // Create an icon
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        icon.setImageResource(R.mipmap.suspension_button);
        //Setting custom RED Action Button size         @dimen/red_action_button_size
        int redActionButtonSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_size);
        //@dimen/red_action_button_margin_bottom
        int redActionButtonMarginBottom = getResources().getDimensionPixelOffset(R.dimen.red_action_button_margin_bottom);
        int redActionButtonMarginRight = getResources().getDimensionPixelOffset(R.dimen.red_action_button_margin_right);
        int redActionButtonContentSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_size);
        int redActionMenuRadius = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);
        int redActionMenuItemWidth = getResources().getDimensionPixelSize(R.dimen.red_action_item_width);
        int redActionMenuItemHeight = getResources().getDimensionPixelSize(R.dimen.red_action_item_height);

        starParams = new FloatingActionButton.LayoutParams(redActionButtonSize, redActionButtonSize);
        // The bottom margin adds the distance from parentBottom to the screen bottom, so the
        // button sits the configured margin above the parent area rather than above the screen
        // edge.
        starParams.setMargins(
                0,
                0,
                redActionButtonMarginRight,            //右边距
                screenHeight - parentBottom + redActionButtonMarginBottom + 0        //下边距
        );
        icon.setLayoutParams(starParams);

        FloatingActionButton.LayoutParams fabIconStarParams = new FloatingActionButton.LayoutParams(redActionButtonContentSize, redActionButtonContentSize);
        fabIconStarParams.setMargins(
                0,
                0,
                0,
                0    //下边距
        );

        mFabbArt = new FloatingActionButton.Builder(context);

        mFabArt = mFabbArt.setContentView(icon, fabIconStarParams)
                .setBackgroundDrawable(R.mipmap.suspension_button)
                .setPosition(FloatingActionButton.POSITION_BOTTOM_RIGHT)
                .setLayoutParams(starParams)
                .build();

        SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(context);
        ImageView rlIcon1 = new ImageView(context);
        ImageView rlIcon2 = new ImageView(context);
        ImageView rlIcon3 = new ImageView(context);
        ImageView rlIcon4 = new ImageView(context);
        ImageView rlIcon5 = new ImageView(context);
        rlIcon1.setImageResource(R.mipmap.help_centre);
        rlIcon2.setImageResource(R.mipmap.location_sharing);
        rlIcon3.setImageResource(R.mipmap.control_sharing);

        // The fifth and fourth items normally show fixed icons; image_resid replaces the icon of
        // the item that matches the context's type.
        if(context instanceof HomeFragment)
            rlIcon5.setImageResource(image_resid);
        else
            rlIcon5.setImageResource(R.mipmap.home_page);

        if(context instanceof MyFragment)
            rlIcon4.setImageResource(image_resid);
        else
            rlIcon4.setImageResource(R.mipmap.personal_centre);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(redActionMenuItemWidth, redActionMenuItemHeight);
        params.setMargins(0, 0, 0, 0);
        rLSubBuilder.setLayoutParams(params);

        // One builder and one params object are reused; each build call makes a separate button
        // holding the icon set just before it.
        SubActionButton button1 = rLSubBuilder.setContentView(rlIcon1, params).build();
        SubActionButton button2 = rLSubBuilder.setContentView(rlIcon2, params).build();
        SubActionButton button3 = rLSubBuilder.setContentView(rlIcon3, params).build();
        SubActionButton button4 = rLSubBuilder.setContentView(rlIcon4, params).build();
        SubActionButton button5 = rLSubBuilder.setContentView(rlIcon5, params).build();

        mFambArt = new FloatingActionMenu.Builder(context);
        mFamArt = mFambArt
                .addSubActionView(button1, redActionMenuItemWidth, redActionMenuItemHeight)
                .addSubActionView(button2, redActionMenuItemWidth, redActionMenuItemHeight)
                .addSubActionView(button3, redActionMenuItemWidth, redActionMenuItemHeight)
                .addSubActionView(button4, redActionMenuItemWidth, redActionMenuItemHeight)
                .addSubActionView(button5, redActionMenuItemWidth, redActionMenuItemHeight)
                .setRadius(redActionMenuRadius)
                .setStartAngle(270).setEndAngle(90)
                .attachTo(mFabArt)
                .build();

        button1.setOnClickListener(listener_array[0]);
        button2.setOnClickListener(listener_array[1]);
        button3.setOnClickListener(listener_array[2]);
        button4.setOnClickListener(listener_array[3]);
        button5.setOnClickListener(listener_array[4]);

        mFabArt.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY;
            int oldX , oldY ;
            private int left = 0;
            private int top = 0;
            private int right = 0;
            private int bottom = 0;
            private int windowBottom = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                // While the menu is open these touches are not handled here, so dragging is
                // disabled and the event goes on to other handlers.
                if(mFamArt.isOpen())
                    return false ;

                int dx, dy;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:

                        isDrag = false ;
                        // lastX/lastY track the last applied position and move forward with each
                        // applied move; oldX/oldY keep the gesture's start for the drag threshold.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        oldX = (int) event.getRawX();
                        oldY = (int) event.getRawY();

                        break;

                    case MotionEvent.ACTION_MOVE:
                        dx = (int) event.getRawX() - lastX;
                        dy = (int) event.getRawY() - lastY;

                        // Manhattan distance from the gesture start: a 1 px right, 1 px down
                        // wobble gives 2 and stays a tap, while 2 px right and 1 px down gives 3
                        // and starts a drag.
                        if(Math.abs( (int) event.getRawX() - oldX) + Math.abs( (int) event.getRawY() - oldY) > 2)
                            isDrag = true ;

                        int d = dx * dx + dy * dy;
                        // No movement since the last applied position lays nothing out for this
                        // event; a drag already started stays a drag.
                        boolean moved = true ;
                        if(d == 0)
                            moved = false ;
                        else
                        {
                            int distance = (int) Math.sqrt(d);

                            if(distance == 0)
                                moved = false ;
                        }

                        if(isDrag && moved)
                        {
                            // Shifts each edge by the delta since the last applied position, then
                            // clamps to the parent rectangle while keeping the size. For example,
                            // with parentLeft 0, parentWidth 1080 and width 150, a left of 1000
                            // gives right 1150, which is cut to 1080, and left becomes 930.
                            left = v.getLeft() + dx;
                            top = v.getTop() + dy;
                            right = v.getRight() + dx;
                            bottom = v.getBottom() + dy;
                            if (left < parentLeft) {
                                left = parentLeft;
                                right = left + v.getWidth();
                            }
                            if (right > parentWidth + parentLeft) {
                                right = parentWidth + parentLeft;
                                left = right - v.getWidth();
                            }
                            if (top < parentTop) {
                                top = parentTop;
                                bottom = top + v.getHeight();
                            }
                            if (bottom > parentHeight + parentTop) {
                                bottom = parentHeight + parentTop;
                                top = bottom - v.getHeight();
                            }
                            v.layout(left, top, right, bottom);
                            // Adds the content view's offset from the visible frame (frame bottom
                            // minus the content view's measured height), so windowBottom is in
                            // screen terms and the bottom margin below is measured from the screen
                            // bottom.
                            windowBottom = bottom + (activityFrame.height() + activityFrame.top - getActivityContentView().getMeasuredHeight());

                            starParams.setMargins(
                                    0,
                                    0,
                                    screenWidth - right,            //右边距
                                    screenHeight - windowBottom        //下边距
                            );

                            // Stores the new margins in the button builder so the dragged position
                            // is kept for later layouts.
                            mFabbArt.setLayoutParams(starParams);

                            // The reference point advances only when a move is applied, so deltas
                            // from events that lay nothing out carry over to the next event
                            // instead of being dropped.
                            lastX = (int) event.getRawX();
                            lastY = (int) event.getRawY();
                        }

                        break;

                    case MotionEvent.ACTION_UP:

                        if(isDrag)
                        {
                            // Picks the side by the button's centre from the last applied move:
                            // with parentWidth 1080 and width 150, a left of 400 gives a centre of
                            // 475, which is at most 540, so the button snaps left. top and bottom
                            // also come from that last move.
                            if(left + v.getWidth() / 2 <= parentWidth / 2) {

                                v.layout(parentLeft + (int) ConvertUtils.dpToPx(INTERVAL_BORDER_DP), top ,  parentLeft + v.getWidth() + (int) ConvertUtils.dpToPx(INTERVAL_BORDER_DP), bottom );
                                starParams.setMargins(
                                        0,
                                        0,
                                        screenWidth - parentLeft - v.getWidth() - (int) ConvertUtils.dpToPx(INTERVAL_BORDER_DP),            //右边距
                                        screenHeight - windowBottom        //下边距
                                );
                                // On the left side the menu is rebuilt to fan from -90 to 90
                                // degrees, away from the edge; the right branch uses 270 to 90.
                                mFambArt.setStartAngle(-90).setEndAngle(90);
                                mFamArt = mFambArt.attachTo(mFabArt).build();

                                mFabbArt.setLayoutParams(starParams);
                            }
                            else
                            {
                                v.layout(parentLeft + parentWidth - v.getWidth() - (int) ConvertUtils.dpToPx(INTERVAL_BORDER_DP), top , parentLeft + parentWidth - (int) ConvertUtils.dpToPx(INTERVAL_BORDER_DP), bottom);
                                starParams.setMargins(
                                        0,
                                        0,
                                        screenWidth - parentLeft - parentWidth + (int) ConvertUtils.dpToPx(INTERVAL_BORDER_DP),            //右边距
                                        screenHeight - windowBottom        //下边距
                                );

                                mFambArt.setStartAngle(270).setEndAngle(90);
                                mFamArt = mFambArt.attachTo(mFabArt).build();

                                mFabbArt.setLayoutParams(starParams);
                            }
                        }

                        break;

                    default:
                        return false;
                }

                // Returns true for a drag so the gesture is consumed here; a tap returns false and
                // the event continues to the button's other handlers.
                return isDrag;
            }
        });
    }

    /**
     * Opens the menu when flag is true and closes it when flag is false, both animated, and only
     * if the menu is not already in that state. It does nothing until initFloatButton has built a
     * menu.
     */
    protected void openOrCloseArt(boolean flag)
    {
        if(mFamArt == null)
            return ;

        if(mFamArt.isOpen() && !flag)
        {
            mFamArt.close(true);
        }
        else if(!mFamArt.isOpen() && flag)
        {
            mFamArt.open(true);
        }
    }

    /**
     * Reports false when no menu has been built.
     */
    protected boolean isOpenArt()
    {
        if(mFamArt != null)
            return mFamArt.isOpen();

        return false;
    }
}

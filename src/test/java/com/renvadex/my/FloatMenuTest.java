/*
 * Robolectric tests for the floating action menu, run on both the HomeFragment and MyFragment
 * activities. One test opens the menu and clicks each of its five sub buttons in turn. It checks
 * that the help page opens, that the position and control share dialogs appear, that the server is
 * called, and which screens are started. The other test feeds raw touch events to the main button
 * to check that a drag stays inside the content view, that release snaps the button to the nearer
 * side, and that only a still tap opens the menu. Server stubs come from AppTestBase and intent
 * checks from the static helpers of MyPageTest.
 */
package com.renvadex.my;

import static com.renvadex.my.MyPageTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.renvadex.AppTestBase;
import com.renvadex.activity.main.WebActivity;
import com.renvadex.fragment.HomeFragment;
import com.renvadex.fragment.MyFragment;
import com.renvadex.main.R;
import com.renvadex.sharedPreferences.SPAccounts;
import com.renvadex.widget.ControlShareDialog;
import com.renvadex.widget.PositionShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// the menu places its buttons along an arc (PathMeasure), which needs native graphics
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatMenuTest extends AppTestBase {

    /**
     * Only direct children of the content view are scanned, because the menu adds its buttons
     * there; nested views are never found. Results keep child order, which is why callers can
     * index them as the first button or the sub buttons in menu order.
     */
    private static List<View> find(Activity a, Class<?> type) {
        ViewGroup c = a.findViewById(android.R.id.content);
        List<View> list = new ArrayList<>();
        for (int i = 0; i < c.getChildCount(); i++) if (type.isInstance(c.getChildAt(i))) list.add(c.getChildAt(i));
        return list;
    }

    private static void touch(View v, int action, int x, int y) {
        // Down time, event time and meta state are all 0. The no-op waitUntil idles the looper, as
        // click in MyPageTest does, so any layout change from the event is applied before the
        // caller reads positions.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        waitUntil(() -> true);
    }

    @Test
    public void subButtonsOpenHelpSharesAndPages() {
        // The same checks run on both screens. The flag home decides whether /car/dynamic succeeds
        // (HomeFragment) or fails (MyFragment), so both outcomes of position sharing are covered.
        for (Class<? extends Activity> page : List.of(HomeFragment.class, MyFragment.class)) {
            boolean home = page == HomeFragment.class;
            Activity a = Robolectric.buildActivity(page).setup().get();
            find(a, FloatingActionButton.class).get(0).performClick();
            // One second of looper time lets the opening animation finish, so the bounds checked
            // below are the final arc positions.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            List<View> subs = find(a, SubActionButton.class);
            assertEquals(5, subs.size());
            View content = a.findViewById(android.R.id.content);
            for (View sub : subs) {
                // The four-argument Rect.contains needs the whole box of each sub button inside
                // the content area, not just one corner.
                assertTrue(new Rect(0, 0, content.getWidth(), content.getHeight()).contains(sub.getLeft(), sub.getTop(), sub.getRight(), sub.getBottom()));
            }
            subs.get(0).performClick();
            Intent help = opens(shadowOf(a).getNextStartedActivity(), WebActivity.class);
            assertEquals("帮助中心", help.getStringExtra("title"));
            assertTrue(help.getStringExtra("url").endsWith("helpCenter/index.html?appName=汽车智控"));
            // Position sharing shares the position of the car's 10010 reply; a failed reply shares nothing.
            SPAccounts.put("carNum", "粤A1");
            reply("/car/dynamic", home ? ok("{\"lat\":31.23,\"lon\":121.47}") : "{\"status\":\"failed\",\"message\":\"设备离线\"}");
            // The count is taken before the share so that the wait below is satisfied only by the
            // request this share sends, not by an earlier one.
            int n = calls("/car/dynamic").size();
            share(subs.get(1), PositionShareDialog.class);
            waitForCalls("/car/dynamic", n + 1);
            // On success the started intent carries the share intent under EXTRA_INTENT, and its
            // text joins the plate saved above with the reply's lat and lon. On failure nothing is
            // started and the reply's message is toasted.
            Intent shared = shadowOf(a).getNextStartedActivity();
            if (home) {
                assertEquals("车辆位置分享：粤A1，纬度31.23，经度121.47", shared.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
            } else {
                assertNull(shared);
                assertEquals("设备离线", ShadowToast.getTextOfLatestToast());
            }
            // The counter is reset so one share reads back as exactly one; it is read back as the
            // string "1".
            SPAccounts.put("control_share_count", 0);
            share(subs.get(2), ControlShareDialog.class);
            assertEquals("车辆控制分享：粤A1", shadowOf(a).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("1", SPAccounts.getString("control_share_count", ""));
            // Sub buttons 3 and 4 open MyFragment and HomeFragment, even when the current screen
            // is the one being opened.
            subs.get(3).performClick();
            opens(shadowOf(a).getNextStartedActivity(), MyFragment.class);
            subs.get(4).performClick();
            opens(shadowOf(a).getNextStartedActivity(), HomeFragment.class);
        }
    }

    /**
     * Checks the exact dialog class, not a subclass, and that it is showing. Pressing its share
     * button must dismiss it. It relies on the click showing a new dialog synchronously, so
     * getLatestDialog returns that dialog.
     */
    private static void share(View button, Class<?> dialog) {
        button.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(dialog == d.getClass() && d.isShowing());
        d.findViewById(R.id.bt_share).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void dragStaysOnScreenAndSnapsToNearerSide() {
        MyFragment a = Robolectric.buildActivity(MyFragment.class).setup().get();
        View fab = find(a, FloatingActionButton.class).get(0);
        int width = a.getResources().getDisplayMetrics().widthPixels;
        // The snap margin is 10 dp in pixels, for example 10 px at density 1.0 or 20 px at density
        // 2.0.
        int edge = (int) (10 * a.getResources().getDisplayMetrics().density);
        touch(fab, MotionEvent.ACTION_DOWN, 300, 400);
        // The target is far above and left of the screen. While the finger is still down the
        // button is clamped to 0,0, with no margin yet.
        touch(fab, MotionEvent.ACTION_MOVE, -500, -900);
        assertEquals(0, fab.getLeft());
        assertEquals(0, fab.getTop());
        // Dragged far down, the button stops at the foot of the content view, its parent.
        touch(fab, MotionEvent.ACTION_MOVE, -500, 5000);
        assertEquals(a.findViewById(android.R.id.content).getHeight(), fab.getBottom());
        assertTrue(fab.getGlobalVisibleRect(new Rect()));
        // Releasing over the left half snaps the button to the left margin. Because the gesture
        // was a drag, no sub buttons are added.
        touch(fab, MotionEvent.ACTION_UP, -500, 5000);
        assertEquals(edge, fab.getLeft());
        assertTrue(find(a, SubActionButton.class).isEmpty());
        touch(fab, MotionEvent.ACTION_DOWN, 100, 100);
        // A small move comes first, before the large one, and the right edge is then expected to
        // reach the display width. That means the content view spans the full screen width.
        touch(fab, MotionEvent.ACTION_MOVE, 150, 100);
        touch(fab, MotionEvent.ACTION_MOVE, 2000, 100);
        assertEquals(width, fab.getRight());
        // holding still before the release keeps it a drag: it snaps and does not open the menu
        touch(fab, MotionEvent.ACTION_MOVE, 2000, 100);
        touch(fab, MotionEvent.ACTION_UP, 2000, 100);
        // Snapping to the right side leaves the same margin, measured from the right edge: width
        // minus edge.
        assertEquals(width - edge, fab.getRight());
        assertTrue(find(a, SubActionButton.class).isEmpty());
        // A tap without moving opens the menu; while it is open the button does not move.
        touch(fab, MotionEvent.ACTION_DOWN, 100, 100);
        touch(fab, MotionEvent.ACTION_UP, 100, 100);
        assertEquals(5, find(a, SubActionButton.class).size());
        // With the menu open, a drag to the left leaves the button at its snapped position.
        touch(fab, MotionEvent.ACTION_DOWN, 100, 100);
        touch(fab, MotionEvent.ACTION_MOVE, -500, 100);
        assertEquals(width - edge, fab.getRight());
    }
}

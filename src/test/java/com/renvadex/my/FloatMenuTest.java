package com.renvadex.my;

import static com.renvadex.my.MyPageTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.renvadex.AppTestBase;
import com.renvadex.activity.main.WebActivity;
import com.renvadex.fragment.HomeFragment;
import com.renvadex.fragment.MyFragment;
import com.renvadex.widget.ControlShareDialog;
import com.renvadex.widget.PositionShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class FloatMenuTest extends AppTestBase {

    private static List<View> find(Activity a, Class<?> type) {
        ViewGroup c = a.findViewById(android.R.id.content);
        List<View> list = new ArrayList<>();
        for (int i = 0; i < c.getChildCount(); i++) if (type.isInstance(c.getChildAt(i))) list.add(c.getChildAt(i));
        return list;
    }

    private static void touch(View v, int action, int x, int y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        waitUntil(() -> true);
    }

    @Test
    public void subButtonsOpenHelpSharesAndPages() {
        for (Class<? extends Activity> page : List.of(HomeFragment.class, MyFragment.class)) {
            Activity a = Robolectric.buildActivity(page).setup().get();
            find(a, FloatingActionButton.class).get(0).performClick();
            waitUntil(() -> true);
            List<View> subs = find(a, SubActionButton.class);
            assertEquals(5, subs.size());
            subs.get(0).performClick();
            Intent help = opens(shadowOf(a).getNextStartedActivity(), WebActivity.class);
            assertEquals("帮助中心", help.getStringExtra("title"));
            assertTrue(help.getStringExtra("url").endsWith("helpCenter/index.html?appName=汽车智控"));
            Class<?>[] dialogs = {PositionShareDialog.class, ControlShareDialog.class};
            for (int i = 1; i <= 2; i++) {
                subs.get(i).performClick();
                Dialog d = ShadowDialog.getLatestDialog();
                assertTrue(dialogs[i - 1] == d.getClass() && d.isShowing());
                d.dismiss();
            }
            subs.get(3).performClick();
            opens(shadowOf(a).getNextStartedActivity(), MyFragment.class);
            subs.get(4).performClick();
            opens(shadowOf(a).getNextStartedActivity(), HomeFragment.class);
        }
    }

    @Test
    public void dragStaysOnScreenAndSnapsToNearerSide() {
        MyFragment a = Robolectric.buildActivity(MyFragment.class).setup().get();
        View fab = find(a, FloatingActionButton.class).get(0);
        int width = a.getResources().getDisplayMetrics().widthPixels;
        int edge = (int) (10 * a.getResources().getDisplayMetrics().density);
        touch(fab, MotionEvent.ACTION_DOWN, 300, 400);
        touch(fab, MotionEvent.ACTION_MOVE, -500, -900);
        assertEquals(0, fab.getLeft());
        assertEquals(0, fab.getTop());
        touch(fab, MotionEvent.ACTION_UP, -500, -900);
        assertEquals(edge, fab.getLeft());
        assertTrue(find(a, SubActionButton.class).isEmpty());
        touch(fab, MotionEvent.ACTION_DOWN, 100, 100);
        touch(fab, MotionEvent.ACTION_MOVE, 150, 100);
        touch(fab, MotionEvent.ACTION_MOVE, 2000, 100);
        assertEquals(width, fab.getRight());
        touch(fab, MotionEvent.ACTION_UP, 2000, 100);
        assertEquals(width - edge, fab.getRight());
        // A tap without moving opens the menu; while it is open the button does not move.
        touch(fab, MotionEvent.ACTION_DOWN, 100, 100);
        touch(fab, MotionEvent.ACTION_UP, 100, 100);
        assertEquals(5, find(a, SubActionButton.class).size());
        touch(fab, MotionEvent.ACTION_DOWN, 100, 100);
        touch(fab, MotionEvent.ACTION_MOVE, -500, 100);
        assertEquals(width - edge, fab.getRight());
    }
}

/*
 * Robolectric tests for the app's popups, dialogs, expression grid and a test fragment. Each test
 * builds the widget on an activity Robolectric has started, shows it and fires clicks. It then
 * checks what is on screen, or what the callbacks wrote into got. JUnit makes a new instance for
 * each test, so host and got start fresh every time.
 */
package com.renvadex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvadex.AppTestBase;
import com.renvadex.activity.home.VoiceActivity;
import com.renvadex.fragment.TestBaseFragment;
import com.renvadex.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WidgetsTest extends AppTestBase {
    /**
     * setup() takes the activity through create, start and resume, so its content view can anchor
     * popups and hold a fragment.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> got = new ArrayList<>();

    @Test
    public void carControlPopupShowsItsFiveButtons() {
        // The car-control popup needs an anchor from VoiceActivity's layout; the plain host never
        // sets a layout, so it has no such view.
        VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        View anchor = voice.findViewById(R.id.tv_rightMenu);
        PopupCarControl popup = new PopupCarControl(voice);
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        assertTrue(popup.isShowing());
        for (int id : new int[]{R.id.iv_carControl0, R.id.iv_carControl1, R.id.iv_carControl2, R.id.iv_carControl3, R.id.iv_carControl4}) {
            assertTrue(popup.getContentView().findViewById(id).isShown());
        }
        // A click on a control is expected to leave the popup open rather than dismiss it.
        popup.getContentView().findViewById(R.id.iv_carControl0).performClick();
        assertTrue(popup.isShowing());
    }

    @Test
    public void publicPopupCallsBackWithTextAndOneBasedId() {
        PopupWindowPublic popup = new PopupWindowPublic(Arrays.asList("5万", "10万"), (text, id) -> got.add(text + "/" + id));
        View anchor = host.findViewById(android.R.id.content);
        popup.showAsDropDown(anchor);
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.lv_public);
        // Position 1 must report its text with id 2, so ids count from one: "10万" at index 1
        // becomes "10万/2".
        list.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("10万/2"), got);
    }

    @Test
    public void expressionGridSelectsCodesAndDeletes() {
        ExpressionView view = new ExpressionView(host, new ExpressionView.OnMyViewClickListener() {
            public void onSelect(String ex) {
                got.add(ex);
            }

            public void onDelete() {
                got.add("delete");
            }
        });
        GridView grid = view.findViewById(R.id.gridview);
        // Twenty expression cells and a last delete cell. Position 0 gives [@01] and position 19
        // gives [@20], so the codes are two digits numbered position + 1. Position 20 calls
        // onDelete.
        assertEquals(21, grid.getAdapter().getCount());
        for (int position : new int[]{0, 19, 20}) {
            grid.performItemClick(null, position, position);
        }
        assertEquals(Arrays.asList("[@01]", "[@20]", "delete"), got);
    }

    @Test
    public void popDialogsShowAndDismiss() {
        PopDialog pop = new PopDialog();
        pop.initSexDialog(host, R.layout.item_gif_dialog);
        pop.Show();
        assertTrue(pop.dialog.isShowing());
        // initSexDialog is expected to pin the dialog to the bottom edge, at the full screen width
        // in pixels.
        assertEquals(Gravity.BOTTOM, pop.dialog.getWindow().getAttributes().gravity);
        assertEquals(host.getResources().getDisplayMetrics().widthPixels, pop.dialog.getWindow().getAttributes().width);
        pop.dismiss();
        assertFalse(pop.dialog.isShowing());
        pop.initCentralityDialog(host, R.layout.activity_car_control);
        pop.mShow();
        // The centred dialog is read through ShadowDialog.getLatestDialog, the most recently shown
        // dialog, and not through pop.dialog.
        Dialog centred = ShadowDialog.getLatestDialog();
        assertTrue(centred.isShowing());
        assertTrue(pop.view.isShown());
        // Turning off touch-outside cancelling is expected to make the dialog not cancelable at
        // all, so Back does not close it either.
        pop.setCanceledOnTouchOutside(false);
        assertFalse(shadowOf(centred).isCancelableOnTouchOutside());
        assertFalse(shadowOf(centred).isCancelable());
        pop.mdismiss();
        assertFalse(centred.isShowing());
    }

    @Test
    public void gifDialogShowsItsLayout() {
        GifDialog dialog = new GifDialog(host);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.iv_gif_dialog).isShown());
        // GifDialog is expected to ignore touches outside it without any setting from the caller.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }

    @Test
    public void testBaseFragmentShowsTheCarControlLayout() {
        Fragment fragment = new TestBaseFragment();
        // commitNow attaches the fragment synchronously, so getView already returns the created
        // view on the next line.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        assertTrue(view.isShown());
        assertEquals("车辆控制", ((TextView) ((ViewGroup) view).getChildAt(0)).getText());
    }
}

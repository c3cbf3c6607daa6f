/*
 * Tests the map-app chooser shown by the NavigationHandler singleton. A fake launcher activity
 * registered in the shadow package manager makes an app count as present. Picking a row then
 * starts that app with a route intent, shows a toast that the app is missing, or just closes the
 * chooser. The second test checks that a click in an older chooser does nothing once a newer one
 * has been shown.
 */
package com.renvadex.handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.renvadex.AppTestBase;
import com.renvadex.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NavigationHandlerTest extends AppTestBase {
    /**
     * A plain host activity, whose shadow records the intents the handler starts.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Registers an activity with a MAIN/LAUNCHER filter under the package, which is what makes the
     * chooser treat that app as installed.
     */
    private void install(String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Opens the chooser and picks a row (0 Baidu, 1 AMap, 2 Tencent, 3 cancel). */
    private Dialog choose(int row) {
        NavigationHandler.getInstance().show(host, new LatLng(39.9, 116.3), new LatLng(39.91, 116.41));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.findViewById(R.id.lv_dialog);
        // Each opening also checks the third row's label, since the row numbers used by the tests
        // depend on that order.
        assertEquals("腾讯地图", list.getAdapter().getItem(2));
        // The view is null, and position and id both equal the row.
        list.performItemClick(null, row, row);
        return dialog;
    }

    @Test
    public void chooserOpensTheInstalledMapApp() {
        install("com.baidu.BaiduMap");
        choose(0);
        Intent baidu = shadowOf(host).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        String uri = baidu.getDataString();
        // The route URI gives origin and destination as latlng pairs, each followed by '|'.
        assertTrue(uri, uri.contains("origin=latlng:39.9,116.3|") && uri.contains("destination=latlng:39.91,116.41|"));
        choose(1);
        // Picking an app that is not installed shows a toast and starts nothing.
        assertEquals("您尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
        install("com.tencent.map");
        choose(2);
        Intent tencent = shadowOf(host).getNextStartedActivity();
        assertEquals("com.tencent.map", tencent.getPackage());
        assertTrue(tencent.getDataString(), tencent.getDataString().startsWith("qqmap://map/routeplan?"));
        // The last row closes the dialog without starting anything.
        assertFalse(choose(3).isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void onlyTheLatestChooserCounts() {
        install("com.baidu.BaiduMap");
        // A null origin is accepted.
        NavigationHandler.getInstance().show(host, null, new LatLng(1, 2));
        ListView old = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
        NavigationHandler.getInstance().show(host, null, new LatLng(3, 4));
        // The first chooser's first row starts nothing once a second chooser has been shown, even
        // though that app is installed.
        old.performItemClick(null, 0, 0);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}

/*
 * Runs the app's launcher screen against a local server and prints what it shows. The test starts
 * the server and points HttpApi at it. It then resolves the launcher activity from the manifest
 * through the package manager and builds it through its full start-up. It pumps the main looper
 * until the news list has rows or 15 seconds pass, then prints the home title, points text, notice
 * text and every news title before shutting the server down.
 */
package com.renvadex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvadex.bean.social.InfoMationInfo;
import com.renvadex.main.R;
import com.renvadex.net.HttpApi;
import com.renvadex.stub.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README: mvn -B test -Dtest=AppStart). Robolectric is the Android host: this starts the
 * car-platform server stand-in on loopback, points HttpApi at it, launches the manifest's launcher
 * activity as Android would, lets the replies arrive and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        PlatformServer server = PlatformServer.start();
        // Set before setup(), so the requests sent during the activity's start-up go to the local
        // server.
        HttpApi.MAIN_API = server.url();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Takes the first activity that answers MAIN/LAUNCHER for this package. With none, get(0)
        // throws.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(context, info.activityInfo.name);
        Activity home = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        ListView news = home.findViewById(R.id.no_listview);
        long end = System.currentTimeMillis() + 15000;
        // Replies come in on other threads and post their work to the main looper, which
        // Robolectric runs only when idled. The loop stops early once any news row is shown.
        while (System.currentTimeMillis() < end && news.getAdapter().getCount() == 0) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last pause and idle let replies that arrived after the first news row update the other
        // views.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + info.activityInfo.name);
        // Prints each view's resource entry name with its text, so the output shows which view
        // held what.
        for (int id : new int[]{R.id.tv_home_title, R.id.my_integral_text, R.id.tv_notifyContent}) {
            System.out.println(home.getResources().getResourceEntryName(id) + ": " + ((TextView) home.findViewById(id)).getText());
        }
        ListAdapter adapter = news.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            System.out.println("资讯 " + (i + 1) + ": " + ((InfoMationInfo) adapter.getItem(i)).getInfTitle());
        }
        server.shutdown();
    }
}

/*
 * Robolectric tests for the MyFragment activity. They cover profile and flow figures filled from
 * server replies, rows that need a bound device, the help centre URL, renewal, and logout. The
 * public static helpers (text, shown, click, opens) are also imported by the other test classes.
 * Each reply is staged with reply() before the page asks for it. Waits are keyed to the running
 * count of /flow/info requests: open() expects the first, and every resume() expects the next.
 */
package com.renvadex.my;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvadex.AppTestBase;
import com.renvadex.activity.car.AddCarActivity;
import com.renvadex.activity.main.WebActivity;
import com.renvadex.activity.my.AboutActivity;
import com.renvadex.activity.my.MsgCenterActivity;
import com.renvadex.activity.my.MyInsuranceActivity;
import com.renvadex.activity.recharge.RechargeActivity;
import com.renvadex.activity.recharge.RechargeBigNewActivity;
import com.renvadex.fragment.MyFragment;
import com.renvadex.main.R;
import com.renvadex.sharedPreferences.SPAccounts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class MyPageTest extends AppTestBase {
    /**
     * Set by open(). resume() and the renew test need it, so open() must run first.
     */
    private ActivityController<MyFragment> controller;

    public static String text(Object a, int id) {
        // Works for an Activity or a Dialog; any other object throws ClassCastException. The view
        // must be a TextView.
        View v = a instanceof Activity ? ((Activity) a).findViewById(id) : ((Dialog) a).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * True only for VISIBLE; both INVISIBLE and GONE give false.
     */
    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Clicks and idles (ButterKnife takes one click per looper turn); returns the started intent. */
    public static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitUntil(() -> true);
        // Returns null when the click starts nothing, which is how tests assert that a screen
        // stayed put. Reading the intent also removes it from the queue.
        return shadowOf(a).getNextStartedActivity();
    }

    public static Intent opens(Intent intent, Class<?> screen) {
        // A null intent, or an implicit one whose getComponent() is null, fails with
        // NullPointerException instead of an assertion.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private MyFragment open() {
        controller = Robolectric.buildActivity(MyFragment.class).setup();
        // setup() resumes the page, which sends the first /flow/info request. Waiting for it keeps
        // later resume(n) counts aligned.
        waitForCalls("/flow/info", 1);
        return controller.get();
    }

    private void resume(int flowCalls) {
        // flowCalls is a running total: the second resume waits for 2 requests, the third for 3,
        // and so on.
        controller.pause().resume();
        waitForCalls("/flow/info", flowCalls);
    }

    @Test
    public void showsProfileDaysAndFlow() {
        SPAccounts.put("cellPhone", "13800000000");
        // The binding time is 51 hours before now, and the page is expected to show it as "3 天"
        // further down.
        String bound = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() - 51 * 3600000L);
        reply("/member/info", ok("{\"nickName\":\"小王\",\"carNum\":\"粤A1\",\"carDId\":\"D1\",\"carBindingTime\":\"" + bound + "\"}"));
        reply("/flow/info", ok("{\"simNo\":\"S1\",\"endTime\":\"2026-09-01\",\"days\":12}"));
        MyFragment a = open();
        waitUntil(() -> "剩余天数 12天".equals(text(a, R.id.tv_louliang)));
        // On first open the name still shows its placeholder, and the phone number comes from
        // SPAccounts. Name and plate from the member reply appear only after the next resume.
        assertEquals("--- 13800000000", text(a, R.id.tv_nickName) + " " + text(a, R.id.tv_cellPhone));
        assertEquals("到期时间 2026-09-01", text(a, R.id.tv_end_ll_time));
        // The member reply saves carDId. The second /flow/info request then sends it as deviceId,
        // which is checked below.
        waitUntil(() -> "D1".equals(SPAccounts.getString("carDId", "")));
        // A value of 0 days is shown as expired, and a reply without endTime shows "--" as the end
        // date.
        reply("/flow/info", ok("{\"days\":0}"));
        resume(2);
        waitUntil(() -> "剩余天数 已过期".equals(text(a, R.id.tv_louliang)));
        assertEquals("小王 粤A1", text(a, R.id.tv_nickName) + " " + text(a, R.id.tv_car_num));
        assertEquals("3 天", text(a, R.id.tv_accompany_day));
        assertEquals("D1", field(calls("/flow/info").get(1), "deviceId"));
        assertEquals("到期时间 --", text(a, R.id.tv_end_ll_time));
        // A failed status shows the placeholder for the days left.
        reply("/flow/info", "{\"status\":\"failed\"}");
        resume(3);
        waitUntil(() -> "剩余天数 --".equals(text(a, R.id.tv_louliang)));
        // an empty reply shows no data, not the previous one
        reply("/flow/info", ok("{\"days\":5}"));
        resume(4);
        waitUntil(() -> "剩余天数 5天".equals(text(a, R.id.tv_louliang)));
        reply("/flow/info", "");
        resume(5);
        waitUntil(() -> "剩余天数 --".equals(text(a, R.id.tv_louliang)));
    }

    @Test
    public void rowsOpenScreensAndNeedDevice() {
        MyFragment a = open();
        int[] rows = {R.id.rl_my_insurance, R.id.rl_msgCenter, R.id.rl_flow, R.id.rl_about};
        // Only the first three rows need a device. Without carDId they start nothing and show a
        // hint dialog whose right button opens AddCarActivity.
        for (int i = 0; i < 3; i++) {
            assertNull(click(a, rows[i]));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_hintRight).performClick();
            opens(shadowOf(a).getNextStartedActivity(), AddCarActivity.class);
        }
        SPAccounts.put("carDId", "D1");
        // With a device saved, each row opens its own screen. The flow row opens
        // RechargeBigNewActivity.
        Class<?>[] screens = {MyInsuranceActivity.class, MsgCenterActivity.class, RechargeBigNewActivity.class, AboutActivity.class};
        for (int i = 0; i < 4; i++) {
            opens(click(a, rows[i]), screens[i]);
        }
    }

    @Test
    public void helpCentreUsesAppName() {
        String url = "https://help.example/static/helpCenter/index.html?appName=";
        MyFragment a = open();
        // Before any /app/custom reply, the default app name is used.
        assertEquals(url + "汽车智控", opens(click(a, R.id.rl_helpcenter), WebActivity.class).getStringExtra("url"));
        reply("/app/custom", ok("{\"appCustom\":{\"appName\":\"车管家\"}}"));
        resume(2);
        // Each retry clicks again and consumes the started intent, until a resume has fetched the
        // custom app name and the URL ends with it.
        waitUntil(() -> (url + "车管家").equals(click(a, R.id.rl_helpcenter).getStringExtra("url")));
    }

    @Test
    public void renewOpensRechargeOrSaysNoPackage() throws Exception {
        SPAccounts.put("carDId", "D1");
        reply("/flow/info", ok("{\"simNo\":\"S1\",\"days\":3}"));
        MyFragment a = open();
        reply("/flow/packages", "{\"status\":\"success\",\"obj\":null}");
        // A success reply whose obj is null counts as no package: a toast is shown and nothing
        // starts.
        assertNull(click(a, R.id.btn_renew));
        waitUntil(() -> ShadowToast.showedToast("暂时没有充值套餐"));
        reply("/flow/packages", ok("[{\"id\":1}]"));
        // Uses performClick rather than click, so the intent is not read before the reply arrives;
        // peek then waits without consuming it.
        a.findViewById(R.id.btn_renew).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("S1", opens(shadowOf(a).getNextStartedActivity(), RechargeActivity.class).getStringExtra("simNo"));
        // The second /flow/packages request carries the saved device as deviceId.
        assertEquals("D1", field(calls("/flow/packages").get(1), "deviceId"));
        // a reply that is not JSON counts as no package
        ShadowToast.reset();
        reply("/flow/packages", "busy");
        click(a, R.id.btn_renew);
        waitUntil(() -> ShadowToast.showedToast("暂时没有充值套餐"));
        // a reply that comes after the page has closed is dropped
        CountDownLatch gate = new CountDownLatch(1), crashed = new CountDownLatch(1);
        // Wraps the current dispatcher so that /flow/packages blocks until the gate opens, while
        // every other path is answered as before.
        Dispatcher replies = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().equals("/flow/packages")) gate.await();
                return replies.dispatch(request);
            }
        });
        // Any uncaught exception on any thread counts as a crash for the check at the end.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashed.countDown());
        click(a, R.id.btn_renew);
        // The page is destroyed before the gate opens, so the fourth /flow/packages reply reaches
        // a closed page.
        controller.pause().stop().destroy();
        gate.countDown();
        waitForCalls("/flow/packages", 4);
        // Gives a late crash 500 ms to show up after the reply has been served.
        assertFalse(crashed.await(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void exitAsksThenLogsOut() {
        SPAccounts.put("carDId", "D1");
        MyFragment a = open();
        click(a, R.id.rl_exit);
        // The left button cancels, so the saved device stays.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_hintLeft).performClick();
        assertEquals("D1", SPAccounts.getString("carDId", ""));
        click(a, R.id.rl_exit);
        // The right button logs out, clears carDId to an empty string, and finishes the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_hintRight).performClick();
        assertEquals("", SPAccounts.getString("carDId", ""));
        assertTrue(a.isFinishing());
    }
}

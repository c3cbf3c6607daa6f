/*
 * Drives the air-conditioner screen against scripted /aircon/status, /aircon/command and
 * /car/command replies. Each test sets a status reply, builds the activity and waits for its first
 * status request. It then changes the reply and uses poll to let the 2 s status poll run once
 * more, so the screen's reaction can be checked. Commands are checked through the form fields the
 * app posted, and toasts and dialogs through Robolectric's shadows. The picker wheels are driven
 * with synthetic touch events whose distance is counted in 36 px items.
 */
package com.renvadex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvadex.AppTestBase;
import com.renvadex.activity.car.AirConditionerActivity;
import com.renvadex.main.R;
import com.renvadex.sharedPreferences.SPAccounts;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

public class AirConditionerActivityTest extends AppTestBase {
    private AirConditionerActivity activity;

    @Before
    public void car() {
        // Put in preferences before any activity is built. The device id comes back as the devId
        // field of commands.
        SPAccounts.put("carDId", "D1");
        SPAccounts.put("obdType", "AC");
    }

    /**
     * aircon, cycleStatus and autoStatus are JSON numbers and acc is a string. As the tests read
     * them, aircon 1 means the air is on, cycleStatus 1 shows outside air, autoStatus 1 shows AUTO
     * ON, and acc "1" means the engine is running.
     */
    private void status(int aircon, int cycle, int auto, String acc) {
        reply("/aircon/status", "{\"status\":\"success\",\"obj\":{\"sensorTemperature\":\"26\",\"aircon\":" + aircon
                + ",\"temperature\":24,\"windforce\":3,\"cycleStatus\":" + cycle + ",\"autoStatus\":" + auto + ",\"acc\":\"" + acc + "\"}}");
    }

    private void start() {
        activity = Robolectric.buildActivity(AirConditionerActivity.class).setup().get();
        // The first status request goes out at start-up, and waiting for it and its callback lets
        // the first asserts see that reply.
        waitForCalls("/aircon/status", 1);
    }

    /** Lets the 2 s poll run once more and its reply arrive. */
    private void poll() {
        int n = calls("/aircon/status").size();
        // Advancing the looper's clock, not real time, is what fires the poll that was posted with
        // a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForCalls("/aircon/status", n + 1);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main looper before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Drags a wheel up by the given number of 36 px items. */
    private void drag(int id, int items) {
        View wheel = activity.findViewById(id);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share a timestamp and x, and y rises by items × 36. For example, 6 items go
        // from 300 to 84. A negative count drags down.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300 - items * 36, 0));
    }

    private RecordedRequest lastCommand() {
        // Only ensures at least one command exists. Tests that expect more wait for the larger
        // count first.
        waitForCalls("/aircon/command", 1);
        return calls("/aircon/command").get(calls("/aircon/command").size() - 1);
    }

    @Test
    public void statusIsPolledAndShown() {
        status(1, 1, 1, "1");
        start();
        assertEquals("26", text(R.id.tv_temperature));
        assertEquals("关闭空调", text(R.id.btn_start_stop));
        // The button text holds a line break between AUTO and its state.
        assertEquals("AUTO\nON", text(R.id.btn_auto));
        // getCreatedFromResId tells which drawable the background came from. cycleStatus 1 gives
        // the outside-air image here, and 0 gives the inside one further down.
        assertEquals(R.drawable.air_conditioner_outside, shadowOf(activity.findViewById(R.id.iv_inside_outside).getBackground()).getCreatedFromResId());
        status(0, 0, 0, "1");
        poll();
        assertEquals("开启空调", text(R.id.btn_start_stop));
        assertEquals("AUTO\nOFF", text(R.id.btn_auto));
        assertEquals(R.drawable.air_conditioner_inside, shadowOf(activity.findViewById(R.id.iv_inside_outside).getBackground()).getCreatedFromResId());
        reply("/aircon/status", "{\"status\":\"failed\",\"message\":\"设备离线\"}");
        poll();
        assertEquals("设备离线", ShadowToast.getTextOfLatestToast());
        // A body that is not JSON gives the generic network toast instead of a server message.
        reply("/aircon/status", "busy");
        poll();
        assertEquals("网络不给力，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startWithTheWheelsThenSetAndStop() {
        status(0, 1, 0, "1");
        reply("/aircon/command", "{\"status\":\"success\",\"message\":\"ok\"}");
        start();
        // each wheel shows its five 36 px items whole
        assertEquals(5 * 36, activity.findViewById(R.id.picker_view_temperature).getHeight());
        assertEquals(5 * 36, activity.findViewById(R.id.picker_view_wind_speed).getHeight());
        drag(R.id.picker_view_temperature, 6);
        drag(R.id.picker_view_wind_speed, -2);
        // Turning the wheels while the air is off sends nothing. Their values are used when the
        // start button is clicked.
        ShadowLooper.idleMainLooper();
        assertEquals(0, calls("/aircon/command").size());
        click(R.id.btn_start_stop);
        RecordedRequest start = lastCommand();
        assertEquals("OBD-AC-STATUS-SET", field(start, "cmd"));
        // The fields are on '01', then '00', the reported cycleStatus ('01' here, '00' in the
        // stalled-car test), temperature and wind. With the air off the wheels start at 16 and 7,
        // as the stalled-car test shows, so 6 items up gives 22 and 2 items down gives 5.
        assertEquals("01,00,01,22,5", field(start, "value"));
        assertEquals("D1", field(start, "devId"));
        assertEquals("开启空调命令发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("关闭空调", text(R.id.btn_start_stop));
        // Once a poll reports the air on, the temperature wheel takes the reported 24, so one more
        // item up sends 25.
        status(1, 1, 0, "1");
        poll();
        drag(R.id.picker_view_temperature, 1);
        // With the air on, a drag sends its own command without any button click.
        waitForCalls("/aircon/command", 2);
        assertEquals("OBD-AC-STATUS-TEMP", field(lastCommand(), "cmd"));
        assertEquals("25", field(lastCommand(), "value"));
        assertEquals("设置温度命令发送成功", ShadowToast.getTextOfLatestToast());
        // Clicking start/stop while the air is on sends the close command and turns the label back
        // to start.
        click(R.id.btn_start_stop);
        waitForCalls("/aircon/command", 3);
        assertEquals("OBD-CLOSE-AC-FAN", field(lastCommand(), "cmd"));
        assertEquals("开启空调", text(R.id.btn_start_stop));
    }

    @Test
    public void cycleAndAutoNeedARunningCar() {
        status(0, 1, 0, "1");
        reply("/aircon/command", "{\"status\":\"success\",\"message\":\"ok\"}");
        start();
        // With cycleStatus 1 reported, the inside/outside toggle sends '00'.
        click(R.id.iv_inside_outside);
        assertEquals("00", field(lastCommand(), "value"));
        assertEquals("OBD-AC-STATUS-LOOP", field(lastCommand(), "cmd"));
        click(R.id.btn_auto);
        waitForCalls("/aircon/command", 2);
        assertEquals("OBD-AC-STATUS-OPEN AUTO", field(lastCommand(), "cmd"));
        // After a poll reports acc '0', the auto button shows the stalled-engine hint and sends no
        // command, so the count stays at 2.
        status(0, 1, 0, "0");
        poll();
        click(R.id.btn_auto);
        Dialog stalled = ShadowDialog.getLatestDialog();
        assertEquals("车辆已熄火，请先启动车辆", ((TextView) stalled.findViewById(R.id.tv_hint_msg)).getText());
        assertEquals(2, calls("/aircon/command").size());
        // The hint's right button closes the whole screen.
        stalled.findViewById(R.id.bt_hintRight).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStalledCarIsStartedFirst() {
        status(0, 0, 0, "0");
        reply("/car/command", ok("\"\""));
        reply("/aircon/command", "{\"status\":\"success\",\"message\":\"ok\"}");
        start();
        // With the engine off, starting the air first asks for confirmation, and nothing is sent
        // until the right button is pressed.
        click(R.id.btn_start_stop);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(0, calls("/car/command").size());
        ((Button) confirm.findViewById(R.id.bt_hintRight)).performClick();
        waitForCalls("/car/command", 1);
        assertEquals("OBD-START-CAR", field(calls("/car/command").get(0), "cmd"));
        // While polls still report acc '0', the air command is held back.
        poll();
        assertEquals(0, calls("/aircon/command").size());
        // the wait for the engine can be cancelled
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        status(0, 0, 0, "1");
        poll();
        // When acc turns '1', the held start goes out with the untouched wheel values 16 and 7.
        assertEquals("OBD-AC-STATUS-SET", field(lastCommand(), "cmd"));
        assertEquals("01,00,00,16,7", field(lastCommand(), "value"));
        // a car that starts with the air conditioner already on only closes the wait
        status(0, 0, 0, "0");
        poll();
        click(R.id.btn_start_stop);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_hintRight).performClick();
        waitForCalls("/car/command", 2);
        Dialog waiting = ShadowDialog.getLatestDialog();
        // The status already reports the air on, so the wait closes and no second air command is
        // sent.
        status(1, 0, 0, "1");
        poll();
        assertFalse(waiting.isShowing());
        assertEquals(1, calls("/aircon/command").size());
    }

    @Test
    public void leftSwipeClosesTheScreen() {
        status(0, 0, 0, "1");
        start();
        swipe(500, 400);
        assertFalse(activity.isFinishing());
        swipe(500, 250);
        assertTrue(activity.isFinishing());
    }

    private void swipe(float from, float to) {
        // DOWN and UP share a timestamp and y and differ only in x.
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to, 300, 0));
    }
}

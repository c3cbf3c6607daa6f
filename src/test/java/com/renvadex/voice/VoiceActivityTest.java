/*
 * Tests the voice assistant screen. Requests arrive either as queued spoken utterances or as text
 * typed into the input and sent with the IME send action. Each request adds the user's line and a
 * reply line to the history list, and the reply is also spoken through TextToSpeech. Matched car
 * commands finish the screen with a result for the caller, while other matches open pages or a map
 * chooser. Keywords from the server are fetched at start and checked after the built-in ones.
 */
package com.renvadex.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.iflytek.cloud.SpeechUnderstander;
import com.renvadex.AppTestBase;
import com.renvadex.activity.car.CarCheckActivity;
import com.renvadex.activity.car.CarDynamicActivity;
import com.renvadex.activity.home.VoiceActivity;
import com.renvadex.activity.main.WebActivity;
import com.renvadex.activity.navigation.NavigationActivity;
import com.renvadex.bean.VoiceBean;
import com.renvadex.main.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VoiceActivityTest extends AppTestBase {

    @Before
    public void setUp() {
        // Every start fetches the keyword list, so each test gets an empty list unless it queues
        // its own.
        reply("/voice/keywords", ok("[]"));
    }

    private static VoiceActivity start() {
        // Gives the window focus and drains the main looper, so startup work has run before any
        // assertion.
        VoiceActivity activity = Robolectric.buildActivity(VoiceActivity.class).setup().windowFocusChanged(true).get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String spoken() {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Robolectric does not call onInit itself, so it is called here with SUCCESS before the
        // last spoken text is read from the newest TextToSpeech instance.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts.getLastSpokenText();
    }

    private static void type(Activity activity, String text) {
        EditText et = activity.findViewById(R.id.et_content);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ShadowLooper.idleMainLooper();
    }

    private static List<String> rows(Activity activity) {
        // Rows alternate between the user's text and the assistant's reply, in the order added.
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.lv_content)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(((VoiceBean) adapter.getItem(i)).getContent());
        }
        return rows;
    }

    private static Intent next(Activity activity) {
        // Each call removes one started intent, so two calls return the two most recent launches
        // in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void spokenCarCommandIsHandedBackToTheCaller() {
        SpeechUnderstander.queueUtterance("启动空调");
        VoiceActivity activity = start();
        // A car command ends with this result code and puts the recognised text in the date extra.
        assertEquals(20171027, shadowOf(activity).getResultCode());
        assertEquals("启动空调", shadowOf(activity).getResultIntent().getStringExtra("date"));
        assertTrue(activity.isFinishing());
        assertEquals("正在为您执行启动车辆指令，请稍后。", spoken());
    }

    @Test
    public void typedHistoryIsKeptUntilCleared() {
        VoiceActivity activity = start();
        // Empty input only raises a toast and adds no rows.
        type(activity, "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(activity, "查看车况");
        assertEquals(CarCheckActivity.class.getName(), next(activity).getComponent().getClassName());
        List<String> expected = Arrays.asList("查看车况", "已为您打开车辆检测页面，请查看。");
        assertEquals(expected, rows(activity));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_content)).getText().toString());
        activity.finish();
        // The history survives finishing and a new instance. Clearing it through the right menu
        // also empties the next start.
        activity = start();
        assertEquals(expected, rows(activity));
        activity.findViewById(R.id.tv_rightMenu).performClick();
        assertEquals(0, rows(activity).size());
        assertEquals(0, rows(start()).size());
    }

    @Test
    public void serverKeywordsComeAfterTheBuiltInOnes() {
        reply("/voice/keywords", ok("[{\"keywords\":\"开门-解锁\",\"type\":1}]"));
        VoiceActivity activity = start();
        waitForCalls("/voice/keywords", 1);
        // Built-in phrases still win after server keywords are loaded.
        type(activity, "打开导航");
        assertEquals(NavigationActivity.class.getName(), next(activity).getComponent().getClassName());
        type(activity, "今天天气");
        // An unmatched phrase is answered with the fallback reply and the screen stays open.
        assertEquals("您好！没有明白你的意思，换个说法试试！", spoken());
        assertFalse(activity.isFinishing());
        // The server keyword pairs its two words, so a phrase containing 解锁 maps to the 开锁
        // command.
        type(activity, "帮我解锁");
        assertEquals("开锁", shadowOf(activity).getResultIntent().getStringExtra("date"));
        assertEquals("正在为您执行开锁指令，请稍后。", spoken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void navigateToPlaceOffersThreeMapApps() {
        // Fixes the location so the navigation intent can be built.
        LocationClient.setFix(39.9, 116.4);
        VoiceActivity activity = start();
        type(activity, "导航到天安门。");
        List<String> rows = rows(activity);
        assertEquals(Arrays.asList("导航到天安门。", "已为您找到要去的地方,请选择您使用的地图!"), rows.subList(rows.size() - 2, rows.size()));
        ShadowDialog dialog = shadowOf(ShadowDialog.getLatestDialog());
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
        // The chooser lists three map apps, and the third is Tencent's.
        assertEquals("腾讯地图导航", list.getAdapter().getItem(2));
        list.performItemClick(null, 0, 0);
        // Row 0 checks for the Baidu app and only raises a toast when it is not installed.
        assertEquals("您尚未安装百度地图", ShadowToast.getTextOfLatestToast());
        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(amap);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering AutoNavi's launcher activity makes row 1 start an intent aimed at that
        // package.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(amap, filter);
        list.performItemClick(null, 1, 1);
        Intent intent = next(activity);
        assertEquals("com.autonavi.minimap", intent.getPackage());
        // The check ends on & so the dname value must stop exactly after the place name.
        assertTrue(intent.getDataString(), intent.getDataString().contains("dname=%E5%A4%A9%E5%AE%89%E9%97%A8&"));
    }

    @Test
    public void quickButtonsReplyAndOpenTheirPages() {
        VoiceActivity activity = start();
        activity.findViewById(R.id.iv_voice_left_menu).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_menu).getVisibility());
        activity.findViewById(R.id.tv_voice_0).performClick();
        assertEquals("已为您找到车辆的位置，请点击查看。", spoken());
        ListView lv = activity.findViewById(R.id.lv_content);
        // Row 1 is the reply row for the position request. It hides the trajectory icon and keeps
        // the position icon, which opens the car's live location.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals(View.GONE, row.findViewById(R.id.iv_voice_trajectory).getVisibility());
        row.findViewById(R.id.iv_voice_position).performClick();
        assertEquals(CarDynamicActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.tv_voice_3).performClick();
        assertEquals(WebActivity.URL_ILLEGAL_QUERY, next(activity).getStringExtra("url"));
        assertEquals(Arrays.asList("车位置", "已为您找到车辆的位置，请点击查看。", "违章", "已为您打开违章查询页面，请查看。"), rows(activity));
    }
}

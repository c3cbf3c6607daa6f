/*
 * Tests the launcher home screen against scripted replies for member info, points, the last trip,
 * app customisation with banner pictures, car position and seven news rows. Each test stores
 * preferences, calls serve, then launch. launch builds the manifest's launcher activity and waits
 * until member data, news, points and title have arrived and the first car request has finished.
 * Helpers read grid titles, click items and views, and check the class of the next started screen,
 * and EventBus posts are followed by an idle so subscribers run. The controller is destroyed after
 * every test.
 */
package com.renvadex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.renvadex.AppTestBase;
import com.renvadex.activity.car.AddCarActivity;
import com.renvadex.activity.car.CarCheckActivity;
import com.renvadex.activity.car.CarDynamicActivity;
import com.renvadex.activity.car.MaintainManualActivity;
import com.renvadex.activity.car.NearStoreActivity;
import com.renvadex.activity.home.IntegralDetailsActivity;
import com.renvadex.activity.home.SocialInformationActivity;
import com.renvadex.activity.home.WebInformationActivity;
import com.renvadex.activity.main.WebActivity;
import com.renvadex.activity.my.MsgCenterActivity;
import com.renvadex.activity.navigation.NavigationActivity;
import com.renvadex.activity.selfdriving.ScanActivity;
import com.renvadex.activity.selfdriving.SelfParadeActivity;
import com.renvadex.bean.InquiryClueStatusBean;
import com.renvadex.bean.MenuBean;
import com.renvadex.bean.MenuBean2;
import com.renvadex.bean.eventbus.EventShowGvs;
import com.renvadex.bean.eventbus.EventShowHideContrailBean;
import com.renvadex.bean.social.InfoMationInfo;
import com.renvadex.fragment.social.SocialFragment;
import com.renvadex.main.R;
import com.renvadex.net.HttpApi;
import com.renvadex.sharedPreferences.SPAccounts;
import com.renvadex.widget.BannerView;
import com.renvadex.widget.PositionShareDialog;
import com.zs.mobile.xmly.XmlyMainActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomePageTest extends AppTestBase {
    /**
     * Every function flag is set to '1'. closedFunctionIsBlocked clears the flag at index 13.
     */
    private static final String ALL = "11111111111111111111111111111";
    private ActivityController<? extends Activity> controller;
    private Activity home;

    @After
    public void close() {
        // Null when a test failed before start() built the activity.
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * carDId, cardFunctions and sTravel go into the member info reply, and org is the organisation
     * name in the customisation reply. The banner picture URLs point at this server, which has no
     * reply for them.
     */
    private void serve(String carDId, String functions, int sTravel, String org) {
        reply("/member/info", ok("{\"nickName\":\"李明\",\"carNum\":\"粤B8K3M2\",\"carId\":\"1024\",\"carDId\":\"" + carDId
                + "\",\"obdType\":\"Y-OBD\",\"cardFunctions\":\"" + functions + "\",\"sTravel\":" + sTravel + "}"));
        reply("/member/integral", ok("{\"totalPoint\":1280}"));
        reply("/car/driving/final", ok("{\"accOffTime\":\"2024-03-12 18:42:10\",\"score\":\"92\",\"mileage\":\"23.6\","
                + "\"time\":\"48分钟\",\"oil\":\"2.1\",\"averageOil\":\"8.9\"}"));
        reply("/app/custom", ok("{\"appCustom\":{\"appName\":\"车友宝\",\"org\":{\"name\":\"" + org + "\"}},"
                + "\"adPosition\":{\"pictures\":[\"" + server.url("/a.png") + "\",\"" + server.url("/b.png") + "\"]}}"));
        reply("/car/dynamic", ok("{\"lat\":22.5,\"lon\":113.9,\"acc\":1,\"online\":1,\"azimuth\":90}"));
        StringBuilder rows = new StringBuilder();
        // Builds seven rows with ids n1 to n7, titles 资讯1 to 资讯7, content paths inf/i.html and
        // likeNum i. The home list shows only the first six.
        for (int i = 1; i <= 7; i++) {
            rows.append(i > 1 ? "," : "").append("{\"id\":\"n").append(i).append("\",\"infTitle\":\"资讯").append(i)
                    .append("\",\"infContentUrl\":\"inf/").append(i).append(".html\",\"likeNum\":").append(i).append("}");
        }
        reply("/information/list", ok("{\"rows\":[" + rows + "]}"));
    }

    /** Starts the manifest's launcher entry as Android does. */
    private void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The first activity that answers MAIN/LAUNCHER for the app's own package, as the system
        // would start it.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(context, info.activityInfo.name);
        controller = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup();
        home = controller.get();
    }

    private void launch() throws Exception {
        start();
        // The four conditions come from separate requests that can finish in any order. A
        // non-empty nickName shows that member info was stored.
        waitUntil(() -> !SPAccounts.getString("nickName", "").isEmpty() && adapter(R.id.no_listview).getAdapter().getCount() > 0
                && text(R.id.my_integral_text).endsWith("积分") && text(R.id.tv_home_title).equals("车友宝"));
        // The first car position request and its callback are also awaited, so the map asserts see
        // them.
        waitForCalls("/car/dynamic", 1);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private AdapterView<?> adapter(int id) {
        return home.findViewById(id);
    }

    private List<String> titles(int gridId) {
        List<String> titles = new ArrayList<>();
        AdapterView<?> grid = adapter(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            // One grid holds MenuBean items and the other MenuBean2, so the item type decides how
            // the title is read.
            titles.add(item instanceof MenuBean ? ((MenuBean) item).getTitle() : ((MenuBean2) item).getTitle());
        }
        return titles;
    }

    private void clickItem(int gridId, String title) {
        AdapterView<?> grid = adapter(gridId);
        int i = titles(gridId).indexOf(title);
        assertTrue(title, i >= 0);
        // A real row view is built from the adapter, because item click listeners receive it.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started, checked against its class. */
    private Intent started(Class<?> cls) {
        // Takes the oldest started intent not yet read. When nothing was started, getComponent is
        // called on null and throws.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void post(Object event) {
        // Subscribers that run on the main thread only do so after the idle.
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherShowsHomePageAndPollsCarWhileResumed() throws Exception {
        SPAccounts.put("carDId", "D1");
        SPAccounts.put("newNotifyContent", "您的爱车已熄火");
        SPAccounts.put("newNotifyTime", "2024-03-12 18:43");
        SPAccounts.put("obdType", "Y-OBD-AC");
        serve("D1", ALL, 0, "总部");
        launch();
        assertEquals("李明", SPAccounts.getString("nickName", ""));
        assertEquals("粤B8K3M2", SPAccounts.getString("carNum", ""));
        assertEquals("1024", SPAccounts.getString("carId", ""));
        assertEquals(ALL, SPAccounts.getString("cardFunctions", ""));
        assertEquals("1280积分", text(R.id.my_integral_text));
        // accOffTime is shown without its seconds.
        assertEquals("2024-03-12 18:42", text(R.id.tv_time));
        assertEquals("92", text(R.id.tv_score));
        // Fuel is shown with 'L' added, and average fuel with 'L/100KM'.
        assertEquals("2.1L", text(R.id.tv_oil));
        assertEquals("8.9L/100KM", text(R.id.tv_averageOil));
        // Two banner pictures give two child views.
        assertEquals(2, ((BannerView) home.findViewById(R.id.banner_view)).getChildCount());
        // Under these settings the second menu has two items. secondMenuAndItsPanel, with device
        // type AIR-1 and another org, gets a third.
        assertEquals(Arrays.asList("高保真", "共享快乐"), titles(R.id.gv_menu2));
        BaiduMap map = ((MapView) home.findViewById(R.id.home_mapview)).getMap();
        List<MarkerOptions> markers = map.getOverlays();
        assertEquals(1, markers.size());
        assertEquals(113.9, markers.get(0).getPosition().longitude, 1e-9);
        assertEquals(22.5, markers.get(0).getPosition().latitude, 1e-9);
        // Azimuth 90 becomes a marker rotation of −90, and the map is centred on the car.
        assertEquals(-90, markers.get(0).getRotate(), 0);
        assertEquals(113.9, map.getMapStatus().target.longitude, 1e-9);
        AdapterView<?> news = adapter(R.id.no_listview);
        // Seven rows are served, but the list shows six, ending with 资讯6.
        assertEquals(6, news.getAdapter().getCount());
        assertEquals("资讯6", ((InfoMationInfo) news.getAdapter().getItem(5)).getInfTitle());
        // The notice text and time come from the preferences stored before launch.
        assertEquals("您的爱车已熄火", text(R.id.tv_notifyContent));
        assertEquals("2024-03-12 18:43", text(R.id.tv_notifyTime));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_notifyTime).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_gvs).getVisibility());

        // first poll 5 s after resume, then every 30 s
        assertEquals(1, calls("/car/dynamic").size());
        // 35 s of looper time brings the position requests to 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        waitForCalls("/car/dynamic", 3);
        // After pause, 65 s of looper time plus a short real wait add no request, so polling stops
        // while the screen is paused.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        Thread.sleep(300);
        assertEquals(3, calls("/car/dynamic").size());
    }

    @Test
    public void mainMenuOpensItsPages() throws Exception {
        SPAccounts.put("carDId", "D1");
        serve("D1", ALL, 0, "总部");
        launch();
        // With sTravel 0 and every function open, the main menu has these six items in this order.
        assertEquals(Arrays.asList("行车报表", "位置分享", "车辆检测", "行程轨迹", "保养手册", "违章查询"), titles(R.id.gv_menu));
        clickItem(R.id.gv_menu, "行车报表");
        String url = started(WebActivity.class).getStringExtra("url");
        // The report URL carries the stored device id and the car id from member info.
        assertTrue(url, url.contains("toDrIndex?deviceId=D1&carId=1024&"));
        clickItem(R.id.gv_menu, "位置分享");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.getClass() == PositionShareDialog.class && dialog.isShowing());
        dialog.dismiss();
        clickItem(R.id.gv_menu, "车辆检测");
        started(CarCheckActivity.class);
        clickItem(R.id.gv_menu, "行程轨迹");
        url = started(WebActivity.class).getStringExtra("url");
        // The trip track URL carries today's date as yyyy-MM-dd.
        assertTrue(url, url.contains("toDrGuideIndex?") && url.contains("&dateTime="
                + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())));
        clickItem(R.id.gv_menu, "保养手册");
        started(MaintainManualActivity.class);

        // The violation page opens the URL found in the reply's obj.
        reply("/app/violation/url", ok("\"https://wz.example/q?car=1024\""));
        clickItem(R.id.gv_menu, "违章查询");
        waitForCalls("/app/violation/url", 1);
        Intent web = started(WebActivity.class);
        assertEquals("https://wz.example/q?car=1024", web.getStringExtra("url"));
        assertEquals("违章查询", web.getStringExtra("title"));
        // When the reply has no obj, the screen falls back to WebActivity.URL_ILLEGAL_QUERY.
        reply("/app/violation/url", "{\"status\":\"success\",\"message\":\"ok\"}");
        clickItem(R.id.gv_menu, "违章查询");
        waitForCalls("/app/violation/url", 2);
        assertEquals(WebActivity.URL_ILLEGAL_QUERY, started(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void tripItemHiddenBySTravelOrEvent() throws Exception {
        // sTravel 1 hides the trip track item from the start, leaving five items.
        serve("D1", ALL, 1, "总部");
        launch();
        assertEquals(Arrays.asList("行车报表", "位置分享", "车辆检测", "保养手册", "违章查询"), titles(R.id.gv_menu));
        clickItem(R.id.gv_menu, "保养手册");
        started(MaintainManualActivity.class);
        // An event with the default i shows the trip track item again, giving six items.
        EventShowHideContrailBean event = new EventShowHideContrailBean();
        post(event);
        assertEquals(6, titles(R.id.gv_menu).size());
        // With i set to 1 the same event hides it.
        event.i = 1;
        post(event);
        assertFalse(titles(R.id.gv_menu).contains("行程轨迹"));
    }

    @Test
    public void servicesAndLinksOpenTheirScreens() throws Exception {
        SPAccounts.put("carDId", "D1");
        serve("D1", ALL, 0, "总部");
        launch();
        // Title and search term for each service: the first three search their own title, and the
        // rescue service searches 附近汽修.
        String[][] stores = {{"加油站", "加油站"}, {"停车场", "停车场"}, {"汽车美容", "汽车美容"}, {"汽车救援", "附近汽修"}};
        int[] ids = {R.id.ll_service0, R.id.ll_service1, R.id.ll_service2, R.id.ll_service3};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            Intent intent = started(NearStoreActivity.class);
            assertEquals(stores[i][0], intent.getStringExtra("title"));
            assertEquals(stores[i][1], intent.getStringExtra("search"));
        }
        // ll_service4 opens navigation rather than a store search.
        click(R.id.ll_service4);
        started(NavigationActivity.class);
        click(R.id.tv_gengduo);
        started(SocialInformationActivity.class);
        click(R.id.ll_trip);
        String url = started(WebActivity.class).getStringExtra("url");
        // The last-trip card's URL uses the date of the reply's accOffTime, not today.
        assertTrue(url, url.contains("deviceId=D1&") && url.contains("&dateTime=2024-03-12&"));
        click(R.id.ll_hint);
        started(MsgCenterActivity.class);
        click(R.id.img_car_start);
        started(CarDynamicActivity.class);
        // Both the car icon and a tap on the map open the car dynamic screen.
        click(R.id.home_mapview);
        started(CarDynamicActivity.class);
        click(R.id.my_integral_rl);
        // The points from the reply are passed on as an int extra.
        assertEquals(1280, started(IntegralDetailsActivity.class).getIntExtra("integral", 0));
    }

    @Test
    public void secondMenuAndItsPanel() throws Exception {
        SPAccounts.put("carDId", "D1");
        // With device type AIR-1 and org 测试部门 the panel is shown and the second menu gains 轻松自在.
        SPAccounts.put("obdType", "AIR-1");
        serve("D1", ALL, 0, "测试部门");
        launch();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_gvs).getVisibility());
        assertEquals(Arrays.asList("高保真", "共享快乐", "轻松自在"), titles(R.id.gv_menu2));
        clickItem(R.id.gv_menu2, "高保真");
        started(XmlyMainActivity.class);
        clickItem(R.id.gv_menu2, "共享快乐");
        started(SocialFragment.class);

        // The third item asks /clue/status first, and status 0 opens the scan screen.
        reply("/clue/status", ok("{\"status\":0}"));
        clickItem(R.id.gv_menu2, "轻松自在");
        waitForCalls("/clue/status", 1);
        started(ScanActivity.class);
        // Status 2 opens SelfParadeActivity, with the reply's obj passed as the 'bean' extra.
        reply("/clue/status", ok("{\"status\":2}"));
        clickItem(R.id.gv_menu2, "轻松自在");
        waitForCalls("/clue/status", 2);
        Intent parade = started(SelfParadeActivity.class);
        assertEquals(2, ((InquiryClueStatusBean.ObjBean) parade.getSerializableExtra("bean")).getStatus());

        // EventShowGvs with i = 1 hides the panel, and with i = 0 shows it again.
        EventShowGvs gvs = new EventShowGvs();
        gvs.i = 1;
        post(gvs);
        assertEquals(View.GONE, home.findViewById(R.id.ll_gvs).getVisibility());
        gvs.i = 0;
        post(gvs);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_gvs).getVisibility());
    }

    @Test
    public void panelHiddenForOtherDevices() throws Exception {
        // With device type OBD-2 the second-menu panel stays hidden.
        SPAccounts.put("obdType", "OBD-2");
        serve("D1", ALL, 0, "总部");
        launch();
        assertEquals(View.GONE, home.findViewById(R.id.ll_gvs).getVisibility());
    }

    @Test
    public void newsRowOpensItAndLikeReloadsList() throws Exception {
        SPAccounts.put("carDId", "D1");
        serve("D1", ALL, 0, "总部");
        reply("/information/good", ok("null"));
        launch();
        AdapterView<?> news = adapter(R.id.no_listview);
        // Opening row index 1, the second news item, starts the detail screen and also posts a
        // view record.
        news.performItemClick(news.getAdapter().getView(1, null, news), 1, 1);
        Intent intent = started(WebInformationActivity.class);
        assertEquals("资讯详情", intent.getStringExtra("title"));
        // The detail URL is the API base joined to the row's infContentUrl, e.g. base +
        // '/inf/2.html'.
        assertEquals(HttpApi.MAIN_API + "/inf/2.html", intent.getStringExtra("url"));
        assertEquals("n2", ((InfoMationInfo) intent.getSerializableExtra("InfoMationInfo")).getId());
        waitForCalls("/information/good", 1);
        RecordedRequest view = calls("/information/good").get(0);
        assertEquals("n2", field(view, "id"));
        assertEquals("2", field(view, "type"));

        // A second list request follows the view record.
        waitForCalls("/information/list", 2);
        int lists = calls("/information/list").size();
        // Row index 2 is item n3, whose likeNum 3 is shown as '赞 3'.
        TextView likeControl = news.getAdapter().getView(2, null, news).findViewById(R.id.tv_like_num);
        assertEquals("赞 3", likeControl.getText().toString());
        // A like posts type 1 for that row's id, and a successful reply reloads the list once.
        likeControl.performClick();
        waitForCalls("/information/good", 2);
        RecordedRequest like = calls("/information/good").get(1);
        assertEquals("n3", field(like, "id"));
        assertEquals("1", field(like, "type"));
        waitForCalls("/information/list", lists + 1);

        // A failed like shows the server's message and does not reload the list.
        reply("/information/good", "{\"status\":\"failed\",\"message\":\"已点赞\"}");
        news.getAdapter().getView(2, null, news).findViewById(R.id.tv_like_num).performClick();
        waitForCalls("/information/good", 3);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep and idle above give any extra reload time to show up before the count is
        // checked.
        assertEquals(lists + 1, calls("/information/list").size());
        assertTrue(ShadowToast.showedToast("已点赞"));
    }

    @Test
    public void withoutDeviceAddCarDialogShows() throws Exception {
        // With an empty device id, a function that needs a car opens the add-car dialog instead of
        // its screen.
        serve("", ALL, 0, "总部");
        launch();
        clickItem(R.id.gv_menu, "车辆检测");
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's right button closes it and opens AddCarActivity.
        dialog.findViewById(R.id.bt_hintRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        started(AddCarActivity.class);
    }

    @Test
    public void closedFunctionIsBlocked() throws Exception {
        SPAccounts.put("carDId", "D1");
        // Clearing index 13 blocks only vehicle check, and the report and manual items still open.
        serve("D1", ALL.substring(0, 13) + "0" + ALL.substring(14), 0, "总部");
        launch();
        clickItem(R.id.gv_menu, "车辆检测");
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("您的账户没有该功能权限", ShadowToast.getTextOfLatestToast());
        clickItem(R.id.gv_menu, "行车报表");
        started(WebActivity.class);
        clickItem(R.id.gv_menu, "保养手册");
        started(MaintainManualActivity.class);
    }

    @Test
    public void finishBroadcastClosesHome() throws Exception {
        serve("D1", ALL, 0, "总部");
        launch();
        // The home screen finishes when it receives this broadcast action.
        home.sendBroadcast(new Intent("com.renvadex.finish"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rejectedRepliesAreToasted() throws Exception {
        serve("D1", ALL, 0, "总部");
        // A non-JSON body gives the generic network toast and leaves the points text without '积分'.
        reply("/member/integral", "<html><body>502 Bad Gateway</body></html>");
        start();
        waitForCalls("/member/integral", 1);
        waitUntil(() -> ShadowToast.showedToast("网络不给力，请稍后重试"));
        assertFalse(text(R.id.my_integral_text).endsWith("积分"));

        // A failed status shows the server's own message instead, and pause().resume() makes the
        // screen ask for points again.
        reply("/member/integral", "{\"status\":\"failed\",\"message\":\"积分服务维护中\"}");
        controller.pause().resume();
        waitUntil(() -> ShadowToast.showedToast("积分服务维护中"));
        assertFalse(text(R.id.my_integral_text).endsWith("积分"));

        ShadowToast.reset();
        // A base address where the request cannot complete gives the same generic toast as a bad
        // reply.
        HttpApi.MAIN_API = "http://127.0.0.1:1";
        controller.pause().resume();
        waitUntil(() -> ShadowToast.showedToast("网络不给力，请稍后重试"));
    }
}

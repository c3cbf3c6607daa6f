/*
 * Builds the home screen: it inflates a layout chosen by language, wires click handlers, and loads
 * integral points, the last trip, app customisation, car position and a news list through HttpApi.
 * Network replies arrive in mHttpResultCallBack or inline callbacks, which parse into fields and
 * post the reply code to mCommonHandler. messageCallBack then updates the views for that code.
 * onResume starts the requests and a repeating car-position poll, and onPause stops the poll. Two
 * menu grids are rebuilt from parallel arrays, and EventBus events can toggle them. Most actions
 * first pass addCar and FunctionJurisdictionUtils.getJurisdiction, and either one returning true
 * cancels the action.
 */
package com.renvadex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.renvadex.activity.car.AddCarActivity;
import com.renvadex.activity.car.CarCheckActivity;
import com.renvadex.activity.car.CarDynamicActivity;
import com.renvadex.activity.car.MaintainManualActivity;
import com.renvadex.activity.car.NearStoreActivity;
import com.renvadex.activity.home.IntegralDetailsActivity;
import com.renvadex.activity.home.SocialCFriendActivity;
import com.renvadex.activity.home.SocialInformationActivity;
import com.renvadex.activity.home.WebInformationActivity;
import com.renvadex.activity.main.WebActivity;
import com.renvadex.activity.my.MsgCenterActivity;
import com.renvadex.activity.navigation.NavigationActivity;
import com.renvadex.activity.selfdriving.ScanActivity;
import com.renvadex.activity.selfdriving.SelfParadeActivity;
import com.renvadex.adapter.CommonAdapter;
import com.renvadex.adapter.CommonViewHolder;
import com.renvadex.adapter.social.SocialInfomationAdapter;
import com.renvadex.base.BaseApplication;
import com.renvadex.base.BaseFragment;
import com.renvadex.bean.CarDynamicBean;
import com.renvadex.bean.FinalDrivingBean;
import com.renvadex.bean.InquiryClueStatusBean;
import com.renvadex.bean.IntegralBean;
import com.renvadex.bean.MenuBean;
import com.renvadex.bean.MenuBean2;
import com.renvadex.bean.PersonalInfoBean;
import com.renvadex.bean.PublishBean;
import com.renvadex.bean.QueryAppCustomInfoBean;
import com.renvadex.bean.eventbus.EventShowGvs;
import com.renvadex.bean.eventbus.EventShowHideContrailBean;
import com.renvadex.bean.social.InfoMationInfo;
import com.renvadex.fragment.social.SocialFragment;
import com.renvadex.main.R;
import com.renvadex.net.HttpApi;
import com.renvadex.okhttp.OkHttpWrapper;
import com.renvadex.sharedPreferences.SPAccounts;
import com.renvadex.utils.AppUtils;
import com.renvadex.utils.CarIconUtils;
import com.renvadex.utils.FunctionJurisdictionUtils;
import com.renvadex.utils.GsonUtils;
import com.renvadex.utils.LanguageUtil;
import com.renvadex.utils.TimeUtils;
import com.renvadex.utils.VerifyUtils;
import com.renvadex.widget.BannerView;
import com.renvadex.widget.CommonDialog;
import com.renvadex.widget.ControlShareDialog;
import com.renvadex.widget.NoScrollGridView;
import com.renvadex.widget.NoScrollListView;
import com.renvadex.widget.PositionShareDialog;
import com.zs.mobile.xmly.XmlyMainActivity;
import com.zs.mobile.xmly.util.ToolUtil;
import com.zs.mobile.xmly.widget.XmlyManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomepageFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener, ControlShareDialog.DialogCallback {

    private TextView tv_notifyContent, tv_notifyTime;
    private TextView tv_carNum, tv_home_title;
    private NoScrollListView no_listview;
    /**
     * Trip summary fields, filled from the FinalDrivingBean carried by message 10057.
     */
    private TextView tv_time, tv_score, tv_mileage, tv_travelTime, tv_oil, tv_averageOil;
    /**
     * gv_menu shows mMenuBeens through mMenuAdapter. gv_menu2 is set to GONE in init, but
     * initSocial still fills and binds it.
     */
    private NoScrollGridView gv_menu, gv_menu2;
    private BannerView mBannerView;
    /**
     * Shown by addCar when no device id is stored. Its right button opens AddCarActivity through
     * mOnClickCallBack.
     */
    private CommonDialog mDeviceBindDialog;

    private PersonalInfoBean personalInfoBean;
    private List<MenuBean> mMenuBeens = new ArrayList<>();
    private List<MenuBean2> mMenuBeens2 = new ArrayList<>();
    private SocialInfomationAdapter mAdapter;
    /**
     * Holds at most six news items, refilled by getInfomationList. The list's item click reads it
     * by position, and message 30027 hands it to mAdapter.
     */
    private List<InfoMationInfo> mInfoMationInfos = new ArrayList<>();
    private ControlShareDialog shareDialog;
    /**
     * Last count reported by ControlShareDialog through callBack. The same value is also written
     * to preferences.
     */
    private int mShareRecordCount = 0;

    /**
     * Reply to the request sent for the sixth menu entry. Its obj, when not empty, is the URL
     * opened on message 20181211.
     */
    private PublishBean getUrlBean;
    /**
     * Created and shown only in the iv_carControl click branch. onDestroy dismisses it if it
     * exists.
     */
    private CommonDialog home;
    /**
     * Parsed from the 30028 reply that follows opening a news item.
     */
    private PublishBean dianzhang;
    /**
     * Total points from reply 10020. It is shown in my_integral_text and passed to
     * IntegralDetailsActivity.
     */
    private int totalPoint;
    /**
     * Formatted acc-off time of the last trip, set on message 10057. The ll_trip URL uses it as
     * dateTime and falls back to today's date while it is null or empty.
     */
    private String time;

    /**
     * Set on reply 20181210 and read by initSocial to choose between the two-entry and three-entry
     * social menu. When the reply has an obj but no appCustom, this keeps whatever it held before.
     */
    private QueryAppCustomInfoBean.ObjBean.AppCustomBean.OrgBean appCustomOrg = null;
    private QueryAppCustomInfoBean.ObjBean.AppCustomBean appCustom;
    private QueryAppCustomInfoBean.ObjBean.AdPositionBean adPosition;

    private PositionShareDialog mPositionShareDialog;
    private View view;
    private RelativeLayout my_integral_rl;
    private TextView my_integral_text;
    /**
     * Six descriptions, read by the same index as mTitles and mLogos in initMoreFunction.
     */
    private String[] mDescribes = {"年、月度行车数据", "实时位置好友共享", "掌握爱车动态", "车辆安全检测", "汽车保养手册", "记录轨迹和开车路线"};
    private ImageView img_car_start, img_person, home_turn_left, home_turn_right;
    /**
     * Six localized titles set in initData. onItemClick and message 20181211 also use them to
     * recognise menu entries.
     */
    private String[] mTitles;
    private String[] mTitle2;
    private String[] mTitle;
    /**
     * Six logos, one for each entry of mTitles.
     */
    private int[] mLogos = {R.mipmap.ic_menu0, R.mipmap.ic_menu1, R.mipmap.ic_menu2, R.mipmap.ic_menu3, R.mipmap.ic_menu4, R.mipmap.ic_menu5};
    /**
     * The two-entry social menu reads only indexes 0 and 1 of mLogo2 and bg2, because mTitle2 has
     * two entries. The three-entry menu reads all three entries of mLogo and bg2.
     */
    private int[] mLogo2 = {R.mipmap.home_mde1, R.mipmap.img_mymk1, R.mipmap.home_carqung1};

    private int[] mLogo = {R.mipmap.home_mde1, R.mipmap.img_mymk1, R.mipmap.ic_zjy_mp};

    private int[] bg2 = {R.mipmap.home_mde, R.mipmap.img_mymk, R.mipmap.home_carqung};
    private String[] mDescribe2;
    private String[] mDescribe;
    private LinearLayout llXmly;
    private CircleImageView ivXmly;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private UiSettings settings;
    private LinearLayout ll_gvs;
    private String obd;
    private InquiryClueStatusBean.ObjBean clueStatus;
    /**
     * Only 0 and 1 select a layout in onCreateView. init reads view and also picks the car image
     * by this value, so the value must be set before init runs.
     */
    private int language;

    /**
     * Finishes the host activity on the "com.renvadex.finish" broadcast registered in
     * onCreateView.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getActivity().finish();
        }
    };

    /**
     * Reads the title and description strings from resources. onCreateView calls this before init,
     * because initMoreFunction and initSocial index these arrays. The array lengths must match
     * their partners: mTitles has 6, mTitle2 and mDescribe2 have 2, and mTitle and mDescribe have
     * 3.
     */
    private void initData() {
        mTitles = new String[]{AppUtils.getRes(R.string.home_menu_t1), AppUtils.getRes(R.string.home_menu_t2),
                AppUtils.getRes(R.string.home_menu_t3), AppUtils.getRes(R.string.home_menu_t4), AppUtils.getRes(R.string.home_menu_t5), AppUtils.getRes(R.string.home_menu_t6)};
        mTitle2 = new String[]{AppUtils.getRes(R.string.home_menu2_t1), AppUtils.getRes(R.string.home_menu2_t2)};

        mTitle = new String[]{AppUtils.getRes(R.string.home_menu2_t1), AppUtils.getRes(R.string.home_menu2_t2), "轻松自在"};

        mDescribe2 = new String[]{AppUtils.getRes(R.string.home_menu2_t3), AppUtils.getRes(R.string.home_menu2_t4)};
        mDescribe = new String[]{AppUtils.getRes(R.string.home_menu2_t3), AppUtils.getRes(R.string.home_menu2_t4), "自驾游"};

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters. Arrays come first, then language, then the layout, which needs
        // language. EventBus and init need the inflated view, and the receiver comes last.
        super.onCreateView(inflater, container, savedInstanceState);
        initData();
        language = LanguageUtil.getLocale(getActivity());
        if (language == 0) {
            view = View.inflate(getActivity(), R.layout.fragment_home, null);
        } else if (language == 1) {
            view = View.inflate(getActivity(), R.layout.fragment_home_en, null);
        }
        // Subscribes the two onEvent methods below. It is balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        init();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.renvadex.finish");
        // Any sender of "com.renvadex.finish" closes the host activity through this receiver. It is
        // unregistered in onDestroy.
        getActivity().registerReceiver(receiver, intentFilter);
        return view;
    }

    /**
     * 每30秒刷新一次车辆动态
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run sends one car-dynamics request and reposts itself 30000 ms later. onResume
            // sends one request at once and posts the first run after 5000 ms, so requests go out
            // at about 0 s, 5 s, 35 s, 65 s and so on. onPause removes the pending run.
            HttpApi.getInstance().getCarDynamic(mHttpResultCallBack);
            mCommonHandler.postDelayed(mRunnable, 30000);
        }
    };

    /**
     * Returns true, after showing mDeviceBindDialog, when the stored "carDId" is reported empty by
     * VerifyUtils.isNull. Callers return on true, so no gated action proceeds without a bound
     * device.
     */
    private boolean addCar(){
        String cardId = SPAccounts.getString("carDId", "");
        if (VerifyUtils.isNull(cardId)) {
            //弹出添加车辆弹出框
            mDeviceBindDialog.show();
            return true;
        }
        return false;
    }

    @Override
    public void callBack(int shareRecordCount) {
        // Keeps the in-memory count and the "control_share_count" preference in step.
        mShareRecordCount = shareRecordCount;
        SPAccounts.put("control_share_count", shareRecordCount);
    }

    @Override
    public void onResume() {
        // Refreshes everything on every return to the screen. The last-trip request goes out only
        // when a device id is stored, so message 10057 never arrives without one.
        super.onResume();
        HttpApi.getInstance().queryIntegral(mHttpResultCallBack);
        String cardId = SPAccounts.getString("carDId", "");
        if (!TextUtils.isEmpty(cardId)) {
            HttpApi.getInstance().getFinalDriving(mHttpResultCallBack);
        }
        HttpApi.getInstance().queryAppCustomInfo(mHttpResultCallBack);
        setNotification();
        getInfomationList();
        HttpApi.getInstance().getCarDynamic(mHttpResultCallBack);
        setXmlyPlay();
        // Starts the polling loop in mRunnable. Without the removal in onPause, each resume would
        // add another repeating chain.
        mCommonHandler.postDelayed(mRunnable, 5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the 30-second car-dynamics polling while the fragment is not in the foreground.
        mCommonHandler.removeCallbacks(mRunnable);
    }

    /**
     * Passed to SocialInfomationAdapter so that its like action is routed to setmInfomationGood
     * with the item's position.
     */
    public class SetGoodCallBack implements SocialInfomationAdapter.IInfomationCallBack {
        @Override
        public void setGood(int position, InfoMationInfo mInfoMationInfo) {
            setmInfomationGood(position, mInfoMationInfo);
        }
    }

    @Override
    public void onDestroy() {
        // Releases what onCreateView and init acquired: the EventBus subscription, the broadcast
        // receiver, the share dialog, the optional home dialog and the cover rotation animation.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (shareDialog != null) {
            shareDialog.close();
            shareDialog = null;
        }
        getActivity().unregisterReceiver(receiver);
        if (home != null) {
            home.dismiss();
        }
        if (ivXmly != null) {
            ivXmly.clearAnimation();
        }
    }

    /**
     * 初始化更多设备功能
     *
     * @param travelSwitch 1 关闭行程（不显示第4项）  其他 开启行程
     */
    private void initMoreFunction(int travelSwitch) {
        // Clearing first keeps repeated calls from init, message 10021 and
        // EventShowHideContrailBean from stacking duplicates. For example, init builds 6 items,
        // and a later call with 1 rebuilds the list as 5.
        if (mMenuBeens != null) {
            mMenuBeens.clear();
        }
        // With travelSwitch == 1 the item at index 3 is left out, so the grid shows 5 of the 6
        // entries. mTitles, mDescribes and mLogos are read with the same index and must stay the
        // same length (6), or this loop goes out of bounds.
        if (travelSwitch == 1) {
            for (int i = 0; i < mTitles.length; i++) {
                if (i != 3) {
                    MenuBean bean = new MenuBean();
                    bean.setTitle(mTitles[i]);
                    bean.setDescribe(mDescribes[i]);
                    bean.setLogo(mLogos[i]);
                    mMenuBeens.add(bean);
                }
            }
        } else {
            for (int i = 0; i < mTitles.length; i++) {
                MenuBean bean = new MenuBean();
                bean.setTitle(mTitles[i]);
                bean.setDescribe(mDescribes[i]);
                bean.setLogo(mLogos[i]);
                mMenuBeens.add(bean);
            }
        }
        // Needed because the list is refilled in place and not reassigned.
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Called on each resume and looks the views up again every time. The bar appears only when the
     * player reports playing and has a current track. It then loads the small cover, shows the
     * title and starts the rotation, and the early return skips the hiding code below.
     */
    private void setXmlyPlay() {
        llXmly = (LinearLayout) view.findViewById(R.id.ll_xmly);
        llXmly.setOnClickListener(this);
        TextView tvXmly = (TextView) view.findViewById(R.id.tv_xmly);
        ivXmly = (CircleImageView) view.findViewById(R.id.iv_xmly);
        XmlyManager xmlyManager = XmlyManager.getInstance(BaseApplication.getContext());
        if (xmlyManager.getPlayManager().isPlaying()) {
            Track track = xmlyManager.getCurrPlayTrack();
            if (track != null) {
                llXmly.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(track.getCoverUrlSmall()).into(ivXmly);
                tvXmly.setText(track.getTrackTitle());
                ToolUtil.startRotateAnim(getActivity(), ivXmly);
                return;
            }
        }
        // Reached when nothing is playing or the track is null, so the rotation stops and the bar
        // is hidden.
        ivXmly.clearAnimation();
        llXmly.setVisibility(View.GONE);
    }

    /**
     * 显示部分功能
     */
    private void showLLgvs(boolean isShow) {
        // ll_gvs is driven from two places: changeFunctionView at startup and EventShowGvs later.
        // The most recent call wins.
        if (isShow) {
            ll_gvs.setVisibility(View.VISIBLE);
        } else {
            ll_gvs.setVisibility(View.GONE);
        }
    }

    /**
     * Needs view to be inflated and language to be set. The turn arrows, the person icon,
     * iv_carControl and gv_menu2 start hidden here, so their click branches are unreachable until
     * something makes them visible.
     */
    private void init() {
        my_integral_rl = view.findViewById(R.id.my_integral_rl);
        my_integral_rl.setOnClickListener(this);
        my_integral_text = view.findViewById(R.id.my_integral_text);
        home_turn_left = view.findViewById(R.id.home_turn_left);
        home_turn_left.setVisibility(View.GONE);
        home_turn_right = view.findViewById(R.id.home_turn_right);
        home_turn_right.setVisibility(View.GONE);

        ll_gvs = view.findViewById(R.id.ll_gvs);
        img_person = view.findViewById(R.id.img_person);
        img_car_start = view.findViewById(R.id.img_car_start);
        if (language == 0) {
            img_car_start.setBackgroundResource(R.mipmap.car_dynamic);

        } else if (language == 1) {
            img_car_start.setBackgroundResource(R.mipmap.car_dynamic_en);
        }
        tv_home_title = view.findViewById(R.id.tv_home_title);
        tv_carNum = (TextView) view.findViewById(R.id.tv_carNum);
        mBannerView = (BannerView) view.findViewById(R.id.banner_view);
        tv_notifyContent = (TextView) view.findViewById(R.id.tv_notifyContent);
        tv_notifyTime = (TextView) view.findViewById(R.id.tv_notifyTime);
        shareDialog = new ControlShareDialog(getActivity(), this);
        gv_menu = view.findViewById(R.id.gv_menu);
        gv_menu2 = view.findViewById(R.id.gv_menu2);
        gv_menu2.setVisibility(View.GONE);
        // Binds the grid before initMoreFunction fills the list at the end of init.
        gv_menu.setAdapter(mMenuAdapter);
        no_listview = view.findViewById(R.id.no_listview);
        // Must exist before informationclick binds it to no_listview. mInfoMationInfos only
        // reaches it later, on message 30027.
        mAdapter = new SocialInfomationAdapter(getActivity(), new SetGoodCallBack(), R.layout.item_information_main, 1);

        tv_time = view.findViewById(R.id.tv_time);
        tv_score = view.findViewById(R.id.tv_score);
        tv_mileage = view.findViewById(R.id.tv_mileage);
        tv_travelTime = view.findViewById(R.id.tv_travelTime);
        tv_oil = view.findViewById(R.id.tv_oil);
        tv_averageOil = view.findViewById(R.id.tv_averageOil);
        // 绑定设备确认框
        mDeviceBindDialog = new CommonDialog(getActivity(), AppUtils.getRes(R.string.dialog_have_not_addcar),
                AppUtils.getRes(R.string.dialog_N), AppUtils.getRes(R.string.dialog_Y), mOnClickCallBack);
        // 位置分享对话框
        mPositionShareDialog = new PositionShareDialog(getActivity());

        img_car_start.setOnClickListener(this);
        img_person.setVisibility(View.GONE);
        gv_menu.setOnItemClickListener(this);
        view.findViewById(R.id.iv_carControl).setVisibility(View.GONE);
        view.findViewById(R.id.ll_hint).setOnClickListener(this);
        view.findViewById(R.id.ll_service0).setOnClickListener(this);
        view.findViewById(R.id.ll_service1).setOnClickListener(this);
        view.findViewById(R.id.ll_service2).setOnClickListener(this);
        view.findViewById(R.id.ll_service3).setOnClickListener(this);
        view.findViewById(R.id.ll_service4).setOnClickListener(this);
        view.findViewById(R.id.ll_trip).setOnClickListener(this);
        view.findViewById(R.id.tv_gengduo).setOnClickListener(this);
        view.findViewById(R.id.rl_title).setOnClickListener(this);
        view.findViewById(R.id.rl_zixun).setOnClickListener(this);
        home_turn_left.setOnClickListener(this);
        home_turn_right.setOnClickListener(this);
        initBaiduMap();
        informationclick();
        // At this point appCustomOrg is still null, so the two-entry social menu is built. Message
        // 20181210 runs initSocial again with the reply's org.
        initSocial();
        // 初始化功能
        initMoreFunction(0);
        HttpApi.getInstance().getPersonalInfo(mHttpResultCallBack);
        // Reads the cached OBD type, so the feature row reflects the last stored value before any
        // request returns.
        changeFunctionView();
    }

    /**
     * ll_gvs is shown only when the stored obdType contains "Y-OBD" or "AIR". For example,
     * "Y-OBD2" shows it, while an empty value or any other type hides it.
     */
    private void changeFunctionView() {
        obd = SPAccounts.getString("obdType", "");
        if (!TextUtils.isEmpty(obd)) {
            if (obd.contains("Y-OBD") || obd.contains("AIR")) {
                showLLgvs(true);
            } else {
                showLLgvs(false);
            }
        } else {
            showLLgvs(false);
        }
    }

    /**
     * Turns the map into a fixed preview at zoom 16 with every gesture disabled. Taps still reach
     * mOnMapClickListener, which opens the car-dynamics screen.
     */
    private void initBaiduMap() {
        mMapView = view.findViewById(R.id.home_mapview);
        mBaiduMap = mMapView.getMap();
        //设置缩放级别
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        //地图点击事件
        mBaiduMap.setOnMapClickListener(mOnMapClickListener);

        //百度地图UI设置
        settings = mBaiduMap.getUiSettings();
        //隐藏缩放控件和比例尺
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        //关闭手势操作
        settings.setAllGesturesEnabled(false);
        //关闭选择小人后平面俯视或立体俯视
        settings.setOverlookingGesturesEnabled(false);
        //放大缩小动作
        settings.setZoomGesturesEnabled(false);
        //隐藏掉百度logo
        View child = mMapView.getChildAt(1);

        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Rebuilds the social menu from scratch. An org named exactly "测试部门" gets three entries,
     * including "轻松自在", and sets "self_type". Any other org gets two entries and clears
     * "self_type". A null org gets two entries and leaves "self_type" untouched.
     */
    private void initSocial() {

        if (mMenuBeens2 != null) {
            mMenuBeens2.clear();
        }
        if (appCustomOrg != null) {
            if (!TextUtils.isEmpty(appCustomOrg.getName()) && "测试部门".equals(appCustomOrg.getName())) {
                SPAccounts.put("self_type", "测试部门");
                for (int i = 0; i < mTitle.length; i++) {
                    MenuBean2 bean = new MenuBean2();
                    bean.setTitle(mTitle[i]);
                    bean.setBg(bg2[i]);
                    bean.setDescribe(mDescribe[i]);
                    bean.setLogo(mLogo[i]);
                    mMenuBeens2.add(bean);
                }
            } else {
                SPAccounts.put("self_type", "");
                for (int i = 0; i < mTitle2.length; i++) {
                    MenuBean2 bean = new MenuBean2();
                    bean.setTitle(mTitle2[i]);
                    bean.setBg(bg2[i]);
                    bean.setDescribe(mDescribe2[i]);
                    bean.setLogo(mLogo2[i]);
                    mMenuBeens2.add(bean);
                }
            }
        } else {
            for (int i = 0; i < mTitle2.length; i++) {
                MenuBean2 bean = new MenuBean2();
                bean.setTitle(mTitle2[i]);
                bean.setBg(bg2[i]);
                bean.setDescribe(mDescribe2[i]);
                bean.setLogo(mLogo2[i]);
                mMenuBeens2.add(bean);
            }
        }
        // One column per entry keeps the menu on a single row of 2 or 3 cells.
        gv_menu2.setNumColumns(mMenuBeens2.size());
        gv_menu2.setAdapter(mMenuAdapter2);
        mMenuAdapter2.notifyDataSetChanged();
        // Dispatches on the title text, not on position. Each localized title has to equal one of
        // these literals to open anything, and a title that matches none does nothing.
        gv_menu2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuBean2 item = (MenuBean2) parent.getAdapter().getItem(position);
                if ("高保真".equals(item.getTitle())) {
                    if (FunctionJurisdictionUtils.getJurisdiction(16, getActivity())) {
                        return;
                    }
                    startActivity(new Intent(getActivity(), XmlyMainActivity.class));
                } else if ("共享快乐".equals(item.getTitle())) {
                    startActivity(new Intent(getActivity(), SocialFragment.class));
                } else if ("轻松自在".equals(item.getTitle())) {
                    if (addCar()) {
                        return;
                    }
                    if (FunctionJurisdictionUtils.getJurisdiction(17, getActivity())) {
                        return;
                    }
                    // Shows the loading dialog and asks for the clue status. Reply 20009 then
                    // chooses ScanActivity or SelfParadeActivity in messageCallBack.
                    mCommonLoadDialog.show();
                    HttpApi.getInstance().InquiryClueStatus(mHttpResultCallBack);
                } else if ("万能的".equals(item.getTitle())) {
                    if (FunctionJurisdictionUtils.getJurisdiction(18, getActivity())) {
                        return;
                    }
                    startActivity(new Intent(getActivity(), SocialCFriendActivity.class));
                }
            }
        });
    }

    private void informationclick() {
        // Uses a 2-pixel divider drawn with a default ColorDrawable. The scroll listener methods
        // in this class are empty.
        no_listview.setDividerHeight(2);
        no_listview.setDivider(new ColorDrawable());
        no_listview.setOnScrollListener(this);
        no_listview.setAdapter(mAdapter);
        no_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Reads by position from mInfoMationInfos, which after message 30027 is the same
                // list the adapter shows.
                InfoMationInfo mInfoMationInfo = mInfoMationInfos.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("InfoMationInfo", mInfoMationInfo);
                Intent i = new Intent(getActivity(), WebInformationActivity.class);
                i.putExtra("title", "资讯详情");
                i.putExtra("like", mInfoMationInfo.getLikeState());
                i.putExtras(bundle);
                // The detail URL is HttpApi.MAIN_API, then "/", then the item's content path.
                i.putExtra("url", HttpApi.MAIN_API + "/" + mInfoMationInfo.getInfContentUrl());
                startActivity(i);
                // After opening the detail, this sends the action argument "2", where
                // setmInfomationGood sends "1". A 30028 reply stores dianzhang and posts 30028,
                // which reloads the news list.
                HttpApi.getInstance().doGoodInfomation(mInfoMationInfo.getId(), "2", new OkHttpWrapper.HttpResultCallBack() {
                    @Override
                    public void httpResultCallBack(int code, String content, int statusCode) {
                        if (!checkResult(code, content)) {
                            return;
                        } else {
                            // 点赞/浏览结果
                            if (code == 30028) {
                                Gson gson = new Gson();
                                dianzhang = gson.fromJson(content, PublishBean.class);
                                mCommonHandler.sendEmptyMessage(code);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Gated branches check addCar first, where they use it, then the
        // jurisdiction code, and return before starting anything if either check is true.
        switch (v.getId()) {
            case R.id.my_integral_rl:
                if (FunctionJurisdictionUtils.getJurisdiction(14, getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), IntegralDetailsActivity.class).putExtra("integral", totalPoint));
                break;
            case R.id.home_turn_left:
                // This arrow is set to GONE in init, so the branch runs only if the arrow is made
                // visible elsewhere.
                getActivity().finish();
                break;
            case R.id.home_turn_right:
                Intent intent = new Intent(getActivity(), MyFragment.class);
                startActivity(intent);
                break;
            case R.id.ll_xmly:
                if (FunctionJurisdictionUtils.getJurisdiction(16, getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), XmlyMainActivity.class));
                break;
            case R.id.img_car_start:
                if (addCar()) {
                    return;
                }
                if (FunctionJurisdictionUtils.getJurisdiction(9, getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), CarDynamicActivity.class));
                break;
            case R.id.ll_hint:
                if (addCar()) {
                    return;
                }
                if (FunctionJurisdictionUtils.getJurisdiction(27, getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), MsgCenterActivity.class));
                break;
            case R.id.img_person:
                Intent i = new Intent(getActivity(), MyFragment.class);
                startActivity(i);
                break;
            case R.id.iv_carControl:
                home = new CommonDialog(getActivity());
                home.show();
                getActivity().finish();
                break;
            case R.id.ll_trip:
                if (addCar()) {
                    return;
                }
                if (FunctionJurisdictionUtils.getJurisdiction(14, getActivity())) {
                    return;
                }
                String str;
                // dateTime comes from the last trip's time when one is known. Otherwise it is
                // today's date as yyyy-MM-dd in the default locale. The device id and app session
                // id come from preferences.
                if(VerifyUtils.isNull(time)){
                    str = "https://h5.carapp.example/carh5/carInf/toDrGuideIndex?one=iOS&deviceId="+SPAccounts.getString("carDId", "")+"&app_member_sid="+ SPAccounts.getString("appSid", "")+"&dateTime="+new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())+"&qczk=1";
                }else {
                    str = "https://h5.carapp.example/carh5/carInf/toDrGuideIndex?one=iOS&deviceId="+SPAccounts.getString("carDId", "")+"&app_member_sid="+ SPAccounts.getString("appSid", "")+"&dateTime="+ TimeUtils.dateFormat(time)+"&qczk=1";
                }
                // Appends the integer locale value from LanguageUtil, the same value that chose
                // the layout.
                str += "&lang=" + LanguageUtil.getLocale(getContext());
                Intent intent2 = new Intent(getActivity(), WebActivity.class);
                intent2.putExtra("url", str);
                startActivity(intent2);
                break;
            case R.id.ll_service0:
                if (FunctionJurisdictionUtils.getJurisdiction(19, getActivity())) {
                    return;
                }
                // For this entry and the next two, the title and the search text are the same
                // resource string.
                startActivity(new Intent(getActivity(), NearStoreActivity.class).putExtra("title", AppUtils.getRes(R.string.home_fragment_gas_station)).putExtra("search", AppUtils.getRes(R.string.home_fragment_gas_station)));// 加油站
                break;
            case R.id.ll_service1:
                if (FunctionJurisdictionUtils.getJurisdiction(20, getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), NearStoreActivity.class).putExtra("title", AppUtils.getRes(R.string.home_fragment_parking_lot)).putExtra("search", AppUtils.getRes(R.string.home_fragment_parking_lot)));// 停车场
                break;
            case R.id.ll_service2:
                if (FunctionJurisdictionUtils.getJurisdiction(21, getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), NearStoreActivity.class).putExtra("title", AppUtils.getRes(R.string.home_fragment_car_beauty)).putExtra("search", AppUtils.getRes(R.string.home_fragment_car_beauty)));// 洗车
                break;
            case R.id.ll_service3:
                if (FunctionJurisdictionUtils.getJurisdiction(22, getActivity())) {
                    return;
                }
                // Unlike the other nearby-store entries, the search text here is a fixed literal,
                // separate from the title resource.
                startActivity(new Intent(getActivity(), NearStoreActivity.class).putExtra("title", AppUtils.getRes(R.string.home_fragment_rescue)).putExtra("search", "附近汽修"));// 汽车救援
                break;
            case R.id.ll_service4:
                if (FunctionJurisdictionUtils.getJurisdiction(23, getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), NavigationActivity.class));// 导航
                break;
            case R.id.tv_gengduo:
                if (FunctionJurisdictionUtils.getJurisdiction(24, getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), SocialInformationActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Every grid item needs a bound device, checked before the item is even read.
        if (addCar()) {
            return;
        }
        MenuBean item = (MenuBean) parent.getAdapter().getItem(position);

        // Matching compares titles, not positions. When index 3 is left out, position 3 holds
        // mTitles[4] and still opens the maintenance manual.
        if (mTitles[0].equals(item.getTitle())) {
            if (FunctionJurisdictionUtils.getJurisdiction(12, getActivity())) {
                return;
            }
            String deviceId = SPAccounts.getString("carDId", "");
            String carId = SPAccounts.getString("carId", "");
            // Builds the report URL from the stored device id, car id and app session id, then
            // appends the locale integer.
            String url = "https://h5.carapp.example/carh5/carInf/toDrIndex?deviceId=" + deviceId + "&carId=" + carId + "&app_member_sid=" + SPAccounts.getString("appSid", "") + "&qczk=1";
            url += "&lang=" + LanguageUtil.getLocale(getActivity());
            Intent intent2 = new Intent(getActivity(), WebActivity.class);
            intent2.putExtra("url", url);
            startActivity(intent2);
        } else if (mTitles[1].equals(item.getTitle())) {
            if (FunctionJurisdictionUtils.getJurisdiction(3, getActivity())) {
                return;
            }
            //位置分享
            mPositionShareDialog.show();
        } else if (mTitles[2].equals(item.getTitle())) {
            if (FunctionJurisdictionUtils.getJurisdiction(13, getActivity())) {
                return;
            }
            //车辆安全检测
            Intent intent = new Intent(getActivity(), CarCheckActivity.class);
            startActivity(intent);
        } else if (mTitles[3].equals(item.getTitle())) {
            if (FunctionJurisdictionUtils.getJurisdiction(14, getActivity())) {
                return;
            }
            // Same page as the ll_trip branch, but here dateTime is always today's date and
            // ignores the last trip's time.
            String url1 = "https://h5.carapp.example/carh5/carInf/toDrGuideIndex?one=iOS&deviceId="+SPAccounts.getString("carDId", "")+"&app_member_sid="+ SPAccounts.getString("appSid", "")+"&dateTime="+new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())+"&qczk=1";
            url1 += "&lang=" + LanguageUtil.getLocale(getContext());
            //年月日报表
            Intent intent3 = new Intent(getActivity(), WebActivity.class);
            intent3.putExtra("url", url1);
            startActivity(intent3);
        } else if (mTitles[4].equals(item.getTitle())) {
            if (FunctionJurisdictionUtils.getJurisdiction(15, getActivity())) {
                return;
            }
            startActivity(new Intent(getActivity(), MaintainManualActivity.class));
        } else if (mTitles[5].equals(item.getTitle())) {
            if (FunctionJurisdictionUtils.getJurisdiction(16, getActivity())) {
                return;
            }
            // Does not open a page directly. Reply 20181211 stores getUrlBean, and messageCallBack
            // opens WebActivity titled mTitles[5].
            HttpApi.getInstance().getViolationsInquiryUrl(mHttpResultCallBack);
        }
    }

    /**
     * Shared by most HttpApi requests here and branches on the reply code. Each branch parses into
     * a field, or into the message object for 10057, and posts the code to mCommonHandler so that
     * view updates happen in messageCallBack. Codes with no case are ignored.
     */
    public OkHttpWrapper.HttpResultCallBack mHttpResultCallBack = new OkHttpWrapper.HttpResultCallBack() {
        @Override
        public void httpResultCallBack(int code, String content, int statusCode) {
            // 车辆动态与最近行程不做结果校验
            if (code != 10010 && code != 10057) {
                if (!checkResult(code, content)) {
                    return;
                }
            }
            switch (code) {
                case 20009: // 自驾游线索状态
                    Gson gson1 = new Gson();
                    InquiryClueStatusBean bean = gson1.fromJson(content,InquiryClueStatusBean.class);
                    if (bean != null) {
                        // A null bean leaves clueStatus at its previous value, but the message is
                        // still posted.
                        clueStatus = bean.getObj();
                    }
                    mCommonHandler.sendEmptyMessage(code);
                    break;
                case 10020: // 积分
                    IntegralBean integralBean = GsonUtils.jsonToBean(content, IntegralBean.class);
                    totalPoint = integralBean.getTotalPoint();
                    mCommonHandler.sendEmptyMessage(code);
                    break;
                case 10057: // 最近行程
                    FinalDrivingBean bean1 = GsonUtils.jsonToBean(content, FinalDrivingBean.class);
                    // The only reply passed as the message's obj instead of a field.
                    // messageCallBack casts it back to FinalDrivingBean.
                    mCommonHandler.obtainMessage(code, bean1).sendToTarget();
                    break;
                case 10021: // 个人信息
                    personalInfoBean = GsonUtils.jsonToBean(content, PersonalInfoBean.class);
                    // Stores the parsed info in preferences before message 10021 rebuilds the menu
                    // from its sTravel value.
                    SPAccounts.putPersonalInfo(personalInfoBean);
                    mCommonHandler.sendEmptyMessage(code);
                    break;
                case 20181211: // 违章查询地址
                    Gson gson2 = new Gson();
                    getUrlBean = gson2.fromJson(content, PublishBean.class);
                    mCommonHandler.sendEmptyMessage(code);
                    break;
                case 20181210: // 应用定制信息
                    QueryAppCustomInfoBean bean2 = GsonUtils.jsonToBeanDirect(content, QueryAppCustomInfoBean.class);
                    // A null bean leaves all three fields unchanged. A null obj resets all three.
                    // In both cases message 20181210 is still posted.
                    if (bean2 != null) {
                        QueryAppCustomInfoBean.ObjBean obj = bean2.getObj();
                        if (obj != null) {
                            appCustom = obj.getAppCustom();
                            adPosition = obj.getAdPosition();
                            if (appCustom != null) {
                                appCustomOrg = appCustom.getOrg();
                            }
                        } else {
                            appCustom = null;
                            adPosition = null;
                            appCustomOrg = null;
                        }
                    }
                    mCommonHandler.sendEmptyMessage(code);
                    break;
                case 10010: // 车辆动态
                    // Each poll replaces the previous value, so message 10010 always draws the
                    // latest position received.
                    mCarDynamicBean = GsonUtils.jsonToBean(content, CarDynamicBean.class);
                    mCommonHandler.sendEmptyMessage(code);
                    break;
            }
        }
    };

    /**
     * Latest car-dynamics reply, read on message 10010.
     */
    private CarDynamicBean mCarDynamicBean;

    @Override
    public void messageCallBack(Message msg) {
        super.messageCallBack(msg);
        // Runs the view work for the codes posted by the HTTP callbacks. Codes not listed fall
        // through with no effect beyond the superclass.
        switch (msg.what) {
            case 20009:
                // A null clueStatus opens nothing.
                if (clueStatus != null) {
                    int status = clueStatus.getStatus();
                    // Status 0 opens the scanner and status 1 or 2 opens the parade screen with
                    // clueStatus. Any other status, or a null clueStatus, opens nothing.
                    if (status == 0) {
                        startActivity(new Intent(getActivity(), ScanActivity.class));
                    } else if (status == 1 || status == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean",clueStatus);
                        Intent intent = new Intent(getActivity(), SelfParadeActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;
            case 10020:
                // Shows the points number followed by the str_points resource text.
                my_integral_text.setText(totalPoint + AppUtils.getRes(R.string.str_points));
                break;
            case 10010:
                if (mCarDynamicBean == null) {
                    return;
                }
                // Clears every overlay before drawing, so only one car marker is ever on the map.
                mBaiduMap.clear();
                // The marker is added and the map recentred only when both coordinates are greater
                // than 0. For example, a reply with lat 0 leaves the map empty at its previous
                // centre.
                if (mCarDynamicBean.getLat() > 0 && mCarDynamicBean.getLon() > 0) {
                    double lat = mCarDynamicBean.getLat();
                    double lon = mCarDynamicBean.getLon();
                    LatLng latLng = new LatLng(lat, lon);
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(CarIconUtils.getCarIcon(getActivity(),
                            mCarDynamicBean.getAcc(), mCarDynamicBean.getOnline()));
                    // The rotation is the negated azimuth. The icon comes from CarIconUtils and
                    // depends on the acc and online values.
                    MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptor).rotate(-mCarDynamicBean.getAzimuth());
                    option.animateType(MarkerOptions.MarkerAnimateType.grow);
                    mBaiduMap.addOverlay(option);
                    location(latLng);
                }
                break;
            case 10057:
                FinalDrivingBean msgObj = (FinalDrivingBean) msg.obj;
                // Catches any failure, such as a null bean. Views set before the failure keep
                // their new text and the rest keep their old text.
                try {

                    // Also saved in the time field, so the ll_trip URL can use the trip's date.
                    time = TimeUtils.timeFormat(msgObj.getAccOffTime());
                    if(TextUtils.isEmpty(time)){
                        tv_time.setText("--");
                    }else {
                        tv_time.setText(time);
                    }
                    tv_score.setText(msgObj.getScore() + "");
                    tv_mileage.setText(msgObj.getMileage() + "");
                    tv_travelTime.setText(msgObj.getTime());
                    tv_oil.setText(msgObj.getOil() + "L");
                    tv_averageOil.setText(msgObj.getAverageOil() + "L/100KM");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10021:
                // sTravel 0 keeps all six grid entries, and any other value drops index 3.
                if (personalInfoBean.getsTravel() == 0) {//开启行程
                    initMoreFunction(0);
                } else {
                    initMoreFunction(1);//关闭行程
                }
                break;
            case 20181211:
                // Falls back to WebActivity.URL_ILLEGAL_QUERY when the reply is missing or its obj
                // is empty, so the page always opens.
                if (getUrlBean != null && !TextUtils.isEmpty(getUrlBean.getObj())) {
                    Intent intent2 = new Intent(getActivity(), WebActivity.class);
                    intent2.putExtra("title", mTitles[5]);
                    intent2.putExtra("url", getUrlBean.getObj());
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(getActivity(), WebActivity.class);
                    intent2.putExtra("title", mTitles[5]);
                    intent2.putExtra("url", WebActivity.URL_ILLEGAL_QUERY);
                    startActivity(intent2);
                }
                break;
            case 20181210:
                // The custom app name is used only when the locale value is 0 and the name is not
                // empty. Locale 1 always shows the fixed English title.
                if (appCustom != null) {
                    if(LanguageUtil.getLocale(getActivity()) == 0){
                        if(!TextUtils.isEmpty(appCustom.getAppName())){
                            tv_home_title.setText(appCustom.getAppName());
                        }else {
                            tv_home_title.setText("汽车智控");
                        }
                    }else {
                        tv_home_title.setText("Home page");
                    }
                }else {
                    tv_home_title.setText("汽车智控");
                }
                // Rebuilds the social menu now that appCustomOrg may be set. The banner loads only
                // when the reply carried an ad position.
                initSocial();
                if (adPosition != null) {
                    mBannerView.loadData(adPosition);
                }
                break;
            case 30028:
                // A like or view reply reloads the news list, so the changed state shows after the
                // 30027 round trip.
                getInfomationList();
                break;
            case 30027:
                // Hands over the shared list before notifying, so the list view and the item-click
                // lookup read the same items.
                mAdapter.setData(mInfoMationInfos);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Moves only the map centre with animation. The builder sets just the target, so the zoom
     * chosen in initBaiduMap stays.
     */
    private void location(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(latLng)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.animateMapStatus(mMapStatusUpdate);
    }

    private BaiduMap.OnMapClickListener mOnMapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // Both map taps and POI taps use the same checks as img_car_start, including
            // jurisdiction 9, before opening the car-dynamics screen.
            if (addCar()) {
                return;
            }
            if (FunctionJurisdictionUtils.getJurisdiction(9, getActivity())) {
                return;
            }
            startActivity(new Intent(getActivity(), CarDynamicActivity.class));
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi) {
            if (addCar()) {
                return;
            }
            if (FunctionJurisdictionUtils.getJurisdiction(9, getActivity())) {
                return;
            }
            startActivity(new Intent(getActivity(), CarDynamicActivity.class));
        }
    };

    private CommonDialog.OnClickCallBack mOnClickCallBack = new CommonDialog.OnClickCallBack() {

        @Override
        public void onClickCallBack(CommonDialog dlg, View v, String text, int position) {
            // Only the right button opens AddCarActivity. Any other button does nothing in this
            // callback.
            switch (v.getId()) {
                case R.id.bt_hintRight:
                    Intent intent = new Intent(getActivity(), AddCarActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Built with the application context. Each cell shows only the title and logo, even though
     * initMoreFunction also sets a description.
     */
    private CommonAdapter<MenuBean> mMenuAdapter = new CommonAdapter<MenuBean>(BaseApplication.getContext(), mMenuBeens, R.layout.item_menu) {
        @Override
        public void setViewData(int position, CommonViewHolder holder, MenuBean obj) {
            TextView tv_title1 = (TextView) holder.getView(R.id.tv_title);
            ImageView iv_logo1 = (ImageView) holder.getView(R.id.iv_logo);
            tv_title1.setText(obj.getTitle());
            iv_logo1.setImageResource(obj.getLogo());
        }
    };

    /**
     * Each cell gets its background, title, logo and description from the matching MenuBean2
     * fields filled in initSocial.
     */
    private CommonAdapter<MenuBean2> mMenuAdapter2 = new CommonAdapter<MenuBean2>(BaseApplication.getContext(), mMenuBeens2, R.layout.item_menu2) {
        @Override
        public void setViewData(int position, CommonViewHolder holder, MenuBean2 obj) {
            TextView tv_title2 = (TextView) holder.getView(R.id.tv_title2);
            ImageView iv_logo2 = (ImageView) holder.getView(R.id.iv_logo2);
            TextView tv_describe2 = (TextView) holder.getView(R.id.tv_content2);
            View linearLayout = holder.getView(R.id.ll_title);
            linearLayout.setBackgroundResource(obj.getBg());
            tv_title2.setText(obj.getTitle());
            iv_logo2.setImageResource(obj.getLogo());
            tv_describe2.setText(obj.getDescribe());
        }
    };


    /**
     * Shows the cached latest notification from preferences. When the content is empty, a
     * placeholder is shown and the time view is hidden. The stored time text is set either way.
     */
    public void setNotification() {
        String msg = SPAccounts.getString("newNotifyContent", "");
        if (VerifyUtils.isNull(msg)) {
            tv_notifyTime.setVisibility(View.GONE);
            msg = "暂无最新消息";
        } else {
            tv_notifyTime.setVisibility(View.VISIBLE);
        }
        tv_notifyContent.setText(msg);
        String date = SPAccounts.getString("newNotifyTime", "");
        tv_notifyTime.setText(date);
    }

    /**
     * Sends action "1" for the item. A 30028 reply posts 30028, which reloads the news list to
     * show the new state.
     */
    protected void setmInfomationGood(final int position, final InfoMationInfo mInfoMationInfo) {
        HttpApi.getInstance().doGoodInfomation(mInfoMationInfo.getId(), "1", new OkHttpWrapper.HttpResultCallBack() {

            @Override
            public void httpResultCallBack(int code, String content, int statusCode) {
                if (!checkResult(code, content)) {
                    return;
                } else {
                    if (code == 30028) {
                        mCommonHandler.sendEmptyMessage(code);
                    }
                }
            }
        });
    }

    private void getInfomationList() {
        // Handles only reply 30027. checkResult failures and other codes change nothing.
        HttpApi.getInstance().getInfomationListAll("1", new OkHttpWrapper.HttpResultCallBack() {

            @Override
            public void httpResultCallBack(int code, String content, int statusCode) {
                if (!checkResult(code, content)) {
                    return;
                } else {
                    // 资讯列表，最多显示6条
                    if (code == 30027) {
                        try {
                            // Parsing runs before the clear. If the reply has no obj or the rows
                            // fail to parse, the exception skips the clear and the old items stay,
                            // but 30027 is still posted.
                            List<InfoMationInfo> listinformation = GsonUtils.jsonToList("rows", new JSONObject(content).optJSONObject("obj").toString(), InfoMationInfo.class);
                            if (mInfoMationInfos != null) {
                                mInfoMationInfos.clear();
                            }
                            // Copies at most the first six rows. For example, 10 rows give 6 items
                            // and 4 rows give 4.
                            if (listinformation.size() > 6) {
                                for (int i = 0; i < 6; i++) {
                                    InfoMationInfo infoMationInfo = listinformation.get(i);
                                    mInfoMationInfos.add(infoMationInfo);
                                }
                            } else {
                                for (int i = 0; i < listinformation.size(); i++) {
                                    InfoMationInfo infoMationInfo = listinformation.get(i);
                                    mInfoMationInfos.add(infoMationInfo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mCommonHandler.sendEmptyMessage(code);
                    }
                }
            }
        });
    }

    /**
     * Empty: the list view needs a scroll listener, but scrolling triggers nothing.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * 关闭行程或者开启行程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShowHideContrailBean m) {
        //0 显示行程 1 隐藏行程
        if (m.i == 1) {
            // Delivered on the main thread through ThreadMode.MAIN, so the grid can be rebuilt
            // directly.
            initMoreFunction(1);
        } else {
            // Any value other than 1, not just 0, restores all six entries.
            initMoreFunction(0);
        }
    }

    /**
     * 显示部分功能
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShowGvs m) {
        // Only 0 shows the feature row, and any other value hides it. This overrides the OBD-type
        // choice made in changeFunctionView.
        if (m.i == 0) {
            showLLgvs(true);
        } else {
            showLLgvs(false);
        }
    }
}

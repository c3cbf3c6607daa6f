/*
 * Runs a chat-style command screen for a car. Text typed into the input field, or delivered by the
 * voice popup, goes through inputContent, which tests it against an ordered chain of fixed phrases
 * and then against a keyword list downloaded from the server in onCreate. A handled command
 * appends a user row (id 1) and a reply row (id 2) both to mVoiceBeens, which backs the list
 * adapter, and to VoiceBeanUtils; it then refreshes the list and plays the reply through TTSUtil.
 * Depending on the match, the screen opens another activity, or hands the command back to its
 * caller with setResult and finishes. Navigation requests with a destination take an asynchronous
 * path: a location request, extraction of the destination text in the location listener, then
 * mHandler, which adds the rows and offers a map-app chooser.
 */
package com.renvadex.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renvadex.activity.car.CarCheckActivity;
import com.renvadex.activity.car.CarDynamicActivity;
import com.renvadex.activity.car.DriveInfoActivity;
import com.renvadex.activity.car.ElectronicFenceActivity;
import com.renvadex.activity.car.InsuranceInfoActivity;
import com.renvadex.activity.car.MaintainManualActivity;
import com.renvadex.activity.car.NearStoreActivity;
import com.renvadex.activity.car.TravelInfoActivity;
import com.renvadex.activity.main.WebActivity;
import com.renvadex.activity.my.MsgCenterActivity;
import com.renvadex.activity.my.PersonalInfoActivity;
import com.renvadex.activity.navigation.NavigationActivity;
import com.renvadex.adapter.CommonAdapter;
import com.renvadex.adapter.CommonViewHolder;
import com.renvadex.base.BaseActivity;
import com.renvadex.base.BaseApplication;
import com.renvadex.bean.VoiceBean;
import com.renvadex.bean.keywordsWholdBean;
import com.renvadex.fragment.social.SocialFragment;
import com.renvadex.main.R;
import com.renvadex.manager.ActivityManager;
import com.renvadex.net.HttpApi;
import com.renvadex.okhttp.OkHttpWrapper;
import com.renvadex.sharedPreferences.SPAccounts;
import com.renvadex.sqlite.VoiceBeanUtils;
import com.renvadex.utils.DeviceUtils;
import com.renvadex.utils.MapSkipUtils;
import com.renvadex.utils.TTSUtil;
import com.renvadex.utils.VerifyUtils;
import com.renvadex.widget.CommonDialog;
import com.renvadex.widget.PopupCarControl;
import com.renvadex.widget.PopupVoice;
import com.zs.mobile.xmly.XmlyMainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the click listener for the clear button, both menu icons, the four quick-command views
 * and the icons inside every list row, and as the editor-action listener of the input field;
 * onClick tells them apart by view id only.
 */
public class VoiceActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private TextView tv_rightMenu;
    private ImageView iv_voice_left_menu, iv_voice_right_menu;
    private EditText et_content;
    private ListView lv_content;
    private PopupCarControl mPopupCarControl;
    private PopupVoice mPopupVoice;
    private PoiSearch mPoiSearch;
    private LocationClient mLocationClient;
    /**
     * Rows of the conversation, loaded from VoiceBeanUtils when the activity is constructed and
     * shared with mAdapter. Every append in this class also passes the same bean to
     * VoiceBeanUtils.add, and the clear button empties both, so the list and the store are kept in
     * step.
     */
    private List<VoiceBean> mVoiceBeens = VoiceBeanUtils.get();
    /**
     * Navigation text that inputContent keeps for the location listener, which reads it only after
     * the asynchronous location result; mHandler and the POI listener also show it as the user's
     * row. Only the 导航到/导航去 branch assigns it, so it holds the most recent navigation request.
     */
    private String mContent;
    private String device_id;
    /**
     * Makes onWindowFocusChanged open the voice popup by itself only on the first focus gain;
     * later focus changes leave the popup alone.
     */
    private boolean mIsOnce = true;
    /**
     * Server keyword entries, null until the keyword request made in onCreate answers with request
     * code 20056. While it is null or empty, text that matches no fixed phrase goes straight to
     * the not-understood reply.
     */
    private List<keywordsWholdBean.ObjBean> obj;

    /**
     * Lays out each row by bean id: 1 shows the right-hand bubble with the user's header image, 2
     * shows the left-hand bubble with the car logo. Ids other than 1 and 2 set nothing in this
     * switch.
     */
    private CommonAdapter<VoiceBean> mAdapter = new CommonAdapter<VoiceBean>(BaseApplication.getContext(), mVoiceBeens, R.layout.item_voice) {
        @Override
        public void setViewData(int position, CommonViewHolder viewHolder, VoiceBean bean) {
            // Both icons in every row share the activity's onClick, which looks only at the view
            // id, so an icon acts the same whichever row it is in: trajectory opens the trajectory
            // page for the current day, position opens CarDynamicActivity.
            viewHolder.getView(R.id.iv_voice_trajectory).setOnClickListener(VoiceActivity.this);
            viewHolder.getView(R.id.iv_voice_position).setOnClickListener(VoiceActivity.this);
            switch (bean.getId()) {
                case 1://right
                    viewHolder.getView(R.id.ll_left).setVisibility(View.GONE);
                    viewHolder.getView(R.id.ll_right).setVisibility(View.VISIBLE);
                    TextView tv_content_right = (TextView) viewHolder.getView(R.id.tv_content_right);
                    ImageView iv_header_right = (ImageView) viewHolder.getView(R.id.iv_header_right);
                    tv_content_right.setText(bean.getContent());
                    //设置用户头像
                    Glide.with(VoiceActivity.this).load("https://app.example/android/" + SPAccounts.getString("header", null)).into(iv_header_right);
                    break;
                case 2://left
                    viewHolder.getView(R.id.ll_left).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.ll_right).setVisibility(View.GONE);
                    TextView tv_content_left = (TextView) viewHolder.getView(R.id.tv_content_left);
                    ImageView iv_header_left = (ImageView) viewHolder.getView(R.id.iv_header_left);
                    tv_content_left.setText(bean.getContent());
                    // Glide.with on the activity ties the load to the activity's lifecycle; the
                    // stored carLogo value is appended to the base address as it is stored.
                    Glide.with(VoiceActivity.this).load("https://app.example/android" + SPAccounts.getString("carLogo", null)).into(iv_header_left);
                    // On reply rows the type chooses the action icon: 1 shows only the position
                    // icon (car-location replies), 2 shows only the trajectory icon (history
                    // replies), any other value hides both.
                    if (bean.getType() == 1) {
                        viewHolder.getView(R.id.iv_voice_trajectory).setVisibility(View.GONE);
                        viewHolder.getView(R.id.iv_voice_position).setVisibility(View.VISIBLE);
                    } else if (bean.getType() == 2) {
                        viewHolder.getView(R.id.iv_voice_trajectory).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.iv_voice_position).setVisibility(View.GONE);
                    } else {
                        viewHolder.getView(R.id.iv_voice_trajectory).setVisibility(View.GONE);
                        viewHolder.getView(R.id.iv_voice_position).setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        // The title shows the stored carNum preference; the right menu text becomes the
        // clear-history button handled in onClick.
        setTitle(SPAccounts.getString("carNum", null));
        tv_rightMenu = (TextView) findViewById(R.id.tv_rightMenu);
        tv_rightMenu.setText("清除");
        tv_rightMenu.setVisibility(View.VISIBLE);
        tv_rightMenu.setOnClickListener(this);
        lv_content = (ListView) findViewById(R.id.lv_content);
        lv_content.setAdapter(mAdapter);
        // Scrolls to the end so the newest stored messages are visible when the screen opens.
        lv_content.setSelection(mAdapter.getCount());
        iv_voice_left_menu = (ImageView) findViewById(R.id.iv_voice_left_menu);
        iv_voice_right_menu = (ImageView) findViewById(R.id.iv_voice_right_menu);
        et_content = (EditText) findViewById(R.id.et_content);
        mPopupCarControl = new PopupCarControl(this);
        mPopupVoice = new PopupVoice(this);
        // The POI search and the location client are created here and released in onDestroy; the
        // location client is started only by a navigation request in inputContent.
        mPoiSearch = PoiSearch.newInstance();
        mLocationClient = new LocationClient(getApplicationContext());
        device_id = DeviceUtils.getIMEI(this);
        iv_voice_left_menu.setOnClickListener(this);
        iv_voice_right_menu.setOnClickListener(this);
        findViewById(R.id.tv_voice_0).setOnClickListener(this);
        findViewById(R.id.tv_voice_1).setOnClickListener(this);
        findViewById(R.id.tv_voice_2).setOnClickListener(this);
        findViewById(R.id.tv_voice_3).setOnClickListener(this);
        et_content.setOnEditorActionListener(this);
        // Text returned by the voice popup goes through the same inputContent path as typed text.
        mPopupVoice.setResultCallBack(mResultCallBack);
        mPoiSearch.setOnGetPoiSearchResultListener(mOnGetPoiSearchResultListener);
        // bd09ll asks the Baidu location client for coordinates of that type. The listener stops
        // the client on its first result, so each navigation request is served by one location.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        mLocationClient.registerLocationListener(mBdLocationListener);
        mLocationClient.setLocOption(option);
        // Requests the server keyword list asynchronously; the answer arrives in
        // mHttpResultCallBack and fills obj, so text entered before it arrives cannot match server
        // keywords.
        HttpApi.getInstance().InquiryWholdLanguageKeywords(mHttpResultCallBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A navigation request still waiting for its fix ends with the screen.
        mLocationClient.stop();
        // Releases the POI search instance created in onCreate.
        mPoiSearch.destroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Showing the popup here, once the window has focus, means its anchor view is attached;
        // mIsOnce stops later focus gains, such as returning from another screen, from reopening
        // it.
        if (hasFocus && mIsOnce) {
            mPopupVoice.showAtLocation(tv_rightMenu, Gravity.CENTER, 0, 0);
            mIsOnce = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_voice_left_menu:
                // Toggles the quick-command menu ll_menu; the left icon shows a keyboard image
                // while the menu is open and the menu image when it is closed.
                if (findViewById(R.id.ll_menu).getVisibility() == View.GONE) {
                    findViewById(R.id.ll_menu).setVisibility(View.VISIBLE);
                    iv_voice_left_menu.setImageResource(R.mipmap.ic_voice_keyboard);
                } else {
                    findViewById(R.id.ll_menu).setVisibility(View.GONE);
                    iv_voice_left_menu.setImageResource(R.mipmap.ic_voice_left_menu);
                }
                break;
            case R.id.iv_voice_right_menu:
                // Hides the soft keyboard, when some view holds focus, before the voice popup
                // opens over the screen.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                ActivityManager.getInstance().removeAtivity(this);
                mPopupVoice.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_voice_0://车位置

                // Quick commands add a fixed user phrase and a fixed reply without going through
                // inputContent, so the phrase chain and server keywords play no part. The
                // car-position reply gets type 1, so its row shows the position icon.
                VoiceBean bean0 = new VoiceBean();
                bean0.setId(1);
                bean0.setContent("车位置");
                mVoiceBeens.add(bean0);
                VoiceBeanUtils.add(bean0);
                VoiceBean bean = new VoiceBean();
                bean.setId(2);
                bean.setType(1);
                bean.setContent("已为您找到车辆的位置，请点击查看。");
                mVoiceBeens.add(bean);
                VoiceBeanUtils.add(bean);
                // The order after appending is refresh, scroll to the newest row, then play the
                // reply; the other quick commands repeat it.
                mAdapter.notifyDataSetChanged();
                lv_content.setSelection(mAdapter.getCount());
                TTSUtil.getInstance(this).play("已为您找到车辆的位置，请点击查看。");
                break;
            case R.id.tv_voice_1://历史路线

                VoiceBean bean1 = new VoiceBean();
                bean1.setId(1);
                bean1.setContent("历史轨迹");
                mVoiceBeens.add(bean1);
                VoiceBeanUtils.add(bean1);
                VoiceBean bean01 = new VoiceBean();
                bean01.setId(2);
                // Type 2 gives the reply row the trajectory icon, which the user taps to open the
                // trajectory page; no screen is opened here.
                bean01.setType(2);
                bean01.setContent("这是您的历史轨迹，请点击查看。");
                mVoiceBeens.add(bean01);
                VoiceBeanUtils.add(bean01);
                mAdapter.notifyDataSetChanged();
                lv_content.setSelection(mAdapter.getCount());
                TTSUtil.getInstance(this).play("这是您的历史轨迹，请点击查看。");
                break;
            case R.id.tv_voice_2://车况

                VoiceBean bean2 = new VoiceBean();
                bean2.setId(1);
                bean2.setContent("车况");
                mVoiceBeens.add(bean2);
                VoiceBeanUtils.add(bean2);
                VoiceBean bean02 = new VoiceBean();
                bean02.setId(2);
                bean02.setContent("已为您打开车辆检测页面，请查看。");
                mVoiceBeens.add(bean02);
                VoiceBeanUtils.add(bean02);
                mAdapter.notifyDataSetChanged();
                lv_content.setSelection(mAdapter.getCount());
                TTSUtil.getInstance(this).play("已为您打开车辆检测页面，请查看。");
                // Unlike the first two quick commands, this one opens the check screen directly,
                // right after the reply is appended and played.
                startActivity(new Intent(this, CarCheckActivity.class));
                break;
            case R.id.tv_voice_3://违章

                VoiceBean bean3 = new VoiceBean();
                bean3.setId(1);
                bean3.setContent("违章");
                mVoiceBeens.add(bean3);
                VoiceBeanUtils.add(bean3);
                VoiceBean bean03 = new VoiceBean();
                bean03.setId(2);
                bean03.setContent("已为您打开违章查询页面，请查看。");
                mVoiceBeens.add(bean03);
                VoiceBeanUtils.add(bean03);
                mAdapter.notifyDataSetChanged();
                lv_content.setSelection(mAdapter.getCount());
                TTSUtil.getInstance(this).play("已为您打开违章查询页面，请查看。");
                // Opens WebActivity on its illegal-query address with a title extra; the 违章 branch
                // of inputContent builds the same intent.
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "违章查询").putExtra("url", WebActivity.URL_ILLEGAL_QUERY));
                break;
            case R.id.iv_voice_trajectory:

                //跳转H5轨迹回放
                String trajectory_url = "https://app.example/carh5/carInf/toDrGuideIndex?one=iOS&deviceId=" + SPAccounts.getString("carDId", "") + "&app_member_sid=" + SPAccounts.getString("appSid", "")
                        + "&dateTime=" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                // The trajectory address is built from the stored carDId and appSid preferences,
                // each empty when missing, and the current date formatted as yyyy-MM-dd in the
                // default locale, so the page always opens on the current day.
                Intent trajectoryIntent = new Intent(this, WebActivity.class);
                trajectoryIntent.putExtra("url", trajectory_url);
                startActivity(trajectoryIntent);
                break;
            case R.id.iv_voice_position:

                //跳转车辆实况
                startActivity(new Intent(this, CarDynamicActivity.class));
                break;
            case R.id.tv_rightMenu:
                // Clears the store first and then the in-memory list, and refreshes the adapter so
                // the list shows empty.
                VoiceBeanUtils.clear();
                mVoiceBeens.clear();
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Runs for every editor action whatever the actionId. Text that VerifyUtils.isNull rejects
        // shows a toast and stays in the field; other text is processed and the field cleared.
        // Both cases return true, so the action counts as handled.
        String content = v.getText().toString();
        if (VerifyUtils.isNull(content)) {
            CommonDialog.showToast(this, false, "请输入内容");
            return true;
        }
        inputContent(content);
        v.setText("");
        return true;
    }

    /**
     * Maps one phrase to one command by substring tests in a fixed order, and the first test that
     * matches wins, so the order settles overlaps: 导航到/导航去 sits before the plain 导航 test, and
     * 位置共享/位置分享 before 车辆位置. A match appends the user's text and a reply, then opens a screen,
     * hands a command back through Sikacontrol, or opens a screen and finishes. All paths except
     * navigation end by refreshing the list and playing the reply.
     */
    private void inputContent(String content) {
        // Reply text set by whichever branch runs. It stays null only when nothing matched, which
        // the server-keyword branch checks to decide on the fallback reply, and it is the text
        // played at the end.
        String toast = null;
        //遥控钥匙
        if (content.indexOf("钥匙") != -1) {
            // 钥匙 is the first test, so text such as 用钥匙启动 takes this branch rather than the 启动
            // branch.
            VoiceBean bean15 = new VoiceBean();
            bean15.setId(1);
            bean15.setContent(content);
            mVoiceBeens.add(bean15);
            VoiceBeanUtils.add(bean15);
            toast = "已为您打开控制分享页面请操作！";
            VoiceBean bean21 = new VoiceBean();
            bean21.setId(2);
            bean21.setContent(toast);
            mVoiceBeens.add(bean21);
            VoiceBeanUtils.add(bean21);
            // Hands back the fixed word 钥匙 rather than the user's text, so the returned value does
            // not depend on phrasing; Sikacontrol also finishes this screen, as it does for 位置
            // below.
            Sikacontrol("钥匙");
        } else if (content.indexOf("位置共享") != -1 || content.indexOf("位置分享") != -1) {
            //位置分享
            VoiceBean bean12 = new VoiceBean();
            bean12.setId(1);
            bean12.setContent(content);
            mVoiceBeens.add(bean12);
            VoiceBeanUtils.add(bean12);
            toast = "已为您打开位置分享页面，请查看！";
            VoiceBean bean22 = new VoiceBean();
            bean22.setId(2);
            bean22.setContent(toast);
            mVoiceBeens.add(bean22);
            VoiceBeanUtils.add(bean22);
            Sikacontrol("位置");
        }
        //轨迹
        else if (content.indexOf("轨迹") != -1) {
            // The reply gets type 2 so its row shows the trajectory icon; no screen opens, and the
            // user taps the icon instead.
            VoiceBean bean13 = new VoiceBean();
            bean13.setId(1);
            bean13.setContent(content);
            mVoiceBeens.add(bean13);
            VoiceBeanUtils.add(bean13);
            toast = "这是您的历史轨迹，请点击查看。";
            VoiceBean bean23 = new VoiceBean();
            bean23.setId(2);
            bean23.setType(2);
            bean23.setContent(toast);
            mVoiceBeens.add(bean23);
            VoiceBeanUtils.add(bean23);
        }
        //车况
        else if (content.indexOf("车况") != -1 || content.indexOf("检测") != -1 || content.indexOf("诊断") != -1) {
            // Any of the three words selects the check screen, and because this test runs before
            // 违章, text such as 车况违章 opens the check screen.
            VoiceBean bean07 = new VoiceBean();
            bean07.setId(1);
            bean07.setContent(content);
            mVoiceBeens.add(bean07);
            VoiceBeanUtils.add(bean07);
            toast = "已为您打开车辆检测页面，请查看。";
            VoiceBean bean27 = new VoiceBean();
            bean27.setId(2);
            bean27.setContent(toast);
            mVoiceBeens.add(bean27);
            VoiceBeanUtils.add(bean27);
            startActivity(new Intent(this, CarCheckActivity.class));
        }
        //违章查询
        else if (content.indexOf("违章") != -1) {
            VoiceBean bean40 = new VoiceBean();
            bean40.setId(1);
            bean40.setContent(content);
            mVoiceBeens.add(bean40);
            VoiceBeanUtils.add(bean40);
            toast = "已为您打开违章查询页面，请查看。";
            VoiceBean bean41 = new VoiceBean();
            bean41.setId(2);
            bean41.setContent(toast);
            mVoiceBeens.add(bean41);
            VoiceBeanUtils.add(bean41);
            startActivity(new Intent(this, WebActivity.class).putExtra("title", "违章查询").putExtra("url", WebActivity.URL_ILLEGAL_QUERY));
        }
        //导航到、导航去
        else if (content.indexOf("导航到") != -1 || content.indexOf("导航去") != -1) {
            // Navigation with a destination is asynchronous: the text is kept in mContent, the
            // inherited loading dialog is shown and the location client is started;
            // mBdLocationListener continues once the location arrives.
            mContent = content;
            mCommonLoadDialog.show();
            mLocationClient.start();
            // Returning here skips the refresh and playback at the end because no rows have been
            // added yet; mHandler adds them once the destination is known.
            return;
        }
        //车动态
        else if (content.indexOf("车动态") != -1 || content.indexOf("车辆位置") != -1 || content.indexOf("我的汽车") != -1) {
            // 车辆位置 is tested only after 位置共享/位置分享, so 车辆位置共享 takes the sharing branch and not this
            // one.
            VoiceBean bean30 = new VoiceBean();
            bean30.setId(1);
            bean30.setContent(content);
            mVoiceBeens.add(bean30);
            VoiceBeanUtils.add(bean30);
            toast = "已为您打开车动态页面，请查看。";
            VoiceBean bean31 = new VoiceBean();
            bean31.setId(2);
            bean31.setContent(toast);
            mVoiceBeens.add(bean31);
            VoiceBeanUtils.add(bean31);
            startActivity(new Intent(this, CarDynamicActivity.class));
        }
        //行车报告
        else if (content.indexOf("报告") != -1 || content.indexOf("报表") != -1) {
            VoiceBean bean38 = new VoiceBean();
            bean38.setId(1);
            bean38.setContent(content);
            mVoiceBeens.add(bean38);
            VoiceBeanUtils.add(bean38);
            toast = "已为您打开行车报告页面，请查看。";
            VoiceBean bean39 = new VoiceBean();
            bean39.setId(2);
            bean39.setContent(toast);
            mVoiceBeens.add(bean39);
            VoiceBeanUtils.add(bean39);
            // The report address carries the stored carDId, carId and appSid preferences, each
            // empty when missing.
            String url = "https://app.example/carh5/carInf/toDrIndex?deviceId=" + SPAccounts.getString("carDId", "") + "&carId=" + SPAccounts.getString("carId", "") + "&app_member_sid=" + SPAccounts.getString("appSid", "");
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
        //保养
        else if (content.indexOf("保养") != -1) {
            VoiceBean bean36 = new VoiceBean();
            bean36.setId(1);
            bean36.setContent(content);
            mVoiceBeens.add(bean36);
            VoiceBeanUtils.add(bean36);
            toast = "已为您打开保养手册页面，请查看。";
            VoiceBean bean37 = new VoiceBean();
            bean37.setId(2);
            bean37.setContent(toast);
            mVoiceBeens.add(bean37);
            VoiceBeanUtils.add(bean37);
            startActivity(new Intent(this, MaintainManualActivity.class));
        }
        //保险
        else if (content.indexOf("保险") != -1) {
            VoiceBean bean34 = new VoiceBean();
            bean34.setId(1);
            bean34.setContent(content);
            mVoiceBeens.add(bean34);
            VoiceBeanUtils.add(bean34);
            toast = "已为您打开保险信息页面，请查看。";
            VoiceBean bean35 = new VoiceBean();
            bean35.setId(2);
            bean35.setContent(toast);
            mVoiceBeens.add(bean35);
            VoiceBeanUtils.add(bean35);
            startActivity(new Intent(this, InsuranceInfoActivity.class));
        }
        //年审-行驶证
        else if (content.indexOf("年审") != -1 || content.indexOf("行驶证") != -1) {
            VoiceBean bean36 = new VoiceBean();
            bean36.setId(1);
            bean36.setContent(content);
            mVoiceBeens.add(bean36);
            VoiceBeanUtils.add(bean36);
            toast = "已为您打开行驶证信息页面，请查看。";
            VoiceBean bean37 = new VoiceBean();
            bean37.setId(2);
            bean37.setContent(toast);
            mVoiceBeens.add(bean37);
            VoiceBeanUtils.add(bean37);
            startActivity(new Intent(this, TravelInfoActivity.class));
        }
        //驾驶证
        else if (content.indexOf("驾照") != -1 || content.indexOf("驾驶证") != -1) {
            VoiceBean bean32 = new VoiceBean();
            bean32.setId(1);
            bean32.setContent(content);
            mVoiceBeens.add(bean32);
            VoiceBeanUtils.add(bean32);
            toast = "已为您打开驶证信息页面，请查看。";
            VoiceBean bean33 = new VoiceBean();
            bean33.setId(2);
            bean33.setContent(toast);
            mVoiceBeens.add(bean33);
            VoiceBeanUtils.add(bean33);
            startActivity(new Intent(this, DriveInfoActivity.class));
        }
        //控制台
        else if (content.indexOf("控制台") != -1 || content.indexOf("遥控器") != -1 || content.indexOf("车控") != -1) {
            // Opens the control screen instead of sending a command; the single-action branches
            // below hand the command back to the caller instead.
            VoiceBean bean131 = new VoiceBean();
            bean131.setId(1);
            bean131.setContent(content);
            mVoiceBeens.add(bean131);
            VoiceBeanUtils.add(bean131);
            toast = "已为您打开控制台，请查看。";
            VoiceBean bean231 = new VoiceBean();
            bean231.setId(2);
            bean231.setContent(toast);
            mVoiceBeens.add(bean231);
            VoiceBeanUtils.add(bean231);
            startActivity(new Intent(this, CarControlActivity.class));
        }
        //熄火
        else if (content.indexOf("熄火") != -1) {
            // From here down to the window branches, Sikacontrol receives the user's full text
            // rather than a fixed word, so for example 帮我熄火 is handed back as 帮我熄火 and not as 熄火.
            VoiceBean bean04 = new VoiceBean();
            bean04.setId(1);
            bean04.setContent(content);
            mVoiceBeens.add(bean04);
            VoiceBeanUtils.add(bean04);
            toast = "正在为您执行熄火车辆指令，请稍后。";
            VoiceBean bean05 = new VoiceBean();
            bean05.setId(2);
            bean05.setContent(toast);
            mVoiceBeens.add(bean05);
            VoiceBeanUtils.add(bean05);
            Sikacontrol(content);
        }
        //启动
        else if (content.indexOf("启动") != -1) {
            // Tested after 熄火, so text that contains both words is handled as 熄火.
            VoiceBean bean06 = new VoiceBean();
            bean06.setId(1);
            bean06.setContent(content);
            mVoiceBeens.add(bean06);
            VoiceBeanUtils.add(bean06);
            toast = "正在为您执行启动车辆指令，请稍后。";
            VoiceBean bean05 = new VoiceBean();
            bean05.setId(2);
            bean05.setContent(toast);
            mVoiceBeens.add(bean05);
            VoiceBeanUtils.add(bean05);
            Sikacontrol(content);
        }
        //找车
        else if (content.indexOf("找车") != -1) {
            VoiceBean bean01 = new VoiceBean();
            bean01.setId(1);
            bean01.setContent(content);
            mVoiceBeens.add(bean01);
            VoiceBeanUtils.add(bean01);
            toast = "正在为您执行找车指令，请稍后。";
            VoiceBean bean02 = new VoiceBean();
            bean02.setId(2);
            bean02.setContent(toast);
            mVoiceBeens.add(bean02);
            VoiceBeanUtils.add(bean02);
            Sikacontrol(content);
        }
        //开锁
        else if (content.indexOf("开锁") != -1) {
            VoiceBean bean03 = new VoiceBean();
            bean03.setId(1);
            bean03.setContent(content);
            mVoiceBeens.add(bean03);
            VoiceBeanUtils.add(bean03);
            toast = "正在为您执行开锁指令，请稍后。";
            VoiceBean bean07 = new VoiceBean();
            bean07.setId(2);
            bean07.setContent(toast);
            mVoiceBeens.add(bean07);
            VoiceBeanUtils.add(bean07);
            Sikacontrol(content);
        }
        //上锁
        else if (content.indexOf("上锁") != -1) {
            VoiceBean bean01 = new VoiceBean();
            bean01.setId(1);
            bean01.setContent(content);
            mVoiceBeens.add(bean01);
            VoiceBeanUtils.add(bean01);
            toast = "正在为您执行锁车指令，请稍后。";
            VoiceBean bean02 = new VoiceBean();
            bean02.setId(2);
            bean02.setContent(toast);
            mVoiceBeens.add(bean02);
            VoiceBeanUtils.add(bean02);
            Sikacontrol(content);
        }
        //后备箱
        else if (content.indexOf("后备箱") != -1) {
            VoiceBean bean01 = new VoiceBean();
            bean01.setId(1);
            bean01.setContent(content);
            mVoiceBeens.add(bean01);
            VoiceBeanUtils.add(bean01);
            toast = "正在为您执行打开后备箱指令，请稍后。";
            VoiceBean bean02 = new VoiceBean();
            bean02.setId(2);
            bean02.setContent(toast);
            mVoiceBeens.add(bean02);
            VoiceBeanUtils.add(bean02);
            Sikacontrol(content);
        }
        //净化器
        else if (content.indexOf("净化器") != -1) {
            VoiceBean bean09 = new VoiceBean();
            bean09.setId(1);
            bean09.setContent(content);
            mVoiceBeens.add(bean09);
            VoiceBeanUtils.add(bean09);
            toast = "已为您打开空气净化器，谢谢您的关爱！";
            VoiceBean bean10 = new VoiceBean();
            bean10.setId(2);
            bean10.setContent(toast);
            mVoiceBeens.add(bean10);
            VoiceBeanUtils.add(bean10);
            Sikacontrol(content);
        }
        //空调
        else if (content.indexOf("空调") != -1) {
            VoiceBean bean11 = new VoiceBean();
            bean11.setId(1);
            bean11.setContent(content);
            mVoiceBeens.add(bean11);
            VoiceBeanUtils.add(bean11);
            // The obdType preference chooses only the reply wording: when it contains AC the page
            // reply is used, otherwise the not-supported reply; in both cases the text is still
            // handed back through Sikacontrol.
            String obdType = SPAccounts.getString("obdType", "");
            if (obdType.contains("AC")) {
                toast = "已为您打开空调页面请操作！";
                VoiceBean voiceBean = new VoiceBean();
                voiceBean.setId(2);
                voiceBean.setContent(toast);
                mVoiceBeens.add(voiceBean);
                VoiceBeanUtils.add(voiceBean);
                Sikacontrol(content);
            } else {
                toast = "对不起，当前设备不支持空调功能！";
                VoiceBean voiceBean = new VoiceBean();
                voiceBean.setId(2);
                voiceBean.setContent(toast);
                mVoiceBeens.add(voiceBean);
                VoiceBeanUtils.add(voiceBean);
                Sikacontrol(content);
            }
        }
        //降窗、升窗
        else if (content.indexOf("降窗") != -1) {
            // 降窗 and 升窗 are separate tests, so a phrase that contains both is handled as 降窗
            // because that test comes first.
            VoiceBean bean2 = new VoiceBean();
            bean2.setId(1);
            bean2.setContent(content);
            mVoiceBeens.add(bean2);
            VoiceBeanUtils.add(bean2);
            toast = "正在为您执行开窗指令，请稍后。";
            VoiceBean bean3 = new VoiceBean();
            bean3.setId(2);
            bean3.setContent(toast);
            mVoiceBeens.add(bean3);
            VoiceBeanUtils.add(bean3);
            Sikacontrol(content);
        } else if (content.indexOf("升窗") != -1) {
            VoiceBean bean2 = new VoiceBean();
            bean2.setId(1);
            bean2.setContent(content);
            mVoiceBeens.add(bean2);
            VoiceBeanUtils.add(bean2);
            toast = "正在为您执行关窗指令，请稍后。";
            VoiceBean bean3 = new VoiceBean();
            bean3.setId(2);
            bean3.setContent(toast);
            mVoiceBeens.add(bean3);
            VoiceBeanUtils.add(bean3);
            Sikacontrol(content);
        }
        //消息通知
        else if (content.indexOf("消息") != -1 || content.indexOf("通知") != -1 || content.indexOf("提醒") != -1) {
            // These words are tested before the plain 导航 test, so 导航通知 opens the message centre.
            VoiceBean bean17 = new VoiceBean();
            bean17.setId(1);
            bean17.setContent(content);
            mVoiceBeens.add(bean17);
            VoiceBeanUtils.add(bean17);
            toast = "已为您打开消息中心页面，请查看。";
            VoiceBean bean27 = new VoiceBean();
            bean27.setId(2);
            bean27.setContent(toast);
            mVoiceBeens.add(bean27);
            VoiceBeanUtils.add(bean27);
            startActivity(new Intent(this, MsgCenterActivity.class));
        }
        //导航
        else if (content.indexOf("导航") != -1) {
            // Catches remaining text that has 导航 without 到 or 去 right after it, such as 打开导航, and
            // opens the navigation screen with no destination.
            VoiceBean bean18 = new VoiceBean();
            bean18.setId(1);
            bean18.setContent(content);
            mVoiceBeens.add(bean18);
            VoiceBeanUtils.add(bean18);
            toast = "已为您打开导航页面，请查看。";
            VoiceBean bean28 = new VoiceBean();
            bean28.setId(2);
            bean28.setContent(toast);
            mVoiceBeens.add(bean28);
            VoiceBeanUtils.add(bean28);
            startActivity(new Intent(this, NavigationActivity.class));
        }
        //资讯
        else if (content.indexOf("资讯") != -1) {
            VoiceBean bean19 = new VoiceBean();
            bean19.setId(1);
            bean19.setContent(content);
            mVoiceBeens.add(bean19);
            VoiceBeanUtils.add(bean19);
            toast = "已为您打开资讯页面，请查看。";
            VoiceBean bean29 = new VoiceBean();
            bean29.setId(2);
            bean29.setContent(toast);
            mVoiceBeens.add(bean29);
            VoiceBeanUtils.add(bean29);
            startActivity(new Intent(this, SocialInformationActivity.class));
            // From here on, each branch finishes this screen after starting the next one, so going
            // back skips past it; the rest of inputContent still runs, because finish only
            // schedules the close.
            finish();
        }
        //音乐
        else if (content.indexOf("音乐") != -1) {
            VoiceBean bean191 = new VoiceBean();
            bean191.setId(1);
            bean191.setContent(content);
            mVoiceBeens.add(bean191);
            VoiceBeanUtils.add(bean191);
            toast = "已为您打开音乐页面，请查看。";
            VoiceBean bean291 = new VoiceBean();
            bean291.setId(2);
            bean291.setContent(toast);
            mVoiceBeens.add(bean291);
            VoiceBeanUtils.add(bean291);
            startActivity(new Intent(this, XmlyMainActivity.class));
            finish();
        }
        //电子围栏
        else if (content.indexOf("电子围栏") != -1) {
            VoiceBean bean20 = new VoiceBean();
            bean20.setId(1);
            bean20.setContent(content);
            mVoiceBeens.add(bean20);
            VoiceBeanUtils.add(bean20);
            toast = "已为您打开附近电子围栏页面，请查看。";
            VoiceBean bean30 = new VoiceBean();
            bean30.setId(2);
            bean30.setContent(toast);
            mVoiceBeens.add(bean30);
            VoiceBeanUtils.add(bean30);
            startActivity(new Intent(this, ElectronicFenceActivity.class));
            finish();
        }
        //加油站
        else if (content.indexOf("加油站") != -1) {
            VoiceBean bean21 = new VoiceBean();
            bean21.setId(1);
            bean21.setContent(content);
            mVoiceBeens.add(bean21);
            VoiceBeanUtils.add(bean21);
            toast = "已为您打开附近加油站页面，请查看。";
            VoiceBean bean31 = new VoiceBean();
            bean31.setId(2);
            bean31.setContent(toast);
            mVoiceBeens.add(bean31);
            VoiceBeanUtils.add(bean31);
            // The place word is passed as both the title and search extras; only the rescue branch
            // below uses two different values.
            startActivity(new Intent(this, NearStoreActivity.class).putExtra("title", "加油站").putExtra("search", "加油站"));
            finish();
        }
        //酒店
        else if (content.indexOf("酒店") != -1) {
            VoiceBean bean21 = new VoiceBean();
            bean21.setId(1);
            bean21.setContent(content);
            mVoiceBeens.add(bean21);
            VoiceBeanUtils.add(bean21);
            toast = "已为您打开附近酒店页面，请查看。";
            VoiceBean bean31 = new VoiceBean();
            bean31.setId(2);
            bean31.setContent(toast);
            mVoiceBeens.add(bean31);
            VoiceBeanUtils.add(bean31);
            startActivity(new Intent(this, NearStoreActivity.class).putExtra("title", "酒店").putExtra("search", "酒店"));
            finish();
        }
        //银行
        else if (content.indexOf("银行") != -1) {
            VoiceBean bean22 = new VoiceBean();
            bean22.setId(1);
            bean22.setContent(content);
            mVoiceBeens.add(bean22);
            VoiceBeanUtils.add(bean22);
            toast = "已为您打开附近银行页面，请查看。";
            VoiceBean bean32 = new VoiceBean();
            bean32.setId(2);
            bean32.setContent(toast);
            mVoiceBeens.add(bean32);
            VoiceBeanUtils.add(bean32);
            startActivity(new Intent(this, NearStoreActivity.class).putExtra("title", "银行").putExtra("search", "银行"));
            finish();
        }
        //停车场
        else if (content.indexOf("停车场") != -1) {
            VoiceBean bean23 = new VoiceBean();
            bean23.setId(1);
            bean23.setContent(content);
            mVoiceBeens.add(bean23);
            VoiceBeanUtils.add(bean23);
            toast = "已为您打开附近停车场页面，请查看。";
            VoiceBean bean33 = new VoiceBean();
            bean33.setId(2);
            bean33.setContent(toast);
            mVoiceBeens.add(bean33);
            VoiceBeanUtils.add(bean33);
            startActivity(new Intent(this, NearStoreActivity.class).putExtra("title", "停车场").putExtra("search", "停车场"));
            finish();
        }
        //汽车美容
        else if (content.indexOf("汽车美容") != -1) {
            VoiceBean bean24 = new VoiceBean();
            bean24.setId(1);
            bean24.setContent(content);
            mVoiceBeens.add(bean24);
            VoiceBeanUtils.add(bean24);
            toast = "已为您打开附近汽车美容页面，请查看。";
            VoiceBean bean34 = new VoiceBean();
            bean34.setId(2);
            bean34.setContent(toast);
            mVoiceBeens.add(bean34);
            VoiceBeanUtils.add(bean34);
            startActivity(new Intent(this, NearStoreActivity.class).putExtra("title", "汽车美容").putExtra("search", "汽车美容"));
            finish();
        }
        //救援、附近汽修
        else if (content.indexOf("救援") != -1 || content.indexOf("附近汽修") != -1) {
            VoiceBean bean25 = new VoiceBean();
            bean25.setId(1);
            bean25.setContent(content);
            mVoiceBeens.add(bean25);
            VoiceBeanUtils.add(bean25);
            toast = "已为您打开附近救援页面，请查看。";
            VoiceBean bean35 = new VoiceBean();
            bean35.setId(2);
            bean35.setContent(toast);
            mVoiceBeens.add(bean35);
            VoiceBeanUtils.add(bean35);
            // Here the two extras differ: the title is 救援 while the search extra is 附近汽修.
            startActivity(new Intent(this, NearStoreActivity.class).putExtra("title", "救援").putExtra("search", "附近汽修"));
            finish();
        }
        //车友圈
        else if (content.indexOf("车友圈") != -1) {
            VoiceBean bean26 = new VoiceBean();
            bean26.setId(1);
            bean26.setContent(content);
            mVoiceBeens.add(bean26);
            VoiceBeanUtils.add(bean26);
            toast = "已为您打开车友圈页面，请查看。";
            VoiceBean bean36 = new VoiceBean();
            bean36.setId(2);
            bean36.setContent(toast);
            mVoiceBeens.add(bean36);
            VoiceBeanUtils.add(bean36);
            startActivity(new Intent(this, SocialCFriendActivity.class));
            finish();
        }
        //社交
        else if (content.indexOf("社交") != -1 || content.indexOf("通讯录") != -1 || content.indexOf("聊天") != -1) {
            VoiceBean bean28 = new VoiceBean();
            bean28.setId(1);
            bean28.setContent(content);
            mVoiceBeens.add(bean28);
            VoiceBeanUtils.add(bean28);
            toast = "已为您打开社交页面，请查看。";
            VoiceBean bean38 = new VoiceBean();
            bean38.setId(2);
            bean38.setContent(toast);
            mVoiceBeens.add(bean38);
            VoiceBeanUtils.add(bean38);
            startActivity(new Intent(this, SocialFragment.class));
            finish();
        }
        //我的资料、个人资料
        else if (content.indexOf("我的资料") != -1 || content.indexOf("个人资料") != -1) {
            VoiceBean bean29 = new VoiceBean();
            bean29.setId(1);
            bean29.setContent(content);
            mVoiceBeens.add(bean29);
            VoiceBeanUtils.add(bean29);
            toast = "已为您打开个人资料页面，请查看。";
            VoiceBean bean39 = new VoiceBean();
            bean39.setId(2);
            bean39.setContent(toast);
            mVoiceBeens.add(bean39);
            VoiceBeanUtils.add(bean39);
            startActivity(new Intent(this, PersonalInfoActivity.class));
            finish();
        }
        //按服务端下发的关键词匹配控制指令
        else if (obj != null && obj.size() > 0) {
            // Runs only when no fixed phrase matched and a non-empty server list is loaded. Each
            // entry holds a keyword string separated by '-', for example 开门-解锁 gives the words 开门
            // and 解锁; entries with empty keywords are skipped.
            for (int i = 0; i < obj.size(); i++) {
                keywordsWholdBean.ObjBean objBean = obj.get(i);
                String strKeywords = objBean.getKeywords();
                if (!TextUtils.isEmpty(strKeywords)) {
                    String[] split = strKeywords.split("-");
                    for (int j = 0; j < split.length; j++) {

                        String word = split[j];
                        // A word found anywhere in the text triggers the entry's type. The loops
                        // do not stop at a match, so each further matching word, in this entry or
                        // a later one, appends another pair and calls Sikacontrol again, and the
                        // last setResult before the screen closes is what the caller receives.
                        if (content.indexOf(word) != -1) {
                            // Types 1 to 10 each map to a fixed command word, which the user row
                            // shows instead of the typed text and which Sikacontrol hands back; a
                            // type outside 1 to 10 adds nothing and leaves toast unset.
                            switch (objBean.getType()) {
                                case 1://开锁
                                    VoiceBean bean3 = new VoiceBean();
                                    bean3.setId(1);
                                    bean3.setContent("开锁");
                                    mVoiceBeens.add(bean3);
                                    VoiceBeanUtils.add(bean3);
                                    toast = "正在为您执行开锁指令，请稍后。";
                                    VoiceBean bean7 = new VoiceBean();
                                    bean7.setId(2);
                                    bean7.setContent(toast);
                                    mVoiceBeens.add(bean7);
                                    VoiceBeanUtils.add(bean7);
                                    Sikacontrol("开锁");
                                    break;
                                case 2://上锁
                                    VoiceBean bean01 = new VoiceBean();
                                    bean01.setId(1);
                                    bean01.setContent("上锁");
                                    mVoiceBeens.add(bean01);
                                    VoiceBeanUtils.add(bean01);
                                    toast = "正在为您执行锁车指令，请稍后。";
                                    VoiceBean bean02 = new VoiceBean();
                                    bean02.setId(2);
                                    bean02.setContent(toast);
                                    mVoiceBeens.add(bean02);
                                    VoiceBeanUtils.add(bean02);
                                    Sikacontrol("上锁");
                                    break;
                                case 3://升窗
                                    VoiceBean bean2 = new VoiceBean();
                                    bean2.setId(1);
                                    bean2.setContent("升窗");
                                    mVoiceBeens.add(bean2);
                                    VoiceBeanUtils.add(bean2);
                                    toast = "正在为您执行升窗指令，请稍后。";
                                    VoiceBean bean4 = new VoiceBean();
                                    bean4.setId(2);
                                    bean4.setContent(toast);
                                    mVoiceBeens.add(bean4);
                                    VoiceBeanUtils.add(bean4);
                                    Sikacontrol("升窗");
                                    break;
                                case 4://降窗
                                    VoiceBean bean1 = new VoiceBean();
                                    bean1.setId(1);
                                    bean1.setContent("降窗");
                                    mVoiceBeens.add(bean1);
                                    VoiceBeanUtils.add(bean1);
                                    toast = "正在为您执行降窗指令，请稍后。";
                                    VoiceBean bean11 = new VoiceBean();
                                    bean11.setId(2);
                                    bean11.setContent(toast);
                                    mVoiceBeens.add(bean11);
                                    VoiceBeanUtils.add(bean11);
                                    Sikacontrol("降窗");
                                    break;
                                case 5://找车
                                    VoiceBean bean001 = new VoiceBean();
                                    bean001.setId(1);
                                    bean001.setContent("找车");
                                    mVoiceBeens.add(bean001);
                                    VoiceBeanUtils.add(bean001);
                                    toast = "正在为您执行找车指令，请稍后。";
                                    VoiceBean bean002 = new VoiceBean();
                                    bean002.setId(2);
                                    bean002.setContent(toast);
                                    mVoiceBeens.add(bean002);
                                    VoiceBeanUtils.add(bean002);
                                    Sikacontrol("找车");
                                    break;
                                case 6://后备箱
                                    VoiceBean bean003 = new VoiceBean();
                                    bean003.setId(1);
                                    bean003.setContent("后备箱");
                                    mVoiceBeens.add(bean003);
                                    VoiceBeanUtils.add(bean003);
                                    toast = "正在为您执行打开后备箱指令，请稍后。";
                                    VoiceBean bean004 = new VoiceBean();
                                    bean004.setId(2);
                                    bean004.setContent(toast);
                                    mVoiceBeens.add(bean004);
                                    VoiceBeanUtils.add(bean004);
                                    Sikacontrol("后备箱");
                                    break;
                                case 7://启动
                                    VoiceBean bean005 = new VoiceBean();
                                    bean005.setId(1);
                                    bean005.setContent("启动");
                                    mVoiceBeens.add(bean005);
                                    VoiceBeanUtils.add(bean005);
                                    toast = "正在为您执行启动车辆指令，请稍后。";
                                    VoiceBean bean006 = new VoiceBean();
                                    bean006.setId(2);
                                    bean006.setContent(toast);
                                    mVoiceBeens.add(bean006);
                                    VoiceBeanUtils.add(bean006);
                                    Sikacontrol("启动");
                                    break;
                                case 8://熄火
                                    VoiceBean voiceBean = new VoiceBean();
                                    voiceBean.setId(1);
                                    voiceBean.setContent("熄火");
                                    mVoiceBeens.add(voiceBean);
                                    VoiceBeanUtils.add(voiceBean);
                                    toast = "正在为您执行熄火车辆指令，请稍后。";
                                    VoiceBean bean08 = new VoiceBean();
                                    bean08.setId(2);
                                    bean08.setContent(toast);
                                    mVoiceBeens.add(bean08);
                                    VoiceBeanUtils.add(bean08);
                                    Sikacontrol("熄火");
                                    break;
                                case 9://净化器
                                    VoiceBean bean90 = new VoiceBean();
                                    bean90.setId(1);
                                    bean90.setContent("净化器");
                                    mVoiceBeens.add(bean90);
                                    VoiceBeanUtils.add(bean90);
                                    toast = "已为您打开空气净化器，谢谢您的关爱！";
                                    VoiceBean bean100 = new VoiceBean();
                                    bean100.setId(2);
                                    bean100.setContent(toast);
                                    mVoiceBeens.add(bean100);
                                    VoiceBeanUtils.add(bean100);
                                    Sikacontrol("净化器");
                                    break;
                                case 10://空调
                                    VoiceBean bean110 = new VoiceBean();
                                    bean110.setId(1);
                                    bean110.setContent("空调");
                                    mVoiceBeens.add(bean110);
                                    VoiceBeanUtils.add(bean110);
                                    String obdType = SPAccounts.getString("obdType", "");
                                    if (obdType.contains("AC")) {
                                        toast = "已为您打开空调页面请操作！";
                                        VoiceBean voiceBean11 = new VoiceBean();
                                        voiceBean11.setId(2);
                                        voiceBean11.setContent(toast);
                                        mVoiceBeens.add(voiceBean11);
                                        VoiceBeanUtils.add(voiceBean11);
                                        // Unlike the other types, this case hands back the user's
                                        // full text rather than the word 空调, in the same way as
                                        // the fixed 空调 branch above.
                                        Sikacontrol(content);
                                    } else {
                                        toast = "对不起，当前设备不支持空调功能！";
                                        VoiceBean voiceBean11 = new VoiceBean();
                                        voiceBean11.setId(2);
                                        voiceBean11.setContent(toast);
                                        mVoiceBeens.add(voiceBean11);
                                        VoiceBeanUtils.add(voiceBean11);
                                        Sikacontrol(content);
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
            // toast is still empty only when no word of any entry matched, so the user's text is
            // recorded with the not-understood reply.
            if (TextUtils.isEmpty(toast)) {
                VoiceBean bean37 = new VoiceBean();
                bean37.setId(1);
                bean37.setContent(content);
                mVoiceBeens.add(bean37);
                VoiceBeanUtils.add(bean37);
                toast = "您好！没有明白你的意思，换个说法试试！";
                VoiceBean bean79 = new VoiceBean();
                bean79.setId(2);
                bean79.setContent(toast);
                mVoiceBeens.add(bean79);
                VoiceBeanUtils.add(bean79);
            }
        } else {
            // Reached when nothing matched and the server keywords have not arrived yet or came
            // back empty.
            VoiceBean bean14 = new VoiceBean();
            bean14.setId(1);
            bean14.setContent(content);
            mVoiceBeens.add(bean14);
            VoiceBeanUtils.add(bean14);
            toast = "您好！没有明白你的意思，换个说法试试！";
            VoiceBean bean24 = new VoiceBean();
            bean24.setId(2);
            bean24.setContent(toast);
            mVoiceBeens.add(bean24);
            VoiceBeanUtils.add(bean24);
        }
        // Every non-navigation path ends here: refresh, scroll to the newest row, play the reply.
        // This also runs after Sikacontrol or finish has been called, since neither stops the
        // method.
        mAdapter.notifyDataSetChanged();
        lv_content.setSelection(mAdapter.getCount());
        TTSUtil.getInstance(this).play(toast);
    }

    /**
     * 语音处理
     */
    private void Sikacontrol(String content) {
        // Hands the command back by putting the text in the date extra, setting
        // RESULT_VOICE_COMMAND as the result code and finishing; the result only reaches a caller
        // that started this screen for a result.
        Intent intent = new Intent();
        intent.putExtra("date", content);
        setResult(RESULT_VOICE_COMMAND, intent);
        finish();
    }

    /**
     * Result code under which Sikacontrol hands a command back to the caller.
     */
    private static final int RESULT_VOICE_COMMAND = 20171027;
    //接口回调
    private PopupVoice.ResultCallBack mResultCallBack = new PopupVoice.ResultCallBack() {
        @Override
        public void resultCallBack(String content) {
            // Popup results take exactly the typed-text route, including the navigation path and
            // Sikacontrol.
            inputContent(content);
        }
    };

    //定位回调
    private BDLocationListener mBdLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The location result ends the loading state that inputContent started, and stopping
            // the client at once keeps each navigation request to a single location.
            mCommonLoadDialog.dismiss();
            mLocationClient.stop();
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Acts only while a navigation request is stored; otherwise the location is dropped
            // after the dialog is dismissed.
            if (!TextUtils.isEmpty(mContent) && (mContent.indexOf("导航到") != -1 || mContent.indexOf("导航去") != -1)) {
                // This first split is always replaced below, because the check above guarantees
                // the text contains 到 or 去.
                String[] split = mContent.split("导航");
                // 到 is checked before 去, and the piece after the first split point becomes the
                // destination with every 。 removed. Example: 导航到天安门。 splits into 导航 and 天安门。,
                // giving search = 天安门.
                if (mContent.indexOf("到") != -1) {
                    split = mContent.split("到");
                } else if (mContent.indexOf("去") != -1) {
                    split = mContent.split("去");
                }

                // When nothing follows the split point, search is not assigned and keeps its value
                // from the previous request, which is null before any request.
                if (split.length >= 2 && !TextUtils.isEmpty(split[1])) {
                    if (split[1].indexOf("。") != -1) {
                        search = split[1].replace("。", "");
                    } else {
                        search = split[1];
                    }
                }
                // handleMessage does not read the what value 100. mHandler was created while the
                // activity was constructed on the main thread, so the chooser step runs there.
                mHandler.sendEmptyMessage(100);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };
    /**
     * Destination text set by the location listener and passed to the chosen map app by
     * mOnClickCallBack; it is not reset between requests.
     */
    String search;

    private CommonDialog.OnClickCallBack mOnClickCallBack = new CommonDialog.OnClickCallBack() {
        @Override
        public void onClickCallBack(CommonDialog dialog, View v, String text, int position) {
            // Reacts only to the map chooser created in mHandler. The position is the index of
            // the chosen label.
            if (dialog == mDialog) {
                switch (position) {
                    case 0://百度

                        // Each map helper receives the activity and the destination text in
                        // search. In this code only the cancel position dismisses the dialog.
                        MapSkipUtils.OnBaiduAMapPOI(VoiceActivity.this, search);
                        break;
                    case 1://高德

                        MapSkipUtils.OnSkipAMapPOI(VoiceActivity.this, search);
                        break;
                    case 2://腾讯

                        MapSkipUtils.OnTTMapPOI(VoiceActivity.this, search);
                        break;
                    case 3://取消

                        mDialog.dismiss();
                        break;
                }
            }
        }
    };
    /**
     * Created anew by mHandler for each navigation request; mOnClickCallBack compares against it
     * so clicks from any other CommonDialog are ignored.
     */
    private CommonDialog mDialog;

    //获取POI信息回调
    private OnGetPoiSearchResultListener mOnGetPoiSearchResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Dismisses the inherited loading dialog. On success it records the navigation text
            // with a found reply, plays it and opens NavigationActivity with the whole PoiResult
            // as EXTRA_DATA; otherwise it records a not-found reply and opens nothing.
            mCommonLoadDialog.dismiss();
            // Only NO_ERROR counts as success; every other error code, RESULT_NOT_FOUND included,
            // takes the not-found branch.
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR && poiResult.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                VoiceBean bean = new VoiceBean();
                bean.setId(1);
                bean.setContent(mContent);
                mVoiceBeens.add(bean);
                VoiceBeanUtils.add(bean);
                VoiceBean bean1 = new VoiceBean();
                bean1.setId(2);
                bean1.setContent("已为您找到要去的地方！");
                mVoiceBeens.add(bean1);
                VoiceBeanUtils.add(bean1);
                mAdapter.notifyDataSetChanged();
                lv_content.setSelection(mAdapter.getCount());
                TTSUtil.getInstance(VoiceActivity.this).play("已为您找到要去的地方！");
                //开启导航路线规划页面
                startActivity(new Intent(VoiceActivity.this, NavigationActivity.class).putExtra(NavigationActivity.EXTRA_DATA, poiResult));
            } else {
                VoiceBean bean = new VoiceBean();
                bean.setId(1);
                bean.setContent(mContent);
                mVoiceBeens.add(bean);
                VoiceBeanUtils.add(bean);
                VoiceBean bean1 = new VoiceBean();
                bean1.setId(2);
                bean1.setContent("没有找到您要去的地方！");
                mVoiceBeens.add(bean1);
                VoiceBeanUtils.add(bean1);
                mAdapter.notifyDataSetChanged();
                lv_content.setSelection(mAdapter.getCount());
                TTSUtil.getInstance(VoiceActivity.this).play("没有找到您要去的地方！");
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };
    //Http结果回调
    private OkHttpWrapper.HttpResultCallBack mHttpResultCallBack = new OkHttpWrapper.HttpResultCallBack() {
        @Override
        public void httpResultCallBack(int requestCode, String response, int statusCode) {
            // The inherited checkResult gates every response; only request code 20056 is parsed
            // here, and other codes are ignored.
            if (checkResult(requestCode, response)) {
                //全量数据
                if (requestCode == 20056) {
                    Gson gson = new Gson();
                    keywordsWholdBean wholdBean = gson.fromJson(response, keywordsWholdBean.class);
                    if (obj != null && obj.size() > 0) {
                        obj.clear();
                    }
                    // obj is replaced by the new response's list rather than merged with it; if
                    // getObj returns null or an empty list, inputContent skips the keyword branch
                    // again.
                    obj = wholdBean.getObj();
                }
            }
        }
    };


    /**
     * Builds the map-app chooser after a location arrives: it records mContent as the user row
     * with a found reply, refreshes and scrolls the list, plays the reply and shows a new
     * CommonDialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String toastmsg = "";
            VoiceBean bean15 = new VoiceBean();
            bean15.setId(1);
            bean15.setContent(mContent);
            mVoiceBeens.add(bean15);
            VoiceBeanUtils.add(bean15);
            toastmsg = "已为您找到要去的地方,请选择您使用的地图!";
            VoiceBean bean21 = new VoiceBean();
            bean21.setId(2);
            bean21.setContent(toastmsg);
            mVoiceBeens.add(bean21);
            VoiceBeanUtils.add(bean21);
            mAdapter.notifyDataSetChanged();
            lv_content.setSelection(mAdapter.getCount());
            TTSUtil.getInstance(VoiceActivity.this).play("已为您找到要去的地方,请选择您使用的地图");
            // The order of these labels defines the positions handled in mOnClickCallBack, 0 to 2
            // for the three map apps and 3 for cancel. Reordering the labels without the cases sends
            // the user to a different app.
            mDialog = new CommonDialog(VoiceActivity.this, new String[]{"百度地图导航", "高德地图导航", "腾讯地图导航", "取消"}, mOnClickCallBack);
            // mDialog is replaced on every request, so a click from an older chooser no longer
            // matches the check in mOnClickCallBack.
            mDialog.show();
        }
    };
}

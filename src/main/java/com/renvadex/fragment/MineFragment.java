/*
 * Builds the account page. Cached account fields from SPAccounts fill the header, and every resume
 * requests personal info and app custom info, plus flow information when device_id is non-null.
 * Replies reach mHttpResultCallBack, which parses them into the fields obj, objBean and appCustom
 * and posts the request tag to mCommonHandler; messageCallBack switches on the same tag to update
 * the remaining-days and due-time texts or to split the card functions. onClick routes each menu
 * row to an activity, some rows gated by permission codes or by a bound device. init, run from
 * onCreateView, must come before onResume because loadData writes to the views it finds.
 */
package com.renvadex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvadex.activity.car.AddCarActivity;
import com.renvadex.activity.car.MyCarActivity;
import com.renvadex.activity.clue.ClueAttestationActivity;
import com.renvadex.activity.exceptionActivity;
import com.renvadex.activity.main.WebActivity;
import com.renvadex.activity.my.AboutActivity;
import com.renvadex.activity.my.DeliveryAddressActivity;
import com.renvadex.activity.my.IntegralTaskActivity;
import com.renvadex.activity.my.MsgCenterActivity;
import com.renvadex.activity.my.MultilingualSetActivity;
import com.renvadex.activity.my.MyInsuranceActivity;
import com.renvadex.activity.my.PersonalInfoActivity;
import com.renvadex.activity.my.RemindSettingActivity;
import com.renvadex.activity.navigation.OfflineMapActivity;
import com.renvadex.activity.recharge.RechargeActivity;
import com.renvadex.activity.recharge.RechargeBigNewActivity;
import com.renvadex.activity.safesetup.SafeSetUpActivity;
import com.renvadex.base.BaseApplication;
import com.renvadex.base.BaseFragment;
import com.renvadex.bean.BlockFunctionBean;
import com.renvadex.bean.PersonalInfoBean;
import com.renvadex.bean.QueryAppCustomInfoBean;
import com.renvadex.bean.RateofFlowBean;
import com.renvadex.bean.RechargeBigNewBean;
import com.renvadex.main.R;
import com.renvadex.net.HttpApi;
import com.renvadex.okhttp.OkHttpWrapper;
import com.renvadex.sharedPreferences.SPAccounts;
import com.renvadex.utils.AppUtils;
import com.renvadex.utils.FunctionJurisdictionUtils;
import com.renvadex.utils.GsonUtils;
import com.renvadex.utils.LanguageUtil;
import com.renvadex.utils.VerifyUtils;
import com.renvadex.widget.CommonDialog;
import com.renvadex.widget.ControlShareDialog;
import com.renvadex.widget.PositionShareDialog;
import com.renvadex.widget.RoundProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @des 我的
 **/
public class MineFragment extends BaseFragment implements View.OnClickListener, ControlShareDialog.DialogCallback {

    /**
     * Shows the number of days since the device was bound, taken from getDifferentTime and filled
     * in by loadData on each resume.
     */
    private TextView tv_accompany_day;
    /**
     * Asks the user to add a car; onClick shows it when no carDId is stored, and its right button
     * opens AddCarActivity.
     */
    private CommonDialog mDeviceBindDialog;
    /**
     * Confirms logging out; its right button calls the BaseApplication logout.
     */
    private CommonDialog mExitHintDialog;

    private TextView tv_louliang;
    private TextView tv_sy_liaoliang;
    private Button btn_renew;
    private TextView tv_car_num;
    private TextView tv_end_ll_time;
    /**
     * Read from SPAccounts once in init, so the null check in onResume reflects the value at view
     * creation, while the request itself rereads carDId.
     */
    private String device_id;
    /**
     * Cached result of getDifferentTime; because it is a field, a binding time that fails to parse
     * returns the previous value, or 0 before any success.
     */
    private long diff_date;
    private String mBondDeviceid;
    private ImageView mImag;

    private RoundProgressBar mRoundProgressBar2;
    RechargeBigNewActivity rechargeBigNewActivity;
    /**
     * SIM number from the last flow information reply; sent as the simNo extra when the renew
     * button opens RechargeActivity.
     */
    String carId;
    String endTime;
    /**
     * Latest flow information payload; messageCallBack shows placeholders when it is null.
     */
    private RechargeBigNewBean.ObjBean obj;

    private PositionShareDialog mPositionShareDialog;
    /**
     * Share count reported through callBack, also persisted under control_share_count.
     */
    private int mShareRecordCount;

    private RelativeLayout rl_e;
    private ImageView my_turn_left;
    /** header **/
    private ImageView iv_header;
    private TextView tv_nickName;
    private TextView tv_cellPhone;
    private TextView tv_clubStatus;
    private TextView tv_carNum;
    /**
     * Payload of the block function reply (tag 20035); messageCallBack reads its card functions
     * string.
     */
    private BlockFunctionBean.ObjBean objBean;
    /**
     * Card functions split into one-character strings, e.g. "101" becomes {"1","0","1"}.
     */
    private String[] cardFunctions;
    /**
     * App custom settings from tag 20181210; onClick uses its app name for the help center page,
     * and it stays null until a reply with an obj arrives.
     */
    private QueryAppCustomInfoBean.ObjBean.AppCustomBean appCustom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates without a parent, then binds views and listeners in init before returning, so
        // the views exist when onResume calls loadData.
        View view = View.inflate(getContext(), R.layout.fragment_my, null);
        init(view);
        return view;
    }

    private ControlShareDialog shareDialog;


    /**
     * Shared by both confirm dialogs; the handler tells them apart by reference, and only the
     * right button of each does anything here.
     */
    private CommonDialog.OnClickCallBack mOnClickCallBack = new CommonDialog.OnClickCallBack() {
        @Override
        public void onClickCallBack(CommonDialog dialog, View view, String clickText, int position) {
            switch (view.getId()) {
                case R.id.bt_hintLeft:
                    break;
                case R.id.bt_hintRight:
                    if (dialog == mDeviceBindDialog) {
                        startActivity(new Intent(getContext(), AddCarActivity.class));
                    } else if (dialog == mExitHintDialog) {
                        BaseApplication.getInstance().logout(getContext());
                    }
                    break;
            }
        }
    };

    @Override
    public void callBack(int shareRecordCount) {
        mShareRecordCount = shareRecordCount;
        SPAccounts.put("control_share_count", shareRecordCount);
    }


    @Override
    public void onResume() {
        super.onResume();
        // loadData refreshes the cached text and starts two requests, so returning to this page
        // always refetches personal and custom info.
        loadData();
        if (device_id != null){
            // Flow information is requested with the currently stored carDId, which may differ
            // from device_id if the binding changed since init.
            HttpApi.getInstance().RateOfFlowInformation(mHttpResultCallBack, SPAccounts.getString("carDId", ""));

        }
    }


    /**
     * 接口返回处理
     */
    private OkHttpWrapper.HttpResultCallBack mHttpResultCallBack = new OkHttpWrapper.HttpResultCallBack() {
        // Parses each reply by its request tag into a field, then posts the tag to mCommonHandler
        // so messageCallBack can update views; other tags pass through checkResult and then fall
        // out of the switch.
        @Override
        public void httpResultCallBack(int httpTag, String result, int statusCode) {
            // the flow information response is handled without the common result check
            if (httpTag != 20034) {
                if (!checkResult(httpTag, result)) {
                    return;
                }
            }
            switch (httpTag) {
                case 10021: // personal info
                    // Personal info is stored through SPAccounts.putPersonalInfo before the tag is
                    // posted; this class's messageCallBack has no case for 10021.
                    PersonalInfoBean personalInfoBean = GsonUtils.jsonToBean(result, PersonalInfoBean.class);
                    SPAccounts.putPersonalInfo(personalInfoBean);
                    mCommonHandler.sendEmptyMessage(httpTag);
                    break;
                case 20034: // flow information
                    Gson gson = new Gson();
                    // If Gson throws, or returns null for an empty body, the catch clears obj, so
                    // the page shows "--" and not the previous response.
                    try {
                        RechargeBigNewBean bean =
                                gson.fromJson(result, RechargeBigNewBean.class);
                        obj = bean.getObj();
                        mCommonHandler.sendEmptyMessage(httpTag);
                    } catch (Exception e) {
                        e.printStackTrace();
                        obj = null;
                        mCommonHandler.sendEmptyMessage(httpTag);
                    }
                    break;
                case 20181210: // app custom info
                    QueryAppCustomInfoBean bean = GsonUtils.jsonToBeanDirect(result, QueryAppCustomInfoBean.class);
                    // A null bean leaves appCustom unchanged, while a bean without obj clears it;
                    // the tag is posted in every case.
                    if (bean != null) {
                        QueryAppCustomInfoBean.ObjBean objBean = bean.getObj();
                        if (objBean != null) {
                            appCustom = objBean.getAppCustom();
                        } else {
                            appCustom = null;
                        }
                    }
                    mCommonHandler.sendEmptyMessage(httpTag);
                    break;
                case 20035: // block function
                    // Parsed with a new Gson directly, and objBean is replaced on each reply.
                    BlockFunctionBean blockFunctionBean = new Gson().fromJson(result, BlockFunctionBean.class);
                    objBean = blockFunctionBean.getObj();
                    mCommonHandler.sendEmptyMessage(httpTag);
                    break;
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the share dialog created in init and drops the reference so it is not closed
        // twice.
        if (shareDialog != null) {
            shareDialog.close();
            shareDialog = null;
        }
    }

    @Override
    public void messageCallBack(Message msg) {
        super.messageCallBack(msg);
        // msg.what carries the request tag posted by mHttpResultCallBack.
        int httpTag = msg.what;
        switch (httpTag) {

            case 20034:
                // With no payload both lines show their label followed by "--".
                if (obj == null) {
                    tv_louliang.setText(AppUtils.getRes(R.string.my_fragment_days_remaining)+" --");
                    tv_end_ll_time.setText(AppUtils.getRes(R.string.my_fragment_due_time)+ " --");
                } else {
                    carId=obj.getSimNo();

                    endTime=obj.getEndTime();

                    // Stores the end time under the device id with "endTime" appended, so a device
                    // abc is saved under abcendTime and each device keeps its own value.
                    SPAccounts.put(SPAccounts.getString("carDId", "") + "endTime", endTime);
                    if (!TextUtils.isEmpty(obj.getEndTime())) {
                        tv_end_ll_time.setText(AppUtils.getRes(R.string.my_fragment_due_time) + " " + obj.getEndTime());
                    } else {
                        tv_end_ll_time.setText(AppUtils.getRes(R.string.my_fragment_due_time)+ " --");
                    }

                    // A positive day count is shown with the day unit, for example 15 days; zero
                    // or a negative count shows the expired text instead.
                    if(obj.getDays()>0){
                        tv_louliang.setText(AppUtils.getRes(R.string.my_fragment_days_remaining) + " " +  obj.getDays()+AppUtils.getRes(R.string.str_day));
                    }else{
                        tv_louliang.setText(AppUtils.getRes(R.string.my_fragment_days_remaining) + " " + AppUtils.getRes(R.string.my_fragment_expired));
                    }
                }
                break;
            case 20035:
                // Converts the card functions string to one string per character; cardFunctions
                // keeps its previous array when objBean is null.
                if(objBean != null) {
                    char[] c = objBean.getCardFunctions().toCharArray();
                    cardFunctions=new String[c.length];
                    for(int i=0;i<c.length;i++){
                        cardFunctions[i]=c[i]+"";
                    }
                }
                break;
        }

    }


    public void loadData() {
        // Name and phone fall back to "---" when VerifyUtils judges them empty, while the car
        // number falls back to an empty string.
        String nickName = SPAccounts.getString("nickName", "");
        if (VerifyUtils.isNull(nickName)) {
            nickName = "---";
        }
        String cellPhone = SPAccounts.getString("cellPhone", "");
        if (VerifyUtils.isNull(cellPhone)) {
            cellPhone = "---";
        }
        String carNum = SPAccounts.getString("carNum", "");
        if (VerifyUtils.isNull(carNum)) {
            carNum = "";
        }
        // getDifferentTime counts the binding day as day one.
        tv_accompany_day.setText(getDifferentTime()+" " +AppUtils.getRes(R.string.str_day));
        tv_nickName.setText(nickName);
        tv_cellPhone.setText(cellPhone);
        tv_car_num.setText(carNum);
        tv_car_num.invalidate();
        // Both replies come back to mHttpResultCallBack with tags 10021 and 20181210.
        HttpApi.getInstance().getPersonalInfo(mHttpResultCallBack);
        HttpApi.getInstance().queryAppCustomInfo(mHttpResultCallBack);
    }

    /**
     * Finds the views, builds the three dialogs and registers this fragment as click listener for
     * each menu row; must run before loadData, which writes to these views.
     */
    public void init(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.my_fragment_title);
        tv_accompany_day = (TextView) view.findViewById(R.id.tv_accompany_day);
        mDeviceBindDialog = new CommonDialog(getContext(), AppUtils.getRes(R.string.dialog_have_not_addcar), AppUtils.getRes(R.string.dialog_N), AppUtils.getRes(R.string.dialog_Y), mOnClickCallBack);
        mPositionShareDialog = new PositionShareDialog(getContext());
        shareDialog = new ControlShareDialog(getContext(), this);
        mExitHintDialog = new CommonDialog(getContext(), AppUtils.getRes(R.string.dialog_exit_or_not),AppUtils.getRes(R.string.dialog_N), AppUtils.getRes(R.string.dialog_Y), mOnClickCallBack);
        my_turn_left = (ImageView) view.findViewById(R.id.my_turn_left);
        // The turn arrow, signal image and back button start hidden.
        my_turn_left.setVisibility(View.GONE);
        iv_header = (ImageView) view.findViewById(R.id.iv_header);
        tv_nickName = (TextView) view.findViewById(R.id.tv_nickName);
        tv_cellPhone = (TextView) view.findViewById(R.id.tv_cellPhone);
        tv_clubStatus = (TextView) view.findViewById(R.id.tv_clubStatus);
        tv_carNum = (TextView) view.findViewById(R.id.tv_carNum);
        mRoundProgressBar2 = (RoundProgressBar) view.findViewById(R.id.roundProgressBar2);
        tv_end_ll_time = (TextView) view.findViewById(R.id.tv_end_ll_time);
        tv_sy_liaoliang = (TextView) view.findViewById(R.id.tv_sy_liaoliang);
        tv_louliang = (TextView) view.findViewById(R.id.tv_louliang);
        mImag = (ImageView) view.findViewById(R.id.img_signal);
        mImag.setVisibility(View.GONE);
        btn_renew = (Button) view.findViewById(R.id.btn_renew);
        view.findViewById(R.id.btn_renew).setOnClickListener(this);
        tv_clubStatus.setOnClickListener(this);
        view.findViewById(R.id.rl_flow).setOnClickListener(this);
        view.findViewById(R.id.ll_userInfo).setOnClickListener(this);
        view.findViewById(R.id.rl_myCar).setOnClickListener(this);
        view.findViewById(R.id.rl_my_insurance).setOnClickListener(this);
        // When LanguageUtil.getLocale returns 1 the insurance row is hidden, so its click case in
        // onClick cannot be reached.
        if(LanguageUtil.getLocale(getContext()) == 1){
            view.findViewById(R.id.rl_my_insurance).setVisibility(View.GONE);
        }
        view.findViewById(R.id.rl_integralTask).setOnClickListener(this);
        view.findViewById(R.id.rl_orderManager).setOnClickListener(this);
        view.findViewById(R.id.rl_remind_setting).setOnClickListener(this);
        view.findViewById(R.id.rl_msgCenter).setOnClickListener(this);
        view.findViewById(R.id.rl_address).setOnClickListener(this);
        view.findViewById(R.id.rl_sageSetting).setOnClickListener(this);
        view.findViewById(R.id.rl_offMap).setOnClickListener(this);
        view.findViewById(R.id.rl_about).setOnClickListener(this);
        view.findViewById(R.id.rl_exit).setOnClickListener(this);
        view.findViewById(R.id.rl_helpcenter).setOnClickListener(this);
        view.findViewById(R.id.rl_title).setOnClickListener(this);
        view.findViewById(R.id.rl_MultilingualSet).setOnClickListener(this);
        // 隐藏掉返回按钮
        view.findViewById(R.id.iv_back).setVisibility(View.GONE);
        tv_car_num = (TextView) view.findViewById(R.id.tv_car_num);
        my_turn_left.setOnClickListener(this);
        // device_id is captured here once; onResume uses it only as a gate for the flow request.
        device_id = SPAccounts.getString("carDId", "");

        rl_e = (RelativeLayout) view.findViewById(R.id.rl_e);

        // This row uses its own listener, not onClick, and opens exceptionActivity without any
        // checks.
        rl_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), exceptionActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case opens one screen; where FunctionJurisdictionUtils.getJurisdiction returns true
        // for the row's code, the click stops there.
        switch (v.getId()) {
            case R.id.tv_clubStatus:
                startActivity(new Intent(getContext(), ClueAttestationActivity.class));
                break;
            case R.id.ll_userInfo:
                if (FunctionJurisdictionUtils.getJurisdiction(25,getContext())){
                    return;
                }
                startActivity(new Intent(getContext(), PersonalInfoActivity.class));
                break;
            case R.id.rl_address://收货地址
                startActivity(new Intent(getContext(), DeliveryAddressActivity.class));
                break;
            case R.id.rl_myCar://我的车辆
                if (FunctionJurisdictionUtils.getJurisdiction(26,getContext())){
                    return;
                }
                startActivity(new Intent(getContext(), MyCarActivity.class));
                break;
            case R.id.rl_my_insurance: // 保险
                // Rows that need a device show the bind dialog when no carDId is stored; the break
                // skips the startActivity below.
                if (VerifyUtils.isNull(SPAccounts.getString("carDId", ""))) {
                    mDeviceBindDialog.show();
                    break;
                }
                startActivity(new Intent(getContext(), MyInsuranceActivity.class));
                break;
            case R.id.rl_integralTask:
                startActivity(new Intent(getContext(), IntegralTaskActivity.class));
                break;
            case R.id.rl_sageSetting://安全设置
                if (FunctionJurisdictionUtils.getJurisdiction(28,getContext())){
                    return;
                }
                startActivity(new Intent(getContext(), SafeSetUpActivity.class));
                break;
            case R.id.rl_remind_setting:
                startActivity(new Intent(getContext(), RemindSettingActivity.class));
                break;
            case R.id.rl_offMap://查看离线地图
                if (FunctionJurisdictionUtils.getJurisdiction(29,getContext())){
                    return;
                }
                startActivity(new Intent(getContext(), OfflineMapActivity.class));
                break;
            case R.id.rl_about://关于我们
                if (FunctionJurisdictionUtils.getJurisdiction(30,getContext())){
                    return;
                }
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.rl_msgCenter://消息中心
                if (FunctionJurisdictionUtils.getJurisdiction(27,getContext())){
                    return;
                }
                // The permission check runs before the device check, so a blocked user never sees
                // the bind dialog.
                if (VerifyUtils.isNull(SPAccounts.getString("carDId", ""))) {
                    mDeviceBindDialog.show();
                    break;
                }
                startActivity(new Intent(getContext(), MsgCenterActivity.class));
                break;
            case R.id.rl_flow: //立即充值
                if (VerifyUtils.isNull(SPAccounts.getString("carDId", ""))) {
                    mDeviceBindDialog.show();
                    break;
                }
                startActivity(new Intent(getContext(), RechargeBigNewActivity.class));
                break;
            case R.id.rl_exit:
                // Logging out only happens after the user confirms in the exit dialog.
                mExitHintDialog.show();
                break;

            case R.id.btn_renew:
                // The loading dialog shown here is dismissed inside the posted Runnable.
                mCommonLoadDialog.show();
                // The plan list is parsed on the callback thread, but navigation, the toast and
                // dismissing the loading dialog are posted to the UI thread. The loading dialog is
                // dismissed in both branches; a reply that can't be parsed counts as no plan, and
                // one that comes after the page has closed is dropped. carId comes from the last
                // flow information response and is still null if none has arrived.
                HttpApi.getInstance().RateOfBigList(new OkHttpWrapper.HttpResultCallBack() {
                    @Override
                    public void httpResultCallBack(int httpTag, String result, int statusCode) {
                        RateofFlowBean rateofFlowBean = GsonUtils.jsonToBeanDirect(result, RateofFlowBean.class);
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rateofFlowBean != null && rateofFlowBean.getObj() != null) {
                                    startActivity(new Intent(getContext(), RechargeActivity.class).putExtra("simNo", carId));
                                } else {
                                    Toast.makeText(getContext(), "暂时没有充值套餐", Toast.LENGTH_LONG).show();
                                }
                                mCommonLoadDialog.dismiss();
                            }
                        });

                    }
                }, SPAccounts.getString("carDId", ""));
                break;
            case R.id.rl_helpcenter:
                // The app name from the custom info reply is appended when present and non-empty;
                // otherwise the app_name string resource is used, unencoded in both cases.
                String url = "https://help.example/static/helpCenter/index.html?appName=";
                if (appCustom != null)
                    if (!TextUtils.isEmpty(appCustom.getAppName())) {
                        url = url + appCustom.getAppName();
                    } else url = url + getString(R.string.app_name);
                else url = url + getString(R.string.app_name);

                // WebActivity receives the full address in the url extra.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.rl_MultilingualSet://多语言设置
                startActivity(new Intent(getContext(), MultilingualSetActivity.class));
                break;
        }
    }

    /**
     * Returns whole days from the stored binding time to now, plus one: a binding 36 hours ago
     * gives 129,600,000 ms, which integer division turns into 1, so the result is 2.
     */
    private long getDifferentTime() {
        String carBindingTime = SPAccounts.getString("carBindingTime", "");
        String format = "yyyy-MM-dd HH:mm:ss";
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat data = new SimpleDateFormat(format);
        // Now is formatted and reparsed in the same pattern, dropping milliseconds so both dates
        // share one-second precision.
        String s = data.format(System.currentTimeMillis());
        try {
            Date dateS = simpleDateFormat.parse(s);
            Date date1 = simpleDateFormat.parse(carBindingTime);
            long diffeDate = dateS.getTime() - date1.getTime();
            diff_date = diffeDate / 1000 / 60 / 60 / 24 + 1;//天

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff_date;
    }


}

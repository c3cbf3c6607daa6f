/*
 * Shows an air cleaner's settings for the car stored under "carDId", lets the user change them,
 * and renders the readings the server returns. Clicks and dialog choices send requests through
 * HttpApi with mHttpResultCallBack. The callback parses each reply into a field and posts the
 * reply's tag to handler, which updates views from that field or starts a follow-up request. The
 * "obdType" preference decides whether one work-time row is shown or separate ozone and anion
 * rows. Toggle states are cached in SPSettings so that the next click can send the opposite value.
 */
package com.renvadex.layout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvadex.activity.home.BookOpenTimeActivity;
import com.renvadex.activity.home.BookTimeHistoryActivity;
import com.renvadex.activity.home.DIYOnOffActivity;
import com.renvadex.adapter.HistoryRecordAdapter;
import com.renvadex.base.BaseActivity;
import com.renvadex.bean.AirCleanerSettingListBean;
import com.renvadex.bean.AirDurationBean;
import com.renvadex.bean.AirLevelBean;
import com.renvadex.bean.HistoryRecordBean;
import com.renvadex.bean.PublishBean;
import com.renvadex.bean.UserHelperBean;
import com.renvadex.main.R;
import com.renvadex.net.HttpApi;
import com.renvadex.okhttp.OkHttpWrapper;
import com.renvadex.sharedPreferences.SPAccounts;
import com.renvadex.sharedPreferences.SPSettings;
import com.renvadex.utils.AppUtils;
import com.renvadex.utils.GsonUtils;
import com.renvadex.utils.LanguageUtil;
import com.renvadex.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class AirCleanerLayout extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout rl_book_open_time, rl_diy_on_off, rl_diy_work_time, rl_history,rl_smart_open,
            rl_diy_ozone_working_time,rl_diy_anion_working_time,rl_over_auto_open;
    private ImageView smart_open_on_off, over_auto_open_on_off, iv_smart_open_help, iv_over_open_help,iv_action_icon,img_air_value;
    private TextView tv_work_time,no_record,tv_recordName,tv_recordTime,
            tv_ozone_working_time,tv_anion_working_time;//空气净化空间
    private CommonDialog smart_open_dialog, mSetWorkTime,tips_over_dialog,
            tips_smart_dialog,over_auto_open_dialog,mSetWorkTimeAnion,mSetWorkTimeOzone;
    /**
     * tips_smart and tips_over start empty; showHelpDialog treats both being empty as "help text
     * not fetched yet".
     */
    private String obd,tips_smart="",tips_over="";
    private HistoryRecordAdapter historyRecordAdapter;
    private List<HistoryRecordBean.ObjBean> history = new ArrayList<>(),
            history_the_new = new ArrayList<>();
    private HistoryRecordBean historyRecordBean;
    /**
     * value and duration come from the air level reply; type records which help dialog (1 smart
     * open, 2 auto open) to show once the help text arrives.
     */
    private int value,duration,type;//空气质量
    private AirLevelBean airLevelBean;
    private AirCleanerSettingListBean airCleanerSettingListBean;
    private AirDurationBean airDurationBean;
    private HistoryRecordBean.ObjBean mHistoryObjBean;
    private AirLevelBean.ObjBean mLevelObjBean;
    private AirCleanerSettingListBean.ObjBean mAirObjBean;
    private List<AirCleanerSettingListBean.ObjBean> mAirObj;
    private List<HistoryRecordBean.ObjBean> mHistoryObj;
    private UserHelperBean userHelperBean;
    private List<UserHelperBean.ObjBean> mUserHelperObjBean;
    private UserHelperBean.ObjBean mUserHelper;
    /**
     * Six choices for the single work-time dialog.
     */
    private String[] work_time;
    /**
     * Seven choices, the same six with a zero-minute option first, shared by both the ozone and
     * the anion dialogs.
     */
    private String[] anion_work_time;
    private Context context;
    /**
     * The option arrays must be built before initView, because initView hands them to the dialogs;
     * changeType must run after initView, because it sets the visibility of rows that initView
     * looks up.
     */
    public AirCleanerLayout(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        inflate(context, R.layout.layout_air_cleaner, this);
        work_time = new String[]{AppUtils.getRes(R.string.minute_5),
                AppUtils.getRes(R.string.minute_15),
                AppUtils.getRes(R.string.minute_20),
                AppUtils.getRes(R.string.minute_30),
                AppUtils.getRes(R.string.minute_45),
                AppUtils.getRes(R.string.minute_60)
        };
        anion_work_time=new String[]{AppUtils.getRes(R.string.minute_0),
                AppUtils.getRes(R.string.minute_5),
                AppUtils.getRes(R.string.minute_15),
                AppUtils.getRes(R.string.minute_20),
                AppUtils.getRes(R.string.minute_30),
                AppUtils.getRes(R.string.minute_45),
                AppUtils.getRes(R.string.minute_60)
        };
        initView();
        changeType();
    }

    /**
     * Nothing in the constructor requests data; a host calls this to load the toggle states and
     * the air level.
     */
    public void getData(){
        HttpApi.getInstance().getAirCleanerSettingList(mHttpResultCallBack,
                SPAccounts.getString("carDId", ""));
        getAirLevel();
    }

    /**
     * If "obdType" contains "ANION", the separate ozone and anion rows replace the single
     * work-time row, and their current durations are requested. Otherwise only the single row is
     * visible and no duration query is sent.
     */
    public void changeType(){
        if(SPAccounts.getString("obdType","").contains("ANION")){
            rl_diy_ozone_working_time.setVisibility(VISIBLE);
            rl_diy_anion_working_time.setVisibility(VISIBLE);
            rl_diy_work_time.setVisibility(GONE);
            queryAirDuration();
        }else{
            rl_diy_ozone_working_time.setVisibility(GONE);
            rl_diy_anion_working_time.setVisibility(GONE);
            rl_diy_work_time.setVisibility(VISIBLE);
        }
    }
    private void queryAirDuration() {
        HttpApi.getInstance().queryAirDuration(mHttpResultCallBack, SPAccounts.getString("carDId", ""));
    }

    /**
     * The reply also carries the duration that the single work-time row displays.
     */
    public void getAirLevel(){
        HttpApi.getInstance().getAirLevel(mHttpResultCallBack,SPAccounts.getString("carDId",""));
    }

    /**
     * Each of the three picker dialogs reports back through mOnCallback, which tells them apart by
     * object identity.
     */
    public void initView() {
        mSetWorkTime = new CommonDialog(context, work_time, mOnCallback);
        mSetWorkTimeAnion = new CommonDialog(context, anion_work_time, mOnCallback);
        mSetWorkTimeOzone = new CommonDialog(context, anion_work_time, mOnCallback);
        rl_diy_ozone_working_time= (RelativeLayout) findViewById(R.id.rl_diy_ozone_working_time);
        rl_diy_anion_working_time= (RelativeLayout) findViewById(R.id.rl_diy_anion_working_time);
        tv_ozone_working_time= (TextView) findViewById(R.id.tv_ozone_working_time);
        tv_anion_working_time= (TextView) findViewById(R.id.tv_anion_working_time);
        smart_open_on_off = (ImageView) findViewById(R.id.smart_open_on_off);
        over_auto_open_on_off = (ImageView) findViewById(R.id.over_auto_open_on_off);
        rl_smart_open= (RelativeLayout) findViewById(R.id.rl_smart_open);
        rl_over_auto_open= (RelativeLayout) findViewById(R.id.rl_over_auto_open);
        rl_book_open_time = (RelativeLayout) findViewById(R.id.rl_book_open_time);
        iv_smart_open_help= (ImageView) findViewById(R.id.iv_smart_open_help);
        iv_over_open_help= (ImageView) findViewById(R.id.iv_over_open_help);
        rl_diy_on_off = (RelativeLayout) findViewById(R.id.rl_diy_on_off);
        rl_diy_work_time = (RelativeLayout) findViewById(R.id.rl_diy_work_time);
        tv_work_time = (TextView) findViewById(R.id.tv_work_time);
        no_record = (TextView) findViewById(R.id.no_record);
        img_air_value = (ImageView) findViewById(R.id.img_air_value);
        tv_recordName= (TextView) findViewById(R.id.tv_recordName);
        tv_recordTime= (TextView) findViewById(R.id.tv_recordTime);
        rl_history= (RelativeLayout) findViewById(R.id.rl_history);
        iv_action_icon= (ImageView) findViewById(R.id.iv_action_icon);
        smart_open_on_off.setOnClickListener(this);
        over_auto_open_on_off.setOnClickListener(this);
        rl_smart_open.setOnClickListener(this);
        rl_over_auto_open.setOnClickListener(this);
        iv_smart_open_help.setOnClickListener(this);
        iv_over_open_help.setOnClickListener(this);
        rl_book_open_time.setOnClickListener(this);
        rl_diy_on_off.setOnClickListener(this);
        rl_diy_work_time.setOnClickListener(this);
        rl_history.setOnClickListener(this);
        rl_diy_ozone_working_time.setOnClickListener(this);
        rl_diy_anion_working_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_history:
                context.startActivity(new Intent(context, BookTimeHistoryActivity.class));
                break;
            case R.id.iv_smart_open_help:
                type=1;
                showHelpDialog(type);
                // The layout must be hosted by a BaseActivity, since every response is first
                // passed to its checkResult; any other host throws ClassCastException here.
                // Responses are dispatched by the tag of the request, and each branch stores its
                // parsed bean in a field before posting the same tag to the handler, which reads
                // that field.
                break;
            // SPSettings holds the last status read from the server (0 when nothing is stored), so
            // a stored 0 sends 1 and any other value sends 0. The first argument 1 selects the
            // smart open setting. The icon is not changed here; it changes only when the setting
            // list is re-read.
            case R.id.smart_open_on_off:
                if (SPSettings.getInt("SMART_OPEN_ON_OFF", 0) == 0) {
                    HttpApi.getInstance().setAirCleanerSetting(mHttpResultCallBack,
                            SPAccounts.getString("carDId", ""),1,1);
                } else {
                    HttpApi.getInstance().setAirCleanerSetting(mHttpResultCallBack,
                            SPAccounts.getString("carDId", ""),1,0);
                }
                break;
            case R.id.iv_over_open_help:
                type=2;
                showHelpDialog(type);
                break;
            // Same toggle scheme as smart open, using setting type 2 and the
            // "OVER_AUTO_OPEN_ON_OFF" cache.
            case R.id.over_auto_open_on_off:
                if (SPSettings.getInt("OVER_AUTO_OPEN_ON_OFF", 0) == 0) {
                    HttpApi.getInstance().setAirCleanerSetting(mHttpResultCallBack,
                            SPAccounts.getString("carDId", ""),2,1);
                } else {
                    HttpApi.getInstance().setAirCleanerSetting(mHttpResultCallBack,
                            SPAccounts.getString("carDId", ""),2,0);
                }
                break;
            case R.id.rl_book_open_time:
                context.startActivity(new Intent(context, BookOpenTimeActivity.class));
                break;
            case R.id.rl_diy_on_off:
                // The DIY screen receives the last duration read from the air level reply, or 0 if
                // none has arrived.
                context.startActivity(new Intent(context, DIYOnOffActivity.class).putExtra("time", duration));
                break;
            case R.id.rl_diy_work_time:
                mSetWorkTime.show();
                break;
            case R.id.rl_diy_ozone_working_time:
                mSetWorkTimeOzone.show();
                break;
            case R.id.rl_diy_anion_working_time:
                mSetWorkTimeAnion.show();
                break;
        }
    }
    /**
     * All dialogs built in this class share this callback, so the branches compare the dialog
     * passed in against each field.
     */
    private CommonDialog.OnClickCallBack mOnCallback = new CommonDialog.OnClickCallBack() {
        @Override
        public void onClickCallBack(CommonDialog dialog, View view, String value, int position) {
            // On the help dialogs, only the OK button closes them.
            if (dialog == tips_smart_dialog||dialog == tips_over_dialog) {
                if (view.getId() == R.id.bt_hintOk) {
                    dialog.dismiss();
                }
            }
            // The single work-time row shows the choice at once, before the server replies, and
            // then sends it in the two-digit form from transformTime.
            if (dialog == mSetWorkTime) {
                setHightLightText(tv_work_time, value+AppUtils.getRes(R.string.click_to_set));
                HttpApi.getInstance().setAirWorkTime(mHttpResultCallBack,
                        SPAccounts.getString("carDId", ""), transformTime(value));
            }else if(dialog==mSetWorkTimeAnion){
                // The first argument of setAirDuration separates the two rows: 2 is sent for the
                // anion dialog and 1 for the ozone dialog.
                HttpApi.getInstance().setAirDuration(mHttpResultCallBack,2, SPAccounts.getString("carDId", ""), transformTime(value));
            }else if(mSetWorkTimeOzone==dialog){
                HttpApi.getInstance().setAirDuration(mHttpResultCallBack,1, SPAccounts.getString("carDId", ""), transformTime(value));
            }
        }
    };
    /**
     * Removes the localized minute unit and left-pads a single digit with zero. For example, a
     * label that reads "5" plus the unit becomes "05", and "15" plus the unit stays "15". Text of
     * any other length is returned as it is after the removal.
     */
    public String transformTime(String value) {
        String minute = value.replace(AppUtils.getRes(R.string.str_minute), "");
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        return minute;
    }


    /**
     * Colors the leading number of the label by length alone: a length of 9 colors 3 characters,
     * 10 or 18 colors 4, and 19 colors 5. Any other length is shown with no color, so changing the
     * unit or click_to_set strings changes which labels get colored.
     */
    public void setHightLightText(TextView textView, String context) {
        SpannableString ss = new SpannableString(context);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f2aa22"));
        if (context.length() == 9) {
            ss.setSpan(colorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //对内容设置文字颜色
        } else if (context.length() == 10 || context.length() == 18) {
            ss.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //对内容设置文字颜色
        } else if (context.length() == 19) {
            ss.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //对内容设置文字颜色
        }
        textView.setText(ss);
    }
    /**
     * Status 1 shows home_no and 0 shows home_off. Any other status leaves the current image
     * unchanged.
     */
    private void updateNoOff(int value, ImageView imageView) {
        if (value == 1) {
            imageView.setImageResource(R.mipmap.home_no);
        } else if (value == 0) {
            imageView.setImageResource(R.mipmap.home_off);
        }
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * built the layout. That thread is where the views were inflated, so the view updates happen
     * there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 30061:
                    // Redraws the work-time label from the duration and picks a rating image from
                    // value. The image set depends on whether LanguageUtil reports locale 0. For
                    // example, value 37 falls in 31–40 and shows ic_fine3 (or ic_fine_en3). A
                    // value of 0 or less leaves the image unchanged, and 61 or more shows the bad
                    // image.
                    setHightLightText(tv_work_time, duration +AppUtils.getRes(R.string.str_minute) +AppUtils.getRes(R.string.click_to_set));
                    if (LanguageUtil.getLocale(context)==0){
                        if(value>0&&value<=5){
                            img_air_value.setImageResource(R.mipmap.ic_excellent4);
                        }else if(value>=6&&value<=10){
                            img_air_value.setImageResource(R.mipmap.ic_excellent3);
                        }else if(value>=11&&value<=15){
                            img_air_value.setImageResource(R.mipmap.ic_excellent2);
                        }else if(value>=16&&value<=20){
                            img_air_value.setImageResource(R.mipmap.ic_excellent1);
                        }else if(value>=21&&value<=30){
                            img_air_value.setImageResource(R.mipmap.ic_fine4);
                        }else if(value>=31&&value<=40){
                            img_air_value.setImageResource(R.mipmap.ic_fine3);
                        }else if(value>=41&&value<=50){
                            img_air_value.setImageResource(R.mipmap.ic_fine2);
                        }else if(value>=51&&value<=60){
                            img_air_value.setImageResource(R.mipmap.ic_fine1);
                        }else if(value >=61){
                            img_air_value.setImageResource(R.mipmap.ic_bad2);
                        }
                    }else {
                        if(value>0&&value<=5){
                            img_air_value.setImageResource(R.mipmap.ic_excellent_en4);
                        }else if(value>=6&&value<=10){
                            img_air_value.setImageResource(R.mipmap.ic_excellent_en3);
                        }else if(value>=11&&value<=15){
                            img_air_value.setImageResource(R.mipmap.ic_excellent_en2);
                        }else if(value>=16&&value<=20){
                            img_air_value.setImageResource(R.mipmap.ic_excellent_en1);
                        }else if(value>=21&&value<=30){
                            img_air_value.setImageResource(R.mipmap.ic_fine_en4);
                        }else if(value>=31&&value<=40){
                            img_air_value.setImageResource(R.mipmap.ic_fine_en3);
                        }else if(value>=41&&value<=50){
                            img_air_value.setImageResource(R.mipmap.ic_fine_en2);
                        }else if(value>=51&&value<=60){
                            img_air_value.setImageResource(R.mipmap.ic_fine_en1);
                        }else if(value >=61){
                            img_air_value.setImageResource(R.mipmap.ic_bad_en2);
                        }
                    }
                    break;
                case 30056:
                    // Only the first row is displayed. Its time string must have at least 16
                    // characters, because the first 16 are cut for tv_recordTime.
                    if (historyRecordBean.getRows().size() > 0) {
                        mHistoryObjBean = mHistoryObj.get(0);
                        tv_recordTime.setText(mHistoryObjBean.getTime().substring(0,16));
                        HistoryRecordAdapter.setRecordView(tv_recordName,iv_action_icon,mHistoryObjBean.getType());
                    }
                    break;
                case 30054:
                    HttpApi.getInstance().getAirCleanerSettingList(mHttpResultCallBack,
                            SPAccounts.getString("carDId", ""));
                    break;
                // A success under this tag re-reads the air level, which also carries the
                // duration shown in tv_work_time.
                case 30063:
                    HttpApi.getInstance().getAirLevel(mHttpResultCallBack, SPAccounts.getString("carDId", ""));
                    break;
                case 30066:
                    // The reply is posted even if parsing gave null, so the null check keeps both
                    // duration rows unchanged in that case.
                    if(airDurationBean!=null){
                        setHightLightText(tv_anion_working_time, airDurationBean.getAnion()+ AppUtils.getRes(R.string.str_minute) + AppUtils.getRes(R.string.click_to_set));
                        setHightLightText(tv_ozone_working_time, airDurationBean.getOzone()+ AppUtils.getRes(R.string.str_minute) + AppUtils.getRes(R.string.click_to_set));
                    }

                    break;
                case 30067:
                    // A successful duration change is followed by a re-read, so both rows show the
                    // server's values.
                    queryAirDuration();
                    break;
                case 30053:
                    // Rows of type 1 drive the smart open icon and rows of type 2 drive the auto
                    // open icon, and each status is cached for the next toggle click. Rows of
                    // other types are ignored, and if a type repeats, the last row wins.
                    if (airCleanerSettingListBean.getStatus().equals("success")) {
                        for (int i = 0; i < mAirObj.size(); i++) {
                            mAirObjBean = mAirObj.get(i);
                            if (mAirObjBean.getType() == 1) {
                                updateNoOff(mAirObjBean.getStatus(), smart_open_on_off);
                                SPSettings.put("SMART_OPEN_ON_OFF", mAirObjBean.getStatus());
                            } else if (mAirObjBean.getType() == 2) {
                                updateNoOff(mAirObjBean.getStatus(), over_auto_open_on_off);
                                SPSettings.put("OVER_AUTO_OPEN_ON_OFF", mAirObjBean.getStatus());
                            }
                        }
                    }
                    break;
                case 30062:
                    // Each help entry whose question contains one of the two phrases supplies that
                    // dialog's answer. A later match overwrites an earlier one, and a phrase with
                    // no match leaves its tip as it was.
                    for(int i=0;i< mUserHelperObjBean.size();i++){
                        mUserHelper= mUserHelperObjBean.get(i);
                        if(mUserHelper.getProblem().contains("智能开启")){
                            tips_smart=mUserHelper.getAnswer();
                        }else if(mUserHelper.getProblem().contains("自动开启")){
                            tips_over=mUserHelper.getAnswer();
                        }
                    }
                    // Both dialogs are rebuilt on every help reply, and then only the one matching
                    // type is shown.
                    tips_smart_dialog= new CommonDialog(context, mOnCallback,"智能开启",tips_smart,"确定");
                    tips_over_dialog= new CommonDialog(context, mOnCallback,"自动开启",tips_over,"确定");
                    if(type==1){
                        tips_smart_dialog.show();
                    }else if(type==2){
                        tips_over_dialog.show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private OkHttpWrapper.HttpResultCallBack mHttpResultCallBack = new OkHttpWrapper.HttpResultCallBack() {
        @Override
        public void httpResultCallBack(int tag, String result, int statusCode) {
            // Replies that checkResult rejects are dropped, so no message is posted and the views
            // keep their previous contents.
            if (((BaseActivity) context).checkResult(result)) {
                switch (tag) {
                    case 30053:
                        airCleanerSettingListBean = GsonUtils.jsonToBeanDirect(result, AirCleanerSettingListBean.class);
                        mAirObj = airCleanerSettingListBean.getObj();
                        handler.sendEmptyMessage(tag);
                        break;
                    case 30054:
                        handler.sendEmptyMessage(tag);
                        break;
                    case 30056:
                        // A parse failure is swallowed, so nothing is posted and the last record
                        // shown stays on screen.
                        try {
                            historyRecordBean = new Gson().fromJson(result, HistoryRecordBean.class);
                            mHistoryObj = historyRecordBean.getRows();
                            handler.sendEmptyMessage(tag);
                        } catch (Exception e) {
                        }
                        break;
                    case 30061:
                        try {
                            airLevelBean = new Gson().fromJson(result, AirLevelBean.class);
                            // Only a "success" status updates value and duration and redraws. Any
                            // exception inside this branch is swallowed.
                            if(airLevelBean.getStatus().equals("success")){
                                mLevelObjBean=airLevelBean.getObj();
                                value=mLevelObjBean.getValue();
                                duration=mLevelObjBean.getDuration();
                                handler.sendEmptyMessage(tag);
                            }
                        }catch (Exception e){
                        }
                        break;
                    case 30062:
                        userHelperBean=new Gson().fromJson(result,UserHelperBean.class);
                        mUserHelperObjBean=userHelperBean.getRows();
                        handler.sendEmptyMessage(tag);
                        break;
                    case 30063:
                        // Only a "success" status posts the tag; the handler then re-reads the air
                        // level.
                        if("success".equals(new Gson().fromJson(result,PublishBean.class).getStatus())){
                            handler.sendEmptyMessage(tag);
                        }
                        break;
                    case 30066:
                        airDurationBean=GsonUtils.jsonToBean(result, AirDurationBean.class);
                        handler.sendEmptyMessage(tag);
                        break;
                    case 30067:
                        PublishBean publishBean=new Gson().fromJson(result,PublishBean.class);
                        if("success".equals(publishBean.getStatus())){
                            handler.sendEmptyMessage(30067);
                        }
                        break;
                }
            }
        }
    };
    /*显示帮助对话框*/
    public void showHelpDialog(int type){
        // The type is stored before any request so that the handler, when the help text arrives,
        // shows the dialog that was asked for.
        this.type=type;
        // The help text is fetched only while both tips are empty. After one fetch, both dialogs
        // exist and are reused without a further request.
        if(tips_smart.equals("")&&tips_over.equals("")) {
            HttpApi.getInstance().setTagHelpCenter(mHttpResultCallBack,"净化器开启");
        }else{
            if (type == 1) {
                tips_smart_dialog.show();
            } else if (type == 2) {
                tips_over_dialog.show();
            }
        }
    }
    /**
     * The second argument 1 is passed through to the request as it stands. The reply is parsed
     * under tag 30056, and only its first row is displayed.
     */
    public void getOpenHistoryRecord(){
        HttpApi.getInstance().getOpenHistoryRecord(mHttpResultCallBack,
                SPAccounts.getString("carDId", ""), 1);
    }
}

/*
 * Runs a car air-conditioner screen. It polls the server for the unit's status every 2000 ms,
 * shows that status in two wheel pickers, two buttons and a car animation, and sends control
 * commands when the user acts. Network callbacks do not touch views: each one parses the reply
 * into a field and posts a message code to mCommonHandler, and messageCallBack then reads that
 * field and updates the UI. The fields aircon, temp, fan, cycleStatus, autoStatus and acc hold the
 * last polled state and decide which command a tap sends. When the engine is off, switching the
 * unit on first sends a start-car command and then waits for a poll that reports acc "1".
 */
package com.renvadex.activity.car;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.renvadex.base.BaseActivity;
import com.renvadex.bean.AirConditionerBean;
import com.renvadex.bean.AirConditionerCommandResultBean;
import com.renvadex.bean.PublishBean;
import com.renvadex.bean.ResultBean;
import com.renvadex.main.R;
import com.renvadex.net.HttpApi;
import com.renvadex.okhttp.OkHttpWrapper;
import com.renvadex.sharedPreferences.SPAccounts;
import com.renvadex.utils.AppUtils;
import com.renvadex.utils.DeviceUtils;
import com.renvadex.utils.GsonUtils;
import com.renvadex.utils.VerifyUtils;
import com.renvadex.utils.VibrateHelp;
import com.renvadex.widget.CommonDialog;
import com.renvadex.widget.CommonDialogAirCommand;

import java.util.Arrays;

public class AirConditionerActivity extends BaseActivity {

    /**
     * Command codes passed to airConditionerSendCommand. currentRequestCode is compared to them
     * with ==, so it matches only when it was assigned from the same constant.
     */
    private static final String OBD_AC_STATUS_LOOP = "OBD-AC-STATUS-LOOP"; //设置内外循环
    private static final String OBD_AC_STATUS_OPEN_AUTO = "OBD-AC-STATUS-OPEN AUTO"; //设置自动模式
    private static final String OBD_AC_STATUS_SET = "OBD-AC-STATUS-SET"; //开启空调
    private static final String OBD_AC_CLOSE_AC_FAN = "OBD-CLOSE-AC-FAN"; //关闭空调
    private static final String OBD_AC_STATUS_CLOSE_AC = "OBD-AC-STATUS-CLOSE AC"; //关闭空调压缩机
    private static final String OBD_AC_STATUS_TEMP = "OBD-AC-STATUS-TEMP"; //设置空调温度
    private static final String OBD_AC_STATUS_FAN = "OBD-AC-STATUS-FAN"; //设置空调风力

    private static final String OBD_START_CAR = "OBD-START-CAR"; //开启车辆
    /**
     * Set to the code of the command that is waiting for confirmation. A poll that shows the
     * matching state dismisses airCommonDialog. After an open is confirmed it is set to "null", a
     * string that matches no constant, so later polls no longer treat the open as pending.
     */
    private String currentRequestCode; //当前请求的指令码，以便在某些情况下取消dialog提示窗口
    /**
     * Polled acc value. The cycle and auto commands are sent only when it equals "1"; otherwise
     * the stalled-vehicle dialog is shown. startAirCar also reads it to choose between startAir
     * and the start-car prompt.
     */
    private String acc;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.fl_tv_temperature)
    TextView flTvTemperature;
    @BindView(R.id.picker_view_temperature)
    WheelView pickerViewTemperature;
    @BindView(R.id.fl_tv_wind_speed)
    TextView flTvWindSpeed;
    @BindView(R.id.picker_view_wind_speed)
    WheelView pickerViewWindSpeed;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.iv_inside_outside)
    ImageView ivInsideOutside;
    @BindView(R.id.btn_auto)
    Button btnAuto;
    @BindView(R.id.btn_start_stop)
    Button btnStartStop;

    /**
     * A picker index maps to an entry here: index 0 is 16 and index 16 is 32. All entries have two
     * digits, so string order equals numeric order, and Arrays.binarySearch in messageCallBack can
     * turn a polled value back into an index.
     */
    private String[] temperature = {"16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32"};
    /**
     * Single-digit entries in ascending order, so index equals value and binarySearch returns the
     * index directly. For example, fan 3 is found at index 3.
     */
    private String[] windSpeed = {"0", "1", "2", "3", "4", "5", "6", "7"};

    private AirConditionerBean airConditionerBean;
    private AirConditionerCommandResultBean commandResultBean;
    private PublishBean publishBean;

    /**
     * Last polled state. It is overwritten only by a 30049 message whose bean status is "success".
     */
    private int aircon, temp, fan, cycleStatus, autoStatus;
    /**
     * Kind of the last command sent: 1 inner cycle, 2 outer cycle, 3 close, 4 open, 5 auto, 6
     * temperature, 7 fan. It picks the toast in the 30050 branch and the field that
     * setActuallySucc compares.
     */
    private int type; //1  内循环成功

    private AnimationDrawable animationDrawable;

    private CommonDialog mDeviceBindDialog;
    private CommonDialogAirCommand airCommonDialog;

    private int wantStartAir;//0: 无  1: 已发送启动指令  2: 启动指令下发成功,等待acc后开启空调
    private boolean isStart; //正在设置空调开启停止

    /**
     * Expected values after a command. -1 means no expectation. Each is set when its command is
     * sent and replaced by the polled values whenever setActuallySucc finds a match.
     */
    private int tempWant = -1;
    private int fanWant = -1;
    private int airconWant = -1;
    private int autoStatusWant = -1;
    private int cycleStatusWant = -1;

    /**
     * Polling loop: it queries the status and then re-posts itself, so a query runs every 2000 ms
     * until removeCallbacks removes the pending post.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            HttpApi.getInstance().queryAirConditionerStatus(httpResultCallBackAirStatus);
            mCommonHandler.postDelayed(this, 2000);
        }
    };
    /**
     * Used by the stalled-vehicle dialog. Any button in that dialog closes the screen.
     */
    private CommonDialog.OnClickCallBack mOnClickCallBack = new CommonDialog.OnClickCallBack() {
        @Override
        public void onClickCallBack(CommonDialog commonDialog, View view, String content, int position) {
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops polling once the screen is left, so status callbacks no longer queue UI updates.
        mCommonHandler.removeCallbacks(runnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling pauses while the screen is not in front; onResume schedules it again.
        mCommonHandler.removeCallbacks(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCommonHandler.postDelayed(runnable, 2000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_conditioner);
        ButterKnife.bind(this);

        // Shown when a cycle or auto command is tapped while acc is not "1".
        mDeviceBindDialog = new CommonDialog(this, AppUtils.getRes(R.string.dialog_vehicle_stalled), AppUtils.getRes(R.string.dialog_confirm), mOnClickCallBack);
        // The load dialog stays up until the first status reply, because
        // httpResultCallBackAirStatus dismisses it on every reply.
        mCommonLoadDialog.show();
        HttpApi.getInstance().queryAirConditionerStatus(httpResultCallBackAirStatus);
        mCommonHandler.postDelayed(runnable, 2000);
        pickerViewTemperature.setAdapter(new ArrayWheelAdapter(Arrays.asList(temperature)));
        pickerViewTemperature.setCyclic(false);
        pickerViewTemperature.setTextColorOut(getResources().getColor(R.color.txt_gray));
        pickerViewTemperature.setTextColorCenter(getResources().getColor(R.color.white));
        pickerViewWindSpeed.setAdapter(new ArrayWheelAdapter(Arrays.asList(windSpeed)));
        pickerViewWindSpeed.setCyclic(false);
        pickerViewWindSpeed.setTextColorOut(getResources().getColor(R.color.txt_gray));
        pickerViewWindSpeed.setTextColorCenter(getResources().getColor(R.color.white));
        //指定位置
        pickerViewTemperature.setCurrentItem(0);//初始化时显示的数据

        // A new selection sends the temperature only while the unit is on. When it is off, the
        // selection is just kept, and startAir reads it later. Example: selecting index 4 sends
        // "20".
        pickerViewTemperature.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int location) {
                Log.e("air", "正在设置温度" + location + ",temperature[location]=" + temperature[location]);
                // airCommonDialog is created at the end of onCreate, so this branch relies on the
                // listener firing only after onCreate has finished.
                if (aircon == 1) {
                    type = 6;
                    airCommonDialog.show("正在设置温度");
                    airCommonDialog.setCancelable(false);
                    airCommonDialog.setCanceledOnTouchOutside(false);
                    currentRequestCode = OBD_AC_STATUS_TEMP;
                    HttpApi.getInstance().airConditionerSendCommand(httpResultCallBack, getDevId(), OBD_AC_STATUS_TEMP, getObdType(), "" + temperature[location]);
                    Log.e("air", "aaaaaaaaaaaaa=温度：" + location + ", 空调：" + (aircon == 1 ? "打开" : "关闭") + "getDevId()=" + getDevId() + ",getObdType()=" + getObdType() + ",location" + location);
                    return;
                }
            }
        });
        // Starts at the highest speed, index 7. startAir uses this value if no poll or user has
        // changed it.
        pickerViewWindSpeed.setCurrentItem(7);
        pickerViewWindSpeed.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int location) {
                Log.e("air", "正在设置风速" + location + ",windSpeed[location]" + windSpeed[location]);
                if (aircon == 1) {
                    type = 7;
                    airCommonDialog.show("正在设置风速");
                    airCommonDialog.setCancelable(false);
                    airCommonDialog.setCanceledOnTouchOutside(false);
                    currentRequestCode = OBD_AC_STATUS_FAN;
                    HttpApi.getInstance().airConditionerSendCommand(httpResultCallBack, getDevId(), OBD_AC_STATUS_FAN, getObdType(), "" + windSpeed[location]);
                    Log.e("air", "aaaaaaaaaaaaa=风速：" + location + ", 空调：" + (aircon == 1 ? "打开" : "关闭") + "getDevId()=" + getDevId() + ",getObdType()=" + getObdType() + ",location" + location);
                    return;
                }
            }
        });
        btnStartStop.setText("开启空调");
        btnStartStop.setBackgroundResource(R.drawable.air_conditioner_start_and_stop_shape);
        // Progress dialog shared by the open, close, temperature, fan and start-car flows. It is
        // dismissed by polls, by the 30050 branch or by the error messages -3, -2, -1 and 10086.
        airCommonDialog = new CommonDialogAirCommand(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCommonHandler.removeCallbacks(runnable);
    }

    @Override
    public void messageCallBack(Message msg) {
        super.messageCallBack(msg);
        // Message codes come from the two HTTP callbacks: 30049 status, 30050 command result,
        // 10030 start-car result, 10086 failed check, 2000/2001/-1/-2/-3 errors.
        switch (msg.what) {
            case -3:
            case -2:
            case -1:
                // Any error ends the wait on a pending command, so the non-cancelable dialog does
                // not stay on screen.
                airCommonDialog.dismiss();
                break;
            case 30049:
                // Each poll also closes the load dialog that cycle and auto taps opened.
                mCommonLoadDialog.dismiss();
                if (airConditionerBean.getStatus().equals("success")) {
                    tvTemperature.setText(airConditionerBean.getObj().getSensorTemperature() + "");
                    aircon = airConditionerBean.getObj().getAircon();
                    temp = airConditionerBean.getObj().getTemperature();
                    fan = airConditionerBean.getObj().getWindforce();
                    cycleStatus = airConditionerBean.getObj().getCycleStatus();
                    autoStatus = airConditionerBean.getObj().getAutoStatus();
                    acc = airConditionerBean.getObj().getAcc();
                    Log.e("air", "aircon=" + aircon + ",temp=" + temp + ",fan=" + fan + ",acc=" + acc);
                    if ("1".equals(acc)) {
                        // Auto-start sequence: wantStartAir becomes 1 once the start-car command
                        // is sent and 2 once the server accepts it (message 10030). The air
                        // conditioner is switched on only after a poll reports acc "1" while it is
                        // still off; one that is already on only closes the wait. The state is
                        // reset to 0 first, so later polls do not send the start command again.
                        if (wantStartAir >= 2) {
                            if (aircon == 0) {
                                Log.e("dialog", "10086 dismisswantStartAir" + wantStartAir + ",acc=" + acc);
                                wantStartAir = 0;
                                airCommonDialog.show("正在打开空调,请稍后");
                                startAir();
                            } else {
                                wantStartAir = 0;
                                airCommonDialog.dismiss();
                            }
                        }
                    }
                    if (aircon == 1) {
                        startAnim(true);
                        // The open is confirmed only when a poll reports the unit on; the 30050
                        // reply only shows that the server accepted the command.
                        if (currentRequestCode == OBD_AC_STATUS_SET) {
                            airCommonDialog.dismiss();
                            currentRequestCode = "null";
                        }
                        // Out-of-range values leave the picker unchanged. Example: temp 20 gives
                        // binarySearch index 4.
                        if (temp >= 16 && temp <= 32) {
                            pickerViewTemperature.setCurrentItem(Arrays.binarySearch(temperature, temp + ""));
                        }
                        if (fan >= 0 && fan <= 7) {
                            Log.e("air", "设置风力为=" + Arrays.binarySearch(windSpeed, fan + "") + ",fan=" + fan);
                            pickerViewWindSpeed.setCurrentItem(Arrays.binarySearch(windSpeed, fan + ""));
                        }
                        btnStartStop.setText("关闭空调");
                        btnStartStop.setBackgroundResource(R.drawable.air_conditioner_stop);
                    } else {
                        startAnim(false);
                        // A pending close is confirmed when a poll shows the unit off.
                        // currentRequestCode is not reset here, so each later poll repeats this
                        // harmless dismiss.
                        if (currentRequestCode == OBD_AC_CLOSE_AC_FAN) {
                            airCommonDialog.dismiss();
                        }
                        pickerViewTemperature.setVisibility(View.VISIBLE);
                        flTvTemperature.setText("");
                        pickerViewWindSpeed.setVisibility(View.VISIBLE);
                        flTvWindSpeed.setText("");
                        btnStartStop.setText("开启空调");
                        btnStartStop.setBackgroundResource(R.drawable.air_conditioner_start_and_stop_shape);
                    }
                    // There is no command to switch auto off, so this label changes only when the
                    // polled state changes.
                    if (autoStatus == 1) {
                        btnAuto.setText("AUTO\nON");
                    } else {
                        btnAuto.setText("AUTO\nOFF");
                    }
                    // cycleStatus 1 shows the outside icon. A tap then requests the inside cycle,
                    // as onViewClicked shows.
                    if (cycleStatus == 1) {
                        ivInsideOutside.setBackgroundResource(R.drawable.air_conditioner_outside);
                    } else {
                        ivInsideOutside.setBackgroundResource(R.drawable.air_conditioner_inside);
                    }
                    if (setActuallySucc()) {

                    }
                } else {
                    CommonDialog.showToast(AirConditionerActivity.this, true, "获取空调状态失败");
                }
                break;
            case 30050:
                // commandResultBean is written by httpResultCallBack just before this message is
                // sent.
                String status = commandResultBean.getStatus();
                String message = commandResultBean.getMessage();
                if (status.equals("success")) {
                    switch (type) {
                        case 1:
                            CommonDialog.showToast(this, true, "设置内循环命令发送成功");
                            break;
                        case 2:
                            CommonDialog.showToast(this, true, "设置外循环命令发送成功");
                            break;
                        case 3:

                            btnStartStop.setText("开启空调");
                            btnStartStop.setBackgroundResource(R.drawable.air_conditioner_start_and_stop_shape);
                            CommonDialog.showToast(this, true, "关闭空调命令发送成功");
                            break;
                        case 4:
                            // When an open is pending, both the success toast and the sent toast
                            // are shown. The dialog stays until a poll reports the unit on.
                            if (currentRequestCode == OBD_AC_STATUS_SET) {
                                CommonDialog.showToast(this, true, "成功开启空调");
                                btnStartStop.setText("关闭空调");
                                btnStartStop.setBackgroundResource(R.drawable.air_conditioner_stop);
                            }

                            CommonDialog.showToast(this, true, "开启空调命令发送成功");
                            break;
                        case 5:
                            CommonDialog.showToast(this, true, "打开AUTO命令发送成功");
                            break;
                        case 6:
                            // For temperature and fan, the dialog closes as soon as the server
                            // accepts the command, without waiting for a poll.
                            airCommonDialog.dismiss();
                            CommonDialog.showToast(this, true, "设置温度命令发送成功");
                            break;
                        case 7:
                            airCommonDialog.dismiss();
                            CommonDialog.showToast(this, true, "设置风速命令发送成功");
                            break;
                        default:
                            break;
                    }
                } else {
                    // A rejected command shows the server's own message.
                    CommonDialog.showToast(this, false, message);
                }
                break;
            case 10086:
                Log.e("dialog", "10086 dismiss");
                // Sent when checkResult rejects a command reply; it ends the wait on the pending
                // command.
                airCommonDialog.dismiss();
                break;
            case 2001:
                mCommonLoadDialog.dismiss();
                // msg.obj may be null when the reply could not be parsed, and then the generic
                // network text is shown.
                ResultBean resultBean = (ResultBean) msg.obj;
                String resultMessage = resultBean == null ? null : resultBean.getMessage();
                if (!VerifyUtils.isNull(resultMessage)) {
                    CommonDialog.showToast(this, false, resultMessage);
                } else {
                    CommonDialog.showToast(this, false, "网络不给力，请稍后重试");
                }
                break;
            case 2000:
                mCommonLoadDialog.dismiss();
                CommonDialog.showToast(this, false, "网络不给力，请稍后重试");
                break;
            case 10030:
                // Only a "success" publish result moves the sequence to stage 2. After that, the
                // dialog stays up until a poll shows acc "1", or the back key cancels the wait.
                if (publishBean != null && "success".equals(publishBean.getStatus())) { //发送启动车辆指令成功
                    wantStartAir = 2;
                    airCommonDialog.show("正在启动车辆");
                    airCommonDialog.setCancelable(true);
                    airCommonDialog.setCanceledOnTouchOutside(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Compares the polled field for the last command's kind with its expected value, and counts a
     * missing expectation (-1) as a match. On a match, all expectations are reset to the polled
     * state. Example: after an outer-cycle tap, cycleStatusWant is 1, so a poll with cycleStatus 0
     * returns false and keeps the expectation.
     */
    private boolean setActuallySucc() {
        boolean result = true;
        switch (type) {
            case 1:
            case 2:
                if (cycleStatusWant != -1) {
                    result = (cycleStatus == cycleStatusWant);
                }
                break;
            case 3:
            case 4:
                if (airconWant != -1) {
                    result = (aircon == airconWant);
                }
                break;
            case 5:
                if (autoStatusWant != -1) {
                    result = (autoStatus == autoStatusWant);
                }
                break;
            case 6:
                if (tempWant != -1) {
                    result = (temp == tempWant);
                }
                break;
            case 7:
                if (fanWant != -1) {
                    result = (fan == fanWant);
                }
                break;
        }
        // Resetting all expectations on a match means the next command is compared against the
        // state that was just confirmed.
        if (result) {
            tempWant = temp;
            fanWant = fan;
            airconWant = aircon;
            autoStatusWant = autoStatus;
            cycleStatusWant = cycleStatus;
        }
        return result;
    }

    /**
     * Handles replies to control commands and to the start-car command. Each parsed bean is stored
     * in a field before its message is posted.
     */
    private OkHttpWrapper.HttpResultCallBack httpResultCallBack = new OkHttpWrapper.HttpResultCallBack() {
        @Override
        public void httpResultCallBack(int tag, String result, int statusCode) {
            // A rejected reply of any kind only dismisses airCommonDialog.
            if (!checkResult(tag, result))
            {
                mCommonHandler.sendEmptyMessage(10086);
            } else {
                switch (tag) {
                    case 30049:
                        airConditionerBean = GsonUtils.jsonToBeanDirect(result, AirConditionerBean.class);
                        mCommonHandler.sendEmptyMessage(30049);
                        break;
                    case 30050:
                        commandResultBean = GsonUtils.jsonToBeanDirect(result, AirConditionerCommandResultBean.class);
                        mCommonHandler.sendEmptyMessage(30050);
                        break;
                    case 10030:
                        // A start-car reply that Gson cannot parse is sent as -3, which dismisses
                        // the dialog.
                        try {
                            publishBean = new Gson().fromJson(result, PublishBean.class);
                            mCommonHandler.sendEmptyMessage(10030);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mCommonHandler.sendEmptyMessage(-3);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Callback for the status poll. It runs for the initial query and for every poll, which is why
     * it dismisses the load dialog each time. An HTML body becomes -2, a non-success status or an
     * unparsable body becomes 2001, and transport failures -1/-3 become 2000/2001.
     */
    private OkHttpWrapper.HttpResultCallBack httpResultCallBackAirStatus = new OkHttpWrapper.HttpResultCallBack() {
        @Override
        public void httpResultCallBack(int tag, String result, int statusCode) {
            // Every reply ends the first-load wait, even an error reply.
            mCommonLoadDialog.dismiss();
            ResultBean resultBean = GsonUtils.jsonToResultBean(result);
            switch (tag) {
                case 30049:
                    if (resultBean != null) {
                        if (resultBean.getMessage() != null) {
                            // Rewrites two known server messages into fixed wording before they
                            // are shown as a toast in the 2001 branch.
                            if (resultBean.getMessage().contains("用户或密码不正确")) {
                                resultBean.setMessage("用户名或密码不正确");
                            }
                            if (resultBean.getMessage().contains("安全密码不正确")) {
                                resultBean.setMessage("安全密码不正确");
                            }
                        }
                    }
                    // An HTML body is treated as a failed request, even if a ResultBean was parsed
                    // from it.
                    if (result.indexOf("<html>") != -1) {
                        mCommonHandler.obtainMessage(-2, resultBean).sendToTarget();
                    } else if (resultBean == null || !"success".equals(resultBean.getStatus())) {
                        mCommonHandler.obtainMessage(2001, resultBean).sendToTarget();
                    } else {
                        airConditionerBean = GsonUtils.jsonToBeanDirect(result, AirConditionerBean.class);
                        mCommonHandler.sendEmptyMessage(30049);
                    }
                    break;
                case -1:
                    mCommonHandler.obtainMessage(2000, resultBean).sendToTarget();
                    break;
                case -3:
                    mCommonHandler.obtainMessage(2001, resultBean).sendToTarget();
                    break;
            }
        }

    };

    /**
     * A leftward swipe closes the screen: the finger must move more than 220 px left, with less
     * than 300 px of vertical drift in either direction. Example: down at (600,500) and up at
     * (300,550) gives 300 > 220 and a drift of 50, so the screen finishes and the event is
     * consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            if (x1 - x2 > 220 && y1 - y2 < 300 && y2 - y1 < 300) {
                finish();
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Touch coordinates from ACTION_DOWN and ACTION_UP, used only by the swipe check.
     */
    private float x1;
    private float x2;
    private float y1;
    private float y2;

    /**
     * The picker and temperature-text ids are bound too, but they fall through to default and do
     * nothing.
     */
    @OnClick({R.id.iv_carControl, R.id.iv_inside_outside, R.id.btn_start_stop, R.id.btn_auto, R.id.picker_view_temperature, R.id.picker_view_wind_speed, R.id.tv_temperature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_carControl:
                finish();
                break;
            case R.id.iv_inside_outside:
                //内外循环
                if (!"1".equals(acc)) {
                    // Returns before any command is sent. Confirming this dialog closes the
                    // screen.
                    mDeviceBindDialog.show();
                    return;
                }
                // Requests the opposite of the polled cycle: "00" when cycleStatus is 1, and "01"
                // otherwise. cycleStatusWant holds the value that setActuallySucc checks on later
                // polls.
                if (cycleStatus == 1) {
                    type = 1;
                    cycleStatusWant = 0;
                    mCommonLoadDialog.show("正在设置内循环");
                    HttpApi.getInstance().airConditionerSendCommand(httpResultCallBack, getDevId(), OBD_AC_STATUS_LOOP, getObdType(), "00");
                } else {
                    type = 2;
                    cycleStatusWant = 1;
                    mCommonLoadDialog.show("正在设置外循环");
                    HttpApi.getInstance().airConditionerSendCommand(httpResultCallBack, getDevId(), OBD_AC_STATUS_LOOP, getObdType(), "01");
                }
                mCommonLoadDialog.show();
                break;
            case R.id.btn_start_stop:
                //开启关闭空调
                if (aircon == 1) {
                    stopAir();
                } else {
                    startAirCar();
                }
                break;
            case R.id.btn_auto:
                //自动模式切换
                if (!"1".equals(acc)) {
                    mDeviceBindDialog.show();
                    return;
                }
                // Only sends the command when auto is off. When it is already on, the load dialog
                // just shows that text, and the next poll closes it.
                if (autoStatus == 0) {
                    autoStatusWant = 1;
                    type = 5;
                    mCommonLoadDialog.show("正在打开自动空调");
                    HttpApi.getInstance().airConditionerSendCommand(httpResultCallBack, getDevId(), OBD_AC_STATUS_OPEN_AUTO, getObdType(), "");
                } else {
                    mCommonLoadDialog.show("自动空调已打开");
                }
                mCommonLoadDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the close command and blocks the UI with a non-cancelable dialog. A poll that shows
     * aircon 0, or an error message, dismisses it.
     */
    private void stopAir() {
        airconWant = 0;
        type = 3;
        pickerViewTemperature.setVisibility(View.VISIBLE);
        flTvTemperature.setText("");
        pickerViewWindSpeed.setVisibility(View.VISIBLE);
        flTvWindSpeed.setText("");
        airCommonDialog.show("正在关闭空调");
        airCommonDialog.setCancelable(false);
        airCommonDialog.setCanceledOnTouchOutside(false);
        currentRequestCode = OBD_AC_CLOSE_AC_FAN;
        HttpApi.getInstance().airConditionerSendCommand(httpResultCallBack, getDevId(), OBD_AC_CLOSE_AC_FAN, getObdType(), "");
    }

    /**
     * Sends one open command with the whole setup. The payload is "01", the auto flag, the cycle
     * flag, the temperature and the fan, joined by commas. Example: autoStatus 1, cycleStatus 0,
     * temperature index 4, fan index 7 gives "01,01,00,20,7".
     */
    private void startAir() {
        airconWant = 1;
        tempWant = Integer.parseInt(temperature[pickerViewTemperature.getCurrentItem()]);
        fanWant = Integer.parseInt(windSpeed[pickerViewWindSpeed.getCurrentItem()]);
        type = 4;
        isStart = true;
        airCommonDialog.show("正在打开空调,请稍后");
        airCommonDialog.setCancelable(false);
        airCommonDialog.setCanceledOnTouchOutside(false);
        currentRequestCode = OBD_AC_STATUS_SET;
        HttpApi.getInstance().airConditionerSendCommand(httpResultCallBack, getDevId(), OBD_AC_STATUS_SET, getObdType(), "01" + "," + (autoStatus == 1 ? "01," : "00,") + (cycleStatus == 1 ? "01," : "00,") + temperature[pickerViewTemperature.getCurrentItem()] + "," + windSpeed[pickerViewWindSpeed.getCurrentItem()]);
    }

    boolean operatingend = false;
    private boolean animStarting = false;

    /**
     * 动画开启关闭
     */
    private void startAnim(boolean on) {
        // animStarting keeps polls, which call this every 2000 ms, from restarting a running
        // animation or stopping one that is already stopped.
        if (!on && animStarting) {
            Log.e("air", "关闭动画");
            animationDrawable.stop();
            animStarting = false;
            ivCar.setBackgroundResource(R.drawable.air_conditioner_close);
        } else if (on && !animStarting) {
            Log.e("air", "开启动画");
            animStarting = true;
            ivCar.setBackgroundResource(R.drawable.air_conditioner_car);
            // The cast needs the air_conditioner_car drawable to be an animation list.
            animationDrawable = (AnimationDrawable) ivCar.getBackground();
            animationDrawable.start();
        }
    }

    /**
     * Car id saved in SPAccounts, or "" when no car was added. addCar checks the same key.
     */
    private String getDevId() {
        return SPAccounts.getString("carDId", "");
    }


    private String getObdType() {
        return SPAccounts.getString("obdType", "");
    }

    private int orderType = 0;
    /**
     * Only the right-hand button sends the start-car command; the other button just closes the
     * prompt.
     */
    private CommonDialog.OnClickCallBack mOnClickCallBackStartCar = new CommonDialog.OnClickCallBack() {
        @Override
        public void onClickCallBack(CommonDialog commonDialog, View v, String text, int position) {
            if (v.getId() == R.id.bt_hintRight) {
                sendStartCarCommand(1000, 0, "正在下发启动指令");
            }
        }
    };
    private boolean offLine;
    private String startCarType;

    /**
     * Ignored until a car is added and a status has been fetched. When acc is "1", the unit is
     * opened at once; otherwise the user is asked to start the car first.
     */
    private void startAirCar() {
        if (addCar()) {
            return;
        }
        if (airConditionerBean == null || airConditionerBean.getObj() == null) {
            return;
        }
        if ("1".equals(acc)) {
            startAir();
        } else {
            // Vibrates for 150 ms as a cue before the stalled-car prompt.
            VibrateHelp.vSimple(this, 150);
            startCarType = SPAccounts.getString("obdType", "");
            final CommonDialog dialog = new CommonDialog(this, "车辆已熄火," + "先发送启动指令再下发开启空调指令", "取消", "确定", mOnClickCallBackStartCar);
            orderType = 7;
            dialog.show();
        }
    }

    /**
     * 没有添加车辆时提示并返回true
     */
    private boolean addCar() {
        //是否有车
        if (VerifyUtils.isNull(SPAccounts.getString("carDId", ""))) {
            CommonDialog.showToast(this, true, "没有添加车辆");
            return true;
        }
        return false;
    }
    /**
     * When offLine is false, sends the start-car command with this device's IMEI and sets
     * wantStartAir to 1. The non-cancelable dialog then waits for the 10030 result or an error
     * message.
     */
    private boolean sendStartCarCommand(int type, int poi, String pos) {
        if (offLine) {
            CommonDialog.showToast(this, true, "车辆处于离线状态，请稍后");
            return false;
        } else {

            HttpApi.getInstance().sendCommand(httpResultCallBack, SPAccounts.getString("carDId", ""), SPAccounts.getString("obdType", ""),
                    OBD_START_CAR, 1, DeviceUtils.getIMEI(this));
            Log.e("空调", "aaaaaaaaaaaaa=打开空调：getDevId()=" + getDevId() + ",getObdType()=" + getObdType() + ",KEY_OBD_TYPE=" + SPAccounts.getString("obdType", "") + ",KEY_CAR_DID=" + SPAccounts.getString("carDId", ""));
            airCommonDialog.show("正在发送启动指令");
            currentRequestCode = OBD_START_CAR;
            airCommonDialog.setCancelable(false);
            airCommonDialog.setCanceledOnTouchOutside(false);
            wantStartAir = 1;
        }
        return false;
    }

}

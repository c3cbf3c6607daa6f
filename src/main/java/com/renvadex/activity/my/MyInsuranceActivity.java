/*
 * Shows the user's insurance order for the car id stored in SPAccounts and lets the user pay,
 * cancel, revise or phone about it. Each onResume sends the order query. httpResultCallBack parses
 * the JSON into fields and posts the request id to mCommonHandler. messageCallBack then fills the
 * text views and picks one of init0 to init4 by order state. Cancelling goes through a confirm
 * dialog and a cancel request, followed by a fresh query on success. The parsed beans and the
 * phone array are shared fields that the click handlers read, so they hold whatever the last reply
 * set.
 */
package com.renvadex.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renvadex.activity.my.insurance.EditInsuranceActivity;
import com.renvadex.activity.my.insurance.InsuranceOrderDetailsActivity;
import com.renvadex.activity.my.insurance.InsurancePayActivity;
import com.renvadex.base.BaseActivity;
import com.renvadex.bean.InsuranceDetailBean;
import com.renvadex.bean.PublishBean;
import com.renvadex.main.R;
import com.renvadex.net.HttpApi;
import com.renvadex.okhttp.OkHttpWrapper;
import com.renvadex.sharedPreferences.SPAccounts;
import com.renvadex.utils.AppUtils;
import com.renvadex.widget.CommonDialog;

public class MyInsuranceActivity extends BaseActivity {
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_insurance_type)
    TextView tvInsuranceType;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_year_limit)
    TextView tvYearLimit;
    @BindView(R.id.tv_car_worth)
    TextView tvCarWorth;
    @BindView(R.id.ll_car_worth)
    LinearLayout llCarWorth;

    @BindView(R.id.tv_actual_pay)
    TextView tvActualPay;
    @BindView(R.id.ll_actual_pay)
    LinearLayout llActualPay;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.ll_need_pay)
    LinearLayout llNeedPay;

    @BindView(R.id.ll_public_status_notnull)
    LinearLayout llPublicStatusNotnull;

    @BindView(R.id.rl_not_pay)
    RelativeLayout rlNotPay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_revise_info)
    TextView tvReviseInfo;
    @BindView(R.id.tv_revise_order)
    TextView tvReviseOrder;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.halted_insurance_phone2)
    TextView haltedInsurancePhone2;
    @BindView(R.id.halted_insurance_phone1)
    TextView haltedInsurancePhone1;
    @BindView(R.id.ll_check_passed)
    LinearLayout llCheckPassed;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_tips)
    TextView tvStatusTips;
    @BindView(R.id.to_buy)
    Button toBuy;
    @BindView(R.id.ll_not_buy)
    LinearLayout llNotBuy;
    @BindView(R.id.tv_order_num2)
    TextView tvOrderNum2;
    @BindView(R.id.tv_insurance_type2)
    TextView tvInsuranceType2;
    @BindView(R.id.tv_car_num2)
    TextView tvCarNum2;
    @BindView(R.id.tv_year_limit2)
    TextView tvYearLimit2;
    /**
     * Contact numbers split from the reply's phone text on ';'; null until a reply with an order
     * has been handled.
     */
    private String[] phone;
    /**
     * Built only in init1, so the cancel click depends on a status 1 reply having been handled
     * first.
     */
    private CommonDialog cancelOrderDialog;
    private InsuranceDetailBean insuranceDetailBean;
    private InsuranceDetailBean.ObjBean objBean;
    /**
     * Set only when the reply has an obj; otherwise it keeps the detail from an earlier reply.
     */
    private InsuranceDetailBean.ObjBean.DetailObjBean detailObjBean;
    private PublishBean publishBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_insurance_2);
        ButterKnife.bind(this);
        // No data is requested here; the first query comes from onResume, which follows onCreate.
        setTitle("我的保险");
    }

    /**
     * Used when the reply carries no order: hides both order panels and shows the buy section.
     */
    private void init0() {
        //没有保险订单
        llCheckPassed.setVisibility(View.GONE);
        llPublicStatusNotnull.setVisibility(View.GONE);
        llNotBuy.setVisibility(View.VISIBLE);
    }

    private void init1() {
        //待付款
        cancelOrderDialog = new CommonDialog(MyInsuranceActivity.this, "确认取消订单？", "取消", "确定", onCallBack);

        tvStatus.setText("待付款");
        tvStatusTips.setText("等待用户付款");
        llPublicStatusNotnull.setVisibility(View.VISIBLE);
        rlNotPay.setVisibility(View.VISIBLE);
        llNotBuy.setVisibility(View.GONE);
        // The car value and amount-due rows are shown only for orders without a coupon code; with
        // a coupon they keep their earlier visibility.
        if (objBean.getCouponCode() == null) {
            llCarWorth.setVisibility(View.VISIBLE);
            llNeedPay.setVisibility(View.VISIBLE);
        }
    }

    private void init2() {
        //审核中
        tvStatus.setText("审核中");
        tvStatusTips.setText("请耐心等待");
        llPublicStatusNotnull.setVisibility(View.VISIBLE);
        // Hides the revise, remark, payment, buy and car value rows first, so only the coupon-less
        // rows below come back.
        tvReviseInfo.setVisibility(View.GONE);
        tvRemarks.setVisibility(View.GONE);
        llNeedPay.setVisibility(View.GONE);
        rlNotPay.setVisibility(View.GONE);
        llNotBuy.setVisibility(View.GONE);
        llCarWorth.setVisibility(View.GONE);
        if (objBean.getCouponCode() == null) {
            llCarWorth.setVisibility(View.VISIBLE);
            llActualPay.setVisibility(View.VISIBLE);
        }
    }

    private void init3() {
        //不通过
        tvStatus.setText("审核未通过");
        tvStatusTips.setText("请修改信息后重新提交");
        llPublicStatusNotnull.setVisibility(View.VISIBLE);
        // Unlike init2, nothing here is set to GONE, so rows such as rlNotPay, llNeedPay or
        // llNotBuy keep whatever state an earlier reply left.
        tvReviseInfo.setVisibility(View.VISIBLE);
        // The remark row becomes visible only when the server sent a remark; its text is set in
        // messageCallBack either way.
        if (detailObjBean.getRemark() != null)
            tvRemarks.setVisibility(View.VISIBLE);
        if (objBean.getCouponCode() == null) {
            llCarWorth.setVisibility(View.VISIBLE);
            llActualPay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows only the check-passed panel and the phone views; no other row is hidden here.
     */
    private void init4() {
        //已中止
        llCheckPassed.setVisibility(View.VISIBLE);
        // split always returns at least one element. An empty phone string gives [""], which
        // shows no number view.
        if (phone.length > 0) {
            // A text such as ";456" splits into "" and "456", so the first number view stays
            // hidden while the second is filled.
            if (!phone[0].isEmpty()) {
                haltedInsurancePhone1.setVisibility(View.VISIBLE);
                haltedInsurancePhone1.setText(phone[0]);
            }
            // "123;456" gives two entries and fills both views; "123" gives one, and the length
            // check skips the second view.
            if (phone.length > 1 && !phone[1].isEmpty()) {
                haltedInsurancePhone2.setVisibility(View.VISIBLE);
                haltedInsurancePhone2.setText(phone[1]);
            }
        }

    }

    @OnClick({R.id.to_buy, R.id.tv_pay, R.id.tv_cancel_order, R.id.tv_revise_info
                    , R.id.tv_revise_order, R.id.tv_order_detail
                    , R.id.halted_insurance_phone1, R.id.halted_insurance_phone2})
    public void onViewClicked(View view) {
        // Phone clicks read phone[0] or phone[1]; init4 makes the second view visible only when
        // phone has a non-empty second entry.
        switch (view.getId()) {
            case R.id.halted_insurance_phone1:
                AppUtils.callPhone(MyInsuranceActivity.this, phone[0]);
                break;
            case R.id.halted_insurance_phone2:
                AppUtils.callPhone(MyInsuranceActivity.this, phone[1]);
                break;
            case R.id.to_buy:
                startActivity(new Intent(MyInsuranceActivity.this, EditInsuranceActivity.class));
                break;
            case R.id.tv_cancel_order:
                cancelOrderDialog.show();
                break;
            case R.id.tv_order_detail:
                startActivity(new Intent(MyInsuranceActivity.this, InsuranceOrderDetailsActivity.class));
                break;
            case R.id.tv_pay:
                // Marks the payment as coming from the pending-payment screen and passes the order
                // number and the cost turned into text by appending an empty string.
                startActivity(new Intent(MyInsuranceActivity.this, InsurancePayActivity.class)
                                .putExtra("isWaitingPay", true)//是待支付页面的支付
                                .putExtra("orderNo", detailObjBean.getOrderNo())
                                .putExtra("totalPrice", detailObjBean.getCost() + "")//车险费用
                );
                break;
            case R.id.tv_revise_info:
                // Resubmitting after a failed review sends isResubmit and the order number; the
                // three image paths are server-relative, so each is prefixed with HttpApi.MAIN_API
                // and a slash.
                startActivity(new Intent(MyInsuranceActivity.this, EditInsuranceActivity.class)
                                .putExtra("realName", detailObjBean.getOwnerName())
                                .putExtra("isResubmit", true)
                                .putExtra("orderNo", detailObjBean.getOrderNo())
                                .putExtra("idFrontPath", HttpApi.MAIN_API + "/" + detailObjBean.getIdFrontPath())
                                .putExtra("idBackPath", HttpApi.MAIN_API + "/" + detailObjBean.getIdBackPath())
                                .putExtra("permitPath", HttpApi.MAIN_API + "/" + detailObjBean.getPermitPath())
                );
                break;
            case R.id.tv_revise_order:
                // Changing an order sends isChangeOrder with the same name and image extras, but
                // no order number.
                startActivity(new Intent(MyInsuranceActivity.this, EditInsuranceActivity.class)
                                .putExtra("isChangeOrder", true)
                                .putExtra("realName", detailObjBean.getOwnerName())
                                .putExtra("idFrontPath", HttpApi.MAIN_API + "/" + detailObjBean.getIdFrontPath())
                                .putExtra("idBackPath", HttpApi.MAIN_API + "/" + detailObjBean.getIdBackPath())
                                .putExtra("permitPath", HttpApi.MAIN_API + "/" + detailObjBean.getPermitPath())
                );
                break;
        }

    }

    /**
     * Field initialisers run when the activity object is built, so this callback exists before
     * init1 hands it to the dialog.
     */
    private CommonDialog.OnClickCallBack onCallBack = new CommonDialog.OnClickCallBack() {
        @Override
        public void onClickCallBack(CommonDialog dialog, View view, String text, int position) {
            // Only clicks from the current cancel dialog are handled; the right button confirms,
            // and any other view just dismisses the dialog.
            if (dialog == cancelOrderDialog) {
                if (view.getId() == R.id.bt_hintRight) {
                    // Confirming shows the loading dialog and sends the cancel request with the
                    // order number; the reply arrives in httpResultCallBack.
                    mCommonLoadDialog.show();
                    HttpApi.getInstance().cancelOrder(httpResultCallBack, detailObjBean.getOrderNo());
                }
                else {
                    cancelOrderDialog.dismiss();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, e.g. after the pay or edit screens, so the page
        // reloads; with no stored car id the query is sent with an empty string.
        HttpApi.getInstance().queryInsuranceOrder(httpResultCallBack, SPAccounts.getString("carId", ""));
    }

    private OkHttpWrapper.HttpResultCallBack httpResultCallBack = new OkHttpWrapper.HttpResultCallBack() {
        @Override
        public void httpResultCallBack(int requestID, String result, int statusCode) {
            switch (requestID) {
//                保险详情
                case 30071:
                    // The reply is parsed here and only the request id is posted, so
                    // messageCallBack reads the result from these fields.
                    insuranceDetailBean = new Gson().fromJson(result, InsuranceDetailBean.class);
                    objBean = insuranceDetailBean.getObj();
                    if (objBean != null)
                        detailObjBean = objBean.getDetail();
                    mCommonHandler.sendEmptyMessage(requestID);
                    break;
//                取消订单
                case 30075:
                    // Parsed without looking at statusCode; messageCallBack takes status and
                    // message from this bean.
                    publishBean = new Gson().fromJson(result, PublishBean.class);
                    // The message is posted for every reply; messageCallBack shows success or failure.
                    mCommonHandler.sendEmptyMessage(requestID);
                break;
            }
        }
    };

    @Override
    public void messageCallBack(Message msg) {
        super.messageCallBack(msg);
        switch (msg.what) {
//            保险详情
            case 30071:
                // Every text view in both panels is filled before the status switch, whichever
                // panel ends up visible.
                if (objBean != null) {
//                    status：1待付款，2审核中，3未审核通过，4已中止
                    //订单编号
                    tvOrderNum.setText(detailObjBean.getOrderNo());
                    tvOrderNum2.setText(detailObjBean.getOrderNo());
                    //保险种类
                    tvInsuranceType.setText("盗抢险");
                    tvInsuranceType2.setText("盗抢险");
                    //车牌号
                    tvCarNum.setText(detailObjBean.getCarNo());
                    tvCarNum2.setText(detailObjBean.getCarNo());
                    //生效日期
                    tvCreateTime.setText(detailObjBean.getEffectiveDate() + "至" + detailObjBean.getTerminationDate());
                    //创建日期
                    tvYearLimit2.setText(detailObjBean.getCreateTime());
                    //保险期限
                    tvYearLimit.setText(detailObjBean.getValidityPeriod());
                    //车价
                    tvCarWorth.setText(detailObjBean.getVehicleValue());
                    //实付
                    tvActualPay.setText("¥" + detailObjBean.getCost());
                    //应付
                    tvNeedPay.setText("¥" + detailObjBean.getCost());
                    //备注
                    tvRemarks.setText("备注：" + detailObjBean.getRemark());

                    //联系电话
                    phone = objBean.getPhone().split(";");

                    // Status values other than 1 to 4 call no init method and leave the layout as
                    // the previous reply or the layout file set it.
                    switch (detailObjBean.getStatus()) {
//                    待付款
                        case 1:
                            init1();
                        break;
//                    审核中
                        case 2:
                            init2();
                            break;
//                    不通过
                        case 3:
                            init3();
                            break;
//                    已中止
                        case 4:
                            init4();
                            break;
                    }
                }
                else {
                    //没有保险订单
                    init0();
                }
                break;
//                取消订单
            case 30075:
                // Only the exact text success counts; it shows the server's message and sends a
                // new query so the page shows the order's new state.
                if (publishBean.getStatus().equals("success")) {
                    CommonDialog.showToast(MyInsuranceActivity.this, true, publishBean.getMessage());
                    HttpApi.getInstance().queryInsuranceOrder(httpResultCallBack, SPAccounts.getString("carId", ""));
                }
                else {
                    // Any other status shows the server's message as a failure toast and leaves
                    // the page unchanged.
                    CommonDialog.showToast(MyInsuranceActivity.this, false, publishBean.getMessage());
                }
                break;
        }
    }
}

/*
 * Shows the details of the car's insurance order. On creation it underlines the policy title and
 * requests the order for the stored carId. The reply is parsed into three fields in the HTTP
 * callback, then copied into the text views in messageCallBack once the handler delivers tag
 * 30071. Tapping the policy text opens its document in WebActivity.
 */
package com.renvadex.activity.my.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renvadex.activity.main.WebActivity;
import com.renvadex.base.BaseActivity;
import com.renvadex.bean.InsuranceDetailBean;
import com.renvadex.main.R;
import com.renvadex.net.HttpApi;
import com.renvadex.okhttp.OkHttpWrapper;
import com.renvadex.sharedPreferences.SPAccounts;

/**
 * Function:保险订单详情
 */
public class InsuranceOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_insurance_type)
    TextView tvInsuranceType;
    @BindView(R.id.tv_effect_time)
    TextView tvEffectTime;
    @BindView(R.id.tv_deadline_time)
    TextView tvDeadlineTime;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_worth)
    TextView tvCarWorth;
    @BindView(R.id.tv_year_limit)
    TextView tvYearLimit;
    @BindView(R.id.tv_actual_pay)
    TextView tvActualPay;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_electronic_policy)
    TextView tvElectronicPolicy;
    @BindView(R.id.tv_code_or_pay)
    TextView tvCodeOrPay;
    /**
     * These three fields carry the parsed order from the HTTP callback to messageCallBack; they
     * stay null until the first reply arrives.
     */
    private InsuranceDetailBean insuranceDetailBean;
    private InsuranceDetailBean.ObjBean objBean;
    private InsuranceDetailBean.ObjBean.DetailObjBean detailObjBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_order_details);
        ButterKnife.bind(this);
        setTitle("订单详情");
        init();
    }

    private void init() {
        String text = "《产品责任保险协议书》";
        SpannableString spannable = new SpannableString(text);
        // The span skips the first and last characters, so the 《 》 brackets stay plain: the text
        // is 11 characters long, so the span covers indices 1 to 9, the nine-character title.
        spannable.setSpan(new UnderlineSpan(), 1, text.length() - 1, 0);
        tvElectronicPolicy.setText(spannable);
        mCommonLoadDialog.show();
        // The carId comes from shared preferences with an empty string as the default.
        HttpApi.getInstance().queryInsuranceOrder(httpResultCallBack, SPAccounts.getString("carId", ""));
    }

    private OkHttpWrapper.HttpResultCallBack httpResultCallBack = new OkHttpWrapper.HttpResultCallBack() {
        @Override
        public void httpResultCallBack(int tag, String body, int statusCode) {
            switch (tag) {
                case 30071:// 保险订单查询结果
                    // Only objBean is checked for null here; detailObjBean is then read from it.
                    insuranceDetailBean = new Gson().fromJson(body, InsuranceDetailBean.class);
                    objBean = insuranceDetailBean.getObj();
                    if (objBean != null) {
                        detailObjBean = objBean.getDetail();
                    }
                    mCommonHandler.sendEmptyMessage(tag);
                    break;
            }
        }
    };

    @Override
    public void messageCallBack(Message msg) {
        super.messageCallBack(msg);
        switch (msg.what) {
            case 30071:
                // Nothing is shown when the reply carries no obj, so the views keep their layout
                // text.
                if (objBean != null) {
                    tvOrderNum.setText(detailObjBean.getOrderNo());
                    tvInsuranceType.setText("盗抢险");
                    tvEffectTime.setText(detailObjBean.getEffectiveDate());
                    tvDeadlineTime.setText(detailObjBean.getTerminationDate());
                    tvRealName.setText(detailObjBean.getOwnerName());
                    tvCarNum.setText(detailObjBean.getCarNo());
                    tvCarWorth.setText(detailObjBean.getVehicleValue());
                    tvYearLimit.setText(detailObjBean.getValidityPeriod());
                    // A non-null coupon code replaces the paid amount: the label switches to the
                    // coupon heading and the code is shown in the amount view.
                    if (objBean.getCouponCode() != null) {
                        tvCodeOrPay.setText("优惠券码");
                        tvActualPay.setText(objBean.getCouponCode());
                    } else {
                        tvCodeOrPay.setText("实付款");
                        // The cost is joined with the currency sign, so a cost of 99 is shown as
                        // "99元".
                        tvActualPay.setText(detailObjBean.getCost() + "元");
                    }
                    // Payment types other than 1, 2 and 4 leave tvPayWay with its previous text.
                    switch (objBean.getPayMent()) {
                        case 1:
                            tvPayWay.setText("支付宝");
                            break;
                        case 2:
                            tvPayWay.setText("微信");
                            break;
                        case 4:
                            tvPayWay.setText("券码兑换");
                            break;
                    }
                }
                break;
        }
    }

    @OnClick(R.id.tv_electronic_policy)
    public void onViewClicked() {
        // WebActivity receives the title and url extras for the policy document.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "产品责任保险协议书");
        intent.putExtra("url", "http://insurance.example/static/insureContract/insureContract.html");
        startActivity(intent);
    }
}

/*
 * Runs the payment screen for an insurance package in one of two modes, chosen by the isWaitingPay
 * extra. For a new purchase it loads the package list and lets the user pick a value band and a
 * term from popups. It then prices the matching package, creates an order and requests payment on
 * that order. For a pending order it hides package selection and pays the order number and price
 * passed in the intent. Network replies arrive in httpResultCallBack, which parses and stores each
 * result, then sends the same tag through mCommonHandler so that messageCallBack can update the UI
 * or start the next call.
 */
package com.renvadex.activity.my.insurance;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renvadex.adapter.PayWayAdapter;
import com.renvadex.base.BaseActivity;
import com.renvadex.bean.InsuranceDetailBean;
import com.renvadex.bean.OrderNoBean;
import com.renvadex.bean.PackageListBean;
import com.renvadex.bean.PayBean;
import com.renvadex.bean.PublishBean;
import com.renvadex.bean.WxNewPayBean;
import com.renvadex.main.R;
import com.renvadex.manager.ActivityManager;
import com.renvadex.net.HttpApi;
import com.renvadex.okhttp.OkHttpWrapper;
import com.renvadex.pay.PayUtils;
import com.renvadex.sharedPreferences.SPAccounts;
import com.renvadex.widget.CommonDialog;
import com.renvadex.widget.PopupWindowPublic;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付页面
 */
public class InsurancePayActivity extends BaseActivity {

    @BindView(R.id.ll_package)
    LinearLayout llPackage;
    @BindView(R.id.tv_car_worth)
    TextView tvCarWorth;
    @BindView(R.id.tv_year_limit)
    TextView tvYearLimit;
    @BindView(R.id.rv_pay_way)
    RecyclerView rvPayWay;
    @BindView(R.id.actual_payment)
    TextView actualPayment;
    @BindView(R.id.pay_right_now)
    TextView payRightNow;
    /**
     * Rebuilt on every worth or limit tap; the shared callback dismisses it after a choice.
     */
    private PopupWindowPublic popupWindowPublic;
    private PayWayAdapter payWayAdapter;
    private List<String> worthList;
    private List<String> limitList;
    /**
     * Order to pay: comes from the intent in pending mode, otherwise from the order-creation reply
     * handled under tag 20142.
     */
    private String objOrderNo;
    /**
     * Set by the network callback for tag 20143 and read by messageCallBack under the same tag to
     * launch WeChat.
     */
    private WxNewPayBean wxNewPayBean;
    private WxNewPayBean.ObjBean wxNewPayBeanObj;
    /**
     * Alipay order string from the payment reply; PayUtils.alipay is called only when it is
     * non-empty.
     */
    private String zfbPay;
    private PackageListBean packageListBean;
    /**
     * Package rows searched by calculatPrice; null until a package-list reply (tag 30073) carries
     * an obj.
     */
    private List<PackageListBean.ObjBean> objBean;
    private String realName;
    private String carNum;
    /**
     * 1 while the worth popup is open, 2 for the limit popup; tells the popup callback which field
     * and label to update.
     */
    private int signal_worth_or_limit = 0;
    private boolean isWaitingPay = false;//是否待支付
    /**
     * worth and limit are compared with each package's getValueSection and getValidityPeriod, so
     * they must use the same encoding as those values.
     */
    private String worth = "2";//价值
    private String limit = "1";//期限
    /**
     * Replaced in init by the intent's totalPrice extra, which is null when that extra is absent;
     * in purchase mode calculatPrice replaces it again.
     */
    private String totalPrice = "0.0";//价格
    /**
     * Pay-way list position plus one; only "1" (Alipay) and "2" (WeChat) are acted on when a
     * payment reply arrives.
     */
    private String payType = "1";//支付方式
    /**
     * Sent as the subject of a new order; calculatPrice sets it from the matched package.
     */
    private String packageId = "1";//套餐id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_insurance_pay);
        ButterKnife.bind(this);
        setTitle("支付");

        init();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a payment app; the reply, handled under
        // tag 30071, can close this screen.
        HttpApi.getInstance().queryInsuranceOrder(httpResultCallBack,  SPAccounts.getString("carId", ""));
    }

    private void init() {
        Intent intent = getIntent();
        realName = intent.getStringExtra("realName");
        carNum = intent.getStringExtra("carNum");
        isWaitingPay = intent.getBooleanExtra("isWaitingPay", false);
        objOrderNo = intent.getStringExtra("orderNo");
        totalPrice = intent.getStringExtra("totalPrice");

        // Only a new purchase needs the package list, because a pending order already carries its
        // price.
        if (!isWaitingPay)
            HttpApi.getInstance().queryPackageList(httpResultCallBack);

        //价值
        worthList = new ArrayList<>();
        worthList.add("50万元以上");
        worthList.add("50万元以下");
        //期限
        limitList = new ArrayList<>();
        limitList.add("1年");
        limitList.add("2年");
        limitList.add("3年");


        payWayAdapter = new PayWayAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvPayWay.setLayoutManager(layoutManager);
        rvPayWay.setAdapter(payWayAdapter);

        payWayAdapter.setOnItemClickListener(new PayWayAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                payWayAdapter.setIsSelect(position);
                // Position 0 gives "1" and position 1 gives "2".
                payType = position + 1 + "";
            }
        });

        if (isWaitingPay) {
            llPackage.setVisibility(View.GONE);
            actualPayment.setText("¥" + totalPrice);
        }
    }

    @Override
    public void messageCallBack(Message msg) {
        super.messageCallBack(msg);
        switch (msg.what) {
            case 30073://查询套餐包
                // The package list has arrived, so price the current worth and limit, which start
                // at their defaults.
                actualPayment.setText("¥" + calculatPrice());
                break;
            case 20143: //支付


                if (!TextUtils.isEmpty(payType)) {
                    if ("2".equals(payType)) {//微信
                        // A "failed" status only shows a toast; WeChat is still launched below if
                        // the reply carried an obj.
                        if (wxNewPayBean.getStatus().equals("failed"))
                            CommonDialog.showToast(this, false, wxNewPayBean.getMessage());
                        if (wxNewPayBeanObj != null)//调用微信
                            PayUtils.wxPay(wxNewPayBeanObj.getAppid(), wxNewPayBeanObj.getPartnerid(),
                                    wxNewPayBeanObj.getPrepayid(), wxNewPayBeanObj.getNoncestr(),
                                    wxNewPayBeanObj.getPackageX(), wxNewPayBeanObj.getTimestamp(),
                                    wxNewPayBeanObj.getSign());
                    } else if ("1".equals(payType)) {//支付宝
                        if (!TextUtils.isEmpty(zfbPay))//调用支付宝
                            PayUtils.alipay(this, zfbPay);

                    }

                }
                break;
            case 20142://初次购买商品(生成待支付订单)
                // An empty order number means the creation reply had no obj, and then no payment
                // request is sent.
                if (!TextUtils.isEmpty(objOrderNo)) {
                    mCommonLoadDialog.show();
                    // The price is recomputed here so the amount paid follows the package last
                    // chosen.
                    HttpApi.getInstance().Pay(httpResultCallBack, objOrderNo, "购买盗抢险", calculatPrice(), payType, "APP");

                }
                break;
        }
    }


    private OkHttpWrapper.HttpResultCallBack httpResultCallBack = new OkHttpWrapper.HttpResultCallBack() {
        @Override
        public void httpResultCallBack(int tag, String response, int statusCode) {
            switch (tag) {
                case 30071://查询保险订单
                    InsuranceDetailBean detailBean = new Gson().fromJson(response, InsuranceDetailBean.class);
                    InsuranceDetailBean.ObjBean objBean = detailBean.getObj();
                    if (objBean != null) {
                        int payMent = objBean.getPayMent();
                        // payMent values 1, 2 and 4 close this screen after
                        // ActivityManager.finishAllTemp; any other value, or a missing obj, leaves
                        // it open.
                        switch (payMent) {
                            case 1:
                            case 2:
                            case 4:
                                ActivityManager.getInstance().finishAllTemp();
                                finish();
                                break;
                        }
                    }
                    // Sent even when obj is null; this class's messageCallBack has no case for
                    // 30071.
                    mCommonHandler.sendEmptyMessage(tag);
                    break;
                case 20143: //支付
                    // The reply shape depends on payType: WeChat returns an object of signing
                    // fields, Alipay a single string in obj.
                    if (!TextUtils.isEmpty(payType)) {
                        if ("2".equals(payType)) {//微信
                            wxNewPayBean = new Gson().fromJson(response, WxNewPayBean.class);
                            wxNewPayBeanObj = wxNewPayBean.getObj();
                        } else if ("1".equals(payType)) {//支付宝
                            PublishBean payBean = new Gson().fromJson(response, PublishBean.class);
                            zfbPay = payBean.getObj();
                        }
                    }

                    mCommonHandler.sendEmptyMessage(tag);
                    break;
                case 20142://初次购买商品(生成待支付订单)
                    OrderNoBean orderNoBean = new Gson().fromJson(response, OrderNoBean.class);
                    OrderNoBean.ObjBean objBean1=orderNoBean.getObj();
                    // If obj is missing, objOrderNo keeps its earlier value.
                    if (objBean1!=null)
                        objOrderNo=objBean1.getOrderNo();


                    mCommonHandler.sendEmptyMessage(tag);
                    break;
                case 30073://查询套餐包

                    packageListBean = new Gson().fromJson(response, PackageListBean.class);
                    InsurancePayActivity.this.objBean = packageListBean.getObj();
                    // Without a package list the price label is not refreshed.
                    if (InsurancePayActivity.this.objBean != null)
                        mCommonHandler.sendEmptyMessage(tag);
                    break;
            }
        }

    };

    private PopupWindowPublic.Callback callback = new PopupWindowPublic.Callback() {
        @Override
        public void selectedCallback(String text, String id) {
            if (signal_worth_or_limit == 1) {
                tvCarWorth.setText(text);
                // The popup's id becomes the match key for calculatPrice, and the price label is
                // refreshed at once.
                worth = id;
                actualPayment.setText("¥" + calculatPrice());
            } else if (signal_worth_or_limit == 2) {
                tvYearLimit.setText(text);
                limit = id;
                actualPayment.setText("¥" + calculatPrice());
            }

            popupWindowPublic.dismiss();
        }
    };


    @OnClick({R.id.tv_car_worth, R.id.tv_year_limit, R.id.pay_right_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car_worth:
                signal_worth_or_limit = 1;
                popupWindowPublic = new PopupWindowPublic(worthList, callback);
                // The showAsDropDown overload that takes a gravity needs API 19 (KITKAT); older
                // devices anchor to the tapped view with default placement.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    popupWindowPublic.showAsDropDown(tvCarWorth, 0, 10, Gravity.BOTTOM);
                else
                    popupWindowPublic.showAsDropDown(view);
                break;
            case R.id.tv_year_limit:
                signal_worth_or_limit = 2;
                popupWindowPublic = new PopupWindowPublic(limitList, callback);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    popupWindowPublic.showAsDropDown(tvYearLimit, 0, 10, Gravity.BOTTOM);
                else
                    popupWindowPublic.showAsDropDown(view);
                break;
            case R.id.pay_right_now:
                // Pending mode pays the existing order at the passed-in price; purchase mode first
                // creates an order, and its reply under tag 20142 triggers the payment.
                if (isWaitingPay) {
                    mCommonLoadDialog.show();
                    HttpApi.getInstance().Pay(httpResultCallBack, objOrderNo, "购买盗抢险", totalPrice, payType, "APP");//再次支付
                } else setOrderNo();

                break;

        }
    }

    /**
     * Scans every package and keeps the last one whose value section equals worth and whose
     * validity period equals limit, storing its sale price and id. Example: with worth "2", limit
     * "1" and rows ("1","1",price "500",id "a") and ("2","1",price "300",id "b"), the result is
     * totalPrice "300" and packageId "b". With no list or no match, both fields keep their earlier
     * values.
     */
    private String calculatPrice() {
        if (objBean != null) {

            for (int i = 0; i < objBean.size(); i++) {
                if (worth.equals(objBean.get(i).getValueSection()) && limit.equals(objBean.get(i).getValidityPeriod())) {
                    totalPrice = objBean.get(i).getSalePrice();
                    packageId = objBean.get(i).getId();
                }
            }
        }


        return totalPrice;
    }

    /**
     * Builds the order extra as JSON from the package id, the saved carId, and the owner name and
     * plate number from the intent. It then requests order creation of type "TI" with the current
     * price and pay type.
     */
    private void setOrderNo() {
        PayBean.ExtraObj extraObj = new PayBean.ExtraObj();
        extraObj.setSubjectId(packageId);
        extraObj.setCarId(SPAccounts.getString("carId", ""));
        extraObj.setOwner(realName);
        extraObj.setCarNo(carNum);

        String extra = new Gson().toJson(extraObj);
        mCommonLoadDialog.show();

        HttpApi.getInstance().NewRateOfPayOrder(httpResultCallBack, "TI", totalPrice, payType, extra);

    }


}

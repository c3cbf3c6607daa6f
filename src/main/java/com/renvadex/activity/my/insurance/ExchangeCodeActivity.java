/*
 * Lets the user redeem an insurance exchange code for the car in the launching intent, typed in or
 * read from a QR scan. The exchange button trims the input and asks for confirmation. Confirming
 * sends the code with the stored carId, car number and real name. The parsed reply (tag 30072) is
 * kept in publishBean and handled on the handler side in messageCallBack; on success it queries
 * the insurance order, and the order reply (tag 30071) closes this screen and the temp-registered
 * screens once the order shows a payment type of 1, 2 or 4.
 */
package com.renvadex.activity.my.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.renvadex.base.BaseActivity;
import com.renvadex.bean.InsuranceDetailBean;
import com.renvadex.bean.PublishBean;
import com.renvadex.main.R;
import com.renvadex.manager.ActivityManager;
import com.renvadex.net.HttpApi;
import com.renvadex.okhttp.OkHttpWrapper;
import com.renvadex.sharedPreferences.SPAccounts;
import com.renvadex.widget.CommonDialog;

/**
 * Function:兑换码兑换
 */
public class ExchangeCodeActivity extends BaseActivity {
    @BindView(R.id.et_exchange_code)
    EditText etExchangeCode;
    @BindView(R.id.bt_exchange)
    Button btExchange;
    @BindView(R.id.tv_notice_exchange)
    TextView tvNoticeExchange;
    @BindView(R.id.iv_scanner)
    ImageView ivScanner;
    /**
     * realName and carNum are copied from the launching intent in init and passed unchanged into
     * the exchange request; nothing here checks them for null.
     */
    private String realName;
    private String carNum;
    private CommonDialog exchangeDialog;
    /**
     * Holds the code as it was when the exchange button was pressed, so edits made while the
     * confirmation dialog is open are not sent.
     */
    private String exchangeCode;
    /**
     * Used as the request code for the scanner and matched again in onActivityResult to route its
     * result.
     */
    private final int REQUEST_SCAN = 500;//请求扫描二维码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_code);
        setTitle("兑换码");
        // onCallBack is already non-null here because field initializers run during construction,
        // before onCreate; the dialog's callback routes back through that listener.
        exchangeDialog = new CommonDialog(this, "兑换码一经兑换使用,不予退还,确定使用?", "取消", "确定", onCallBack);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        realName = intent.getStringExtra("realName");
        carNum = intent.getStringExtra("carNum");
    }

    @OnClick({R.id.iv_scanner, R.id.bt_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scanner:
                Intent intent = new Intent(ExchangeCodeActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_SCAN);
                break;
            case R.id.bt_exchange:
                // Trimming first means input made only of spaces counts as empty and shows the
                // hint toast instead of the confirmation dialog.
                exchangeCode = etExchangeCode.getText().toString().trim();
                if (!exchangeCode.equals("")) {
                    exchangeDialog.show();
                } else CommonDialog.showToast(this, false, "请输入兑换码");
                break;
        }
    }

    private CommonDialog.OnClickCallBack onCallBack = new CommonDialog.OnClickCallBack() {
        @Override
        public void onClickCallBack(CommonDialog dialog, View v, String text, int position) {
            // Only clicks from exchangeDialog are handled, so the same listener could serve other
            // CommonDialog instances without triggering the exchange.
            if (dialog == exchangeDialog) {
                switch (v.getId()) {
                    // The right-hand hint button is the confirm action: it shows the loading
                    // dialog and starts the exchange request, whose reply arrives in
                    // httpResultCallBack with tag 30072.
                    case R.id.bt_hintRight:
                        mCommonLoadDialog.show();
                        HttpApi.getInstance().CodeExchange(httpResultCallBack, SPAccounts.getString("carId", ""), carNum, realName, exchangeCode);
                        break;
                    // Any other button in this dialog just dismisses it and sends nothing.
                    default:
                        exchangeDialog.dismiss();
                        break;
                }
            }
        }
    };

    private OkHttpWrapper.HttpResultCallBack httpResultCallBack = new OkHttpWrapper.HttpResultCallBack() {
        @Override
        public void httpResultCallBack(int tag, String body, int statusCode) {
            // The tag tells which request answered; parsing happens here and view work is posted
            // to mCommonHandler for messageCallBack.
            switch (tag) {
                case 30072:// 兑换码兑换结果
                    // The result is parked in a field because the handler message carries only the
                    // tag; messageCallBack reads publishBean back after the handler delivers it.
                    publishBean = new Gson().fromJson(body, PublishBean.class);
                    mCommonHandler.sendEmptyMessage(tag);
                    break;
                case 30071:// 保险订单查询结果
                    InsuranceDetailBean insuranceDetailBean = new Gson().fromJson(body, InsuranceDetailBean.class);
                    InsuranceDetailBean.ObjBean objBean = insuranceDetailBean.getObj();
                    if (objBean != null) {
                        int payMent = objBean.getPayMent();
                        // When the order's payment type is 1, 2 or 4, every activity registered
                        // with addTemp is finished along with this one, returning the user past
                        // the payment choice screen.
                        if (payMent == 1 || payMent == 2 || payMent == 4) {//支付宝、微信、兑换码
                            ActivityManager.getInstance().finishAllTemp();
                            finish();
                        }
                    }
                    // The message is sent whether or not the order matched, but messageCallBack
                    // has no 30071 branch here, so it only reaches the base handling.
                    mCommonHandler.sendEmptyMessage(tag);
                    break;
            }
        }
    };
    private PublishBean publishBean;

    @Override
    public void messageCallBack(Message msg) {
        super.messageCallBack(msg);
        switch (msg.what) {
            case 30072:
                // Only the status "success" counts as redeemed; any other status shows the
                // server's message as a failure toast and leaves the screen open for another try.
                if (publishBean.getStatus().equals("success")) {
                    CommonDialog.showToast(this, true, publishBean.getMessage());
                    // The order query checks the redemption was recorded; its reply decides, in
                    // the 30071 branch above, whether to close the payment screens.
                    HttpApi.getInstance().queryInsuranceOrder(httpResultCallBack, SPAccounts.getString("carId", ""));
                } else {
                    CommonDialog.showToast(this, false, publishBean.getMessage());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed scanner result (anything other than RESULT_OK) is ignored without
        // feedback.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCAN:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle == null) {
                            return;
                        }
                        // result_type: 1 成功, 2 解析失败, 3 摄像头打开失败
                        if (bundle.getInt("result_type") == 1) {
                            String result = bundle.getString("result_string");
                            // The scanned text only fills the input field; the user still has to
                            // press exchange to submit it.
                            etExchangeCode.setText(result);
                        } else if (bundle.getInt("result_type") == 2) {
                            CommonDialog.showToast(ExchangeCodeActivity.this, false, "解析二维码失败");
                        }
                        // Result types other than 1, 2 and 3 fall through all three checks and do
                        // nothing.
                        if (bundle.getInt("result_type") == 3) {
                            new CommonDialog(ExchangeCodeActivity.this, "无法获取摄像头数据，请在手机应用权限管理中打开摄像头权限", "知道了", null).show();
                        }
                    }
                    break;
            }
        }
    }
}

/*
 * Shows the owner's real name and car number taken from the launching intent and offers two ways
 * to pay for insurance: redeeming an exchange code or a third-party payment screen. Both options
 * receive the same realName and carNum extras. The activity registers itself as a temp activity so
 * the exchange flow can close it after a confirmed payment.
 */
package com.renvadex.activity.my.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvadex.base.BaseActivity;
import com.renvadex.main.R;
import com.renvadex.manager.ActivityManager;

public class InsuranceChoosePayWayActivity extends BaseActivity {
    @BindView(R.id.ll_activation_code_exchange)
    LinearLayout llActivationCodeExchange;
    @BindView(R.id.ll_pay_third)
    LinearLayout llPayThird;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_insurance_type)
    TextView tvInsuranceType;
    private String realName;
    private String carNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_choose_pay_way);
        // Registering as temp lets ExchangeCodeActivity's finishAllTemp close this screen once the
        // order shows it was paid.
        ActivityManager.getInstance().addTemp(this);
        ButterKnife.bind(this);
        setTitle("支付");
        init();
    }

    private void init() {
        Intent intent = getIntent();
        realName = intent.getStringExtra("realName");
        carNum = intent.getStringExtra("carNum");
        // Extras missing from the intent come back null, which setText shows as empty text.
        tvRealName.setText(realName);
        tvCarNum.setText(carNum);
    }

    @OnClick({R.id.ll_activation_code_exchange, R.id.ll_pay_third})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both branches forward the same two extras, so each payment screen sees the values
            // shown here.
            case R.id.ll_activation_code_exchange:
                startActivity(new Intent(this, ExchangeCodeActivity.class)
                        .putExtra("realName", realName).putExtra("carNum", carNum));
                break;
            case R.id.ll_pay_third:
                startActivity(new Intent(this, InsurancePayActivity.class)
                        .putExtra("realName", realName).putExtra("carNum", carNum));
                break;
        }
    }
}

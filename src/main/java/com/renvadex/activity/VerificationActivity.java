/*
 * Screen with a slider verification view, a result label and a button that restarts the check.
 */
package com.renvadex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvadex.main.R;
import com.renvadex.view.VerificationCodeView;

public class VerificationActivity extends Activity {

    private VerificationCodeView verificationView;
    private TextView resultText;
    private Button refreshButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);

        // Views must be looked up before the listener is attached, since the click handler uses
        // these fields.
        initViews();
        setupListeners();
    }

    private void initViews() {
        verificationView = (VerificationCodeView) findViewById(R.id.verificationView);
        resultText = (TextView) findViewById(R.id.resultText);
        refreshButton = (Button) findViewById(R.id.refreshButton);
    }

    private void setupListeners() {
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the slider first, then sets the result label back to its starting prompt.
                verificationView.resetVerification();
                resultText.setText("请滑动滑块完成验证");
            }
        });
    }
}

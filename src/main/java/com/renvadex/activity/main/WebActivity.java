/*
 * Builds a WebView in code with JavaScript enabled, makes it the whole content view and loads the
 * "url" intent extra. The "title" extra replaces the title only when it is present.
 */
package com.renvadex.activity.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvadex.base.BaseActivity;

/**
 * 网页：加载 extra "url"，标题取 extra "title"（没有时保留默认标题）
 */
public class WebActivity extends BaseActivity {
    /** 违章查询页，服务端没有下发地址时使用 */
    public static final String URL_ILLEGAL_QUERY = "https://h5.carapp.example/carh5/violation/index.html";

    /**
     * Created fresh in each onCreate and owned by this activity only.
     */
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接仍在本页打开，不跳到浏览器
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        // Loaded only after the WebView is attached as content; callers must supply the "url"
        // extra.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}

package com.renvadex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvadex.activity.main.WebActivity;
import com.renvadex.base.FloatBaseActivity;
import com.renvadex.main.R;
import com.renvadex.widget.ControlShareDialog;
import com.renvadex.widget.PositionShareDialog;

/**
 * 首页（启动页）：显示 HomepageFragment，悬浮按钮通往帮助、分享、我的和首页
 */
public class HomeFragment extends FloatBaseActivity {

    private ControlShareDialog mShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_container);
        getFragmentManager().beginTransaction().replace(R.id.fl_container, new HomepageFragment()).commit();
        // 控制分享次数已由页面保存，这里不再处理
        mShareDialog = new ControlShareDialog(this, new ControlShareDialog.DialogCallback() {
            @Override
            public void callBack(int shareRecordCount) {
            }
        });
        // 悬浮按钮可拖动的范围为整个屏幕
        dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        parentLeft = 0;
        parentTop = 0;
        parentWidth = screenWidth;
        parentHeight = screenHeight;
        parentRight = screenWidth;
        parentBottom = screenHeight;
        initFloatButton(this, new View.OnClickListener[]{
                new View.OnClickListener() {// 帮助中心
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(HomeFragment.this, WebActivity.class).putExtra("title", "帮助中心")
                                .putExtra("url", "https://help.example/static/helpCenter/index.html?appName=" + getString(R.string.app_name)));
                    }
                },
                new View.OnClickListener() {// 位置分享
                    @Override
                    public void onClick(View v) {
                        new PositionShareDialog(HomeFragment.this).show();
                    }
                },
                new View.OnClickListener() {// 控制分享
                    @Override
                    public void onClick(View v) {
                        mShareDialog.show();
                    }
                },
                new View.OnClickListener() {// 个人中心
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(HomeFragment.this, MyFragment.class));
                    }
                },
                new View.OnClickListener() {// 首页
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(HomeFragment.this, HomeFragment.class));
                    }
                }
        }, R.mipmap.home_page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShareDialog.close();
    }
}

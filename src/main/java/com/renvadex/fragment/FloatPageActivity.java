package com.renvadex.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import com.renvadex.activity.main.WebActivity;
import com.renvadex.base.FloatBaseActivity;
import com.renvadex.main.R;
import com.renvadex.widget.ControlShareDialog;
import com.renvadex.widget.PositionShareDialog;

/**
 * 首页和我的共用：页面显示在fl_container中，悬浮按钮通往帮助、位置分享、控制分享、我的和首页
 */
abstract class FloatPageActivity extends FloatBaseActivity {

    private ControlShareDialog mShareDialog;

    /**
     * @param image 悬浮菜单中代表当前页面的图标
     */
    protected void showPage(Fragment page, int image) {
        setContentView(R.layout.activity_float_container);
        getFragmentManager().beginTransaction().replace(R.id.fl_container, page).commit();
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
                        startActivity(new Intent(FloatPageActivity.this, WebActivity.class).putExtra("title", "帮助中心")
                                .putExtra("url", "https://help.example/static/helpCenter/index.html?appName=" + getString(R.string.app_name)));
                    }
                },
                new View.OnClickListener() {// 位置分享
                    @Override
                    public void onClick(View v) {
                        new PositionShareDialog(FloatPageActivity.this).show();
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
                        startActivity(new Intent(FloatPageActivity.this, MyFragment.class));
                    }
                },
                new View.OnClickListener() {// 首页
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(FloatPageActivity.this, HomeFragment.class));
                    }
                }
        }, image);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShareDialog.close();
    }
}

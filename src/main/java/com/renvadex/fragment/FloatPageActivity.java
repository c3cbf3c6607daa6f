/*
 * Base for the home and mine screens. showPage puts a fragment into the container layout, ties a
 * ControlShareDialog to that fragment, and records the screen and content sizes the inherited
 * floating button needs for dragging. It also wires five button actions. Subclasses must call
 * showPage from onCreate, since onDestroy closes the dialog that showPage creates.
 */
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
    protected <T extends Fragment & ControlShareDialog.DialogCallback> void showPage(T page, int image) {
        setContentView(R.layout.activity_float_container);
        getFragmentManager().beginTransaction().replace(R.id.fl_container, page).commit();
        // 控制分享次数由当前页面保存
        mShareDialog = new ControlShareDialog(this, page);
        // 悬浮按钮在它的父视图（内容区域）内拖动；内容区域的下沿是屏幕下沿
        dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        parentBottom = screenHeight;
        // The sizes are updated on every layout pass, so they follow window changes. For example,
        // with a 1080x1920 screen and content at top 72, bottom 1920, left 0 and right 1080,
        // parentWidth and parentRight become 1080 and parentHeight becomes 1848.
        getActivityContentView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                parentWidth = parentRight = right - left;
                parentHeight = bottom - top;
            }
        });
        // initFloatButton receives the five actions in this order, together with the icon for the
        // current page.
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
                        // MyFragment and HomeFragment are Activities, so they are opened with
                        // startActivity and not by a fragment transaction.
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

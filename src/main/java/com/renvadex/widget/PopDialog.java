/*
 * Holds two independent dialogs: a bottom-anchored Dialog stretched to screen width
 * (initSexDialog, Show, dismiss) and a centered AlertDialog (initCentralityDialog, mShow,
 * mdismiss, setCanceledOnTouchOutside). Each show or dismiss method uses the dialog built by its
 * matching init method, so that init must run first. The inflated layouts are public so callers
 * can find their child views.
 */
package com.renvadex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renvadex.main.R;

/**
 * 底部弹出框
 */
public class PopDialog{
    public Dialog dialog;
    public View inflate;
    private AlertDialog mAlertDialog;
    public View view;

    /*底部弹出
   * */
    public void initSexDialog(Context context, int resource) {
        dialog = new Dialog(context, R.style.AddressStyle);//创建一个Dialog
        inflate = LayoutInflater.from(context).inflate(resource, null);//创建一个View实例
        dialog.setContentView(inflate);//将布局设置给Dialog
        Window dialogWindow = dialog.getWindow();//获取Dialog的Window
        dialogWindow.setGravity(Gravity.BOTTOM);//设置Dialog从窗体底部弹出
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取Window的LayoutParams
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        dialogWindow.setBackgroundDrawableResource(android.R.color.black);//设置弹出框颜色
        // Uses the display width in pixels so the bottom dialog spans the screen.
        lp.width = displayMetrics.widthPixels;
        dialogWindow.setAttributes(lp);//将属性设置给窗体
    }

    /*居中*/
    public void initCentralityDialog(Activity context, int resource) {
        // The centered dialog's layout is kept separately from inflate, so both dialogs can exist
        // on one instance at the same time.
        view = View.inflate(context, resource, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.dialog_hint);
        builder.setView(view);
        mAlertDialog = builder.create();
    }
    public void Show() {
        dialog.show();
    }

    public void mShow() {
        mAlertDialog.show();
    }

    public void mdismiss() {
        mAlertDialog.dismiss();
    }

    public void dismiss() {
        dialog.dismiss();
    }
    /**
     * Applies only to the centered dialog. It also sets cancelable to the same flag, so passing
     * false stops the back key from closing it as well.
     */
    public void setCanceledOnTouchOutside(boolean isable) {
        mAlertDialog.setCanceledOnTouchOutside(isable);
        mAlertDialog.setCancelable(isable);
    }

}

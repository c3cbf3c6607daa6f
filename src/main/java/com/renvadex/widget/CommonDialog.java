/*
 * One Dialog class that is a loading box, a list picker or a one- or two-button message box,
 * depending on the constructor used. Every style asks for no title before setting its content
 * view, and the list and message styles dismiss themselves before telling OnClickCallBack which
 * item or button was chosen. Only the loading style fills mTvLoading, which the show overloads use
 * to reset or set the loading text; showToast is a separate static helper for the app's custom
 * toast.
 */
package com.renvadex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvadex.main.R;

/**
 * 通用对话框：加载框、列表选择框、提示框（一个或两个按钮）
 */
public class CommonDialog extends Dialog {

    private TextView mTvLoading;//加载框的文字，其他样式为null
    /**
     * Set only by the list and message constructors; null in the loading style.
     */
    private OnClickCallBack mOnClickCallBack;

    public interface OnClickCallBack {
        /**
         * text is the chosen item or button label; position is the list index, or 0 and 1 for the
         * left and right buttons.
         */
        void onClickCallBack(CommonDialog dialog, View view, String text, int position);
    }

    /**
     * 加载框
     */
    public CommonDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_common_loading, null);
        mTvLoading = (TextView) view.findViewById(R.id.tv_loading);
        setContentView(view);
        // Only a touch outside is blocked; the back key can still close it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 列表选择框：点击条目先关闭，再回调条目文字和下标
     */
    public CommonDialog(Context context, final String[] items, OnClickCallBack callBack) {
        super(context);
        mOnClickCallBack = callBack;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_common_list, null);
        ListView lv_dialog = (ListView) view.findViewById(R.id.lv_dialog);
        lv_dialog.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The dialog is closed before the callback, so the callback may safely open
                // another dialog.
                dismiss();
                if (mOnClickCallBack != null) {
                    // items is read by position, so the array must match what the adapter shows.
                    mOnClickCallBack.onClickCallBack(CommonDialog.this, itemView, items[position], position);
                }
            }
        });
        setContentView(view);
    }

    /**
     * 两个按钮的提示框：左 position 0，右 position 1
     */
    public CommonDialog(Context context, String msg, String left, String right, OnClickCallBack callBack) {
        super(context);
        // Both labels are shown.
        initHint(msg, left, right, callBack);
    }

    /**
     * 一个按钮的提示框：只显示 bt_hintRight
     */
    public CommonDialog(Context context, String msg, String button, OnClickCallBack callBack) {
        super(context);
        // A null left label makes initHint hide the left button.
        initHint(msg, null, button, callBack);
    }

    private void initHint(String msg, String left, String right, OnClickCallBack callBack) {
        mOnClickCallBack = callBack;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_common_hint, null);
        ((TextView) view.findViewById(R.id.tv_hint_msg)).setText(msg);
        Button bt_hintLeft = (Button) view.findViewById(R.id.bt_hintLeft);
        Button bt_hintRight = (Button) view.findViewById(R.id.bt_hintRight);
        // Hidden with GONE so the right button can take the free space.
        if (left == null) {
            bt_hintLeft.setVisibility(View.GONE);
        } else {
            bt_hintLeft.setText(left);
        }
        bt_hintRight.setText(right);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickCallBack != null) {
                    mOnClickCallBack.onClickCallBack(CommonDialog.this, v, ((Button) v).getText().toString(),
                            v.getId() == R.id.bt_hintLeft ? 0 : 1);
                }
            }
        };
        bt_hintLeft.setOnClickListener(listener);
        bt_hintRight.setOnClickListener(listener);
        setContentView(view);
    }

    /**
     * 加载框显示默认文字；已在显示时保留当前文字
     */
    @Override
    public void show() {
        // Resets the text only for a loading box that is not yet showing; calling show again while
        // visible keeps any text set by show(String).
        if (mTvLoading != null && !isShowing()) {
            mTvLoading.setText("加载中...");
        }
        super.show();
    }

    /**
     * 加载框显示指定文字
     */
    public void show(String text) {
        // Assumes the loading style, the only one where mTvLoading is set.
        mTvLoading.setText(text);
        super.show();
    }

    /**
     * 自定义Toast，图标区分成功和失败
     */
    public static void showToast(Context context, boolean success, String text) {
        // The text is set both in the custom view and in makeText, but the custom view is what
        // appears.
        View view = View.inflate(context, R.layout.layout_toast, null);
        ((TextView) view.findViewById(R.id.tv_toast)).setText(text);
        ((ImageView) view.findViewById(R.id.iv_toast)).setImageResource(success ? R.drawable.toast_success : R.drawable.toast_fail);
        // LENGTH_SHORT is used for every toast.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}

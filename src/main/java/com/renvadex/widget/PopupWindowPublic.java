/*
 * Pop-up list that shows strings through ChooseInsurancePackageAdapter and reports a tapped row to
 * a Callback as its text and its one-based position in string form. The window wraps its content,
 * takes focus and closes when touched outside. The callback passed in the constructor can be
 * replaced later with setOnItemCallback.
 */
package com.renvadex.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renvadex.adapter.ChooseInsurancePackageAdapter;
import com.renvadex.base.BaseApplication;
import com.renvadex.main.R;

import java.util.List;

/**
 * 通用弹出窗口列表封装
 */
public class PopupWindowPublic extends PopupWindow implements AdapterView.OnItemClickListener {

    private ChooseInsurancePackageAdapter adapter;
    /**
     * The clicked text is looked up by position in this list, so it must keep the same order as
     * the rows the adapter shows.
     */
    private List<String> data;
    private Callback callback;   // 回调:点击条目后返回

    public PopupWindowPublic(List<String> data, Callback onItemCallback) {
        this.data = data;
        this.callback = onItemCallback;
        adapter = new ChooseInsurancePackageAdapter(data);
        View view = View.inflate(BaseApplication.getContext(), R.layout.layout_popup_public, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_public);
        listView.setAdapter(adapter);  // 刚弹出设置适配器
        listView.setOnItemClickListener(this); // 设置条目监听
        setContentView(view);// 设置布局
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);  // 设置宽高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background is set because the PopupWindow outside-touch dismissal depends on
        // one.
        setBackgroundDrawable(new ColorDrawable()); //设置背景颜色:透明
        setOutsideTouchable(true);      // 点击窗口外其他区域是否可以关闭
        setFocusable(true);             // 设置获取焦点
    }

    /**
     * 对外的消失方法
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }


    // 点击条目
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is position + 1 as a string, so the first row gives "1". A callback must be set
        // before any row is tapped.
        callback.selectedCallback(data.get(position), (position + 1) + "");
    }

    // 回调
    public interface Callback {
        void selectedCallback(String text, String id);
    }

    public void setOnItemCallback(Callback onItemCallback) {
        this.callback = onItemCallback;
    }

}

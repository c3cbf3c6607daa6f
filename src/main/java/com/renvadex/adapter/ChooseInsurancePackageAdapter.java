/*
 * Shows each string of the caller's list as one row, reusing a recycled row when one is passed in
 * and only replacing its text.
 */
package com.renvadex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvadex.base.BaseApplication;
import com.renvadex.main.R;

import java.util.List;

/**
 * 车险套餐（价值、期限）选择列表
 */
public class ChooseInsurancePackageAdapter extends BaseAdapter {

    /**
     * The caller's list is held, not copied, so changes to it appear after notifyDataSetChanged.
     */
    private List<String> mData;

    public ChooseInsurancePackageAdapter(List<String> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the application context and no parent, so layout params on the row's
            // root in the XML are not applied.
            convertView = View.inflate(BaseApplication.getContext(), R.layout.item_choose_package, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_package)).setText(mData.get(position));
        return convertView;
    }
}

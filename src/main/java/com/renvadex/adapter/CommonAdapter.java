/*
 * Base list adapter over the caller's list. getView inflates a row once, attaches a
 * CommonViewHolder as its tag and, on reuse, takes the holder back from the tag. Subclasses only
 * fill the row in setViewData, through holder.getView(id).
 */
package com.renvadex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用适配器：直接使用调用方的list对象，调用方改动list后notifyDataSetChanged即可
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private Context mContext;
    private List<T> mDatas;
    private int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        // A fresh row gets a new holder stored as its tag; a recycled row must carry that tag,
        // since it is cast back without a check.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }
        // Called on every bind, new or recycled, so setViewData must set every field it uses or
        // old values from a reused row remain.
        setViewData(position, holder, getItem(position));
        return convertView;
    }

    /**
     * Receives the item already fetched for this position, together with the row's holder.
     */
    public abstract void setViewData(int position, CommonViewHolder holder, T item);
}

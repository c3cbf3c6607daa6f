/*
 * Caches child views of one row by id so repeated binds avoid searching the row again with
 * findViewById.
 */
package com.renvadex.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 缓存条目中已查找过的控件
 */
public class CommonViewHolder {

    private View mConvertView;
    private SparseArray<View> mViews = new SparseArray<>();

    CommonViewHolder(View convertView) {
        mConvertView = convertView;
    }

    public View getView(int id) {
        // An id that is not found is cached as null, so every later call for it searches again.
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }
}

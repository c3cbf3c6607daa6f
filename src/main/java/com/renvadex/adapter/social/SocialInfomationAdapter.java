/*
 * Binds news items into rows of a caller-chosen layout, which must contain the title, time, image
 * and like-count views looked up here. Each row loads its image with Glide. Tapping the like count
 * reports the row's position and item to the callback, which owns any change to the data. setData
 * replaces the list reference without refreshing, so callers call notifyDataSetChanged afterwards.
 */
package com.renvadex.adapter.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvadex.bean.social.InfoMationInfo;
import com.renvadex.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 */
public class SocialInfomationAdapter extends BaseAdapter {

    private Context mContext;
    private IInfomationCallBack mCallBack;
    private int mLayout;
    private int mType;//1 首页列表
    /**
     * Starts empty so getCount returns 0 before setData is called.
     */
    private List<InfoMationInfo> mList = new ArrayList<>();

    public interface IInfomationCallBack {
        void setGood(int position, InfoMationInfo info);
    }

    public SocialInfomationAdapter(Context context, IInfomationCallBack callBack, int layout, int type) {
        mContext = context;
        mCallBack = callBack;
        mLayout = layout;
        mType = type;
    }

    public void setData(List<InfoMationInfo> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public InfoMationInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayout, parent, false);
        }
        // Captured for the click listener, so a tap reports the item bound at that moment.
        final InfoMationInfo info = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_inf_title)).setText(info.getInfTitle());
        ((TextView) convertView.findViewById(R.id.tv_inf_time)).setText(info.getCreateTime());
        // Glide binds the request to this ImageView, so on a recycled row it replaces any earlier
        // load still pending for the previous item.
        Glide.with(mContext).load(info.getInfImgUrl()).into((ImageView) convertView.findViewById(R.id.iv_inf_img));
        TextView tv_like_num = (TextView) convertView.findViewById(R.id.tv_like_num);
        // Shows the label followed by the count, for example 12 likes become "赞 12".
        tv_like_num.setText("赞 " + info.getLikeNum());
        // 点赞
        tv_like_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not change the count itself; the callback must update the item
                // and refresh the list.
                mCallBack.setGood(position, info);
            }
        });
        return convertView;
    }
}

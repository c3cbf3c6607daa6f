/*
 * Shows ad pictures side by side, one Glide-loaded ImageView per picture URL.
 */
package com.renvadex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.renvadex.bean.QueryAppCustomInfoBean;

/**
 * 首页广告位：每张广告图一个ImageView
 */
public class BannerView extends LinearLayout {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadData(QueryAppCustomInfoBean.ObjBean.AdPositionBean adPosition) {
        // Clears the old images so calling it again replaces the row instead of adding to it.
        removeAllViews();
        for (String url : adPosition.getPictures()) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Zero width with weight 1 shares the width equally, so three pictures each take one
            // third.
            addView(iv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            Glide.with(getContext()).load(url).into(iv);
        }
    }
}

/*
 * Builds a 40 dp round colored view used as a vehicle marker. The online flag is tested before
 * acc, so an offline vehicle gets the offline color whatever its ignition state.
 */
package com.renvadex.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 地图上的车辆图标：离线灰色，在线点火绿色，在线熄火蓝色
 */
public class CarIconUtils {

    public static View getCarIcon(Context context, int acc, int online) {
        // Example: at density 2 the marker is 80 px square.
        int size = (int) ConvertUtils.dpToPx(40);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(size, size);
        // Any online value other than 1 counts as offline.
        if (online != 1) {
            drawable.setColor(0xFF9E9E9E);
        } else if (acc == 1) {
            drawable.setColor(0xFF4CAF50);
        } else {
            drawable.setColor(0xFF2196F3);
        }
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(drawable);
        // Layout size matches the drawable so the circle is not stretched.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return imageView;
    }
}

/*
 * Stand-in for the Ximalaya music module's ToolUtil: turns a view (the cover) endlessly around its centre.
 */
package com.zs.mobile.xmly.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class ToolUtil {

    public static void startRotateAnim(Context context, View view) {
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(10000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }
}

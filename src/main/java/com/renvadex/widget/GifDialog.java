/*
 * A modal dialog that plays an animated GIF from the timeout mipmap. Glide loads it with
 * source-data disk caching. The layout is inflated and loaded in the constructor but attached to
 * the window only when show runs.
 */
package com.renvadex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvadex.main.R;

public class GifDialog extends Dialog {

    private View mLayout;

    public GifDialog(Context context) {
        super(context);
        mLayout = View.inflate(context, R.layout.item_gif_dialog, null);
        ImageView iv_gif_dialog = (ImageView) mLayout.findViewById(R.id.iv_gif_dialog);
        Glide.with(context).load(R.mipmap.timeout).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_gif_dialog);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        //透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable());
        getWindow().setDimAmount(0.5f);//0~1
    }



    @Override
    public void show() {
        // Content is set after the window is shown, and each call attaches the same inflated view
        // again.
        super.show();
        getWindow().setContentView(mLayout);
    }
}

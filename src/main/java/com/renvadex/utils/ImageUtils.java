/*
 * Loads images into ImageViews with Glide and shrinks photos into a JPEG file. The compressor
 * decodes the source twice: the first pass reads only its size to choose a power-of-two sample
 * factor, and the second decodes the shrunk pixels that are then written to dst.
 */
package com.renvadex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * Target upper bound for the longer side after sampling.
     */
    private static final int MAX_SIZE = 1280;

    /**
     * 用Glide加载网络地址或本地Uri；本地文件会被重写，所以不缓存
     */
    public static void loadIntoUseFitWidth(Context context, Object urlOrUri, int placeholder, ImageView imageView) {
        if (urlOrUri instanceof Uri) {
            Glide.with(context).load((Uri) urlOrUri).placeholder(placeholder)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        } else {
            // Anything that is not a Uri is loaded through its string form and uses Glide's normal
            // caching.
            Glide.with(context).load(String.valueOf(urlOrUri)).placeholder(placeholder).into(imageView);
        }
    }

    /**
     * 压缩图片：长边缩到约1280以内，JPEG质量70写入dst
     */
    public static void compressImageToFile(String src, String dst) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled, and no pixels are
        // allocated.
        BitmapFactory.decodeFile(src, options);
        int sampleSize = 1;
        // Example: 4000x3000 gives 4000, then 2000, then 1000, so sampleSize is 4 and the result
        // is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        // An unreadable source leaves dst unwritten.
        if (bitmap == null) {
            return;
        }
        File file = new File(dst);
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 70 on a scale of 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Frees the bitmap's pixels as soon as the file has been written.
        bitmap.recycle();
    }
}

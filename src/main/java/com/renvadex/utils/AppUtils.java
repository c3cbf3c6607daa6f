/*
 * Small Android helpers for reading string resources and for starting the dialer, the gallery
 * picker and the camera. The camera flow builds a content Uri for the output file through getUri
 * and grants the camera app access to it, so the photo lands at the caller's path and arrives in
 * onActivityResult with the given request code.
 */
package com.renvadex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.renvadex.base.BaseApplication;

import java.io.File;

public class AppUtils {

    public static String getRes(int id) {
        return BaseApplication.getContext().getString(id);
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Activity activity, String number) {
        // ACTION_DIAL only fills in the number in the dialer; the user still has to place the
        // call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * 打开相册选图
     */
    public static void oPenAlbum(Activity activity, int requestCode) {
        // The result comes back in onActivityResult with requestCode, carrying the chosen image's
        // Uri.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相机拍照，照片写入path
     */
    public static void oPenCamera(Activity activity, int requestCode, String path) {
        File file = new File(path);
        // The parent folder must exist before the camera app can write the photo there.
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match the FileProvider declared for the app, or getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, "com.renvadex.main.fileprovider", file));
        // Without these flags the camera app could not write to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * authority为null时返回file://，否则通过FileProvider生成content://
     */
    public static Uri getUri(Context context, String authority, File file) {
        if (authority == null) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(context, authority, file);
    }
}

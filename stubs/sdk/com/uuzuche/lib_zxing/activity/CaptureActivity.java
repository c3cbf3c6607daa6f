/*
 * Stand-in for lib_zxing's CaptureActivity (a camera QR scanner). There is no camera here: the
 * "camera frame" is the image file named by the system property "renvadex.camera.frame". The
 * screen decodes it with zxing core and finishes with RESULT_OK and the extras result_type
 * (1 decoded, 2 not decodable, 3 no camera: property unset or file missing) and result_string
 * (the decoded text, else "").
 */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads a file named by a system property and finishes at once, whereas the library's
        // screen scans live camera frames until it finds a code.
        String path = System.getProperty("renvadex.camera.frame");
        int type;
        String text = "";
        if (path == null || !new File(path).isFile()) {
            type = 3;
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            text = bitmap == null ? null : decode(bitmap);
            type = text == null ? 2 : 1;
            if (text == null) {
                text = "";
            }
        }
        Intent data = new Intent();
        data.putExtra("result_type", type);
        data.putExtra("result_string", text);
        setResult(RESULT_OK, data);
        finish();
    }

    /** 识别图中的二维码，识别不出为 null */
    private String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}

/*
 * Holds the temporary-files folder path on external storage.
 */
package com.renvadex.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    /** 临时文件目录（以/结尾） */
    public static final String PATH_TEMP = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "qczk" + File.separator + "temp" + File.separator;
}

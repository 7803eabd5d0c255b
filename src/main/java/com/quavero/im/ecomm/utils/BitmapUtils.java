/*
 * Writes a bitmap as a JPEG into the app cache directory and returns its absolute path, or null
 * when writing fails.
 */
package com.quavero.im.ecomm.utils;

import android.graphics.Bitmap;

import com.quavero.im.ecomm.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存工具类
 */
public class BitmapUtils {

    /**
     * 把图片保存到应用缓存目录（FileProvider 的 cache-path）
     *
     * @return 文件路径，保存失败返回 null
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        // The name gets .jpg appended, and an existing file with that name is overwritten.
        File file = new File(BaseApplication.Companion.getContext().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // The error is only printed, so callers must handle the null.
            return null;
        }
    }
}

/*
 * Starts system activities for picking and cropping images and defines the request codes their
 * results return with. toAlbum lets the caller pass any request code, while toResizeImage always
 * uses RESIZE_REQUEST_CODE, so onActivityResult must match that constant for crop results.
 */
package com.quavero.im.ecomm.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * 相册、拍照、裁剪的跳转和请求码
 */
public class IntentUtils {
    public static final int ALBUM_REQUEST_CODE = 1001;
    public static final int CAPTURE_REQUEST_CODE = 1002;
    public static final int RESIZE_REQUEST_CODE = 1003;

    /**
     * 打开系统相册选择一张图片
     */
    public static void toAlbum(FragmentActivity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开系统裁剪，正方形输出到缓存文件；结果的 data 是该文件的 Uri（调用方按文件路径读取）
     */
    public static void toResizeImage(FragmentActivity activity, Uri uri) {
        // Falls back to the internal cache when no external cache is available; the timestamp in
        // the name gives each crop its own file.
        File out = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // return-data false together with EXTRA_OUTPUT asks the crop app to write the 300x300 JPEG
        // into that file instead of returning it in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }
}

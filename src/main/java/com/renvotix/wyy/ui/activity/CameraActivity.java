package com.renvotix.wyy.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.renvotix.wyy.base.BaseActivity;

import java.io.File;

/**
 *    desc   : 拍照 (系统相机)
 */
public final class CameraActivity {

    /**
     * Opens the system camera, which writes the photo into a new file in the app's cache folder
     * (shared with it through the FileProvider). The listener gets the file once the camera
     * returns with it filled.
     */
    public static void start(BaseActivity activity, OnCameraListener listener) {
        File folder = new File(activity.getCacheDir(), "camera");
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, (resultCode, data) -> {
                // The camera answers OK even when it wrote nothing, so the file itself is checked.
                if (resultCode == Activity.RESULT_OK && file.isFile() && file.length() > 0) {
                    listener.onSelected(file);
                } else {
                    file.delete();
                    listener.onError(resultCode == Activity.RESULT_OK ? "拍照失败" : "已取消拍照");
                }
            });
        } catch (ActivityNotFoundException e) {
            listener.onError("没有找到相机应用");
        }
    }

    /**
     * 拍照回调
     */
    public interface OnCameraListener {

        void onSelected(File file);

        void onError(String details);
    }
}

/*
 * Lets the user pick one image with the system picker and hands it back as a file path. start
 * launches the picker with a result callback. On a good result, the picked content is streamed
 * into a new cache file named by the current time, and the listener gets a one-item list holding
 * that path. A cancel, an empty result or a failed copy calls onCancel, which does nothing unless
 * the listener overrides it.
 */
package com.renvotix.wyy.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.renvotix.wyy.app.AppActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 选择图片 (系统相册)
 */
public final class ImageSelectActivity {

    /**
     * Opens the system picker for one image. The picked content is copied into the cache folder,
     * so the listener always gets a plain file path.
     */
    public static void start(AppActivity activity, OnPhotoSelectListener listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, (resultCode, data) -> {
                // Each of these three cases means nothing usable was picked, and all of them go to
                // onCancel.
                if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                    listener.onCancel();
                    return;
                }
                File file = new File(activity.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    // Copies in 8 KB chunks until read returns -1; try-with-resources closes both
                    // streams even when the copy throws.
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                } catch (Exception e) {
                    activity.toast("图片读取失败");
                    listener.onCancel();
                    return;
                }
                List<String> list = new ArrayList<>();
                list.add(file.getPath());
                listener.onSelected(list);
            });
        } catch (ActivityNotFoundException e) {
            // When no picker app is found, the listener is not called at all.
            activity.toast("没有找到相册应用");
        }
    }

    /**
     * 图片选择回调
     */
    public interface OnPhotoSelectListener {

        void onSelected(List<String> data);

        default void onCancel() {}
    }
}

/*
 * Shows one image full screen. start puts the image string in the intent; initData reads it back,
 * wraps it in a one-item list and hands that list to the adapter behind the ViewPager2.
 */
package com.renvotix.wyy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.other.IntentKey;
import com.renvotix.wyy.ui.adapter.ImagePreviewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 查看大图
 */
public final class ImagePreviewActivity extends AppActivity {

    /**
     * The image is a file-view URL or a drawable id written as text; ImagePreviewAdapter loads
     * both.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(IntentKey.IMAGE, url);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task, so the
            // flag is added only in that case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private ViewPager2 vp_image_preview;
    private ImagePreviewAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.image_preview_activity;
    }

    @Override
    protected void initView() {
        vp_image_preview = findViewById(R.id.vp_image_preview);
        mAdapter = new ImagePreviewAdapter(this);
        vp_image_preview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        List<String> images = new ArrayList<>();
        // The list always holds a single entry, so the pager has only one page.
        images.add(getString(IntentKey.IMAGE));
        mAdapter.setData(images);
    }
}

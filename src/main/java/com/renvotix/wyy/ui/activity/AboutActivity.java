/*
 * Shows the app logo, center-cropped with rounded corners, and a version line built from the
 * installed package's version name.
 */
package com.renvotix.wyy.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.http.glide.GlideApp;

/**
 *    desc   : 关于界面
 */
public final class AboutActivity extends AppActivity {

    private AppCompatTextView about_version;
    private AppCompatImageView about_logo;

    @Override
    protected int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    protected void initView() {
        about_version = findViewById(R.id.about_version);
        about_logo = findViewById(R.id.about_logo);
    }

    @Override
    protected void initData() {
        // Loading through the application context ties the Glide request to the application rather
        // than to this activity. CenterCrop runs before RoundedCorners, so the corners are cut
        // from the already-cropped image.
        GlideApp.with(getContext().getApplicationContext())
                .load(R.mipmap.guanjia_logo)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(60)))
                .into(about_logo);
        // If getPackageInfo throws, the exception is swallowed and the version view keeps its
        // layout text.
        try{
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // For example, a versionName of 1.2.0 gives the text 危运管家1.2.0.
            about_version.setText("危运管家"+packageInfo.versionName);
        }catch (Exception e){

        }
    }
}

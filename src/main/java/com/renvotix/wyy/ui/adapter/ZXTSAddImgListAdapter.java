/*
 * Shows a list of images, one per row, where each item is a string that Glide loads directly into
 * the row's image view.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.http.glide.GlideApp;

public final class ZXTSAddImgListAdapter extends AppAdapter<String> {
    public ZXTSAddImgListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private final AppCompatImageView img,close;

        private ViewHolder() {
            super(R.layout.item_add_img_list);
            img = findViewById(R.id.img);
            close = findViewById(R.id.close);
        }

        @Override
        public void onBindView(int position) {
            // The item string goes to Glide as is, so it must be something Glide can load, such as
            // a file path or URL. The logo mipmap shows while loading and if the load fails.
            GlideApp.with(getContext())
                    .load(getItem(position))
                    .placeholder(R.mipmap.logo)
                    .error(R.mipmap.logo)
                    .into(img);
        }
    }
}

/*
 * Pages of zoomable images where each item string is either a numeric resource id or a path or URL
 * handed to Glide.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;

public final class ImagePreviewAdapter extends AppAdapter<String> {

    public ImagePreviewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final PhotoView mPhotoView;

        private ViewHolder() {
            super(R.layout.image_preview_item);
            // The layout's root view is the PhotoView itself, so the layout must have one as root
            // or this cast throws.
            mPhotoView = (PhotoView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            // a numeric item is loaded as a resource id, anything else as a path or URL
            int picId = 0;
            try {
                // Non-numeric text throws here and leaves picId at 0; zero and negative numbers
                // also go to the string branch.
                picId = Integer.parseInt(getItem(position));
            } catch (Exception ignored) {
            }
            if (picId > 0) {
                Glide.with(getContext())
                        .load(picId)
                        .into(mPhotoView);
            } else {
                Glide.with(getContext())
                        .load(getItem(position))
                        .into(mPhotoView);
            }

        }
    }
}

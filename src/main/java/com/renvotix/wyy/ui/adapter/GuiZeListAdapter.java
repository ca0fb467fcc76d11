/*
 * Shows rule titles, one per row, as the left text of a setting bar, with the divider image hidden
 * on the last row.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.http.response.GuiZeBean;
import com.renvotix.wyy.widget.layout.SettingBar;

public final class GuiZeListAdapter extends AppAdapter<GuiZeBean.GuiZe> {


    public GuiZeListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {


        private SettingBar item_guize_list;
        private AppCompatImageView item_guize_img;

        private ViewHolder() {
            super(R.layout.item_guize_list);
            item_guize_list = findViewById(R.id.item_guize_list);
            item_guize_img = findViewById(R.id.item_guize_img);
        }

        @Override
        public void onBindView(int position) {
            // Any exception here, such as a null item, is swallowed and the row keeps whatever it
            // showed before.
            try {
                // the last row has no divider image
                if (position == getItemCount() - 1) {
                    item_guize_img.setVisibility(View.GONE);
                }

                // The title is taken from the item at this position with no fallback text.
                item_guize_list.setLeftText(getItem(position).getTitle());
            } catch (Exception ignored) {
            }

        }
    }
}

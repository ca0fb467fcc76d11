/*
 * List rows sharing the rule-list layout that show either the customer message or the category
 * message of each item, chosen by the flag given to the constructor.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.http.response.Content;
import com.renvotix.wyy.widget.layout.SettingBar;

public final class MsgCustCategoryListAdapter extends AppAdapter<Content> {
    /**
     * Only the exact value "content" selects the customer message; any other value selects the
     * category message, and null throws in bind, which the catch swallows.
     */
    private String content;

    public MsgCustCategoryListAdapter(Context context, String content) {
        super(context);
        this.content = content;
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
            try {
                // The last row hides its divider image.
                if (position == getItemCount() - 1) {
                    item_guize_img.setVisibility(View.GONE);
                }
                if (content.equals("content")) {
                    item_guize_list.setLeftText(getItem(position).getCustMess());
                } else {
                    item_guize_list.setLeftText(getItem(position).getCategoryMess());
                }
            } catch (Exception ignored) {
            }

        }
    }
}

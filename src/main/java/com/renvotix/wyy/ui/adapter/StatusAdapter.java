/*
 * Shows a list of plain strings, one per row, each set as the text of the single text view in the
 * status_item layout.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;

/**
 *    desc   : 列表状态适配器
 */
public final class StatusAdapter extends AppAdapter<String> {

    public StatusAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        /**
         * Looked up once when the holder is created and reused on every bind.
         */
        private final TextView mTextView;

        private ViewHolder() {
            super(R.layout.status_item);
            mTextView = findViewById(R.id.tv_status_text);
        }

        @Override
        public void onBindView(int position) {
            // 获取条目位置绑定内容
            mTextView.setText(getItem(position));
        }
    }
}

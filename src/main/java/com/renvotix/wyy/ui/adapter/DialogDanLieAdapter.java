/*
 * Shows a list of plain strings, one per row, each put into the single text view of the
 * dialog_choose_dan_lie_item layout; the AppAdapter base supplies the items through getItem.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;

public final class DialogDanLieAdapter extends AppAdapter<String> {

    public DialogDanLieAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so viewType is ignored.
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final AppCompatTextView item;

        private ViewHolder() {
            super(R.layout.dialog_choose_dan_lie_item);
            item = findViewById(R.id.item);
        }

        @Override
        public void onBindView(int position) {
            item.setText(getItem(position));
        }
    }

}

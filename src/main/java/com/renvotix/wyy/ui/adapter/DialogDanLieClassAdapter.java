/*
 * Lists ResultListBean.Result entries by their description, using the same row layout as the plain
 * string list. When multi-select mode is switched on through setDuoXuan, each row is also colored
 * by the checked flag stored on the item itself. A changed flag or mode shows only after the
 * affected rows are bound again.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.http.response.ResultListBean;

public final class DialogDanLieClassAdapter extends AppAdapter<ResultListBean.Result> {

    /**
     * Off by default, so rows show only the description text.
     */
    private boolean isDuoXuan = false;

    public DialogDanLieClassAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public void setDuoXuan(boolean is) {
        isDuoXuan = is;
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final AppCompatTextView item;

        private ViewHolder() {
            super(R.layout.dialog_choose_dan_lie_item);
            item = findViewById(R.id.item);
        }

        @Override
        public void onBindView(int position) {
            item.setText(getItem(position).getDescription());
            // With the mode off no color is set here, so a recycled row keeps the colors it
            // already had. Checked rows get accent text on white, and the others get black text on
            // the input background color.
            if (isDuoXuan) {
                if (getItem(position).isChecked()) {
                    item.setTextColor(getResources().getColor(R.color.common_accent_color));
                    item.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    item.setTextColor(getResources().getColor(R.color.black));
                    item.setBackgroundColor(getResources().getColor(R.color.login_input_bg_color));
                }
            }
        }
    }

}

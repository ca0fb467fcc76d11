/*
 * Lists consultation types as radio buttons, each labelled with the item's description and checked
 * according to the item's flag. The selection lives in the data, so changing which type looks
 * chosen means updating the flags and rebinding.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.http.response.ConsultationTypeBean;

public final class ZXTSTypeListAdapter extends AppAdapter<ConsultationTypeBean.Result> {
    public ZXTSTypeListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private AppCompatRadioButton item_tv_zxts_type;

        private ViewHolder() {
            super(R.layout.item_zxts_type_list);
            item_tv_zxts_type = findViewById(R.id.item_zxts_type_list);
        }

        @Override
        public void onBindView(int position) {
            item_tv_zxts_type.setText(getItem(position).getDescription());
            // Both states are set explicitly because holders are reused. Setting only true would
            // leave a recycled button checked for an unflagged item.
            if (getItem(position).isFlag()) {
                item_tv_zxts_type.setChecked(true);
            } else {
                item_tv_zxts_type.setChecked(false);
            }
        }
    }
}

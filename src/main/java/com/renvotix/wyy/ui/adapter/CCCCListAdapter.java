/*
 * Binds a list of ResultListBean.Result entries into single text rows. Each row shows the entry's
 * description and is styled by the entry's own checked flag. A selected index is also kept:
 * setCheckedPosition stores it and redraws the list, and getCheckedPostion returns it to callers.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.http.response.ResultListBean;

public final class CCCCListAdapter extends AppAdapter<ResultListBean.Result> {
    /**
     * Starts at 0, so getCheckedPostion returns 0 before any call to setCheckedPosition. Nothing
     * here checks it against the item count.
     */
    private int checkedPostion=0;
    public CCCCListAdapter(Context context) {
        super(context);
    }

    @Override
    public CCCCListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CCCCListAdapter.ViewHolder();
    }

    public void setCheckedPosition(int postion){
        this.checkedPostion=postion;
        notifyDataSetChanged();
    }

    public int getCheckedPostion(){
        return checkedPostion;
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {


        private final AppCompatTextView txt;
        private ViewHolder() {
            super(R.layout.item_choose_cccc_list);
            txt=(AppCompatTextView)findViewById(R.id.txt);
        }

        @Override
        public void onBindView(int position) {
            // The highlight is read from the item's isChecked flag, not from checkedPostion, so
            // the colours change only when the items' flags change. Both branches set the
            // background and the text colour, so a reused row never keeps the other look.
            if(getItem(position).isChecked()){
                txt.setBackground(getResources().getDrawable(R.drawable.cxcc_xuanzhong));
                txt.setTextColor(getColor(R.color.common_accent_color));
            }else{
                txt.setBackground(getResources().getDrawable(R.drawable.cxcc_xuanzhong_no));
                txt.setTextColor(getColor(R.color.black));
            }
            txt.setText(getItem(position).getDescription());
        }
    }
}

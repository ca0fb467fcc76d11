/*
 * Binds ResultListBean.Result entries into single text rows using its own row layout. Each row
 * shows the description and is styled by the entry's isChecked flag. setCheckedPosition stores a
 * selected index and redraws every row, and getCheckedPostion hands that index back to callers.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.http.response.ResultListBean;

public final class CXCCListAdapter extends AppAdapter<ResultListBean.Result> {
    /**
     * Defaults to 0, so callers reading it before any selection get the first index. It is not
     * checked against the list size.
     */
    private  int checkedPostion=0;

    public CXCCListAdapter(Context context) {
        super(context);
    }

    @Override
    public CXCCListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CXCCListAdapter.ViewHolder();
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
            super(R.layout.item_choose_cxcc_list);
            txt=(AppCompatTextView)findViewById(R.id.txt);
        }

        @Override
        public void onBindView(int position) {
            txt.setText(getItem(position).getDescription());
            // The styling follows the item's isChecked flag rather than checkedPostion. Both
            // branches set the background and the colour, so a recycled row never carries over the
            // other state.
            if(getItem(position).isChecked()){
                txt.setBackground(getResources().getDrawable(R.drawable.cxcc_xuanzhong));
                txt.setTextColor(getColor(R.color.common_accent_color));
            }else{
                txt.setBackground(getResources().getDrawable(R.drawable.cxcc_xuanzhong_no));
                txt.setTextColor(getColor(R.color.black));
            }
        }
    }
}

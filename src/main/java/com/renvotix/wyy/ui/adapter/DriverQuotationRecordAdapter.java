/*
 * Binds driver quotation records into rows showing the time, quotation number, order number and a
 * freight line of the form unit price times weight equals total. All binding happens inside one
 * try block whose catch does nothing.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.http.response.DriverQuotationRecordBean;

import java.math.BigDecimal;

public final class DriverQuotationRecordAdapter extends AppAdapter<DriverQuotationRecordBean.Result> {

    public DriverQuotationRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private AppCompatTextView tv_record_time;
        private AppCompatTextView tv_item_hyxq_quotationNo;
        private AppCompatTextView item_tv_orderNo;
        private AppCompatTextView item_tv_freight;

        private ViewHolder() {
            super(R.layout.item_driverquotationrecord);
            tv_record_time = findViewById(R.id.tv_record_time);
            tv_item_hyxq_quotationNo = findViewById(R.id.tv_item_hyxq_quotationNo);
            item_tv_orderNo = findViewById(R.id.item_tv_orderNo);
            // The freight text view is looked up under the id item_tv_.
            item_tv_freight = findViewById(R.id.item_tv_);
        }

        @Override
        public void onBindView(int position) {
            // Any exception stops binding at that step and is dropped, so the fields after it keep
            // whatever a recycled row showed before.
            try {
                tv_record_time.setText(getItem(position).getCreateTime());
                tv_item_hyxq_quotationNo.setText(getItem(position).getQuotationNo());
                item_tv_orderNo.setText(getItem(position).getOrderNo());
                String freighUnitPrice=new BigDecimal(String.valueOf(getItem(position).getFreightUnitPrice())).stripTrailingZeros().toPlainString();
                String freightTotalPrice=new BigDecimal(String.valueOf(getItem(position).getFreightTotalPrice())).stripTrailingZeros().toPlainString();
                // For example, a unit price of 350.00, weight 30 and total 10500.00 give "350 元/吨
                // * 30 吨 = 10500元". The weight is printed as returned, without trailing-zero
                // stripping.
                item_tv_freight.setText(freighUnitPrice+" 元/吨 * "+getItem(position).getTransGoodWeight()+" 吨 = "+freightTotalPrice+"元");
            }catch (Exception e){

            }
        }
    }

}

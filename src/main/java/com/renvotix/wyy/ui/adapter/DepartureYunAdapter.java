/*
 * Lists freight runs with plate, goods, full start and end addresses, dates, pickup and receiving
 * names, driver and escort. A status line depends only on how many departure details the run has.
 * Each bind reads one record and writes every view, with empty text in place of null for most
 * fields. The holder finds its views once, in field initializers that run after the layout is
 * inflated by the super constructor.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.http.response.DepartureYunBean;

public class DepartureYunAdapter extends AppAdapter<DepartureYunBean.Result.Records> {

    public DepartureYunAdapter(Context context) {
        super(context);
    }

    @Override
    public DepartureYunAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepartureYunAdapter.ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        /**
         * These initializers run after the super constructor has inflated the row layout, so each
         * lookup finds its view.
         */
        private final AppCompatTextView tvGoodsName = findViewById(R.id.tv_goods_name);
        private final AppCompatTextView tvStartAddress = findViewById(R.id.tv_start_address);
        private final AppCompatTextView tvEndAddress = findViewById(R.id.tv_end_address);
        private final AppCompatTextView tvStartTime = findViewById(R.id.tv_start_time);
        private final AppCompatTextView tvEndTime = findViewById(R.id.tv_end_time);
        private final AppCompatTextView status = findViewById(R.id.status);

        private final AppCompatTextView driverName = findViewById(R.id.driver_name);
        private final AppCompatTextView yyyName = findViewById(R.id.yyy_name);
        private final AppCompatTextView tvExtractName = findViewById(R.id.tv_extractName);
        private final AppCompatTextView tvTakeName = findViewById(R.id.tv_takeName);
        private final AppCompatTextView tvCarNumber = findViewById(R.id.tv_car_number);

        private ViewHolder() {
            super(R.layout.fare_yun_adapter);
        }

        @Override
        public void onBindView(int position) {
            final DepartureYunBean.Result.Records item = getItem(position);

            // The plate is set as returned, without the null fallback used by the fields below.
            tvCarNumber.setText(item.getVehicleNum());
            tvStartTime.setText("装货日期：" + (item.getLoadingTime() == null ? "" : item.getLoadingTime()));
            tvEndTime.setText("卸货日期：" + (item.getDischargeTime() == null ? "" : item.getDischargeTime()));
            // Province, city and area are joined with no separator, so a null part is appended as
            // the text null.
            tvStartAddress.setText(item.getBeginProvinceName() + item.getBeginCityName() + item.getBeginAreaName());
            tvEndAddress.setText(item.getEndProvinceName() + item.getEndCityName() + item.getEndAreaName());
            tvExtractName.setText(item.getExtractName() == null ? "" : item.getExtractName());
            tvTakeName.setText(item.getTakeName() == null ? "" : item.getTakeName());
            driverName.setText("驾驶员：" + (item.getDriverName() == null ? "" : item.getDriverName()));
            // The escort label is filled from the supercargo name field.
            yyyName.setText("押运员：" + (item.getSupercargoName() == null ? "" : item.getSupercargoName()));
            tvGoodsName.setText(item.getGoodSubType() == null ? "" : item.getGoodSubType());


            // Any count other than zero takes the green branch, including a negative one.
            int red = Color.rgb(220,20,60);
            int green = Color.rgb(60,179,113);
            String state;
            int stateColor;
            // no departure details filled in yet shows red, otherwise green
            if (item.getOrderDepartureCount() == 0) {
                state = "没有填写出车明细";
                stateColor = red;
            } else {
                state = "已有出车明细";
                stateColor = green;
            }
            // The label and colour are set together on every bind, so a reused row never mixes the
            // two states.
            status.setText(state);
            status.setTextColor(stateColor);
        }
    }
}

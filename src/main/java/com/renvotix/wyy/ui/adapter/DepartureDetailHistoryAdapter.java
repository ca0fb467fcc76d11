/*
 * Shows departure-detail history records with goods, addresses, load and unload dates, driver and
 * escort names, and a coloured status label. Each bind puts empty strings in place of nulls for
 * the main texts. It then maps the record's string state to a label, a colour and the visibility
 * of a divider, an update control and the reason text. Only state 2 shows those three views.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.http.response.DepartureDetailHistoryBean;

public class DepartureDetailHistoryAdapter extends AppAdapter<DepartureDetailHistoryBean.Result.Records> {

    public DepartureDetailHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public DepartureDetailHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepartureDetailHistoryAdapter.ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        /**
         * These field initializers run after the super constructor inflates the layout, so
         * findViewById already has a view tree to search.
         */
        private final AppCompatTextView tvUpdate = findViewById(R.id.tv_update);
        private final AppCompatTextView tvGoodsName = findViewById(R.id.tv_goods_name);
        private final AppCompatTextView tvStartAddress = findViewById(R.id.tv_start_address);
        private final AppCompatTextView tvEndAddress = findViewById(R.id.tv_end_address);
        private final AppCompatTextView tvStartTime = findViewById(R.id.tv_start_time);
        private final AppCompatTextView tvEndTime = findViewById(R.id.tv_end_time);
        private final AppCompatTextView status = findViewById(R.id.status);

        private final AppCompatTextView driverName = findViewById(R.id.driver_name);
        private final AppCompatTextView yyyName = findViewById(R.id.yyy_name);
        private final AppCompatTextView tvRejectReason = findViewById(R.id.tv_reject_reason);
        private final View view = findViewById(R.id.view);

        private ViewHolder() {
            super(R.layout.fare_detail_history_adapter);
        }

        @Override
        public void onBindView(int position) {
            final DepartureDetailHistoryBean.Result.Records item = getItem(position);

            tvStartTime.setText("装货日期：" + (item.getLoadingTime() == null ? "" : item.getLoadingTime()));
            tvEndTime.setText("卸货日期：" + (item.getDischargeTime() == null ? "" : item.getDischargeTime()));
            tvStartAddress.setText(item.getBeginAddress() == null ? "" : item.getBeginAddress());
            tvEndAddress.setText(item.getEndAddress() == null ? "" : item.getEndAddress());
            driverName.setText("驾驶员：" + (item.getDriverName() == null ? "" : item.getDriverName()));
            yyyName.setText("押运员：" + (item.getDriverEscorts() == null ? "" : item.getDriverEscorts()));
            tvGoodsName.setText(item.getGoodSubType() == null ? "" : item.getGoodSubType());
            // The reason is joined with no null check, so a missing reason reads as null. The view
            // is visible only in state 2.
            tvRejectReason.setText("修改原因：" + item.getReason());

            // Blue marks awaiting review, green marks reviewed, and red is used for the rest and
            // for the default.
            int red = Color.rgb(220,20,60);
            int green = Color.rgb(60,179,113);
            int blue = Color.rgb(80,148,243);
            String state = "待审核";
            // These defaults cover a state outside 0 to 3: the label stays awaiting review in red,
            // and the three views keep whatever visibility the reused row had. A null state throws
            // from the string switch before any case runs.
            int stateColor = red;

            //0待审核 1已审核 2待修改 3待提交
            switch (item.getState()) {
                case "0":
                    state = "待审核";
                    stateColor = blue;
                    view.setVisibility(View.GONE);
                    tvUpdate.setVisibility(View.GONE);
                    tvRejectReason.setVisibility(View.GONE);
                    break;
                case "1":
                    state = "已审核";
                    stateColor = green;
                    view.setVisibility(View.GONE);
                    tvUpdate.setVisibility(View.GONE);
                    tvRejectReason.setVisibility(View.GONE);
                    break;
                case "2":
                    state = "待修改";
                    stateColor = red;
                    // State 2 is the only case that shows the divider, the update control and the
                    // reason. Every other case hides all three, undoing a reused row's earlier
                    // state.
                    view.setVisibility(View.VISIBLE);
                    tvUpdate.setVisibility(View.VISIBLE);
                    tvRejectReason.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    state = "待提交";
                    stateColor = red;
                    view.setVisibility(View.GONE);
                    tvUpdate.setVisibility(View.GONE);
                    tvRejectReason.setVisibility(View.GONE);
                    break;
            }
            status.setText(state);
            status.setTextColor(stateColor);
        }
    }
}

/*
 * Renders one card per vehicle with its plate number, driver and escort names, plate colour,
 * energy type, vehicle type and a coloured registration status. The three type fields are stored
 * as codes on the vehicle. They are turned into text by matching them against the value lists held
 * in BaseData. The status integer is mapped to both a label and a text colour.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.http.response.ResultListBean;
import com.renvotix.wyy.http.response.VehicleManageBean;
import com.renvotix.wyy.other.BaseData;

public class VehicleManageAdapter extends AppAdapter<VehicleManageBean.Result> {

    public VehicleManageAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private final AppCompatTextView carName, colorType, oilType, vehicleCodeType, status, driverName, driverEscorts;

        private ViewHolder() {
            super(R.layout.vehicle_manage_adapter);
            carName = findViewById(R.id.car_name);
            colorType = findViewById(R.id.colorType);
            oilType = findViewById(R.id.oilType);
            vehicleCodeType = findViewById(R.id.vehicleCodeType);
            status = findViewById(R.id.status);
            driverName = findViewById(R.id.driver_name);
            driverEscorts = findViewById(R.id.driver_escorts);
        }

        @Override
        public void onBindView(int position) {
            VehicleManageBean.Result vehicle = getItem(position);
            // A null or empty name leaves only the label, for example "驾驶员：".
            driverName.setText("驾驶员：" + (TextUtils.isEmpty(vehicle.getDriverName())?"":vehicle.getDriverName()));
            driverEscorts.setText("押运员：" + (TextUtils.isEmpty(vehicle.getDriverEscorts())?"":vehicle.getDriverEscorts()) );
            carName.setText(vehicle.getVehicleNum());
            // The whole list is scanned with no break, so if several entries share the value, the
            // last one's description is shown. With no match, setText is never called and the view
            // keeps the text it already had.
            for (ResultListBean.Result result : BaseData.cpys_data) {
                if (result.getValue().equals(vehicle.getColorType())) {
                    colorType.setText("车牌颜色：" + result.getDescription());
                }
            }

            // Uses the same lookup as the plate colour, over the energy-type list.
            for (ResultListBean.Result result : BaseData.clnylx_data) {
                if (result.getValue().equals(vehicle.getOilType())) {
                    oilType.setText("能源类型：" + result.getDescription());
                }
            }

            // This lookup stops at the first entry whose value matches the vehicle type.
            for (ResultListBean.Result result : BaseData.goodsType_data) {
                if (result.getValue().equals(vehicle.getVehicleType())) {
                    vehicleCodeType.setText("车辆类型：" + result.getDescription());
                    break;
                }
            }

            // The defaults equal case 0, so stateStr and color always hold a value.
            String stateStr = "未认证";
            int color = Color.rgb(0xdc, 0x14, 0x3c);
            // Codes 0 to 4 each have a label, and any other code, such as 5 or -1, is shown like
            // 0. Red is used for 0, 3 and unknown codes, green for 1, blue for 2 and grey for 4.
            // For example, 2 gives "审核中" in rgb(0x50, 0x94, 0xf3).
            switch (vehicle.getRegistStatus()) {
                case 0:
                    stateStr = "未认证";
                    color = Color.rgb(0xdc, 0x14, 0x3c);
                    break;
                case 1:
                    stateStr = "已认证";
                    color = Color.rgb(0x3c, 0xb3, 0x71);
                    break;
                case 2:
                    stateStr = "审核中";
                    color = Color.rgb(0x50, 0x94, 0xf3);
                    break;
                case 3:
                    stateStr = "已过期";
                    color = Color.rgb(0xdc, 0x14, 0x3c);
                    break;
                case 4:
                    stateStr = "已注销";
                    color = Color.rgb(0x96, 0x96, 0x96);
                    break;
                default:
                    stateStr = "未认证";
                    color = Color.rgb(0xdc, 0x14, 0x3c);
            }
            status.setText(stateStr);
            status.setTextColor(color);
        }
    }

}

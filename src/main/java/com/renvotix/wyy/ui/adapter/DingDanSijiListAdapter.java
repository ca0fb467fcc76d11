/*
 * Binds freight order records into rows of a driver-side order list: route, status text, unit
 * price, weight, vehicle, goods type, creation time, and the shipping company's avatar and
 * contact. Prices and weights go through BigDecimal so trailing zeros are dropped. The company
 * part is filled twice. A first pass depends on whether company info is present, and a second pass
 * inside a try block replaces those values whenever company info exists.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.glide.GlideApp;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.UrlTool;

import java.math.BigDecimal;

public final class DingDanSijiListAdapter extends AppAdapter<RecordsBean> {

    public DingDanSijiListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private AppCompatTextView txt_cfd;//起运地
        private AppCompatTextView txt_mdd;//目的地
        private AppCompatTextView txt_state;
        private AppCompatTextView txt_money;
        private AppCompatTextView txt_weight;
        private AppCompatTextView txt_chexing;
        private AppCompatTextView txt_goods;
        private AppCompatImageView img_photo;
        private AppCompatTextView txt_hyfxm;
        private AppCompatTextView txt_gsmc;
        private AppCompatTextView txt_date;
        private AppCompatTextView txt_caozuo1;
        private AppCompatTextView txt_caozuo2;
        private ViewHolder() {
            super(R.layout.item_dingdan_fragment_siji_list);
            txt_cfd = findViewById(R.id.txt_cfd);
            txt_mdd = findViewById(R.id.txt_mdd);
            txt_state = findViewById(R.id.txt_state);
            txt_money = findViewById(R.id.txt_money);
            txt_weight = findViewById(R.id.txt_weight);
            txt_chexing = findViewById(R.id.txt_chexing);
            txt_goods = findViewById(R.id.txt_goods);
            img_photo = findViewById(R.id.img_photo);
            txt_hyfxm = findViewById(R.id.txt_hyfxm);
            txt_gsmc = findViewById(R.id.txt_gsmc);
            txt_date = findViewById(R.id.txt_date);
            txt_caozuo1 = findViewById(R.id.txt_caozuo1);
            txt_caozuo2 = findViewById(R.id.txt_caozuo2);
        }

        @Override
        public void onBindView(int position) {

            // Origin and destination each read "city-area"; a null part appears as the text "null"
            // through string concatenation.
            txt_cfd.setText(getItem(position).getBeginCityName() + "-" + getItem(position).getBeginAreaName());
            txt_mdd.setText(getItem(position).getEndCityName() + "-" + getItem(position).getEndAreaName());
            // Maps the numeric order state to a label, from -1 (cancelled) through 5 (completed).
            // Any other value sets nothing, so a recycled row keeps the label of its previous
            // record.
            switch (getItem(position).getOrderState()) {
                case -1:
                    txt_state.setText("已取消");
                    break;
                case 0:
                    txt_state.setText("待接单");
                    break;
                case 1:
                    txt_state.setText("待装货");
                    break;
                case 2:
                    txt_state.setText("运输中");
                    break;
                case 3:
                    txt_state.setText("待审核");
                    break;
                case 4:
                    txt_state.setText("已签收");
                    break;
                case 5:
                    txt_state.setText("已完成");
                    break;
            }
            txt_date.setText(getItem(position).getCreateTime());
            // stripTrailingZeros alone would turn 100.0 into 1E+2; toPlainString prints it as
            // "100", and 12.50 as "12.5", before the per-ton unit is appended.
            txt_money.setText(new BigDecimal(String.valueOf(getItem(position).getDriverUnitPrice())).stripTrailingZeros().toPlainString()+"元/吨");
            // An empty or null weight shows an empty string and is not parsed; otherwise "30.00"
            // shows as "30吨".
            String weightStr = TextUtils.isEmpty(getItem(position).getGoodWeight()) ? "" : new BigDecimal(String.valueOf(getItem(position).getGoodWeight())).stripTrailingZeros().toPlainString()+"吨";
            txt_weight.setText(weightStr);
            txt_chexing.setText(getItem(position).getVehicleNum());
            txt_goods.setText(getItem(position).getGoodSubType());
            // Without company info the common_yonghu picture is loaded and both name fields are
            // cleared.
            if (getItem(position).getCompanyInfoVo() == null){
                GlideApp.with(getContext())
                        .load(R.mipmap.common_yonghu)
                        .placeholder(R.mipmap.user)
                        .error(R.mipmap.user)
                        .into(img_photo);
                txt_hyfxm.setText("");
                txt_gsmc.setText("");
            }else {
                // An exception while building the avatar URL or starting the load is printed and
                // skipped, and the other fields stay as they are.
                try {
                    GlideApp.with(getContext())
                            .load(UrlTool.getFileUrl(getItem(position).getCompanyInfoVo().getAvatar()+"", AppApplication.token))
                            .placeholder(R.mipmap.user)
                            .error(R.mipmap.user)
                            .into(img_photo);
                    txt_gsmc.setText(getItem(position).getCompanyInfoVo().getCompanyName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs on every bind. With company info it sets txt_hyfxm to the company name and
            // txt_gsmc to "personal name mobile", then reloads the avatar cropped to a circle,
            // replacing the first pass. Without company info the first call throws a
            // NullPointerException, which is caught, so the values set above stay.
            try {
                txt_hyfxm.setText(getItem(position).getCompanyInfoVo().getCompanyName());
                txt_gsmc.setText((getItem(position).getCompanyInfoVo().getPersonalName()+" "+getItem(position).getCompanyInfoVo().getMobile()));
                // The application context means this load is not tied to an activity's lifecycle.
                GlideApp.with(getContext().getApplicationContext())
                        .load(UrlTool.getFileUrl(getItem(position).getCompanyInfoVo().getAvatar()+"", AppApplication.token))
                        .placeholder(R.mipmap.user)
                        .error(R.mipmap.user)
                        .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                        .into(img_photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

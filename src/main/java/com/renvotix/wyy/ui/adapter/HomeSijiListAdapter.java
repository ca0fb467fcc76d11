/*
 * Binds a list of shipping records: origin and destination as city-area pairs, the creation time
 * in a shorter form, weight, price, goods subtype and cargo owner details with a round avatar.
 * Numbers pass through BigDecimal with trailing zeros stripped, so 20.0 becomes "20" and 12.50
 * becomes "12.5". Owner fields sit in a try block, and when they fail the catch resets them to
 * blanks and the default avatar.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import com.renvotix.wyy.http.response.ResultListBean;
import com.renvotix.wyy.http.response.UrlTool;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class HomeSijiListAdapter extends AppAdapter<RecordsBean> {

    /**
     * Output format for the list, month and day through seconds, without the year.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
    /**
     * Parse format expected for the server's creation time; a string in any other form throws and
     * is ignored.
     */
    private SimpleDateFormat sdfP = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public HomeSijiListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {


        private AppCompatTextView txt_cfd;
        private AppCompatTextView txt_mdd;
        private AppCompatTextView txt_date;
        private AppCompatTextView txt_danjia;
        private AppCompatTextView txt_weight;
        private AppCompatTextView txt_cccx;
        private AppCompatTextView txt_goods;
        private AppCompatImageView img_photo;
        private AppCompatTextView txt_jyhp;
        private AppCompatTextView txt_gsmc;
        private AppCompatImageView img_call;

        private ViewHolder() {
            super(R.layout.item_home_fragment_siji_list);
            txt_cfd = findViewById(R.id.txt_cfd);
            txt_mdd = findViewById(R.id.txt_mdd);
            txt_date = findViewById(R.id.txt_date);
            txt_danjia = findViewById(R.id.txt_danjia);
            txt_weight = findViewById(R.id.txt_weight);
            txt_cccx = findViewById(R.id.txt_cccx);
            txt_goods = findViewById(R.id.txt_goods);
            img_photo = findViewById(R.id.img_photo);
            txt_jyhp = findViewById(R.id.txt_jyhp);
            txt_gsmc = findViewById(R.id.txt_gsmc);
            img_call = findViewById(R.id.img_call);
        }

        @Override
        public void onBindView(int position) {

            txt_cfd.setText(getItem(position).getBeginCityName() + "-" + getItem(position).getBeginAreaName());
            txt_mdd.setText(getItem(position).getEndCityName() + "-" + getItem(position).getEndAreaName());
            try {
                // With a null creation time the date text is not touched.
                if (getItem(position).getCreateTime() != null) {
                    Date createTime = sdfP.parse(getItem(position).getCreateTime());
                    txt_date.setText(sdf.format(createTime));
                }
            } catch (ParseException ignored) {
            }

            // This view gets the total goods weight in tons; String.valueOf keeps the double's
            // decimal form, so 20.0 strip to "20".
            txt_danjia.setText(new BigDecimal(String.valueOf(getItem(position).getTotalGoodWeight())).stripTrailingZeros().toPlainString() + "吨");
            // Pricing method "1" shows the driver unit price per ton when pricing type is "1", and
            // the driver total price in yuan otherwise.
            if ("1".equals(getItem(position).getPricingMethod())) {
                String unitPrice = new BigDecimal(String.valueOf(getItem(position).getDriverUnitPrice())).stripTrailingZeros().toPlainString() + "元/吨";
                txt_weight.setText(unitPrice);
                if ("1".equals(getItem(position).getPricingType())) {
                    txt_weight.setText(unitPrice);
                } else {
                    txt_weight.setText(new BigDecimal(String.valueOf(getItem(position).getDriverTotalPrice())).stripTrailingZeros().toPlainString() + "元");
                }
            } else {
                txt_weight.setText("按重量");
            }
            txt_goods.setText(getItem(position).getGoodSubType());
            // If the cargo owner info is null, the exception skips the owner fields, the valuation
            // unit and the freight price for this row, and the catch clears what a reused row
            // showed of the owner and the freight price.
            try {
                // When owner info is present, the valuation unit label set further down replaces
                // the price text written above.
                txt_jyhp.setText(getItem(position).getCargoOwnerInfoVo().getCompanyName());
                txt_gsmc.setText(getItem(position).getCargoOwnerInfoVo().getPersonalName() + " " + getItem(position).getCargoOwnerInfoVo().getMobile());
                // The application context is used for loading, and the avatar is center-cropped
                // then circle-cropped, with the default user image as placeholder and on error.
                GlideApp.with(getContext().getApplicationContext())
                        .load(UrlTool.getFileUrl(getItem(position).getCargoOwnerInfoVo().getAvatar() + "", AppApplication.token))
                        .placeholder(R.mipmap.user)
                        .error(R.mipmap.user)
                        .transform(new MultiTransformation(new CenterCrop(), new CircleCrop()))
                        .into(img_photo);
                String valuationUnit = getItem(position).getValuationUnit();
                // Valuation unit "1" means weight and "2" volume, and any other value, null
                // included, falls to the piece-count label.
                if ("1".equals(valuationUnit)) {
                    txt_weight.setText("按重量");
                } else if ("2".equals(valuationUnit)) {
                    txt_weight.setText("按体积");
                } else {
                    txt_weight.setText("按件数");
                }

                // The freight unit price is labelled per ton when priced by weight, and in yuan
                // beside the unit label above when priced by volume or piece count.
                txt_cccx.setText(getItem(position).getFreightUnitPrice() + ("1".equals(valuationUnit) ? "元/吨" : "元"));
            } catch (Exception ignored) {
                txt_jyhp.setText("");
                txt_gsmc.setText("");
                GlideApp.with(getContext().getApplicationContext()).load(R.mipmap.user).into(img_photo);
                txt_cccx.setText("");
            }


        }

        /**
         * Linear search returning the description of the first entry whose value equals the given
         * one, or "" if none matches; a null list or a null entry value throws.
         */
        private String getcccx(String value, List<ResultListBean.Result> list) {

            for (int i = 0; i < list.size(); i++) {

                ResultListBean.Result r = list.get(i);
                if (r.getValue().equals(value)) {

                    return r.getDescription();
                }
            }
            return "";
        }

    }
}

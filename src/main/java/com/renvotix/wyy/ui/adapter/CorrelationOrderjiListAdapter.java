/*
 * Binds order rows showing route, status, time, unit price, weight, plate, goods type and the
 * publishing company. Each row gets a button that passes the order's number and id to the OrderNo
 * callback given at construction. All binding runs inside one try block, so an exception from any
 * getter or parse stops the row part-way and is dropped silently. Company details are written
 * twice: first from the company object, then by a second block that builds the avatar URL from the
 * HTTP server host and overrides the name, contact text and image.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hjq.http.EasyConfig;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.http.glide.GlideApp;
import com.renvotix.wyy.http.response.RecordsBean;

import java.math.BigDecimal;

public final class CorrelationOrderjiListAdapter extends AppAdapter<RecordsBean> {
    /**
     * Receives the chosen order. It must be non-null, because the click handler calls it directly.
     */
    private OrderNo order;
    public CorrelationOrderjiListAdapter(Context context, OrderNo order) {
        super(context);
        this.order=order;
    }

    @Override
    public CorrelationOrderjiListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CorrelationOrderjiListAdapter.ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private AppCompatTextView txt_cfd,txt_mdd,txt_state,txt_money,txt_weight,txt_chexing,txt_goods,txt_hyfxm,txt_gsmc
                ,txt_date,txt_chooseorder;
        private AppCompatImageView img_photo;
        private ViewHolder() {
            super(R.layout.item_correlationorder_list);
            txt_cfd=(AppCompatTextView)findViewById(R.id.txt_cfd);
            txt_mdd=(AppCompatTextView)findViewById(R.id.txt_mdd);
            txt_state=(AppCompatTextView)findViewById(R.id.txt_state);
            txt_money=(AppCompatTextView)findViewById(R.id.txt_money);
            txt_weight=(AppCompatTextView)findViewById(R.id.txt_weight);
            txt_chexing=(AppCompatTextView)findViewById(R.id.txt_chexing);
            txt_goods=(AppCompatTextView)findViewById(R.id.txt_goods);
            img_photo=(AppCompatImageView)findViewById(R.id.img_photo);
            txt_hyfxm=(AppCompatTextView)findViewById(R.id.txt_hyfxm);
            txt_gsmc=(AppCompatTextView)findViewById(R.id.txt_gsmc);
            txt_date=(AppCompatTextView)findViewById(R.id.txt_date);
            txt_chooseorder=(AppCompatTextView)findViewById(R.id.txt_chooseorder);
        }

        @Override
        public void onBindView(int position) {
            try {
                // Origin and destination are shown as city-area, and a null part is appended as
                // the text null.
                txt_cfd.setText(getItem(position).getBeginCityName()+"-"+getItem(position).getBeginAreaName());
                txt_mdd.setText(getItem(position).getEndCityName()+"-"+getItem(position).getEndAreaName());
                // A code outside the listed cases sets no text, so a reused row keeps its previous
                // status label.
                switch (getItem(position).getOrderState()){//0待接单 1待装货  2已装货  3待审核  4已用签收 5已完成 -1已取消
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
                    case -1:
                        txt_state.setText("已取消");
                        break;
                }
                txt_date.setText(getItem(position).getCreateTime());
                // The price goes through its string form into BigDecimal with trailing zeros
                // stripped, so 120.50 shows as 120.5 and 100.0 shows as 100 rather than 1E+2. Text
                // that is not a number makes BigDecimal throw, which ends the bind in the outer
                // catch with the later fields unset.
                txt_money.setText(
                        new BigDecimal(String.valueOf(getItem(position).getDriverUnitPrice())).stripTrailingZeros().toPlainString()
                                +"元/吨");
                // A null or empty weight leaves the field blank. Otherwise it is trimmed the same
                // way as the price and given the unit.
                txt_weight.setText(TextUtils.isEmpty(getItem(position).getGoodWeight()) ? "" :
                        new BigDecimal(String.valueOf(getItem(position).getGoodWeight())).stripTrailingZeros().toPlainString()
                                +"吨");
                txt_chexing.setText(getItem(position).getVehicleNum());
                txt_goods.setText(getItem(position).getGoodSubType());
                // Without company info a default image and blank company texts are shown. The
                // later block then throws on the null company, and these values stay.
                if(getItem(position).getCompanyInfoVo()==null){
                    GlideApp.with(getContext()).load(R.mipmap.common_yonghu).placeholder(R.mipmap.user).error(R.mipmap.user).into(img_photo);
                    txt_hyfxm.setText("");
                    txt_gsmc.setText("");
                }else{
                    // Failures loading the company avatar or name are ignored, so the bind still
                    // reaches the second company block and the click listener.
                    try{
                        GlideApp.with(getContext()).load(getItem(position).getCompanyInfoVo().getAvatar()).placeholder(R.mipmap.user).error(R.mipmap.user).into(img_photo);
                        txt_gsmc.setText(getItem(position).getCompanyInfoVo().getCompanyName());
                    }catch (Exception e){

                    }
                }
                try{
                    // The returned value is not used. If this getter throws, the whole block is
                    // skipped and the values set above remain.
                    getItem(position).getBusiness();
                    // The URL is the configured server host followed by platformrules/ and the
                    // avatar path. It is loaded with the application context and a circle crop,
                    // replacing the image from the block above, and the two texts are overwritten
                    // with the company name and the contact's name and mobile.
                    String url= EasyConfig.getInstance().getServer().getHost()+"platformrules/"+getItem(position).getCompanyInfoVo().getAvatar();
                    txt_hyfxm.setText(getItem(position).getCompanyInfoVo().getCompanyName());
                    txt_gsmc.setText(getItem(position).getCompanyInfoVo().getPersonalName()+" "+getItem(position).getCompanyInfoVo().getMobile());
                    GlideApp.with(getContext().getApplicationContext()).load(url).placeholder(R.mipmap.user).error(R.mipmap.user).transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()) ).into(img_photo);
                }catch (Exception e){
                }
                // A new listener is set on each bind, replacing the one from the row's previous
                // item. The position captured here is read again when the button is clicked.
                txt_chooseorder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        order.sendOrderNo(getItem(position).getOrderNo(),getItem(position).getId());
                    }
                });
            }catch (Exception e){

            }

        }
    }


    /**
     * Implemented by whoever creates the adapter. It gets the order number and numeric id of the
     * row whose choose button was pressed.
     */
    public interface OrderNo{
         void sendOrderNo(String orderNo,int id);
    }



}

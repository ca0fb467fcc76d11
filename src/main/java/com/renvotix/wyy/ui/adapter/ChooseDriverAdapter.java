/*
 * Fills each driver row from one RecordsBean: a round avatar, name, order count, rating, plate,
 * type and load capacity. The capacity and plate views are hidden when those fields are null. No
 * state is held beyond the views each holder finds once in its constructor, and every bind
 * rewrites them all.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.view.View;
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

public final class ChooseDriverAdapter extends AppAdapter<RecordsBean> {
    public ChooseDriverAdapter(Context context) {
        super(context);
    }

    @Override
    public ChooseDriverAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseDriverAdapter.ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private AppCompatImageView img_user;
        private AppCompatTextView driverName,relationship,score,vehicleNum,typelength,approvedLoad;

        private ViewHolder() {
            super(R.layout.choosedriver_adapter);
            img_user=(AppCompatImageView) findViewById(R.id.img_user);
            driverName=(AppCompatTextView)findViewById(R.id.driverName);
            relationship=(AppCompatTextView)findViewById(R.id.relationship);
            score=(AppCompatTextView)findViewById(R.id.score);
            vehicleNum=(AppCompatTextView)findViewById(R.id.vehicleNum);
            typelength=(AppCompatTextView)findViewById(R.id.typelength);
            approvedLoad=(AppCompatTextView)findViewById(R.id.approvedLoad);
        }

        @Override
        public void onBindView(int position) {
            RecordsBean recordsBean=getItem(position);
            // A non-null avatar is turned into a full file URL with the app-wide token, then
            // centre-cropped to fill the view and clipped to a circle. Without one, the bundled
            // user image is loaded with no transform.
            if(recordsBean.getAvatar()!=null){
                GlideApp.with(getContext()).load(UrlTool.getFileUrl(recordsBean.getAvatar(), AppApplication.token)).transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()) ).into(img_user);
            }else{
                GlideApp.with(getContext()).load(R.mipmap.user).into(img_user);
            }
            if (recordsBean.getApprovedLoad()!=null){
                approvedLoad.setVisibility(View.VISIBLE);
                // The capacity is converted to a Double, divided by 1000 and truncated by the int
                // cast. So 31500 shows as 31 followed by the unit, and 999 shows as 0.
                approvedLoad.setText((int)(new Double(recordsBean.getApprovedLoad())/1000)+"吨");
            }else{
                // Both branches set visibility, so a reused row that showed a capacity before
                // hides it for an item with none.
                approvedLoad.setVisibility(View.GONE);
            }
            driverName.setText(recordsBean.getDriverName());
            // The count and the score are joined into their labels as they are, so a null value
            // shows as the text null inside the label.
            relationship.setText("已接"+recordsBean.getRelationship()+"单");
            score.setText("好评率"+recordsBean.getScore()+"%");
            // The plate view is hidden for a null plate but shown for an empty one, since only
            // null is tested.
            if(recordsBean.getVehicleNum()==null){
                vehicleNum.setVisibility(View.GONE);
            }else{
                vehicleNum.setVisibility(View.VISIBLE);
                vehicleNum.setText(recordsBean.getVehicleNum());
            }
            typelength.setText(recordsBean.getDriverType());

        }
    }
}

/*
 * Shows an order record's two slip images, each loaded by file id through UrlTool with rounded
 * corners, and opens a full-screen preview when one is tapped. The title bar's right action opens
 * DingZhengShuLiangActivity to correct weights, and a result of 6 from it replaces the record. The
 * record arrives as the "data" extra; when "type" is not "default", four fields from a second
 * "refresh" record overwrite it first. Both the back key and the title bar's left view return the
 * current record with result code 6.
 */
package com.renvotix.wyy.ui.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hjq.bar.TitleBar;
import com.renvotix.wyy.R;
import com.renvotix.wyy.aop.SingleClick;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.glide.GlideApp;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.UrlTool;

public final class HuoYunDanjuActivity extends AppActivity {

    private AppCompatImageView img_dj_zhbd;
    private AppCompatImageView img_dj_xhbd;
    /**
     * The record handed back to the caller; it is replaced whole when the correction screen
     * returns result 6.
     */
    RecordsBean orderRecord;
    /**
     * Set only when "type" is not "default"; onClick reads image ids from it in that case.
     */
    RecordsBean rr;

    @Override
    protected int getLayoutId() {
        return R.layout.huoyundanju_activity;
    }

    @Override
    protected void initView() {
        orderRecord= (RecordsBean) getSerializable("data");
        img_dj_zhbd=findViewById(R.id.img_dj_zhbd);
        img_dj_xhbd=findViewById(R.id.img_dj_xhbd);
        setOnClickListener(img_dj_zhbd,img_dj_xhbd);

        // The left title view does the same as the back key, so the caller gets the record either
        // way.
        getTitleBar().getLeftView().setOnClickListener((v)->

                {
                    Intent data = new Intent();
                    data.putExtra("data", orderRecord);
                    setResult(6, data);
                    finish();
                }
        );
    }

    @Override
    protected void initData() {

        try{
            // Copy the refreshed receipt data over the original record
            if(!getIntent().getStringExtra("type").equals("default")){
                rr= (RecordsBean) getSerializable("refresh");
                orderRecord.setDeliveryOrderPicId(rr.getDeliveryOrderPicId());
                orderRecord.setReceiptOrderPicId(rr.getReceiptOrderPicId());
                orderRecord.setTransGoodWeight(rr.getTransGoodWeight());
                orderRecord.setRealGoodWeight(rr.getRealGoodWeight());
            }

            // The id is joined to "" so a null id turns into the text "null"; the danju image
            // shows while loading and on failure. The 5dp radius is turned into pixels, e.g. 10 px
            // at density 2.0.
            GlideApp.with(getActivity())
                    .load(UrlTool.getFileUrl(""+orderRecord.getDeliveryOrderPicId(), AppApplication.token))
                    .placeholder(R.mipmap.danju)
                    .error(R.mipmap.danju)
                    .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                    .into(img_dj_zhbd);

            GlideApp.with(getActivity())
                    .load(UrlTool.getFileUrl(""+orderRecord.getReceiptOrderPicId(),AppApplication.token))
                    .placeholder(R.mipmap.danju)
                    .error(R.mipmap.danju)
                    .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                    .into(img_dj_xhbd);
        }catch(Exception e){toast(""+e);}
    }

    /**
     * Corrects the weights against these slips; the corrected record goes back to the caller on back.
     */
    @Override
    public void onRightClick(TitleBar titleBar) {
        startActivityForResult(new Intent(this, DingZhengShuLiangActivity.class).putExtra("data", orderRecord), (resultCode, data) -> {
            // Any other result code keeps the current record unchanged.
            if (resultCode == 6) orderRecord = (RecordsBean) data.getSerializableExtra("data");
        });
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        Intent intent=new Intent();
        intent.putExtra("data", orderRecord);
        setResult(6, intent);
        super.onBackPressed();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if(view==img_dj_zhbd){
            try{
                // With the constant first, a missing "type" does not throw and takes the else
                // branch, which reads from rr.
                if("default".equals(getIntent().getStringExtra("type"))){
                // When there is no id, a fixed numeric string is passed in place of a file URL.
                ImagePreviewActivity.start(getActivity(), orderRecord.getDeliveryOrderPicId() == null?"2131558411":UrlTool.getFileUrl(""+orderRecord.getDeliveryOrderPicId(),AppApplication.token));

                }else{
                    ImagePreviewActivity.start(getActivity(), rr.getDeliveryOrderPicId() == null?"2131558411":UrlTool.getFileUrl(""+rr.getDeliveryOrderPicId(),AppApplication.token));
                }
            }catch(Exception e){e.printStackTrace();}

        }else if(view==img_dj_xhbd){
            try{
                if("default".equals(getIntent().getStringExtra("type"))){
                    // Same choice as for the first image, using the receipt image id.
                    ImagePreviewActivity.start(getActivity(), orderRecord.getReceiptOrderPicId() == null?"2131558410":UrlTool.getFileUrl(""+orderRecord.getReceiptOrderPicId(),AppApplication.token));
                }else{
                    ImagePreviewActivity.start(getActivity(),rr.getReceiptOrderPicId() == null?"2131558410":UrlTool.getFileUrl(""+rr.getReceiptOrderPicId(),AppApplication.token));
                }
            }catch(Exception e){e.printStackTrace();}
        }
    }
}

/*
 * Shows a cargo listing's details to a driver and lets the driver grab it (submit a quotation) or
 * call the listing's contact. initView binds the views and reads the listing record, a source flag
 * and a goods id from the intent. When the id is non-zero, initData fetches the details and
 * queries the driver's quotation state; refreshData, run from onResume and after a grab, fetches
 * both again. getState's reply drives setState, which switches between the grab button and the
 * quotation-number area. Almost every displayed field comes from the passed record, goodsRecord;
 * the server detail result supplies only the remaining weight. Most methods wrap their work in
 * catch blocks, so a missing value leaves views blank instead of ending the screen.
 */
package com.renvotix.wyy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.renvotix.wyy.R;
import com.renvotix.wyy.aop.SingleClick;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseAdapter;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.glide.GlideApp;
import com.renvotix.wyy.http.request.AddQuotationRecordNewApi;
import com.renvotix.wyy.http.request.DriverQuotationStateApi;
import com.renvotix.wyy.http.request.GoodsDetailsApi;
import com.renvotix.wyy.http.response.DriverQuotationRecordBean;
import com.renvotix.wyy.http.response.DriverQuotationStateBean;
import com.renvotix.wyy.http.response.GoodsDetails;
import com.renvotix.wyy.http.response.MyEvaluteBean;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.UrlTool;
import com.renvotix.wyy.other.ToolUtils;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 货源详情页面
 */
public final class HuoYuanXiangQingSiJiActivity extends AppActivity implements BaseAdapter.OnItemClickListener{

    //货源起始省市区
    private AppCompatTextView hyxqCfdSsq;
    //货源起始详细地址
    private AppCompatTextView hyxqCfdXxdz;
    //货源目的地省市区
    private AppCompatTextView hyxqMddSsq;
    //货源目的地详细地址
    private AppCompatTextView hyxqMddXxdz;
    //货源时间
    private AppCompatTextView hyxqDate;
    //货物单价
    private AppCompatTextView hyxqYfdj;
    //货损
    private AppCompatTextView hyxqYxhs;
    //货物总数量
    private AppCompatTextView hyxqHwsl;

    //货源剩余数量
    private AppCompatTextView hyxq_sysl;
    //货源备注信息
    private AppCompatTextView hyxqBzxx;
    //货物编号
    private AppCompatTextView hyxqHybh;
    //我要抢单
    private AppCompatTextView hyxq_wycy;
    //当前时间
    private AppCompatTextView tv_hyxq_zysx;
    //当前时间加上时效小时数
    private AppCompatTextView tv_hyxq_yssx;
    //报价方式
    private AppCompatTextView tv_hyxq_bjfs,tv_hyxq_bjfshint;
    //运费单价
    private AppCompatTextView hyxq_siji_price;
    private AppCompatTextView tv_hyxq_pzsl1;
    //司机到装点围栏
    private AppCompatTextView tv_hyxq_zyfw;
    //司机到卸点围栏
    private AppCompatTextView tv_hyxq_qsfw;
    //货主头像
    private AppCompatImageView hyxq_hztx_img;
    //货主公司名称
    private AppCompatTextView hyxq_hzgsmc;
    //货主联系人、电话
    private AppCompatTextView hyxq_jysl_hpl;
    //拨号
    private AppCompatImageView hyxq_call;
    //货源ID
    private int id;
    private int driverId;
    //装货时间
    private String time = null;

    //报价方式的布局参数
    private LinearLayout.LayoutParams params_bjfs;

    int flag = 0;
    /**
     * Shared by both getData branches to re-format the record's createTime. Parsing and formatting
     * back pads the fields to the pattern's width, so a time part written as 9:7:3 comes out as
     * 09:07:03; text that does not fit the pattern throws instead.
     */
    private SimpleDateFormat sdfP = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    //报价方式区域
    private LinearLayout ll_bjfs;

    private boolean isFirstResume;
    private String pricingMethod;
    /**
     * Source of nearly every displayed value and of the goods id used by refreshData and commit.
     * getData, onClick and refreshData read it without null checks, and their catch blocks absorb
     * the failure.
     */
    RecordsBean goodsRecord;
    /**
     * Latest detail reply. In this class only refresh reads it, and only for the remaining weight.
     */
    GoodsDetails.Result result;
    private List<DriverQuotationRecordBean.Result> record;
    private AppCompatTextView hyxq_hwmc;

    @Override
    protected void onResume() {
        // Each time the screen comes to the front, including the first time, the details and the
        // quotation state are fetched again through refreshData.
        super.onResume();
            //刷新详情的数据
            refreshData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.huoyuanxiangqing_siji_activity;
    }
    private WrapRecyclerView rv_hyxq;
    private LinearLayout ll_hyxq;
    //抢单状态区域
    private LinearLayout hyxq_ddwt;

    @Override
    protected void initView() {
        //获取货源列表的对象
        goodsRecord=(RecordsBean) getSerializable("data");
        //来源标记
        flag=getInt("flag",0);
        // Zero when the caller passes no "id" extra. initData then skips both requests and fills
        // the page straight from the record. refreshData later overwrites this field with the
        // record's goods id.
        id  = getIntent().getIntExtra("id",0);
        hyxqCfdSsq =  findViewById(R.id.hyxq_cfd_ssq);
        hyxqCfdXxdz =  findViewById(R.id.hyxq_cfd_xxdz);
        hyxqMddSsq =  findViewById(R.id.hyxq_mdd_ssq);
        hyxqMddXxdz =  findViewById(R.id.hyxq_mdd_xxdz);
        hyxq_hwmc =  findViewById(R.id.hyxq_hwmc);
        hyxqDate =  findViewById(R.id.hyxq_date);
        hyxqYfdj =  findViewById(R.id.hyxq_yfdj);
        hyxqYxhs =  findViewById(R.id.hyxq_yxhs);
        hyxqHwsl =  findViewById(R.id.hyxq_hwsl);
        hyxq_sysl =  findViewById(R.id.hyxq_sysl);
        hyxqBzxx =  findViewById(R.id.hyxq_bzxx);
        hyxqHybh =  findViewById(R.id.hyxq_hybh);
        hyxq_wycy =  findViewById(R.id.hyxq_wycy);
        hyxq_ddwt =  findViewById(R.id.hyxq_ddwt);
        tv_hyxq_zysx =  findViewById(R.id.tv_hyxq_zysx);
        tv_hyxq_yssx =  findViewById(R.id.tv_hyxq_yssx);
        tv_hyxq_bjfs =  findViewById(R.id.tv_hyxq_bjfs);
        tv_hyxq_zyfw =  findViewById(R.id.tv_hyxq_zyfw);
        tv_hyxq_qsfw =  findViewById(R.id.tv_hyxq_qsfw);
        tv_hyxq_stateno = findViewById(R.id.tv_hyxq_stateno);
        tv_hyxq_baojia = findViewById(R.id.tv_hyxq_baojia);
        rv_hyxq =findViewById(R.id.rv_hyxq);
        ll_hyxq =findViewById(R.id.ll_hyxq);
        hyxq_siji_price = findViewById(R.id.hyxq_siji_price);
        hyxq_hztx_img= (AppCompatImageView) findViewById(R.id.hyxq_hztx_img);
        hyxq_hzgsmc= (AppCompatTextView) findViewById(R.id.hyxq_hzgsmc);
        hyxq_jysl_hpl= (AppCompatTextView) findViewById(R.id.hyxq_jysl_hpl);
        hyxq_call  =  findViewById(R.id.hyxq_call);
        tv_hyxq_pzsl1  =  findViewById(R.id.tv_hyxq_pzsl1);
        nothing = findViewById(R.id.nothing);
        // 报价方式的布局参数
        params_bjfs = (LinearLayout.LayoutParams) tv_hyxq_bjfs.getLayoutParams();
        ll_bjfs = findViewById(R.id.ll_bjfs);
        tv_hyxq_bjfshint= (AppCompatTextView) findViewById(R.id.tv_hyxq_bjfshint);
        // All three views are routed to onClick, which acts only on the call icon and the grab
        // button.
        setOnClickListener(hyxq_call,hyxq_wycy,hyxq_ddwt);
        ll_bjfs.setVisibility(View.VISIBLE);
        tv_hyxq_bjfshint.setVisibility(View.GONE);
    }
    /**
     * 抢单编号和装货时间
     */
    private AppCompatTextView tv_hyxq_baojia,tv_hyxq_stateno;
    /**
     * 空内容
     */
    private AppCompatTextView nothing;
    /**
     * Driver's quotation on this goods from the last state reply. Null means no quotation yet, so
     * setState shows the grab button.
     */
    DriverQuotationStateBean.Result state;
    private String pricingType;
    private String valuationUnit;
    private String business;

    @Override
    protected void initData() {
        try {
            // Without an id the page is filled only from the passed record, and neither the detail
            // request nor the state request is sent here. onResume's refreshData still issues
            // both.
            if (id==0) {
                getData();
                return;
            }
            //详情接口
            EasyHttp.post(this)
                    .api(new GoodsDetailsApi()
                            .setAccessToken((AppApplication.token != null) && !AppApplication.token.equals("") ? AppApplication.token : "null")
                            .setgoodsid((long) id)
                    )
                    .request(new HttpCallback<GoodsDetails>(this) {

                        @Override
                        public void onSucceed(GoodsDetails data) {
                            // When OnTokenInvalid.doIt reports true, the reply is dropped without
                            // touching the views. Otherwise only code 200 proceeds, and other
                            // codes are ignored without a message.
                            if (OnTokenInvalid.doIt(HuoYuanXiangQingSiJiActivity.this, data)) return;
                            if (data.getCode() == 200) {
                                result = data.getResult();
                                // result is stored first, but getData still fills the page from
                                // goodsRecord.
                                getData();
                            }
                        }
                    });
            // Sent right after the detail request without waiting for its reply, so the two
            // callbacks can arrive in either order.
            getState();
            postDelayed(() -> {}, 100);
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks the server whether this driver has already quoted on the goods. It uses the id field as
     * it stands when called, so after refreshData that is the record's goods id.
     */
    private void getState() {
        try {
            //查询司机对该货源的抢单状态
            EasyHttp.get(this)
                    .api(new DriverQuotationStateApi()
                            .setAccessToken((AppApplication.token != null) && !AppApplication.token.equals("") ? AppApplication.token : "null")
                            .setorderGoodsId(id)
                    )
                    .request(new HttpCallback<DriverQuotationStateBean>(this) {

                        @Override
                        public void onSucceed(DriverQuotationStateBean data) {
                            if (OnTokenInvalid.doIt(HuoYuanXiangQingSiJiActivity.this, data)) return;
                            // A 200 reply replaces state even when its result is null, which
                            // switches the page back to the grab button. A non-200 reply leaves
                            // the previous state and views untouched.
                            if (data.getCode() == 200) {
                                state = data.getResult();
                                setState();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // Keeps the callback's base failure handling and adds a generic error
                            // toast.
                            super.onFail(e);
                            toast("请求错误");
                        }
                    });
        }catch (Exception ignored){
        }
    }

    /**
     * After each call exactly one of the grab button and the quotation area is visible. With a
     * quotation, its number and loading time are shown, and the loading time is also kept in time.
     */
    private void setState() {
        try {
            if (state==null){
                hyxq_wycy.setVisibility(View.VISIBLE);
                hyxq_ddwt.setVisibility(View.GONE);
            }else {
                hyxq_wycy.setVisibility(View.GONE);
                hyxq_ddwt.setVisibility(View.VISIBLE);
                tv_hyxq_stateno.setText("抢单编号："+ state.getQuotationNo());
                // Concatenating with an empty string shows a null loading time as the text "null"
                // instead of throwing.
                tv_hyxq_baojia.setText(""+state.getLoadingTime());
                time=state.getLoadingTime();
            }
        }catch (Exception ignored){
        }
    }

    /**
     * Fills the detail views from goodsRecord. The two branches differ only in that the id==0
     * branch forces the freight price visible in all three pricing cases, logs the current time
     * and returns early. Any exception outside the inner time block ends the method, leaving later
     * views as they were.
     */
    private void getData() {
        try {
            if (id==0){//从列表进入
                hyxqCfdSsq.setText(goodsRecord.getBeginProvinceName() + "/" + goodsRecord.getBeginCityName() + "/" + goodsRecord.getBeginAreaName());
                hyxqCfdXxdz.setText(goodsRecord.getBeginAddress());
                hyxqMddSsq.setText(goodsRecord.getEndProvinceName() + "/" + goodsRecord.getEndCityName() + "/" + goodsRecord.getEndAreaName());
                hyxqMddXxdz.setText(goodsRecord.getEndAddress());
                hyxq_hwmc.setText(goodsRecord.getGoodSubType());
                // A null createTime leaves the date empty. An unparseable one throws here, and the
                // outer catch then skips every field below, leaving them empty.
                if (goodsRecord.getCreateTime()!=null) {
                    hyxqDate.setText(sdfP.format(sdfP.parse(goodsRecord.getCreateTime())));
                }
                // A zero damage allowance reads as not filled and is greyed out. The grey colour
                // is set but never reset in this class.
                if (goodsRecord.getCargoDamage() == 0) {
                    hyxqYxhs.setText("未填写");
                    hyxqYxhs.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    // Going through String.valueOf keeps the printed decimal rather than the
                    // binary value, and toPlainString avoids exponent form. For example, 30.0
                    // gives "30.0", strips to 3E+1 and prints as 30.
                    String yxhs = new BigDecimal(String.valueOf(goodsRecord.getCargoDamage())).stripTrailingZeros().toPlainString();

                    hyxqYxhs.setText(yxhs + " 吨");
                }
                // The total weight gets the 吨 unit, while the remaining weight below is shown with
                // a trailing space and no unit.
                String weightStr = new BigDecimal(String.valueOf(goodsRecord.getTotalGoodWeight())).stripTrailingZeros().toPlainString();
                hyxqHwsl.setText(weightStr + " 吨");
                String sysl = new BigDecimal(String.valueOf(goodsRecord.getGoodWeight())).stripTrailingZeros().toPlainString();
                hyxq_sysl.setText(sysl + " ");
                hyxqBzxx.setText(goodsRecord.getContent()==null?"":""+ goodsRecord.getContent());
                hyxqHybh.setText(goodsRecord.getGoodNo()+"");

                if (goodsRecord.getGoodsUnitPrice() == 0) {
                    hyxqYfdj.setText("未填写");
                    hyxqYfdj.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    String yfDj = new BigDecimal(String.valueOf(goodsRecord.getGoodsUnitPrice())).stripTrailingZeros().toPlainString();
                    hyxqYfdj.setText(yfDj + " 元/吨");
                }
                // Rebuilds the current moment from its calendar fields and parses it back, which
                // drops the milliseconds. A single-digit part such as minute 7 still parses,
                // because the formatter accepts fewer digits than the pattern. A failure lands in
                // the inner catch, so only the two time views stay empty and getData continues.
                try {
                // 获取年月日时分秒
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Calendar cd = Calendar.getInstance();
                    Integer year = cd.get(Calendar.YEAR);
                    Integer month = cd.get(Calendar.MONTH)+1;//获取到的月份是从0开始计数
                    Integer day = cd.get(Calendar.DAY_OF_MONTH);
                    Integer hour = cd.get(Calendar.HOUR_OF_DAY);
                    Integer minute = cd.get(Calendar.MINUTE);
                    Integer second = cd.get(Calendar.SECOND);
                    // 获取日历时间
                    cd.setTime(f.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second));
                    Date dt = f.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second);
                    Calendar rightNow = Calendar.getInstance();
                    rightNow.setTime(dt);

                    Date dt1 = rightNow.getTime();
                    String reStr = f.format(dt1);
                    EasyLog.print("asdf", reStr + "a");
                    // tv_hyxq_zysx shows the current time, and tv_hyxq_yssx shows that time plus
                    // the record's prescription hours.
                    tv_hyxq_zysx.setText(reStr);
                    Date dt2 = f.parse(reStr);
                    rightNow.setTime(dt2);
                    // 加上货源的时效小时数
                    rightNow.add(Calendar.HOUR_OF_DAY, (int) goodsRecord.getPrescription());
                    Date dt11 = rightNow.getTime();
                    String reStr1 = f.format(dt11);
                    tv_hyxq_yssx.setText(reStr1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pricingType = goodsRecord.getPricingType();
                business = goodsRecord.getBusiness();
                // Reapplies the layout params captured in initView to the pricing-mode label.
                tv_hyxq_bjfs.setLayoutParams(params_bjfs);
                // Concatenating with an empty string turns the unit into text so it can be
                // compared with "1" and "2". This local hides the field of the same name, which is
                // not assigned here.
                String valuationUnit = (goodsRecord.getValuationUnit()+"");
                // valuationUnit 1.按重量 2.按体积 其他按件数
                if ("1".equals(valuationUnit)) {
                    tv_hyxq_bjfs.setText("按重量");
                    hyxq_siji_price.setVisibility(View.VISIBLE);
                } else if ("2".equals(valuationUnit)) {
                    tv_hyxq_bjfs.setText("按体积");
                    hyxq_siji_price.setVisibility(View.VISIBLE);
                }else{
                    tv_hyxq_bjfs.setText("按件数");
                    hyxq_siji_price.setVisibility(View.VISIBLE);
                }
                // Printed with default string conversion, without the trailing-zero stripping used
                // for weights and fences.
                hyxq_siji_price.setText(""+goodsRecord.getFreightUnitPrice());
                // Loading and unloading fence radii are stripped like the weights and shown in km.
                String zy = new BigDecimal(String.valueOf(goodsRecord.getPretendEnclosure())).stripTrailingZeros().toPlainString();
                tv_hyxq_zyfw.setText(zy + " km");
                String qs = new BigDecimal(String.valueOf(goodsRecord.getDischargeEnclosure())).stripTrailingZeros().toPlainString();
                tv_hyxq_qsfw.setText(qs + " km");
                // A record without cargo-owner info throws here, and the outer catch also skips
                // the company name and the avatar.
                hyxq_jysl_hpl.setText(goodsRecord.getCargoOwnerInfoVo().getPersonalName()+ "  " + goodsRecord.getCargoOwnerInfoVo().getMobile());
                hyxq_hzgsmc.setText(""+goodsRecord.getCargoOwnerInfoVo().getCompanyName());
                //货主头像
                GlideApp.with(this)
                        .load(UrlTool.getFileUrl(""+ goodsRecord.getCargoOwnerInfoVo().getAvatar(), AppApplication.token))
                        .placeholder(R.mipmap.user)
                        .error(R.mipmap.user)
                        .transform(new MultiTransformation<>(new CenterCrop(),new CircleCrop()))
                        .into(hyxq_hztx_img);
                // Returning keeps the id==0 pass from running the second, near-identical fill
                // below.
                return;
            }

            // Reached when id is non-zero, which is after a successful detail reply; it still
            // reads goodsRecord.
            hyxqCfdSsq.setText(goodsRecord.getBeginProvinceName() + "/" + goodsRecord.getBeginCityName() + "/" + goodsRecord.getBeginAreaName());
            hyxqCfdXxdz.setText(goodsRecord.getBeginAddress());
            hyxqMddSsq.setText(goodsRecord.getEndProvinceName() + "/" + goodsRecord.getEndCityName() + "/" + goodsRecord.getEndAreaName());
            hyxqMddXxdz.setText(goodsRecord.getEndAddress());
            hyxq_hwmc.setText(goodsRecord.getGoodSubType());

            if (goodsRecord.getCreateTime()!=null) {
                hyxqDate.setText(sdfP.format(sdfP.parse(goodsRecord.getCreateTime())));
            }
            if (goodsRecord.getCargoDamage() == 0) {
                hyxqYxhs.setText("未填写");
                hyxqYxhs.setTextColor(getResources().getColor(R.color.gray));
            } else {
                String yxhs = new BigDecimal(String.valueOf(goodsRecord.getCargoDamage())).stripTrailingZeros().toPlainString();

                hyxqYxhs.setText(yxhs + " 吨");
            }
            String weightStr = new BigDecimal(String.valueOf(goodsRecord.getTotalGoodWeight())).stripTrailingZeros().toPlainString();
            hyxqHwsl.setText(weightStr + " 吨");
            String sysl = new BigDecimal(String.valueOf(goodsRecord.getGoodWeight())).stripTrailingZeros().toPlainString();
            hyxq_sysl.setText(sysl + " ");
            hyxqBzxx.setText(goodsRecord.getContent()==null?"":""+ goodsRecord.getContent());
            hyxqHybh.setText(goodsRecord.getGoodNo()+"");

            if (goodsRecord.getGoodsUnitPrice() == 0) {
                hyxqYfdj.setText("未填写");
                hyxqYfdj.setTextColor(getResources().getColor(R.color.gray));
            } else {
                String yfDj = new BigDecimal(String.valueOf(goodsRecord.getGoodsUnitPrice())).stripTrailingZeros().toPlainString();
                hyxqYfdj.setText(yfDj + " 元/吨");
            }
            try {
                // 获取年月日时分秒
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar cd = Calendar.getInstance();
                Integer year = cd.get(Calendar.YEAR);
                Integer month = cd.get(Calendar.MONTH)+1;//获取到的月份是从0开始计数
                Integer day = cd.get(Calendar.DAY_OF_MONTH);
                Integer hour = cd.get(Calendar.HOUR_OF_DAY);
                Integer minute = cd.get(Calendar.MINUTE);
                Integer second = cd.get(Calendar.SECOND);
                // 获取日历时间
                cd.setTime(f.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second));
                Date dt = f.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second);
                Calendar rightNow = Calendar.getInstance();
                rightNow.setTime(dt);

                Date dt1 = rightNow.getTime();
                String reStr = f.format(dt1);
                tv_hyxq_zysx.setText(reStr);
                Date dt2 = f.parse(reStr);
                rightNow = Calendar.getInstance();
                rightNow.setTime(dt2);
                // 加上货源的时效小时数
                rightNow.add(Calendar.HOUR_OF_DAY, (int) goodsRecord.getPrescription());
                Date dt11 = rightNow.getTime();
                String reStr1 = f.format(dt11);
                tv_hyxq_yssx.setText(reStr1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pricingType = goodsRecord.getPricingType();
            business = goodsRecord.getBusiness();
            tv_hyxq_bjfs.setLayoutParams(params_bjfs);
            String valuationUnit = (goodsRecord.getValuationUnit()+"");
            // Unlike the id==0 branch, this branch leaves the price view's visibility as the
            // layout or an earlier call set it.
            if ("1".equals(valuationUnit)) {
                tv_hyxq_bjfs.setText("按重量");
            } else if ("2".equals(valuationUnit)) {
                tv_hyxq_bjfs.setText("按体积");
            }else{
                tv_hyxq_bjfs.setText("按件数");
            }
            hyxq_siji_price.setText(""+goodsRecord.getFreightUnitPrice());
            String zy = new BigDecimal(String.valueOf(goodsRecord.getPretendEnclosure())).stripTrailingZeros().toPlainString();
            tv_hyxq_zyfw.setText(zy + " km");
            String qs = new BigDecimal(String.valueOf(goodsRecord.getDischargeEnclosure())).stripTrailingZeros().toPlainString();
            tv_hyxq_qsfw.setText(qs + " km");
            hyxq_jysl_hpl.setText(goodsRecord.getCargoOwnerInfoVo().getPersonalName()+ "  " + goodsRecord.getCargoOwnerInfoVo().getMobile());
            hyxq_hzgsmc.setText(""+goodsRecord.getCargoOwnerInfoVo().getCompanyName());
            //货主头像
            GlideApp.with(this)
                    .load(UrlTool.getFileUrl(""+ goodsRecord.getCargoOwnerInfoVo().getAvatar(), AppApplication.token))
                    .placeholder(R.mipmap.user)
                    .error(R.mipmap.user)
                    .transform(new MultiTransformation<>(new CenterCrop(),new CircleCrop()))
                    .into(hyxq_hztx_img);
        }catch (Exception ignored){
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
    }

    @SingleClick
    @Override
    public void onClick(final View view) {
        // Only the call icon and the grab button have branches here; a tap on the quotation area
        // does nothing.
        if (hyxq_call == view) {
            //平台业务显示平台的电话，否则显示货主的电话
            try {
                String title;
                String mobile;
                // Business "1" shows the platform's company name and phone; any other value,
                // including null, shows the cargo owner's.
                if ("1".equals(goodsRecord.getBusiness())) {
                    title = goodsRecord.getPlatformInfoVo().getCompanyName();
                    mobile = goodsRecord.getPlatformInfoVo().getCompanyPhone();
                }else{
                    title = goodsRecord.getCargoOwnerInfoVo().getCompanyName();
                    mobile = goodsRecord.getCargoOwnerInfoVo().getMobile();
                }
                // Confirming dials the shown number through ToolUtils.callPhone, and cancelling
                // only dismisses. Any exception while reading the contact, such as missing
                // platform info, shows 未获取到号码 instead of the dialog.
                new MessageDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(mobile)
                        // 确定按钮文本
                        .setConfirm("拨打")
                        .setCancel("取消")
                        .setTextColor(R.id.tv_ui_cancel,getResources().getColor(R.color.blue))
                        .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.blue))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                ToolUtils.callPhone(mobile, HuoYuanXiangQingSiJiActivity.this);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } catch (Exception e) {
                toast("未获取到号码");
            }
        } else if (view==hyxq_wycy){
                try {
                    // userStatus stays 0 for any user type other than 1, so those accounts always
                    // get the certification prompt and never reach commit.
                    int userStatus = 0;
                    if (AppApplication.info.getUserType()==1){
                        userStatus = AppApplication.info.getDriverInfoVo().getDriverUserStatus();
                    }
                    // Statuses 0, 2 and 3 stop with a toast. Any other value, for example 1, falls
                    // through to commit.
                    if (userStatus==0){
                        toast("请先进行用户资料认证");
                        return;
                    }else  if (userStatus==2){
                        toast("认证资料审核中，请耐心等待");
                        return;
                    }  else if (userStatus==3){
                        toast("您的认证资料已过期，请更新最新证件信息");
                        return;
                    }
                } catch (Exception e) {
                    // An exception during this check is only printed, and commit still runs.
                    e.printStackTrace();
                }
            commit();
        }
    }

    /**
     * Submits a grab on the record's goods id for the logged-in user. On code 200 it confirms,
     * sets the result code and reloads the details and state, so the quotation area replaces the
     * button. Any other code shows the server's message.
     */
    private void commit(){
        try {
            EasyHttp.post(this)
                    .api(new AddQuotationRecordNewApi()
                            .setAccessToken((AppApplication.token != null) && !AppApplication.token.equals("") ? AppApplication.token : "null")
                            .setgoodsId(goodsRecord.getGoodId())
                            .setUserId(AppApplication.info.getId())
                    )
                    .request(new HttpCallback<MyEvaluteBean>(HuoYuanXiangQingSiJiActivity.this) {
                        @Override
                        public void onSucceed(MyEvaluteBean data) {
                            if (OnTokenInvalid.doIt(HuoYuanXiangQingSiJiActivity.this, data)) return;
                            if (data.getCode()==200){
                                toast("已提交抢单信息，请耐心等待");
                                // The cargo hall and my quotations reload on 666 when this screen closes
                                setResult(666);
                                refreshData();
                            }else{
                                toast(data.getMessage());
                            }
                        }});
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 重新请求货源详情并刷新数据
     */
    private void refreshData(){
        // The reply goes to refresh rather than getData, so only the remaining weight and the
        // quotation state change on the page.
        try {
            //详情接口
            // Kept in the field, so the state query in refresh() asks for this goods also when the
            // screen was opened without an id.
            id = goodsRecord.getGoodId();
            EasyHttp.post(this)
                    .api(new GoodsDetailsApi()
                            .setAccessToken((AppApplication.token != null) && !AppApplication.token.equals("") ? AppApplication.token : "null")
                            .setgoodsid((long) id)
                    )
                    .request(new HttpCallback<GoodsDetails>(this) {

                        @Override
                        public void onSucceed(GoodsDetails data) {
                            if (OnTokenInvalid.doIt(HuoYuanXiangQingSiJiActivity.this, data)) return;
                            if (data.getCode() == 200) {
                                result = data.getResult();
                                refresh();
                            }
                        }
                    });
        }catch (Exception ignored){
        }

    }

    /**
     * Updates the remaining weight from result and then queries the state again. A null result
     * throws before getState, so the state is not refreshed in that case.
     */
    private void refresh() {
        try {
            //刷新详情的剩余数量
            String sysl = new BigDecimal(String.valueOf(result.getGoodWeight())).stripTrailingZeros().toPlainString();
            hyxq_sysl.setText(sysl + " ");
            getState();
        }catch (Exception ignored){
        }
    }
}

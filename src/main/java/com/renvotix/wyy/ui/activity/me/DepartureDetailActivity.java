/*
 * Shows and edits the expense record of one vehicle trip, chosen by the orderId extra. initData
 * loads the record from the server and fills the form and three row lists (tolls, fuel, other
 * costs), or, when no record comes back, fills them from Intent extras with one blank row per
 * list. The add and minus buttons grow or shrink those lists and notify their adapters, and commit
 * later sends the same lists. A photo tap on a fuel or other-cost row stores the target row in
 * shared fields and opens a take-or-pick dialog. The image is then compressed with Luban and
 * uploaded, and the returned URL is written into that row. Save posts the form with state "3"; the
 * commit button first checks the required fields and posts with state "0"; a record whose state is
 * "1" is shown read-only.
 */
package com.renvotix.wyy.ui.activity.me;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseAdapter;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.request.DepartureDetailApi;
import com.renvotix.wyy.http.request.DepartureUpdateApi;
import com.renvotix.wyy.http.request.GetIncidentalsApi;
import com.renvotix.wyy.http.request.UploadFarePhotoApi;
import com.renvotix.wyy.http.response.DepartureDetailBean;
import com.renvotix.wyy.http.response.FuelVOS;
import com.renvotix.wyy.http.response.MiscellaneousList;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.http.response.ResultClassBean5;
import com.renvotix.wyy.http.response.ResultListBean;
import com.renvotix.wyy.http.response.TollsVOS;
import com.renvotix.wyy.other.BaseData;
import com.renvotix.wyy.ui.activity.CameraActivity;
import com.renvotix.wyy.ui.activity.ImageSelectActivity;
import com.renvotix.wyy.ui.adapter.DialogDanLieAdapter;
import com.renvotix.wyy.ui.adapter.FareOilAdapter;
import com.renvotix.wyy.ui.adapter.FareTollAdapter;
import com.renvotix.wyy.ui.adapter.FareZaAdapter;
import com.renvotix.wyy.ui.dialog.MenuDialog;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.utils.DecimalInputTextWatcher;
import com.renvotix.wyy.utils.MyTextWatcher;
import com.renvotix.wyy.utils.PermissionInterceptor;
import com.renvotix.wyy.utils.PermissionNameConvert;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;
import com.renvotix.wyy.widget.view.BottomInDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Registers itself as the item-click listener of the information-fee dialog list; onItemClick only
 * acts when the click comes from that list.
 */
public class DepartureDetailActivity extends AppActivity implements BaseAdapter.OnItemClickListener {


    private AppCompatImageView ivBack;
    private AppCompatTextView tvSave, tvCommit;
    private AppCompatTextView tv_car_number, tv_start_time, tv_end_time, tv_wastage, //损耗
            tv_wastage_price,//损耗金额
            tvInfoFee, //信息费
            tvDistance, //里程
            tv_yfyf;//运费预付
    private AppCompatEditText tv_yyy, tv_jsy;
    private AppCompatEditText etGoodsName, etGoodsPrice, //货物金额
            et_chu_jing, //出库净重
            et_ru_jing, //入库净重
            et_mao_weight,//出库毛重
            et_start_address, //装车地
            et_end_address, //卸车地
            etDistanceStart, etCompanyUreaLiters, etDistanceEnd,//公里数 开始、结束
            etUnitPrice,//单价
            etInfoDept;//信息部

    /**
     * Add and minus buttons for the toll, fuel and other-cost lists; onClick tells them apart by
     * identity, and noClick makes them unclickable for a finished record.
     */
    private AppCompatImageView ivZaAdd,ivZaMinus,ivOilAdd, ivTollAdd, ivTollMinus, ivOilMinus;
    private RecyclerView recyclerToll,recyclerZa, recyclerOil;
    private Calendar calendar;
    //过路费
    List<TollsVOS> tollsList = new ArrayList<>();
    private FareTollAdapter tollAdapter;
    //拍照所需参数
    private String currentFileType;
    /**
     * Image view of the tapped row; fillPhoto loads the uploaded local file into it once the
     * server accepts the upload.
     */
    private AppCompatImageView currentImageView;
    /**
     * Row index into fuelList or miscellaneousList, depending on currentFileType. It is read when
     * the upload succeeds, so a tap on another row before then sends the result to the newer row.
     */
    private int currentPosition;
    private FareOilAdapter oilAdapter;
    /**
     * Fuel rows; fillPhoto writes each row's start and end photo URLs into them.
     */
    List<FuelVOS> fuelList = new ArrayList<>();

    //杂费
    private FareZaAdapter zaAdapter;
    /**
     * Other-cost rows; fillPhoto stores each uploaded picture's URL and the row index in them.
     */
    List<MiscellaneousList> miscellaneousList = new ArrayList<>();
    private AppCompatTextView tv1, tv2;
    private WrapRecyclerView ddl_wrv;
    /**
     * Take-or-pick photo dialog, built on the first photo tap from dialogViewPhoto and reused on
     * later taps.
     */
    BaseDialog mdPhoto;
    /**
     * Path of the picture returned by CameraActivity; cameraPhoto compresses the file at this
     * path.
     */
    private String filePath = "";// 拍照图片路径

    /**
     * Record loaded from the server; it stays null when none was loaded, and commit then creates a
     * new one to send.
     */
    private DepartureDetailBean.Result result;

    /**
     * Information-fee choices shown in the bottom dialog; onItemClick copies the entry at the
     * tapped position into tvInfoFee, e.g. position 2 gives "100".
     */
    private final List<String> moneyList = Arrays.asList("0", "50", "100", "150", "200", "250", "300", "400", "500");


    /**
     * Record id from the Intent, -1 when the extra is missing. With -1, initData skips the detail
     * request and hands no lists to the adapters; commit sends this id with the body.
     */
    private int orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_departure_detail;
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // White status bar with fitted system windows; keyboardEnable lets the bar library adjust
        // the layout when the soft keyboard opens.
        return ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont())
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .keyboardEnable(true);
    }

    @Override
    protected void initView() {
        // The Intent may also carry vehicle, crew, goods, weight and time extras, which initData
        // uses only when the server returns no record.
        orderId = getIntent().getIntExtra("orderId", -1);
        // Today's date, used as the first selection of both date pickers.
        calendar = Calendar.getInstance();
        ivBack = findViewById(R.id.iv_back);
        tvSave = findViewById(R.id.tv_save);
        tvCommit = findViewById(R.id.tv_commit);


        tv_car_number = findViewById(R.id.tv_car_number);
        etGoodsName = findViewById(R.id.et_goods_name);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        et_start_address = findViewById(R.id.et_start_address);
        et_end_address = findViewById(R.id.et_end_address);
        tv_wastage = findViewById(R.id.tv_wastage);
        etGoodsPrice = findViewById(R.id.et_goods_price);
        tv_wastage_price = findViewById(R.id.tv_wastage_price);
        tvInfoFee = findViewById(R.id.tv_infoFee);
        etInfoDept = findViewById(R.id.et_infoDept);

        etUnitPrice = findViewById(R.id.et_unit_price);
        tv_yfyf = findViewById(R.id.tv_yfyf); //运费预付
        tv_jsy = findViewById(R.id.et_jsy);
        tv_yyy = findViewById(R.id.et_yyy);
        et_mao_weight = findViewById(R.id.et_mao_weight);
        et_chu_jing = findViewById(R.id.et_chu_jing);
        et_ru_jing = findViewById(R.id.et_ru_jing);
        etDistanceStart = findViewById(R.id.et_distanceStart);
        etDistanceEnd = findViewById(R.id.et_distanceEnd);
        tvDistance = findViewById(R.id.tv_distance);
        etCompanyUreaLiters = findViewById(R.id.et_companyUreaLiters);

        ivTollAdd = findViewById(R.id.iv_toll_add);
        ivTollMinus = findViewById(R.id.iv_toll_minus);
        recyclerToll = findViewById(R.id.recyclerToll);

        ivOilAdd = findViewById(R.id.iv_oil_add);
        ivOilMinus = findViewById(R.id.iv_oil_minus);
        recyclerOil = findViewById(R.id.recyclerOil);

        ivZaAdd = findViewById(R.id.iv_za_add);
        ivZaMinus = findViewById(R.id.iv_za_minus);
        recyclerZa = findViewById(R.id.recyclerZa);
        recyclerToll.setLayoutManager(new LinearLayoutManager(this));
        recyclerOil.setLayoutManager(new LinearLayoutManager(this));
        recyclerZa.setLayoutManager(new LinearLayoutManager(this));


        // The three-button layout is inflated once here because the photo dialog built in
        // setAdapter's listeners takes it as content; tv1 takes a photo, tv2 picks from the album,
        // tv3 cancels.
        dialogViewPhoto = getLayoutInflater().inflate(R.layout.dialog_san_ge_btn, null);
        tv1 = dialogViewPhoto.findViewById(R.id.btn1);
        tv1.setText("拍照");
        tv1.setTextColor(getResources().getColor(R.color.blue));

        tv2 = dialogViewPhoto.findViewById(R.id.btn2);
        tv2.setText("从相册获取");
        tv2.setTextColor(getResources().getColor(R.color.blue));

        AppCompatTextView tv3 = dialogViewPhoto.findViewById(R.id.btn3);
        tv3.setText("取消");
        tv3.setTextColor(getResources().getColor(R.color.blue));
        // Cancel dismisses mdPhoto, which exists whenever this layout is visible because the photo
        // listeners create the dialog before showing it.
        tv3.setOnClickListener(view -> mdPhoto.dismiss());


        // Every one of these views goes to onClick, which compares the clicked view with each
        // field; tv1 and tv2 live inside the photo dialog layout.
        setOnClickListener(tv_start_time, tv_end_time, tvInfoFee,
                ivTollAdd, ivTollMinus, ivOilAdd, ivOilMinus, ivZaAdd, ivZaMinus,
                tv1, tv2,
                ivBack, tvSave, tvCommit);

        // The three weight fields use the same DecimalInputTextWatcher settings.
        et_mao_weight.addTextChangedListener(new DecimalInputTextWatcher(et_mao_weight, 6, 3));
        et_chu_jing.addTextChangedListener(new DecimalInputTextWatcher(et_chu_jing, 6, 3));
        et_ru_jing.addTextChangedListener(new DecimalInputTextWatcher(et_ru_jing, 6, 3));

        // Loss is recomputed when either net-weight field loses focus, not on each keystroke; both
        // confirm handlers clear focus on these fields so the shown loss matches the latest typed
        // weights.
        et_chu_jing.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String leftStr = et_chu_jing.getText().toString();
                String rightStr = et_ru_jing.getText().toString();

                // If either weight is blank, the loss is cleared rather than computed.
                if (TextUtils.isEmpty(leftStr) || TextUtils.isEmpty(rightStr)) {
                    tv_wastage.setText("");
                    return;
                }
                BigDecimal a = BigDecimal.valueOf(Double.parseDouble(leftStr));
                BigDecimal b = BigDecimal.valueOf(Double.parseDouble(rightStr));

                // Loss is outbound net minus inbound net. BigDecimal.valueOf goes through the
                // double's decimal text, so 30.5 and 30.2 give exactly 0.3. A heavier inbound
                // weight gives a negative loss.
                tv_wastage.setText(a.subtract(b).toString());
            }
        });

        // Same computation as the outbound listener, so leaving either field updates the loss.
        et_ru_jing.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String leftStr = et_chu_jing.getText().toString();
                String rightStr = et_ru_jing.getText().toString();

                if (TextUtils.isEmpty(leftStr) || TextUtils.isEmpty(rightStr)) {
                    tv_wastage.setText("");
                    return;
                }
                BigDecimal a = BigDecimal.valueOf(Double.parseDouble(leftStr));
                BigDecimal b = BigDecimal.valueOf(Double.parseDouble(rightStr));
                tv_wastage.setText(a.subtract(b).toString());
            }
        });

        // Unlike the loss, distance is recomputed on every text change of either odometer field.
        etDistanceStart.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String leftStr = etDistanceStart.getText().toString();
                    String rightStr = etDistanceEnd.getText().toString();

                    if (TextUtils.isEmpty(leftStr) || TextUtils.isEmpty(rightStr)) {
                        tvDistance.setText("");
                        return;
                    }
                    BigDecimal a = BigDecimal.valueOf(Double.parseDouble(leftStr));
                    BigDecimal b = BigDecimal.valueOf(Double.parseDouble(rightStr));

                    // Distance is the end reading minus the start reading; e.g. start 12000 and
                    // end 12350 give 350.
                    tvDistance.setText(b.subtract(a).toString());
                }
            }
        });

        // Same computation as the start watcher, triggered from the end field.
        etDistanceEnd.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String leftStr = etDistanceStart.getText().toString();
                    String rightStr = etDistanceEnd.getText().toString();

                    if (TextUtils.isEmpty(leftStr) || TextUtils.isEmpty(rightStr)) {
                        tvDistance.setText("");
                        return;
                    }
                    BigDecimal a = BigDecimal.valueOf(Double.parseDouble(leftStr));
                    BigDecimal b = BigDecimal.valueOf(Double.parseDouble(rightStr));

                    tvDistance.setText(b.subtract(a).toString());
                }
            }
        });


        // The other-cost item list is requested only while BaseData.zf_data is empty, so once
        // filled this screen does not request it again.
        if (BaseData.zf_data.size() == 0) {
            getIncidentalsData();
        }
    }

    /**
     * Fetches the other-cost item list; the token falls back to the text "null" when none is held.
     * Only onSucceed writes zf_data, so after a failure it stays empty and the next initView
     * requests it again.
     */
    private void getIncidentalsData() {
        EasyHttp.get(this)
                .api(new GetIncidentalsApi()
                        .setAccessToken((AppApplication.token != null && !AppApplication.token.equals("")) ? AppApplication.token : "null")
                )
                .request(new HttpCallback<ResultListBean>(this) {
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(ResultListBean data) {
                        // The whole result replaces the shared list.
                        BaseData.zf_data = data.getResult();
                    }


                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }

    /**
     * Bottom dialog listing moneyList. Tapping tvInfoFee opens it; the cancel button or a picked
     * entry closes it.
     */
    BottomInDialog mdMessagePrice;
    @Override
    protected void initData() {
        // The fee dialog and the adapters are set up before the detail request, so every control
        // exists when the record arrives.
        View danView = getLayoutInflater().inflate(R.layout.dialog_choose_dan_lie, null);
        mdMessagePrice = new BottomInDialog(this, danView);
        AppCompatTextView title = danView.findViewById(R.id.title);
        title.setText("请选择信息费");
        danView.findViewById(R.id.cancel).setOnClickListener(view -> mdMessagePrice.dismiss());
        ddl_wrv = danView.findViewById(R.id.wrv);
        DialogDanLieAdapter dialogDanLieAdapter = new DialogDanLieAdapter(this);
        dialogDanLieAdapter.setOnItemClickListener(this);
        // The adapter shows moneyList in order, so a click position maps straight to a list index.
        dialogDanLieAdapter.setData(moneyList);
        ddl_wrv.setAdapter(dialogDanLieAdapter);
        // The adapters must exist before the detail response arrives, because it calls setData on
        // them and noClick disables them.
        setAdapter();

        // Without an order id nothing is loaded, and the form keeps its layout defaults.
        if (orderId != -1) {
            EasyHttp.get(this)
                    .api(new DepartureDetailApi()
                            .setAccessToken((AppApplication.token != null && !AppApplication.token.equals("")) ? AppApplication.token : "null")
                            .setOrderId(orderId)
                    )
                    .request(new HttpCallback<DepartureDetailBean>(this) {
                        @Override
                        public void onSucceed(DepartureDetailBean data) {
                            // When OnTokenInvalid.doIt returns true, the response is dropped here,
                            // before any field or list is touched.
                            if (OnTokenInvalid.doIt(DepartureDetailActivity.this, data)) return;
                            if (data.getCode() == 200) {
                                result = data.getResult();
                                if (result != null) {
                                    // State "1" marks a record that can no longer be changed: both
                                    // buttons are hidden and noClick disables the inputs.
                                    if (result.getState().equals("1")) {
                                        tvSave.setVisibility(View.GONE);
                                        tvCommit.setVisibility(View.GONE);
                                        noClick();
                                    }
                                    // setData catches its own exceptions, so a bad value in it
                                    // does not stop the lists below from being taken over.
                                    setData(result);
                                    // The server's lists replace the empty ones created with the
                                    // fields.
                                    tollsList = result.getTollsVOS();
                                    fuelList = result.getFuelVOS();
                                    miscellaneousList = result.getMiscellaneousList();
                                }
                            } else {
                                if (data.getMessage() != null)
                                    toast(data.getMessage());
                            }

                            // Reached for a non-200 answer and for a 200 answer without a result;
                            // the form is then prefilled from the caller's Intent extras.
                            if (result == null) {
                                Intent intent = getIntent();
                                tv_car_number.setText(intent.getStringExtra("vehicleNum"));
                                tv_jsy.setText(intent.getStringExtra("nickName"));
                                tv_yyy.setText(intent.getStringExtra("supercargoName"));
                                etGoodsName.setText(intent.getStringExtra("goodSubType"));
                                // A missing weight extra shows as "0.0", because getDoubleExtra's
                                // default 0.00 is printed through String.valueOf.
                                et_mao_weight.setText(String.valueOf(intent.getDoubleExtra("grossWeight", 0.00)));
                                et_chu_jing.setText(String.valueOf(intent.getDoubleExtra("transGoodWeight", 0.00)));
                                et_ru_jing.setText(String.valueOf(intent.getDoubleExtra("realGoodWeight", 0.00)));
                                tv_start_time.setText(intent.getStringExtra("startTime"));
                                tv_end_time.setText(intent.getStringExtra("endTime"));
                                // Each list gets one blank row so the add buttons have a last row
                                // to check and the minus buttons start at their one-row minimum.
                                tollsList.add(new TollsVOS());
                                fuelList.add(new FuelVOS());
                                miscellaneousList.add(new MiscellaneousList());
                            }

                            // On both paths the adapters receive the final lists, after any
                            // replacement above.
                            tollAdapter.setData(tollsList);
                            oilAdapter.setData(fuelList);
                            zaAdapter.setData(miscellaneousList);
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // Without an answer the lists have no rows for the add and minus
                            // buttons to read, so the screen closes.
                            finish();
                        }
                    });
        }
    }

    /**
     * Creates the three row adapters and wires their photo taps; initData calls it before the
     * detail request.
     */
    private void setAdapter() {
        oilAdapter = new FareOilAdapter(this);
        recyclerOil.setAdapter(oilAdapter);
        tollAdapter = new FareTollAdapter(this);
        recyclerToll.setAdapter(tollAdapter);
        zaAdapter = new FareZaAdapter(this);
        recyclerZa.setAdapter(zaAdapter);

        //点击照片
        oilAdapter.setOnOilPhotoListener((type, imageView, position) -> {
            // Type 1 is the start photo and any other type is the end photo; the row and the view
            // are remembered for fillPhoto.
            currentImageView = imageView;
            currentPosition = position;
            if (type == 1) {
                currentFileType = "oilStartPhoto";
            } else {
                currentFileType = "oilEndPhoto";
            }

            // The photo dialog is built on first use and shown again on later taps.
            if (mdPhoto == null) {
                MenuDialog.Builder builder = new MenuDialog.Builder(DepartureDetailActivity.this);
                builder.setContentView(dialogViewPhoto).setGravity(Gravity.BOTTOM)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        // 动画样式
                        .setAnimStyle(R.style.BottomAnimStyle);
                mdPhoto = builder.show();
            } else {
                mdPhoto.show();

            }
        });
        // Other-cost rows have a single photo slot, so the listener passes only the view and the
        // position.
        zaAdapter.setOnZaPhotoListener((imageView, position) -> {
            currentImageView = imageView;
            currentPosition = position;
            // This type makes fillPhoto write into miscellaneousList instead of fuelList.
            currentFileType = "zaPhoto";

            if (mdPhoto == null) {
                MenuDialog.Builder builder = new MenuDialog.Builder(DepartureDetailActivity.this);
                builder.setContentView(dialogViewPhoto).setGravity(Gravity.BOTTOM)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        // 动画样式
                        .setAnimStyle(R.style.BottomAnimStyle);
                mdPhoto = builder.show();
            } else {
                mdPhoto.show();

            }
        });
    }

    /**
     * Locks the screen for a finished record: text fields are disabled, the date and add/minus
     * views become unclickable, and the adapters are told to disable their rows. It needs
     * setAdapter to have run first.
     */
    private void noClick() {
        etGoodsName.setEnabled(false);
        tv_start_time.setClickable(false);
        tv_end_time.setClickable(false);
        tvInfoFee.setEnabled(false);
        etInfoDept.setEnabled(false);
        etUnitPrice.setEnabled(false);
        tv_jsy.setEnabled(false);
        tv_yyy.setEnabled(false);
        et_mao_weight.setEnabled(false);
        et_chu_jing.setEnabled(false);
        et_ru_jing.setEnabled(false);
        etGoodsPrice.setEnabled(false);
        etCompanyUreaLiters.setEnabled(false);
        et_start_address.setEnabled(false);
        et_end_address.setEnabled(false);
        etDistanceStart.setEnabled(false);
        etDistanceEnd.setEnabled(false);

        tollAdapter.setEnable(false);
        ivTollAdd.setClickable(false);
        ivTollMinus.setClickable(false);

        oilAdapter.setEnable(false);
        ivOilAdd.setClickable(false);
        ivOilMinus.setClickable(false);

        ivZaAdd.setClickable(false);
        ivZaMinus.setClickable(false);
        zaAdapter.setEnable(false);
    }

    /**
     * Copies a loaded record into the form. Numeric strings are normalised with stripTrailingZeros
     * and toPlainString, so "12.500" shows as "12.5" and "100.00" as "100" rather than "1E+2".
     */
    private void setData(DepartureDetailBean.Result result) {
        // One try block covers every field, so an exception, e.g. a value BigDecimal cannot parse,
        // leaves all later fields unfilled.
        try {
            tv_car_number.setText(result.getVehicleNum());
            etGoodsName.setText(result.getGoodSubType());
            tv_jsy.setText(result.getDriverName());
            tv_yyy.setText(result.getDriverEscorts());
            tv_start_time.setText(result.getLoadingTime());
            tv_end_time.setText(result.getDischargeTime());
            tv_wastage.setText(result.getCargoDamage() + "");
            tv_wastage_price.setText(result.getCargoDamagePrice());
            etInfoDept.setText(result.getInfoDept());

            et_start_address.setText(result.getBeginAddress());
            et_end_address.setText(result.getEndAddress());

            // Blank numeric strings are skipped because new BigDecimal rejects empty text.
            if (!TextUtils.isEmpty(result.getDistance())) {
                tvDistance.setText(new BigDecimal(result.getDistance()).stripTrailingZeros().toPlainString() + "");
            }
            if (!TextUtils.isEmpty(result.getTransGrossWeight())) {
                et_mao_weight.setText(new BigDecimal(result.getTransGrossWeight()).stripTrailingZeros().toPlainString() + "");
            }
            if (!TextUtils.isEmpty(result.getTransGoodWeight())) {
                et_chu_jing.setText(new BigDecimal(result.getTransGoodWeight()).stripTrailingZeros().toPlainString() + "");
            }
            if (!TextUtils.isEmpty(result.getRealGoodWeight())) {
                et_ru_jing.setText(new BigDecimal(result.getRealGoodWeight()).stripTrailingZeros().toPlainString() + "");
            }
            // The goods price goes through String.valueOf, so it is a number rather than a string
            // and needs no blank check.
            etGoodsPrice.setText(new BigDecimal(String.valueOf(result.getGoodsUnitPrice())).stripTrailingZeros().toPlainString() + "");

            if (!TextUtils.isEmpty(result.getInfoFee()))
                tvInfoFee.setText(new BigDecimal(result.getInfoFee()).stripTrailingZeros().toPlainString() + "");

            if (!TextUtils.isEmpty(result.getDistanceStart()))
                etDistanceStart.setText(new BigDecimal(result.getDistanceStart()).stripTrailingZeros().toPlainString() + "");

            if (!TextUtils.isEmpty(result.getDistanceEnd()))
                etDistanceEnd.setText(new BigDecimal(result.getDistanceEnd()).stripTrailingZeros().toPlainString() + "");

            if (!TextUtils.isEmpty(result.getCompanyUreaLiters()))
                etCompanyUreaLiters.setText(new BigDecimal(result.getCompanyUreaLiters()).stripTrailingZeros().toPlainString() + "");

            if (!TextUtils.isEmpty(result.getDriverUnitPrice()))
                etUnitPrice.setText(new BigDecimal(result.getDriverUnitPrice()).stripTrailingZeros().toPlainString() + "");

            if (!TextUtils.isEmpty(result.getDriverTotalPrice()))
                tv_yfyf.setText(new BigDecimal(result.getDriverTotalPrice()).stripTrailingZeros().toPlainString() + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == ivBack) {
            finish();
        } else if (view == tvSave) {
            // Save asks for confirmation and then posts with state "3", which keeps the record
            // open for more input; this path checks no fields.
            new MessageDialog.Builder(this)
                    .setTitle("请注意")
                    .setMessage("点击暂存按钮之后，代表这个出车明细属于还可补充状态。如需补充，可以再次打开出车明细进行" +
                            "填写。如果没有内容可填，请点击左侧得完结按钮，相关人员将会对出车明细进行审核报销")
                    .setConfirm("暂存")
                    .setCancel("取消")
                    .setTextColor(R.id.tv_ui_cancel,getResources().getColor(R.color.blue))
                    .setTextColor(R.id.tv_ui_confirm,getResources().getColor(R.color.blue))
                    .setListener(new MessageDialog.OnListener() {
                @Override
                public void onConfirm(BaseDialog dialog) {
                    et_chu_jing.clearFocus();
                    et_ru_jing.clearFocus();
                    // State "3" is the open, still-editable state.
                    commit("3");
                }

                @Override
                public void onCancel(BaseDialog dialog) {
                    dialog.dismiss();
                }
            })
                    .show();
        } else if (view == tvCommit) {
            // The commit button checks, in this order, goods name, both dates, both addresses,
            // three weights and both odometer readings; the first empty one shows a toast and
            // nothing is sent.
            if (TextUtils.isEmpty(etGoodsName.getText().toString())) {
                toast("请输入货物名称");
                return;
            }
            if (TextUtils.isEmpty(tv_start_time.getText().toString())) {
                toast("请选择装车日期");
                return;
            }
            if (TextUtils.isEmpty(tv_end_time.getText().toString())) {
                toast("请选择卸车日期");
                return;
            }
            if (TextUtils.isEmpty(et_start_address.getText().toString())) {
                toast("请输入装货地");
                return;
            }
            if (TextUtils.isEmpty(et_end_address.getText().toString())) {
                toast("请输入卸货地");
                return;
            }
            if (TextUtils.isEmpty(et_mao_weight.getText().toString())) {
                toast("请输入出库毛重");
                return;
            }
            if (TextUtils.isEmpty(et_chu_jing.getText().toString())) {
                toast("请输入出库净重");
                return;
            }
            if (TextUtils.isEmpty(et_ru_jing.getText().toString())) {
                toast("请输入入库净重");
                return;
            }
            if (TextUtils.isEmpty(etDistanceStart.getText().toString())) {
                toast("请输入公里数起");
                return;
            }
            if (TextUtils.isEmpty(etDistanceEnd.getText().toString())) {
                toast("请输入公里数止");
                return;
            }



            new MessageDialog.Builder(this)
                    .setTitle("请注意")
                    .setMessage("点击完结按钮之后，代表这个出车明细不能再进行补充，相关人员将会对出车明细进行审核报销。如果还需要再次录入，请点击最右边得暂存按钮")
                    .setConfirm("完结")
                    .setCancel("取消")
                    .setTextColor(R.id.tv_ui_cancel,getResources().getColor(R.color.blue))
                    .setTextColor(R.id.tv_ui_confirm,getResources().getColor(R.color.blue))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            et_chu_jing.clearFocus();
                            et_ru_jing.clearFocus();
                            // State "0" sends the record as finished.
                            commit("0");
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else if (view == tv_start_time) {
            // DatePicker months are zero-based, hence the +1; month and day are not zero-padded,
            // so month index 8 and day 7 are written as "9" and "7".
            new DatePickerDialog(this, (datePicker, year, monthOfYear, dayOfMonth) -> {
                tv_start_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (view == tv_end_time) {
            new DatePickerDialog(this, (datePicker, year, monthOfYear, dayOfMonth) -> {
                tv_end_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (view == tvInfoFee) {
            // The information fee is set only through this dialog; onItemClick writes the chosen
            // amount.
            mdMessagePrice.show();
        } else if (view == ivTollAdd) {
            // A new toll row is added only when the last row has both entry and exit names; the
            // 20-row cap is checked after that.
            if (TextUtils.isEmpty(tollsList.get(tollsList.size() - 1).getStartAddress())) {
                toast("请先填写入口名称");
                return;
            }
            if (TextUtils.isEmpty(tollsList.get(tollsList.size() - 1).getEndAddress())) {
                toast("请先填写出口名称");
                return;
            }
            if (tollsList.size() >= 20) {
                toast("最多只能有二十条数据");
                return;
            }
            // With 3 rows the new row sits at index 3, which is the position passed to
            // notifyItemInserted.
            tollsList.add(new TollsVOS());
            tollAdapter.notifyItemInserted(tollsList.size() - 1);
        } else if (view == ivTollMinus) {
            // One row is the minimum, so this button never empties the list.
            if (tollsList.size() == 1) {
                toast("最少保留一条数据");
                return;
            }
            // After the last row is removed, size() equals its old index: with 4 rows, row 3 is
            // removed and view 3 and item 3 are reported.
            tollsList.remove(tollsList.size() - 1);
            recyclerToll.removeViewAt(tollsList.size());
            tollAdapter.notifyItemRemoved(tollsList.size());
        } else if (view == ivOilAdd) {
            // A fuel row counts as filled when it has both money and litres.
            if (TextUtils.isEmpty(fuelList.get(fuelList.size() - 1).getMoney())
            || TextUtils.isEmpty(fuelList.get(fuelList.size() - 1).getFuelLiters())) {
                toast("请先填写油(气)费数据");
                return;
            }
            if (fuelList.size() >= 20) {
                toast("最多只能有二十条数据");
                return;
            }
            fuelList.add(new FuelVOS());
            oilAdapter.notifyItemInserted(fuelList.size() - 1);
        } else if (view == ivOilMinus) {
            if (fuelList.size() == 1) {
                toast("最少保留一条数据");
                return;
            }
            fuelList.remove(fuelList.size() - 1);
            recyclerOil.removeViewAt(fuelList.size());
            oilAdapter.notifyItemRemoved(fuelList.size());
        } else if (view == ivZaAdd) {
            // An other-cost row needs a matter name and an amount before another row can be added.
            if(TextUtils.isEmpty(miscellaneousList.get(miscellaneousList.size() - 1).getMatter())){
                toast("请先填写事项名称");
                return;
            }
            if (TextUtils.isEmpty(miscellaneousList.get(miscellaneousList.size() - 1).getMoney())){
                toast("请先填写事项金额");
                return;
            }
            if (miscellaneousList.size() >= 20) {
                toast("最多只能有二十条数据");
                return;
            }
            miscellaneousList.add(new MiscellaneousList());
            zaAdapter.notifyItemInserted(miscellaneousList.size() - 1);
        } else if (view == ivZaMinus) {
            // Same minimum and removal order as the toll and fuel lists.
            if (miscellaneousList.size() == 1) {
                toast("最少保留一条数据");
                return;
            }
            miscellaneousList.remove(miscellaneousList.size() - 1);
            recyclerZa.removeViewAt(miscellaneousList.size());
            zaAdapter.notifyItemRemoved(miscellaneousList.size());

        } else if (view == tv1) {
            // Taking a photo asks for the camera permission and the listed media permissions; the
            // interceptor shows the given reason text around the request.
            XXPermissions.with(this)
                    .permission(Manifest.permission.CAMERA)
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    .interceptor(new PermissionInterceptor("相机权限：用于拍照业务\n" +
                            "存储权限：用于存储或从相册中获取图片"))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant does nothing; only a full grant opens the camera.
                            if (!all) {
                                return;
                            }
                            CameraActivity.start(DepartureDetailActivity.this, new CameraActivity.OnCameraListener() {

                                @Override
                                public void onSelected(File file) {
                                    // The camera's file path is kept in filePath and handed to
                                    // cameraPhoto for compression and upload.
                                    filePath = file.getPath();
                                    cameraPhoto();
                                }

                                @Override
                                public void onError(String data) {
                                    toast(data);
                                }
                            });
                            // The success toast, listing the granted permission names, appears
                            // right after CameraActivity is started.
                            toast(String.format(getString(R.string.demo_obtain_permission_success_hint),
                                    PermissionNameConvert.getPermissionNames(DepartureDetailActivity.this, permissions)));
                        }
                    });
            // The dialog closes as soon as the request is made, without waiting for the user's
            // answer.
            mdPhoto.dismiss();
        } else if (view == tv2) {
            // Picking from the album needs only the image-reading permissions.
            XXPermissions.with(this)
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .permission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    .interceptor(new PermissionInterceptor("存储权限：用于存储或从相册中获取图片”"))
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                return;
                            }
                            // Only a full grant opens the picker.
                            pickPhoto();
                        }

                    });
            mdPhoto.dismiss();
        }
    }

    /**
     * Copies every form field into result, or into a new record, and posts it with the given state
     * and orderId. Save passes "3" and commit passes "0"; the rows are sent as held in the three
     * lists.
     */
    private void commit(String state) {
        // When no record was loaded, a new empty one is filled instead, so the same update request
        // serves both cases.
        if (result == null) result = new DepartureDetailBean.Result();
        if (result.getId() != 0) result.setId(result.getId());
        // State is set first; the setters after it copy the on-screen text unchanged, including
        // empty strings.
        result.setState(state);
        result.setVehicleNum(tv_car_number.getText().toString());
        result.setDriverName(tv_jsy.getText().toString());
        result.setDriverEscorts(tv_yyy.getText().toString());
        result.setGoodSubType(etGoodsName.getText().toString());
        result.setLoadingTime(tv_start_time.getText().toString());
        result.setDischargeTime(tv_end_time.getText().toString());
        result.setBeginAddress(et_start_address.getText().toString());
        result.setEndAddress(et_end_address.getText().toString());
        result.setTransGrossWeight(et_mao_weight.getText().toString());

        result.setTransGoodWeight(et_chu_jing.getText().toString());
        result.setRealGoodWeight(et_ru_jing.getText().toString());

        // An empty goods price is sent as 0.00; otherwise the text is parsed as a double.
        String goodsPriceStr = etGoodsPrice.getText().toString();
        if (TextUtils.isEmpty(goodsPriceStr)) {
            result.setGoodsUnitPrice(0.00);
        } else {
            result.setGoodsUnitPrice(Double.parseDouble(goodsPriceStr));
        }
        // Distance is taken from the computed label, not recomputed here.
        result.setDistance(tvDistance.getText().toString());
        result.setDistanceStart(etDistanceStart.getText().toString());
        result.setDistanceEnd(etDistanceEnd.getText().toString());
        result.setInfoFee(tvInfoFee.getText().toString());
        result.setInfoDept(etInfoDept.getText().toString());
        result.setDriverUnitPrice(etUnitPrice.getText().toString());
        // Urea money is set only when litres are given, as twice the litres printed through
        // String.valueOf, e.g. 15 gives "30.0".
        String ureaLiters = etCompanyUreaLiters.getText().toString();
        result.setCompanyUreaLiters(etCompanyUreaLiters.getText().toString());
        if (!TextUtils.isEmpty(ureaLiters)){
            result.setCompanyUreaMoney(String.valueOf(Double.parseDouble(ureaLiters) * 2));
        }

        // The lists are attached after all the field values and carry any photo URLs that
        // fillPhoto wrote into their rows.
        result.setTollsVOS(tollsList);
        result.setMiscellaneousList(miscellaneousList);
        result.setFuelVOS(fuelList);

        // Building the request body can throw JSONException; it is printed and nothing is sent.
        try {
            EasyHttp.post(this)
                    .api(new DepartureUpdateApi()
                            .setAccessToken((AppApplication.token != null && !AppApplication.token.equals("")) ? AppApplication.token : "null"))
                    .body(new DepartureUpdateApi(result, orderId))
                    .request(new HttpCallback<ResultClassBean>(this) {

                        @Override
                        public void onSucceed(ResultClassBean bean) {
                            // When the token check returns true, the screen stays open and no
                            // toast is shown.
                            if (OnTokenInvalid.doIt(DepartureDetailActivity.this, bean)) return;
                            // Only code 200 closes the screen; any other code shows the server
                            // message, or a generic text when the message is null.
                            if (bean.getCode() == 200) {
                                toast("提交成功");
                                finish();
                            } else {
                                if (bean.getMessage() != null)
                                    toast(bean.getMessage());
                                else toast("其他问题");
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A transport failure keeps the screen open with its input, so the
                            // user can send again.
                            toast("信息保存失败，请重新操作！");
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Clicks from any other list are ignored.
        if (recyclerView == ddl_wrv) {
            mdMessagePrice.dismiss();
            tvInfoFee.setText(moneyList.get(position));
        }
    }

    /**
     * Content of the photo dialog, inflated in initView and handed to the MenuDialog builder in
     * setAdapter.
     */
    View dialogViewPhoto;

    /**
     * 上传出车明细照片到服务器
     */
    final void fillPhoto(File file) {
        // Uploads a compressed image with the fixed file type "DRIVER_DEPARTURE_PIC". The target
        // row is not fixed at call time: the success callback reads currentFileType,
        // currentPosition and currentImageView as they are then.
        EasyHttp.post(this)
                .api(new UploadFarePhotoApi()
                        .setFile(file)
                        .setAccessToken((AppApplication.token != null && !AppApplication.token.equals("")) ? AppApplication.token : "null")
                        .setFileType("DRIVER_DEPARTURE_PIC")
                )
                .request(new HttpCallback<ResultClassBean5>(this) {

                    @Override
                    public void onSucceed(ResultClassBean5 bean) {
                        if (OnTokenInvalid.doIt(DepartureDetailActivity.this, bean)) return;
                        if (bean.getCode() == 200) {
                            // The preview uses the local file rather than the returned URL, so it
                            // needs no second download.
                            Glide.with(DepartureDetailActivity.this).load(file).into(currentImageView);

                            // The server's URL goes into the field that currentFileType selects;
                            // any other type only updates the preview.
                            switch (currentFileType) {
                                case "oilStartPhoto":
                                    fuelList.get(currentPosition).setStartFuelPicFileId(bean.getResult().getUrl());
                                    break;
                                case "oilEndPhoto":
                                    fuelList.get(currentPosition).setEndFuelPicFileId(bean.getResult().getUrl());
                                    break;
                                case "zaPhoto":
                                    //其他费上传
                                    miscellaneousList.get(currentPosition).setPicId(bean.getResult().getUrl());
                                    // The other-cost row also gets its list position as its id.
                                    miscellaneousList.get(currentPosition).setId(currentPosition);
                                    // Scrolls the other-cost list back to the updated row.
                                    recyclerZa.scrollToPosition(currentPosition);
                                    break;
                            }
                        } else {
                            // A non-200 upload leaves the row unchanged and shows the server's
                            // message if there is one.
                            if (bean.getMessage() != null)
                                toast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed upload leaves the row and its preview unchanged.
                        toast("上传失败，请重新选择上传");
                    }
                });
    }


    /**
     * Compresses the camera photo at filePath into the app's files directory and uploads the
     * result; ignoreBy(100) lets Luban pass smaller files through uncompressed. Compression errors
     * are only printed.
     */
    private void cameraPhoto() {
        try {
            Luban.with(this)
                    .load(filePath)
                    .ignoreBy(100)
                    .putGear(10)
                    .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            fillPhoto(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            e.printStackTrace();
                        }
                    }).launch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the album picker and compresses and uploads the chosen image with the same Luban
     * settings as cameraPhoto.
     */
    private void pickPhoto() {
        try {
            ImageSelectActivity.start(this, new ImageSelectActivity.OnPhotoSelectListener() {

                @Override
                public void onSelected(List<String> data) {
                    // Without AppApplication.info the pick is dropped, with a toast asking the
                    // user to restart the app.
                    if (AppApplication.info == null) {
                        toast("网络忙，请重启App重试");
                        return;
                    }
                    // Only data.get(0) is used; any further selections are ignored.
                    Luban.with(DepartureDetailActivity.this)
                            .load(data.get(0))
                            .ignoreBy(100)
                            .putGear(10)
                            .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    fillPhoto(file);
                                }

                                // Compression errors on this path are silent: no toast and no
                                // upload.
                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                }
                            }).launch();


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

/*
 * Lets a driver create, edit, view or add pictures to a vehicle certification record: seven image
 * slots are filled from the camera or the gallery, compressed with Luban and uploaded, and the
 * returned file IDs plus the form fields are posted to the server. initData copies the colour and
 * energy lists from BaseData and calls LeiXing1; its response calls LeiXing2, whose first response
 * calls getCarData to load an existing record when the "id" extra is at least 1. The "type" and
 * "dus" intent extras decide which views stay editable and what the submit button reads, and
 * submitInfo later uses that button text to choose the request. fileType and currentImg are shared
 * state: a slot tap sets them, and the asynchronous compress and upload callbacks read them only
 * when they run.
 */
package com.renvotix.wyy.ui.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.renvotix.wyy.R;
import com.renvotix.wyy.aop.SingleClick;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseAdapter;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.glide.GlideApp;
import com.renvotix.wyy.http.request.GetCheXingApi;
import com.renvotix.wyy.http.request.GetGoodsTypeApi;
import com.renvotix.wyy.http.request.NewUploadVehiclePicApi;
import com.renvotix.wyy.http.request.UploadCheLiangRenZhengApi;
import com.renvotix.wyy.http.request.UploadCheLiangRenZhengApi2;
import com.renvotix.wyy.http.request.UploadVehicleOtherPicApi;
import com.renvotix.wyy.http.request.VehicleDetailsApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.http.response.ResultListBean;
import com.renvotix.wyy.http.response.ResultStringBean;
import com.renvotix.wyy.http.response.UrlTool;
import com.renvotix.wyy.http.response.VehicleLicenseXin;
import com.renvotix.wyy.other.BaseData;
import com.renvotix.wyy.other.StringUtil;
import com.renvotix.wyy.ui.activity.CameraActivity;
import com.renvotix.wyy.ui.activity.CommonTiJiaoHouActivity;
import com.renvotix.wyy.ui.activity.ImageSelectActivity;
import com.renvotix.wyy.ui.adapter.CCCCListAdapter;
import com.renvotix.wyy.ui.adapter.CXCCListAdapter;
import com.renvotix.wyy.ui.adapter.DialogDanLieClassAdapter;
import com.renvotix.wyy.ui.dialog.DateDialog;
import com.renvotix.wyy.ui.dialog.MenuDialog;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.utils.MMKVUtils;
import com.renvotix.wyy.utils.PermissionInterceptor;
import com.renvotix.wyy.utils.PermissionNameConvert;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;
import com.renvotix.wyy.widget.view.BottomInDialog;
import com.renvotix.wyy.widget.view.ClearEditText;
import com.renvotix.wyy.widget.view.SubmitButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as its own listener for plain view clicks (onClick), for child clicks in the two grids
 * (onChildClick) and for item clicks in the two bottom choice dialogs (onItemClick).
 */
public class VehicleCertificationActivity extends AppActivity implements BaseAdapter.OnChildClickListener, BaseAdapter.OnItemClickListener {
    private TitleBar title;
    /**
     * Seven image slots. onClick pairs each one with a fileType string, and after a successful
     * upload each fills one of the file ID fields declared further down.
     */
    private AppCompatImageView clrz_img_xszzy, clrz_img_xszfy, clrz_img_ct, clrz_img_gjbg, clrz_img_cyzgz, clrz_img_dcz, clrz_img_gcz;
    private ClearEditText clrz_cet_cphm;
    /**
     * Picker text views for plate colour and energy type. They show a description, and saveInfo
     * maps that description back to a code.
     */
    private AppCompatTextView clrz_cet_cpys, clrz_cet_nylx;
    /**
     * Shows the tank inspection end date picked in the DateDialog, as yyyy-MM-dd. canCommit
     * rejects an empty value, and every submit request sends this text as it is.
     */
    AppCompatTextView tv_gj_date;
    private ClearEditText clrz_cet_clsyr, cet_cz_name, cet_cz_phone, cet_issuingAuthority, cet_clsbdm;
    /**
     * Its text is also the mode flag. "返回" makes a tap finish the screen. In submitInfo, "补充图片"
     * sends the picture supplement request, "提交" sends the request for a new record, and any other
     * text sends the edit request with the vehicle id.
     */
    SubmitButton ok_commit;

    /**
     * Adapter of the type grid (cxcc_cc_wrv), backed by dataCheChang; the checked item supplies
     * vehicleType.
     */
    CCCCListAdapter ccAdapter;
    /**
     * cxcc_cc_wrv lists types and cxcc_cx_wrv lists lengths. onChildClick tells them apart by
     * reference.
     */
    private WrapRecyclerView cxcc_cc_wrv, cxcc_cx_wrv;
    /**
     * Lists inside the colour and energy dialogs. onItemClick compares the RecyclerView against
     * these references to know which dialog was tapped.
     */
    private WrapRecyclerView ddl_wrv2, ddl_wrv3;
    private View ddl2, ddl3;
    /**
     * Both adapters report taps to onItemClick, and their data are colorData and oilData.
     */
    private DialogDanLieClassAdapter ddlAdapter2, ddlAdapter3;

    /**
     * Slot that the current pick or photo belongs to. Upload callbacks read this field when they
     * finish, not when the pick started, so the image is drawn into whichever slot was tapped
     * last.
     */
    AppCompatImageView currentImg;
    /**
     * Inflated once in initView and handed to the MenuDialog builder on the first slot tap.
     */
    View dialogViewPhoto;
    /**
     * Built lazily on the first slot tap and reused afterwards. tv3's lambda reads it only on a
     * click, and the dialog has been built by then.
     */
    BaseDialog mdPhoto;
    private AppCompatTextView tv1, tv2;
    /**
     * Adapter of the length grid (cxcc_cx_wrv), backed by dataCheXing. Several items may be
     * checked at once.
     */
    CXCCListAdapter cxAdapter;
    /**
     * Bottom dialogs that show the colour list and the energy type list.
     */
    BottomInDialog mdColor, mdOil;

    /**
     * Items for the length grid. LeiXing2 refills this list, and each item's checked flag is the
     * selection that onChildClick joins into vehicleLength.
     */
    List<ResultListBean.Result> dataCheXing = new ArrayList<>();
    /**
     * Items for the type grid, filled once by LeiXing1. Only one item is checked at a time, and
     * its value becomes vehicleType.
     */
    List<ResultListBean.Result> dataCheChang = new ArrayList<>();
    /**
     * cc_index starts at 0 because LeiXing1 checks the first type. onChildClick uses it to ignore
     * a repeated tap on the selected type.
     */
    private int cc_index = 0, cx_index = 0;
    /**
     * Copies of BaseData.cpys_data and BaseData.clnylx_data that back the dialog adapters.
     * onItemClick indexes them by position, so they must stay in the same order as the adapters.
     */
    List<ResultListBean.Result> colorData = new ArrayList<>();
    List<ResultListBean.Result> oilData = new ArrayList<>();

    /**
     * fileType is the upload category set by the last slot tap. filePath holds the camera file
     * path and is also what handleResult loads when it gets no gallery list.
     */
    String fileType, filePath = "";
    /**
     * dus is built as "" + extra, so a missing "dus" extra becomes the string "null", not null,
     * and the equals checks in getCarData cannot throw. type holds the raw "type" extra and may be
     * null.
     */
    private String dus = "", type = "";
    /**
     * colorType and oilType hold server codes, while cpys and nylx hold the descriptions shown on
     * screen.
     */
    public String colorType = "", cpys = "", nylx = "", oilType = "";

    /**
     * Values sent by the submit requests. vehicleLength is a comma-joined list of the checked
     * length values, for example "a,b" when the items with values a and b are checked.
     */
    public String vehicleNum = "", vehicleType = "", vehicleLength = "", vin = "", vehicleOwner = "", vehicleOwnerName = "", vehicleOwnerPhone = "", issuingAuthority;
    /**
     * Vehicle id from the "id" extra, 0 when the extra is absent. getCarData loads nothing when it
     * is below 1, and the edit and supplement requests send it as text.
     */
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_certification;
    }

    /**
     * Binds the views, builds the two four-column grids, the colour and energy choice dialogs and
     * the three-button photo dialog view, and registers clicks. Data is loaded later, in initData.
     */
    @Override
    protected void initView() {
        title = findViewById(R.id.title);

        clrz_img_xszzy = findViewById(R.id.clrz_img_xszzy);
        clrz_img_xszfy = findViewById(R.id.clrz_img_xszfy);
        clrz_img_ct = findViewById(R.id.clrz_img_ct);
        clrz_img_gjbg = findViewById(R.id.clrz_img_gjbg);
        clrz_img_cyzgz = findViewById(R.id.clrz_img_cyzgz);
        clrz_img_dcz = findViewById(R.id.clrz_img_dcz);
        clrz_img_gcz = findViewById(R.id.clrz_img_gcz);
        clrz_cet_cphm = findViewById(R.id.clrz_cet_cphm);
        clrz_cet_cpys = findViewById(R.id.clrz_cet_cpys);
        clrz_cet_nylx = findViewById(R.id.clrz_cet_nylx);
        tv_gj_date = findViewById(R.id.tv_gj_date);
        clrz_cet_clsyr = findViewById(R.id.clrz_cet_clsyr);
        cet_cz_name = findViewById(R.id.cet_cz_name);
        cet_cz_phone = findViewById(R.id.cet_cz_phone);
        cet_issuingAuthority = findViewById(R.id.cet_issuingAuthority);
        cet_clsbdm = findViewById(R.id.cet_clsbdm);
        ok_commit = findViewById(R.id.ok_commit);

        // Each grid needs its own GridLayoutManager, because a RecyclerView layout manager can be
        // attached to only one RecyclerView.
        GridLayoutManager lm = new GridLayoutManager(this, 4);
        lm.setOrientation(RecyclerView.VERTICAL);
        cxcc_cc_wrv = findViewById(R.id.cxcc_cc_wrv);
        cxcc_cc_wrv.setLayoutManager(lm);
        ccAdapter = new CCCCListAdapter(this);
        // Only taps on the R.id.txt child of an item reach onChildClick; the same applies to the
        // length grid below.
        ccAdapter.setOnChildClickListener(R.id.txt, this);
        cxcc_cc_wrv.setAdapter(ccAdapter);

        GridLayoutManager lm2 = new GridLayoutManager(this, 4);
        lm2.setOrientation(RecyclerView.VERTICAL);
        cxcc_cx_wrv = findViewById(R.id.cxcc_cx_wrv);
        cxcc_cx_wrv.setLayoutManager(lm2);
        cxAdapter = new CXCCListAdapter(this);
        cxAdapter.setOnChildClickListener(R.id.txt, this);
        cxcc_cx_wrv.setAdapter(cxAdapter);

        // The colour and energy dialogs each inflate their own copy of the same layout, so their
        // wrv lists are separate RecyclerViews that onItemClick can tell apart.
        ddl2 = getLayoutInflater().inflate(R.layout.dialog_choose_dan_lie, null);
        mdColor = new BottomInDialog(this, ddl2);
        AppCompatTextView title2 = ddl2.findViewById(R.id.title);
        title2.setText("请选择车牌颜色");
        ddl2.findViewById(R.id.cancel).setOnClickListener(v -> mdColor.dismiss());
        ddl_wrv2 = ddl2.findViewById(R.id.wrv);
        ddlAdapter2 = new DialogDanLieClassAdapter(this);
        ddlAdapter2.setOnItemClickListener(this);
        ddl_wrv2.setAdapter(ddlAdapter2);


        // Unlike the colour dialog, the energy dialog also shows a back arrow, and that arrow only
        // closes the dialog.
        ddl3 = getLayoutInflater().inflate(R.layout.dialog_choose_dan_lie, null);
        mdOil = new BottomInDialog(this, ddl3);
        AppCompatTextView title3 = ddl3.findViewById(R.id.title);
        title3.setText("请选择车辆能源类型");
        AppCompatImageView back = ddl3.findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> mdOil.dismiss());
        ddl3.findViewById(R.id.cancel).setOnClickListener(v -> mdOil.dismiss());
        ddl_wrv3 = ddl3.findViewById(R.id.wrv);
        ddlAdapter3 = new DialogDanLieClassAdapter(this);
        ddlAdapter3.setOnItemClickListener(this);
        ddl_wrv3.setAdapter(ddlAdapter3);

        // tv1 opens the camera and tv2 the gallery, and both route through onClick. tv3 only
        // closes the dialog through its own lambda.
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
        tv3.setOnClickListener(v -> mdPhoto.dismiss());

        // tv3 is not in this list because its lambda already handles it.
        setOnClickListener(tv1, tv2, clrz_img_xszzy, clrz_img_xszfy, clrz_img_ct, clrz_img_gjbg, clrz_img_cyzgz, clrz_img_dcz, clrz_img_gcz, clrz_cet_cpys, clrz_cet_nylx, ok_commit,tv_gj_date);

        // The plate colour shows "黄色" by default. saveInfo maps that text to a code through
        // BaseData.cpys_data, so the text must match a description there.
        dus = "" + getIntent().getStringExtra("dus");
        clrz_cet_cpys.setText("黄色");
    }

    /**
     * Dispatches on the identity of the clicked view. Slot taps only record fileType and
     * currentImg and open the photo dialog, and the dialog buttons then start the permission,
     * capture and upload chain.
     */
    @Override
    @SingleClick
    public void onClick(View view) {
        if (view == tv1) {
            // The camera flow asks for camera and storage/media permissions together. The
            // interceptor shows the purpose text to the user.
            XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .permission(Permission.READ_MEDIA_IMAGES)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    .interceptor(new PermissionInterceptor("相机权限：用于拍照业务\n存储权限：用于存储或从相册中获取图片"))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            // If any permission is refused, the camera is not opened and nothing
                            // else happens.
                            if (!allGranted) {
                                return;
                            }
                            // The captured file path goes into filePath, and cameraPhoto
                            // compresses and uploads it for the slot stored in currentImg.
                            CameraActivity.start(VehicleCertificationActivity.this, new CameraActivity.OnCameraListener() {
                                @Override
                                public void onSelected(File file) {
                                    filePath = file.getPath();
                                    cameraPhoto();
                                }

                                @Override
                                public void onError(@NonNull String data) {
                                    toast(data);
                                }
                            });

                            // The success toast appears right after the camera is started, not
                            // after a photo is taken.
                            toast(String.format(getString(R.string.demo_obtain_permission_success_hint), PermissionNameConvert.getPermissionNames(VehicleCertificationActivity.this, permissions)));
                        }

                    });
            // The dialog closes at once, while the permission request goes on asynchronously.
            mdPhoto.dismiss();
        } else if (view == tv2) {
            // The gallery flow only needs media read access. Once access is granted, pickPhoto
            // chooses the upload route by slot.
            XXPermissions.with(this)
                    .permission(Permission.READ_MEDIA_IMAGES)
                    .permission(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    .interceptor(new PermissionInterceptor("存储权限：用于存储或从相册中获取图片”"))
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                return;
                            }
                            pickPhoto();
                        }
                    });
            mdPhoto.dismiss();
        } else if (view == clrz_img_xszzy) {
            // Every slot branch has the same shape. It records the upload category and the target
            // view, then shows the shared photo dialog, building it on first use.
            fileType = "VEHICLE_FONT_PIC";
            currentImg = clrz_img_xszzy;
            // The builder's show() returns the dialog, so the first tap both creates and displays
            // it. Later taps reuse the same instance.
            if (mdPhoto == null) {
                mdPhoto = new MenuDialog.Builder(this)
                        .setContentView(dialogViewPhoto)
                        .setGravity(Gravity.BOTTOM)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimStyle(R.style.BottomAnimStyle)
                        .show();
            } else mdPhoto.show();
        } else if (view == clrz_img_xszfy) {
            // The back side of the licence is uploaded through the same API as the front.
            // handleResult then fills the energy type from the response.
            fileType = "VEHICLE_BACK_PIC";
            currentImg = clrz_img_xszfy;
            if (mdPhoto == null) {
                mdPhoto = new MenuDialog.Builder(this)
                        .setContentView(dialogViewPhoto)
                        .setGravity(Gravity.BOTTOM)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimStyle(R.style.BottomAnimStyle)
                        .show();
            } else mdPhoto.show();
        } else if (view == clrz_img_ct) {
            // This slot and the four after it are the ones that pickPhoto and cameraPhoto send to
            // UploadVehicleOtherPicApi. That API returns a plain file ID string.
            fileType = "HEADSTOCK_PIC";
            currentImg = clrz_img_ct;
            if (mdPhoto == null) {
                mdPhoto = new MenuDialog.Builder(this)
                        .setContentView(dialogViewPhoto)
                        .setGravity(Gravity.BOTTOM)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimStyle(R.style.BottomAnimStyle)
                        .show();
            } else mdPhoto.show();
        } else if (view == clrz_img_gjbg) {
            fileType = "TANKREPORT_PIC";
            currentImg = clrz_img_gjbg;
            if (mdPhoto == null) {
                mdPhoto = new MenuDialog.Builder(this)
                        .setContentView(dialogViewPhoto)
                        .setGravity(Gravity.BOTTOM)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimStyle(R.style.BottomAnimStyle)
                        .show();
            } else mdPhoto.show();
        } else if (view == clrz_img_cyzgz) {
            fileType = "DANGEROUSLICENSE_PIC";
            currentImg = clrz_img_cyzgz;
            if (mdPhoto == null) {
                mdPhoto = new MenuDialog.Builder(this)
                        .setContentView(dialogViewPhoto)
                        .setGravity(Gravity.BOTTOM)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimStyle(R.style.BottomAnimStyle)
                        .show();
            } else mdPhoto.show();
        } else if (view == clrz_img_dcz) {
            fileType = "SINGLEFULLCAR_PIC";
            currentImg = clrz_img_dcz;
            if (mdPhoto == null) {
                mdPhoto = new MenuDialog.Builder(this)
                        .setContentView(dialogViewPhoto)
                        .setGravity(Gravity.BOTTOM)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimStyle(R.style.BottomAnimStyle)
                        .show();
            } else mdPhoto.show();
        } else if (view == clrz_img_gcz) {
            fileType = "TRAILERLEFULLCAR_PIC";
            currentImg = clrz_img_gcz;
            if (mdPhoto == null) {
                mdPhoto = new MenuDialog.Builder(this)
                        .setContentView(dialogViewPhoto)
                        .setGravity(Gravity.BOTTOM)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimStyle(R.style.BottomAnimStyle)
                        .show();
            } else mdPhoto.show();
        } else if (view == clrz_cet_cpys) {
            // Choosing an item only changes the displayed text (see onItemClick). The code is
            // resolved later, in saveInfo.
            mdColor.show();
        } else if (view == clrz_cet_nylx) {
            mdOil.show();
        }else if (view==tv_gj_date){
            // 可选年份：今年起 30 年内
            new DateDialog.Builder(this, Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR),
                    Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) + 30)
                    .setTitle("选择罐检结束日期")
                    // 确定按钮文本
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new DateDialog.OnListener() {

                        // DateDialog gives a 1-based month, and Calendar expects a 0-based one. So
                        // month 3 is stored as Calendar.MONTH 2, which is March.
                        @Override
                        public void onSelected(BaseDialog dialog, int year, int month, int day) {
                            // 拼接成格式 yyyy-MM-dd
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, month - 1);
                            calendar.set(Calendar.DATE, day);
                            // Only the date part is formatted, so the hour and minute that
                            // getInstance left in the calendar do not matter.
                            tv_gj_date.setText(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // 取消回调
                        }

                    })
                    .show();
        } else if (view == ok_commit) {
            // In view-only mode the button works as a back button, and no validation runs.
            if (ok_commit.getText().toString().equals("返回")) {
                finish();
            } else {
                // Validation runs first. saveInfo then copies the form into the fields, and only a
                // confirmation in the dialog calls submitInfo. Cancelling returns the button to
                // its normal state.
                if (canCommit()) {
                    saveInfo();
                    new MessageDialog.Builder(this)
                            .setTitle("确认提交")
                            .setMessage("请确认您提交的认证信息真实准确")
                            // 确定按钮文本
                            .setConfirm("提交")
                            .setCancel("再看看")
                            .setCancelable(false, R.id.close_btn)
                            .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.gray))
                            .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    submitInfo();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    ok_commit.reset();
                                }
                            })
                            .show();
                }
            }
        }
    }

    /**
     * Copies the on-screen values into the submission fields. The colour and energy descriptions
     * become codes by scanning the BaseData lists. If several entries match, the last one wins. If
     * none matches, colorType and oilType keep their previous value.
     */
    private void saveInfo() {
        nylx = clrz_cet_nylx.getText().toString();
        cpys = clrz_cet_cpys.getText().toString();
        for (ResultListBean.Result bean : BaseData.cpys_data) {
            if (cpys.equals(bean.getDescription())) {
                colorType = bean.getValue();
            }
        }
        for (ResultListBean.Result bean : BaseData.clnylx_data) {
            if (nylx.equals(bean.getDescription())) {
                oilType = bean.getValue();
            }
        }
        vehicleNum = (clrz_cet_cphm.getText().toString() == null) ? "" : clrz_cet_cphm.getText().toString();
        // requireNonNull throws if an edit text returns null text. The click handler calls this
        // only after canCommit has checked several of these fields.
        vehicleOwner = Objects.requireNonNull(clrz_cet_clsyr.getText()).toString();
        vehicleOwnerName = Objects.requireNonNull(cet_cz_name.getText()).toString();
        vehicleOwnerPhone = Objects.requireNonNull(cet_cz_phone.getText()).toString();
        issuingAuthority = Objects.requireNonNull(cet_issuingAuthority.getText()).toString();
        vin = Objects.requireNonNull(cet_clsbdm.getText()).toString();
    }

    /**
     * Checks the rules in a fixed order and stops at the first failure, with a toast and the
     * button's error animation. Required items are the licence front and back, the dangerous goods
     * licence, headstock and tank report pictures, plate, owner, type and length, date, owner name
     * and phone. The single-car and trailer pictures are optional.
     */
    private boolean canCommit() {
        //车行驶证上传情况
        if ("".equals(vehicleLicenseFontPicFileID) || vehicleLicenseFontPicFileID == null) {
            toast("请上传行驶证主页");
            showError();
            return false;
        }
        if (("".equals(vehicleLicenseBackPicFileID) || vehicleLicenseBackPicFileID == null)) {
            toast("请上传行驶证副页");
            showError();
            return false;
        }
        //危险品从业资格证上传情况
        if (TextUtils.isEmpty(dangerousLicenseFileId)) {
            toast("请上传危险品从业资格证");
            showError();
            return false;
        }
        //车辆照片拍摄情况
        if (TextUtils.isEmpty(headstockFileId)) {
            toast("请上传车头照片");
            showError();
            return false;
        }
        if (TextUtils.isEmpty(tankReportFileId)) {
            toast("请上传罐检报告照片");
            showError();
            return false;
        }
        //车牌号码
        vehicleNum = clrz_cet_cphm.getText().toString();
        if (StringUtil.checkEditTextNull(clrz_cet_cphm)) {
            toast("请输入车牌号码");
            showError();
            return false;
        }

        //车牌所有人
        vehicleOwner = clrz_cet_clsyr.getText().toString();
        if (StringUtil.checkEditTextNull(clrz_cet_clsyr)) {
            toast("请输入车辆所有人");
            showError();
            return false;
        }
        //类型
        if (vehicleLength.equals("") || vehicleType.equals("")) {
            toast("请选择类型");
            showError();
            return false;
        }
        //罐检结束日期
        if (TextUtils.isEmpty(tv_gj_date.getText().toString())) {
            toast("请选择罐检结束日期");
            showError();
            return false;
        }

        //车主姓名
        if (StringUtil.checkEditTextNull(cet_cz_name)) {
            toast("请输入车主姓名");
            showError();
            return false;
        }
        //车主手机号
        if (StringUtil.checkEditTextNull(cet_cz_phone)) {
            toast("请输入车主手机号");
            showError();
            return false;
        }

        return true;
    }

    /**
     * File IDs returned by the uploads, or loaded from an existing record. The submit requests
     * send all seven, including null ones.
     */
    public String vehicleLicenseFontPicFileID, vehicleLicenseBackPicFileID, dangerousLicenseFileId, headstockFileId, tankReportFileId, singleFullCarFileId, trailerleFullCarFileId;

    /**
     * Finishes a licence upload. For the front side, the response's VIN, issuing authority, plate
     * and owner fill the form. For the back side, it sets the file ID and maps the returned energy
     * description to a code. Then the slot is redrawn from the first gallery item, or from
     * filePath when list is null (the camera path).
     */
    final void handleResult(ResultClassBean data, List<String> list, AppCompatImageView image, String fileType) {
        switch (fileType) {
            case "VEHICLE_FONT_PIC":
                try {
                    cet_clsbdm.setText(data.getResult().getVin());
                    // This local variable hides the issuingAuthority field, so only the edit text
                    // changes here. saveInfo copies it into the field before submitting.
                    String issuingAuthority = data.getResult().getIssuingAuthority();
                    cet_issuingAuthority.setText(issuingAuthority);
                    vehicleLicenseFontPicFileID = data.getResult().getFileId();
                    clrz_cet_cphm.setText(data.getResult().getVehicleNum());
                    clrz_cet_clsyr.setText(data.getResult().getVehicleOwner());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "VEHICLE_BACK_PIC":
                vehicleLicenseBackPicFileID = data.getResult().getFileId();
                // oilType first holds the description the server returned. If a BaseData entry has
                // that description, it is replaced by the entry's code and shown. If none matches,
                // the raw description stays in oilType.
                oilType = data.getResult().getOilType();
                for (ResultListBean.Result clnylxBean : BaseData.clnylx_data) {
                    if (clnylxBean.getDescription().equals(oilType)) {
                        oilType = clnylxBean.getValue();
                        clrz_cet_nylx.setText(clnylxBean.getDescription());
                    }
                }
                break;
        }
        // Camera uploads pass null and use filePath. Gallery uploads pass the selection list and
        // use its first entry.
        if (list == null) {
            Glide.with(getActivity()).load(filePath).into(image);
        } else {
            Glide.with(getActivity()).load(list.get(0)).into(image);
        }
    }

    /**
     * LeiXing1 starts the asynchronous chain that fills the grids and may load the record. The
     * dialog data and the mode-dependent title and button text are set right away. A missing
     * "type" extra makes the String switch throw, and the catch below swallows it, leaving the
     * title and button unchanged.
     */
    @Override
    protected void initData() {
        try {
            LeiXing1();
            //色配置
            colorData.addAll(BaseData.cpys_data);
            ddlAdapter2.setData(colorData);

            //类型配置
            oilData.addAll(BaseData.clnylx_data);
            ddlAdapter3.setData(oilData);
            //参数获取
            dus = "" + getIntent().getStringExtra("dus");
            type = getIntent().getStringExtra("type");
            // "update" and "check" lock the form right away. getCarData may later unlock some
            // slots again, depending on dus.
            switch (type) {
                case "add":
                    title.setTitle("新增车辆");
                    ok_commit.setText("提交");
                    break;
                case "update":
                    title.setTitle("编辑车辆");
                    authentication();
                    ok_commit.setText("提交");
                    break;
                case "check":
                    title.setTitle("车辆信息");
                    authentication();
                    ok_commit.setText("返回");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only after LeiXing2 has first filled the length grid with the "csh" flag, so the saved
     * type can be marked in the type grid. The saved lengths are re-checked in a later LeiXing2
     * call with "hx".
     */
    private void getCarData() {
        try{

        // An id of 0 (no extra) or less means a new record, and the form keeps the defaults chosen
        // by LeiXing1 and LeiXing2.
        id = getIntent().getIntExtra("id", 0);
        if (id < 1) {
            return;
        }

        // An empty or missing token is sent as the string "null". The same rule is used for every
        // request in this class.
        EasyHttp.post(this).api(new VehicleDetailsApi()
                        .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                        .setvehicleId(id)
        )
                .request(new HttpCallback<VehicleLicenseXin>(this) {
                    @Override
                    public void onSucceed(VehicleLicenseXin result) {
                        // When OnTokenInvalid.doIt returns true, the callback stops and the form
                        // is left as it is.
                        if (OnTokenInvalid.doIt(VehicleCertificationActivity.this, result)) return;
                        if (result.getCode() != 200) {
                            toast(result.getMessage());
                            return;
                        }
                        VehicleLicenseXin.Result bean = result.getResult();
                        vehicleNum = bean.getVehicleNum();
                        clrz_cet_cphm.setText(vehicleNum);
                        vin = bean.getVin();
                        cet_clsbdm.setText(vin);
                        colorType = bean.getColorType();
                        // The record stores codes. These loops show the matching descriptions, and
                        // a code with no match leaves the previous text.
                        for (ResultListBean.Result colorBean : BaseData.cpys_data) {
                            if (colorBean.getValue().equals(colorType)) {
                                clrz_cet_cpys.setText(colorBean.getDescription());
                            }
                        }
                        oilType = bean.getOilType();
                        for (ResultListBean.Result oilBean : BaseData.clnylx_data) {
                            if (oilBean.getValue().equals(oilType)) {
                                clrz_cet_nylx.setText(oilBean.getDescription());
                            }
                        }
                        vehicleOwner = bean.getVehicleOwner();
                        clrz_cet_clsyr.setText(vehicleOwner);
                        issuingAuthority = bean.getIssuingAuthority();
                        cet_issuingAuthority.setText(issuingAuthority);
                        vehicleType = bean.getVehicleType();
                        vehicleLength = bean.getVehicleLength();


                        vehicleLicenseFontPicFileID = bean.getVehicleLicenseFontPicFileID();
                        vehicleLicenseBackPicFileID = bean.getVehicleLicenseBackPicFileID();
                        dangerousLicenseFileId = bean.getDangerousLicenseFileId();
                        headstockFileId = bean.getHeadstockFileId();
                        tankReportFileId = bean.getTankReportFileId();
                        singleFullCarFileId = bean.getSingleFullCarFileId();
                        trailerleFullCarFileId = bean.getTrailerleFullCarFileId();


                        // Clears every check mark first. The matching type is then checked, and
                        // LeiXing2 is called with "hx" so that the length list reloads and the
                        // lengths saved in vehicleLength are checked again.
                        for (int i = 0; i < dataCheChang.size(); i++) {
                            dataCheChang.get(i).setChecked(false);
                        }
                        for (int i = 0; i < dataCheXing.size(); i++) {
                            dataCheXing.get(i).setChecked(false);
                        }
                        for (int j = 0; j < dataCheChang.size(); j++) {
                            if (vehicleType.equals(dataCheChang.get(j).getValue())) {
                                dataCheChang.get(j).setChecked(true);
                                ccAdapter.setCheckedPosition(j);
                                LeiXing2(dataCheChang.get(j).getTitle(), "hx");
                            }
                        }


                        // Marks both grids disabled. onChildClick has its own guard, which ignores
                        // taps while the button reads "返回".
                        cxcc_cc_wrv.setEnabled(false);
                        cxcc_cc_wrv.setClickable(false);
                        cxcc_cx_wrv.setEnabled(false);
                        cxcc_cx_wrv.setClickable(false);

                        //罐检结束日期
                        tv_gj_date.setText(bean.getTankReportDate());
                        //车主名字
                        cet_cz_name.setText(bean.getVanOwners());
                        //车主电话
                        cet_cz_phone.setText(bean.getVanOwnersPhone());

                        // Each picture is loaded from a URL built from its file ID and the token.
                        // A null ID becomes the text "null" through the "" + concatenation.
                        GlideApp.with(VehicleCertificationActivity.this)
                                .load(UrlTool.getFileUrl("" + bean.getVehicleLicenseFontPicFileID(),
                                        AppApplication.token))
                                .into(clrz_img_xszzy);
                        GlideApp.with(VehicleCertificationActivity.this)
                                .load(UrlTool.getFileUrl("" + bean.getVehicleLicenseBackPicFileID(),
                                        AppApplication.token))
                                .into(clrz_img_xszfy);
                        GlideApp.with(VehicleCertificationActivity.this)
                                .load(UrlTool.getFileUrl("" + bean.getDangerousLicenseFileId(),
                                        AppApplication.token))
                                .into(clrz_img_cyzgz);
                        GlideApp.with(VehicleCertificationActivity.this)
                                .load(UrlTool.getFileUrl("" + bean.getHeadstockFileId(),
                                        AppApplication.token))
                                .into(clrz_img_ct);
                        GlideApp.with(VehicleCertificationActivity.this)
                                .load(UrlTool.getFileUrl("" + bean.getTankReportFileId(),
                                        AppApplication.token))
                                .into(clrz_img_gjbg);
                        GlideApp.with(VehicleCertificationActivity.this)
                                .load(UrlTool.getFileUrl("" + bean.getSingleFullCarFileId(),
                                        AppApplication.token))
                                .into(clrz_img_dcz);
                        GlideApp.with(VehicleCertificationActivity.this)
                                .load(UrlTool.getFileUrl("" + bean.getTrailerleFullCarFileId(),
                                        AppApplication.token))
                                .into(clrz_img_gcz);

                        // "修改" is used when the plate is non-null or dus is "3". With that text,
                        // submitInfo sends the edit request with the vehicle id.
                        if (type.equals("check")) {
                            ok_commit.setText("返回");
                        } else if (vehicleNum != null || dus.equals("3")) {
                            ok_commit.setText("修改");
                        }


                        // dus "0" re-enables the five extra picture slots and the date. dus "1"
                        // with temporary field 1 does the same and switches to the supplement
                        // flow. Other "1" or "2" records are fully locked, and the button becomes
                        // a back button. Any other dus value keeps the state that initData set.
                        if (dus.equals("0")) {
                            clrz_img_ct.setClickable(true);
                            clrz_img_gjbg.setClickable(true);
                            clrz_img_cyzgz.setClickable(true);
                            clrz_img_dcz.setClickable(true);
                            clrz_img_gcz.setClickable(true);
                                tv_gj_date.setClickable(true);
                        } else if (dus.equals("1") && bean.getTemporaryField() == 1) {
                            clrz_img_ct.setClickable(true);
                            clrz_img_gjbg.setClickable(true);
                            clrz_img_cyzgz.setClickable(true);
                            clrz_img_dcz.setClickable(true);
                            clrz_img_gcz.setClickable(true);
                             tv_gj_date.setClickable(true);
                            ok_commit.setText("补充图片");
                        } else if (dus.equals("1") || dus.equals("2")) {
                            authentication();
                            ok_commit.setText("返回");
                        }
                    }


                    @Override
                    public void onFail(Exception e) {
                        toast("信息获取失败，请检查网络连接！");
                        showError();
                    }
                });
    }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Locks all seven slots, the date, both pickers, and the plate, owner, VIN and issuing
     * authority fields. The owner name and phone stay editable except in "check" mode. Reads type,
     * which is null when the "type" extra is missing.
     */
    private void authentication() {//认证不可编辑
        clrz_img_xszzy.setClickable(false);
        clrz_img_xszfy.setClickable(false);
        clrz_img_ct.setClickable(false);
        clrz_img_gjbg.setClickable(false);
        clrz_img_cyzgz.setClickable(false);
        clrz_img_dcz.setClickable(false);
        clrz_img_gcz.setClickable(false);
        tv_gj_date.setClickable(false);

        clrz_cet_cpys.setClickable(false);
        clrz_cet_nylx.setClickable(false);

        noClick(clrz_cet_cphm);
        noClick(clrz_cet_clsyr);

        noClick(cet_clsbdm);
        noClick(cet_issuingAuthority);

        if (type.equals("check")){
            noClick(cet_cz_name);
            noClick(cet_cz_phone);
        }

    }

    /**
     * A focusable edit text could still receive input, so focus and enabled are both turned off.
     * The text colour is set separately.
     */
    private void noClick(ClearEditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setTextColor(getResources().getColor(R.color.black80));
    }

    /**
     * The button shows its error state for 1000 ms and is then reset, so the user can tap it
     * again.
     */
    private void showError() {
        ok_commit.showError();
        postDelayed(() -> ok_commit.reset(), 1000);
    }

    /**
     * Chooses the request from the button text set in initData and getCarData. Any exception, for
     * example a null user info, is printed and shows the error state.
     */
    final void submitInfo() {
        try {
            if ("补充图片".equals(ok_commit.getText().toString())) {
                replenishVehiclePic();
            } else {
                if ("提交".equals(ok_commit.getText().toString())) {
                    iRoadPermitNoDateNull();
                } else {
                    eRoadPermitNoDateNull();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showError();

        }
    }

    /**
     * Sends the whole form and all file IDs together with the vehicle id. On a 200 code it returns
     * result 666 and closes after 1000 ms. Any other code shows the server message, or a generic
     * one, and resets the button.
     */
    private void replenishVehiclePic() {
        EasyHttp.post(this).api(new NewUploadVehiclePicApi()
                        .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                        .setUserId(AppApplication.info.getId())
                        .setvehicleId(id + "")
                        .setvehicleNum(vehicleNum)
                        .setvin(vin)
                        .setcolorType(colorType)
                        .setoilType(oilType)
                        .setvehicleOwner(vehicleOwner)
                        .setissuingAuthority(issuingAuthority)
                        .setvehicleType(vehicleType)
                        .setvehicleLength(vehicleLength)
                        .setvehicleLicenseFontPicFileID(vehicleLicenseFontPicFileID)
                        .setvehicleLicenseBackPicFileID(vehicleLicenseBackPicFileID)
                        .setDangerousLicenseFileId(dangerousLicenseFileId)
                        .setHeadstockFileId(headstockFileId)
                        .setTankReportFileId(tankReportFileId)
                        .setSingleFullCarFileId(singleFullCarFileId)
                        .setTrailerleFullCarFileId(trailerleFullCarFileId)
                        .seTankReportDate(tv_gj_date.getText().toString())
                        .setVanOwners(vehicleOwnerName)
                        .setVanOwnersPhone(vehicleOwnerPhone)
        )
                .request(new HttpCallback<ResultClassBean>(this) {

                    @Override
                    public void onSucceed(ResultClassBean data) {
                        if (OnTokenInvalid.doIt(VehicleCertificationActivity.this, data))
                            return;
                        if (data.getCode() == 200) {
                            toast("修改成功");
                            ok_commit.showSucceed();
                            postDelayed(() -> {
                                setResult(666);
                                finish();
                            }, 1000);
                        } else {
                            if (data.getMessage() != null) {
                                toast(data.getMessage());

                            } else {
                                toast("其他问题");
                            }
                            showError();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast("信息保存失败，请重新操作！");
                        showError();
                    }
                });
    }

    /**
     * Creates a record, so no vehicle id is sent. On success it opens CommonTiJiaoHouActivity and
     * closes with result 666 only if that screen returns 666. Otherwise this screen stays open.
     */
    private void iRoadPermitNoDateNull() {
        EasyHttp.post(this)
                .api(new UploadCheLiangRenZhengApi2()
                        .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                        .setUserId(AppApplication.info.getId())
                        .setvehicleNum(vehicleNum)
                        .setvin(vin)
                        .setcolorType(colorType)
                        .setoilType(oilType)
                        .setvehicleOwner(vehicleOwner)
                        .setissuingAuthority(issuingAuthority)
                        .setvehicleType(vehicleType)
                        .setvehicleLength(vehicleLength)
                        .setvehicleLicenseFontPicFileID(vehicleLicenseFontPicFileID)
                        .setvehicleLicenseBackPicFileID(vehicleLicenseBackPicFileID)
                        .setDangerousLicenseFileId(dangerousLicenseFileId)
                        .setHeadstockFileId(headstockFileId)
                        .setTankReportFileId(tankReportFileId)
                        .setSingleFullCarFileId(singleFullCarFileId)
                        .setTrailerleFullCarFileId(trailerleFullCarFileId)
                        .setTankReportDate(tv_gj_date.getText().toString())
                        .setVanOwners(vehicleOwnerName)
                        .setVanOwnersPhone(vehicleOwnerPhone)
                )
                .request(new HttpCallback<ResultClassBean>(this) {
                    @Override
                    public void onSucceed(ResultClassBean data) {
                        if (OnTokenInvalid.doIt(VehicleCertificationActivity.this, data))
                            return;
                        if (data.getCode() == 200) {
                            toast("提交成功");
                            ok_commit.showSucceed();
                            postDelayed(() -> {
                                Intent intent = new Intent(VehicleCertificationActivity.this, CommonTiJiaoHouActivity.class);
                                startActivityForResult(intent, (resultCode, data1) -> {
                                    if (resultCode == 666) {
                                        setResult(666);
                                        finish();
                                    }
                                });

                            }, 1000);
                        } else {
                            if (data.getMessage() != null) {
                                toast(data.getMessage());

                            } else {
                                toast("其他问题");
                            }
                            showError();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast("信息保存失败，请重新操作！");
                        showError();
                    }
                });
    }


    /**
     * Uses the same API as the create request but adds the vehicle id. On success it closes with
     * result 666 after 1000 ms, without the follow-up screen.
     */
    private void eRoadPermitNoDateNull() {
        EasyHttp.post(this)
                .api(new UploadCheLiangRenZhengApi2()
                        .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                        .setUserId(AppApplication.info.getId())
                        .setvehicleId(id + "")
                        .setvehicleNum(vehicleNum)
                        .setvin(vin)
                        .setcolorType(colorType)
                        .setoilType(oilType)
                        .setvehicleOwner(vehicleOwner)
                        .setissuingAuthority(issuingAuthority)
                        .setvehicleType(vehicleType)
                        .setvehicleLength(vehicleLength)
                        .setvehicleLicenseFontPicFileID(vehicleLicenseFontPicFileID)
                        .setvehicleLicenseBackPicFileID(vehicleLicenseBackPicFileID)
                        .setDangerousLicenseFileId(dangerousLicenseFileId)
                        .setHeadstockFileId(headstockFileId)
                        .setTankReportFileId(tankReportFileId)
                        .setSingleFullCarFileId(singleFullCarFileId)
                        .setTrailerleFullCarFileId(trailerleFullCarFileId)
                        .setTankReportDate(tv_gj_date.getText().toString())
                        .setVanOwners(vehicleOwnerName)
                        .setVanOwnersPhone(vehicleOwnerPhone)
                )
                .request(new HttpCallback<ResultClassBean>(this) {
                    @Override
                    public void onSucceed(ResultClassBean data) {
                        if (OnTokenInvalid.doIt(VehicleCertificationActivity.this, data))
                            return;
                        if (data.getCode() == 200) {
                            toast("修改成功");
                            ok_commit.showSucceed();
                            postDelayed(() -> {
                                setResult(666);
                                finish();
                            }, 1000);
                        } else {
                            if (data.getMessage() != null) {
                                toast(data.getMessage());

                            } else {
                                toast("其他问题");
                            }
                            showError();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast("信息保存失败，请重新操作！");
                        showError();
                    }
                });
    }


    /**
     * Only request code 666 with result 666 closes this screen. A registration status of 0 in the
     * cached user info then changes to 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666 && resultCode == 666) {
            finish();
            if (AppApplication.info.getDriverInfoVo().getRegistStatus() == 0) {
                AppApplication.info.getDriverInfoVo().setRegistStatus(2);
            }
        }
    }

    /**
     * Only the displayed text changes. saveInfo turns it into colorType or oilType when the user
     * submits.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (recyclerView == ddl_wrv2) {
            mdColor.dismiss();
            clrz_cet_cpys.setText(colorData.get(position).getDescription());
        } else if (recyclerView == ddl_wrv3) {
            mdOil.dismiss();
            clrz_cet_nylx.setText(oilData.get(position).getDescription());
        }
    }

    /**
     * Type grid: a tap on a different position checks only that type, reloads the length list and
     * clears vehicleLength. Length grid: a tap toggles that item, and vehicleLength is rebuilt in
     * list order. For example, with values a, b, c where b and c are checked, it becomes "b,c".
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // In view-only mode the grids ignore every tap.
        if ("返回".equals(ok_commit.getText().toString())) return;
        if (recyclerView == cxcc_cc_wrv) {
            if (cc_index == position) return;
            cc_index = position;
            // The "jz" flag only refills the length list with nothing checked, which is why
            // vehicleLength is cleared below.
            LeiXing2(dataCheChang.get(position).getTitle(), "jz");
            for (int i = 0; i < dataCheChang.size(); i++) {
                dataCheChang.get(i).setChecked(false);
            }
            dataCheChang.get(cc_index).setChecked(true);
            vehicleType = dataCheChang.get(position).getValue();
            ccAdapter.setCheckedPosition(position);
            vehicleLength = "";
        } else {
            cx_index = position;
            if (dataCheXing.get(position).isChecked()) {//再次点击取消
                dataCheXing.get(position).setChecked(false);
            } else {
                dataCheXing.get(position).setChecked(true);
            }
            cxAdapter.setCheckedPosition(position);
            String lengths = "";
            // checkedCount only tells the first checked item (no comma before it) from the later
            // ones (comma before each).
            int checkedCount = 0;
            for (int i = 0; i < dataCheXing.size(); i++) {
                if (dataCheXing.get(i).isChecked()) {
                    if (checkedCount == 0) {
                        lengths = lengths + dataCheXing.get(i).getValue();
                        checkedCount++;
                    } else {
                        lengths = lengths + "," + dataCheXing.get(i).getValue();
                    }
                }
            }
            vehicleLength = lengths;
        }
    }

    /**
     * Loads the type list. If it is not empty, the list is appended to dataCheChang, the first
     * type is checked, and LeiXing2 is called with "csh". A null or empty result stops the chain,
     * so getCarData is never called.
     */
    private void LeiXing1() {
        showDialog();
        EasyHttp.get(this).api(new GetGoodsTypeApi()
                        .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                )
                .request(new HttpCallback<ResultListBean>(this) {
                    @Override
                    public void onStart(Call call) {
                        hideDialog();
                    }

                    @Override
                    public void onEnd(Call call) {
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(ResultListBean data) {
                        hideDialog();
                        if (OnTokenInvalid.doIt(VehicleCertificationActivity.this, data))
                            return;
                        if (data.getResult() != null && data.getResult().size() > 0) {
                            dataCheChang.addAll(data.getResult());
                            dataCheChang.get(0).setChecked(true);
                            vehicleType = dataCheChang.get(0).getValue();
                            ccAdapter.setData(dataCheChang);
                            LeiXing2(dataCheChang.get(0).getTitle(), "csh");
                        }
                    }
                });
    }

    /**
     * Saves title under the MMKV key "leixing" before the request, which itself carries only the
     * token. The type flag then decides what happens after the list is replaced. "csh" checks the
     * first item and loads the record, "hx" re-checks the values in vehicleLength, and "jz" leaves
     * everything unchecked.
     */
    private void LeiXing2(String title, String type) {
        showDialog();
        MMKVUtils.encode("leixing", title);
        EasyHttp.get(this).api(new GetCheXingApi()
                        .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                )
                .request(new HttpCallback<ResultListBean>(this) {
                    @Override
                    public void onStart(Call call) {
                        hideDialog();
                    }

                    @Override
                    public void onEnd(Call call) {
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(ResultListBean data) {
                        hideDialog();
                        if (OnTokenInvalid.doIt(VehicleCertificationActivity.this, data))
                            return;
                        if (data.getResult() != null && data.getResult().size() > 0) {
                            // The list is replaced, not appended, and every check mark is cleared.
                            // Each flag starts from that state.
                            dataCheXing.clear();
                            dataCheXing.addAll(data.getResult());
                            for (int i = 0; i < dataCheXing.size(); i++) {
                                dataCheXing.get(i).setChecked(false);
                            }
                            cxAdapter.setData(dataCheXing);

                            // On the first load, the first length is checked by default. Only
                            // after that is getCarData called, so an existing record overwrites
                            // these defaults.
                            if ("csh".equals(type)) {
                                for (int i = 0; i < dataCheXing.size(); i++) {
                                    if (i == 0) {
                                        dataCheXing.get(i).setChecked(true);
                                        cxAdapter.setCheckedPosition(i);
                                        vehicleLength = dataCheXing.get(i).getValue();
                                    }
                                }
                                getCarData();
                            }

                            if ("hx".equals(type)) {
                                // Splits the saved lengths on commas and checks each item whose
                                // value equals one of the parts. For example, "a,b" checks the
                                // items with values a and b.
                                String[] arr = vehicleLength.split(",");
                                for (int i = 0; i < dataCheXing.size(); i++) {
                                    for (int j = 0; j < arr.length; j++) {
                                        if (arr[j].equals(dataCheXing.get(i).getValue())) {
                                            dataCheXing.get(i).setChecked(true);
                                            cxAdapter.setCheckedPosition(i);
                                        }
                                    }
                                }
                            }

                        } else {
                            // An empty result only clears the adapter. dataCheXing keeps its
                            // earlier items.
                            cxAdapter.clearData();
                        }
                    }
                });
    }

    /**
     * The two licence slots go through UploadCheLiangRenZhengApi with the user id, and
     * handleResult fills the form from the response. The other five slots are sent to pickPhoto2.
     */
    final void pickPhoto() {
        if (currentImg == clrz_img_ct || currentImg == clrz_img_gjbg
                || currentImg == clrz_img_cyzgz || currentImg == clrz_img_dcz || currentImg == clrz_img_gcz) {
            pickPhoto2();
        } else {
            try {
                ImageSelectActivity.start(this, data -> {
                    // The upload needs the user id from AppApplication.info, so the flow stops
                    // with a toast when it is null.
                    if (AppApplication.info == null) {
                        toast("网络忙，请重启App重试");
                        return;
                    }
                    // Only the first selected image is compressed into the app's files directory.
                    // The upload starts in onSuccess.
                    Luban.with(VehicleCertificationActivity.this)
                            .load(data.get(0))                     //传入要压缩的图片
                            .ignoreBy(100)                                  //忽略不压缩图片的大小
                            .putGear(10)                                    //设定压缩档次
                            .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath())  //缓存压缩图片路径
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    EasyHttp.post(VehicleCertificationActivity.this)
                                            .api(new UploadCheLiangRenZhengApi()
                                                    .setFile(file)
                                                    .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                                    .setUserId(AppApplication.info.getId())
                                                    .setFileType(fileType)
                                            )
                                            .request(new HttpCallback<ResultClassBean>(VehicleCertificationActivity.this) {
                                                @Override
                                                public void onSucceed(ResultClassBean data2) {
                                                    if (OnTokenInvalid.doIt(VehicleCertificationActivity.this, data2))
                                                        return;
                                                    if (data2.getCode() != 200) {
                                                        if (data2.getMessage() != null) {
                                                            toast(data2.getMessage());
                                                        }
                                                        return;
                                                    }
                                                    // The slot is drawn from the gallery path here, and
                                                    // handleResult draws the same path again after
                                                    // filling the form.
                                                    Glide.with(getActivity())
                                                            .load(data.get(0))
                                                            .into(currentImg);
                                                    handleResult(data2, data, currentImg, fileType);
                                                }

                                                @Override
                                                public void onFail(Exception e) {
                                                    toast("上传失败，请重新选择上传");
                                                }
                                            });
                                }

                                // When compression fails, nothing is uploaded and the user sees no
                                // message.
                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                }
                            }).launch();    //启动压缩
                });
            } catch (Exception e) {

            }

        }
    }

    /**
     * Gallery flow for the five extra slots. The upload sends no user id, and the string result is
     * stored in the file ID field that matches fileType.
     */
    private void pickPhoto2() {
        try {
            ImageSelectActivity.start(this, data -> {
                if (AppApplication.info == null) {
                    toast("网络忙，请重启App重试");
                    return;
                }
                Luban.with(VehicleCertificationActivity.this)
                        .load(data.get(0))                     //传入要压缩的图片
                        .ignoreBy(100)                                  //忽略不压缩图片的大小
                        .putGear(10)                                    //设定压缩档次
                        .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath())  //缓存压缩图片路径
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用，可以在方法内启动 loading UI

                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                EasyHttp.post(VehicleCertificationActivity.this)
                                        .api(new UploadVehicleOtherPicApi()
                                                .setFile(file)
                                                .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                                .setFileType(fileType)
                                        )
                                        .request(new HttpCallback<ResultStringBean>(VehicleCertificationActivity.this) {
                                            @Override
                                            public void onSucceed(ResultStringBean data2) {
                                                if (OnTokenInvalid.doIt(VehicleCertificationActivity.this, data2))
                                                    return;
                                                if (data2.getCode() != 200) {
                                                    if (data2.getMessage() != null) {
                                                        toast(data2.getMessage());
                                                    }
                                                    return;
                                                }
                                                Glide.with(getActivity())
                                                        .load(data.get(0))
                                                        .into(currentImg);
                                                // fileType is read when the upload finishes, so the
                                                // ID goes to the field of the slot tapped last. The
                                                // licence types match no branch.
                                                if (fileType.equals("DANGEROUSLICENSE_PIC")) {
                                                    dangerousLicenseFileId = data2.getResult();
                                                } else if (fileType.equals("HEADSTOCK_PIC")) {
                                                    headstockFileId = data2.getResult();
                                                } else if (fileType.equals("TANKREPORT_PIC")) {
                                                    tankReportFileId = data2.getResult();
                                                } else if (fileType.equals("SINGLEFULLCAR_PIC")) {
                                                    singleFullCarFileId = data2.getResult();
                                                } else if (fileType.equals("TRAILERLEFULLCAR_PIC")) {
                                                    trailerleFullCarFileId = data2.getResult();
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                toast("上传失败，请重新选择上传");
                                            }
                                        });
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用

                            }
                        }).launch();    //启动压缩
            });
        } catch (Exception e) {

        }
    }

    /**
     * Same split as pickPhoto, for camera shots. The source is filePath, which the camera callback
     * set just before calling this method.
     */
    final void cameraPhoto() {
        if (currentImg == clrz_img_ct || currentImg == clrz_img_gjbg
                || currentImg == clrz_img_cyzgz || currentImg == clrz_img_dcz || currentImg == clrz_img_gcz) {
            cameraPhoto2();
        } else {
            try {
                Luban.with(VehicleCertificationActivity.this)
                        .load(filePath)                     //传入要压缩的图片
                        .ignoreBy(100)                                  //忽略不压缩图片的大小
                        .putGear(10)                                    //设定压缩档次
                        .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath())  //缓存压缩图片路径
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用，可以在方法内启动 loading UI

                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                EasyHttp.post(VehicleCertificationActivity.this)
                                        .api(new UploadCheLiangRenZhengApi()
                                                .setFile(file)
                                                .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                                .setUserId(AppApplication.info.getId())
                                                .setFileType(fileType)
                                        )
                                        .request(new HttpCallback<ResultClassBean>(VehicleCertificationActivity.this) {
                                            @Override
                                            public void onSucceed(ResultClassBean data) {
                                                if (OnTokenInvalid.doIt(VehicleCertificationActivity.this, data))
                                                    return;
                                                if (data.getCode() != 200) {
                                                    if (data.getMessage() != null) {
                                                        toast(data.getMessage());
                                                    }
                                                    return;
                                                }
                                                // The compressed file is shown first. handleResult
                                                // then loads filePath, because the list argument is
                                                // null.
                                                Glide.with(getActivity())
                                                        .load(file)
                                                        .into(currentImg);
                                                handleResult(data, null, currentImg, fileType);
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                toast("上传失败，请重新选择上传");
                                            }
                                        });
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                EasyLog.print("adf", e.toString());

                            }
                        }).launch();    //启动压缩
            } catch (Exception e) {

            }
        }
    }

    /**
     * Camera flow for the five extra slots. It matches pickPhoto2, except that the source is
     * filePath and the compressed file is what gets displayed.
     */
    private void cameraPhoto2() {
        try {
            Luban.with(VehicleCertificationActivity.this)
                    .load(filePath)                     //传入要压缩的图片
                    .ignoreBy(100)                                  //忽略不压缩图片的大小
                    .putGear(10)                                    //设定压缩档次
                    .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath())  //缓存压缩图片路径
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI

                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            EasyHttp.post(VehicleCertificationActivity.this)
                                    .api(new UploadVehicleOtherPicApi()
                                            .setFile(file)
                                            .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                            .setFileType(fileType)
                                    )
                                    .request(new HttpCallback<ResultStringBean>(VehicleCertificationActivity.this) {
                                        @Override
                                        public void onSucceed(ResultStringBean data) {
                                            if (OnTokenInvalid.doIt(VehicleCertificationActivity.this, data))
                                                return;
                                            if (data.getCode() != 200) {
                                                if (data.getMessage() != null) {
                                                    toast(data.getMessage());
                                                }
                                                return;
                                            }
                                            Glide.with(getActivity())
                                                    .load(file)
                                                    .into(currentImg);
                                            // Maps the upload category to the file ID field that
                                            // canCommit and the submit requests read.
                                            if (fileType.equals("DANGEROUSLICENSE_PIC")) {
                                                dangerousLicenseFileId = data.getResult();
                                            } else if (fileType.equals("HEADSTOCK_PIC")) {
                                                headstockFileId = data.getResult();
                                            } else if (fileType.equals("TANKREPORT_PIC")) {
                                                tankReportFileId = data.getResult();
                                            } else if (fileType.equals("SINGLEFULLCAR_PIC")) {
                                                singleFullCarFileId = data.getResult();
                                            } else if (fileType.equals("TRAILERLEFULLCAR_PIC")) {
                                                trailerleFullCarFileId = data.getResult();
                                            }
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            toast("上传失败，请重新选择上传");
                                        }
                                    });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            EasyLog.print("adf", e.toString());

                        }
                    }).launch();    //启动压缩
        } catch (Exception e) {

        }
    }

}

/*
 * Drives a loading-confirmation screen for one delivery order. It shows the order's
 * delivery-document picture and lets the user replace it from the camera or the gallery. It
 * collects net and gross tonnage and posts a loading request with the current coordinates. A
 * one-shot location client fills lat, lng and address through locationListener; verify, both
 * upload paths and both confirmation dialogs read those fields, so a fix must have arrived first.
 * Each upload compresses the image with Luban, sends it with UploadTiHuoDanApi and stores the
 * returned id in deliveryOrderPicId, which verify and onBackPressed then check. A looping sound
 * starts in initView and is stopped in finish and onDestroy.
 */
package com.renvotix.wyy.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.glide.GlideApp;
import com.renvotix.wyy.http.request.DoZHDWDSCApi;
import com.renvotix.wyy.http.request.UploadTiHuoDanApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.http.response.ResultClassBean4;
import com.renvotix.wyy.http.response.UrlTool;
import com.renvotix.wyy.other.DoubleClickHelper;
import com.renvotix.wyy.ui.dialog.MenuDialog;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.utils.DecimalInputTextWatcher;
import com.renvotix.wyy.utils.LoopingPlayer;
import com.renvotix.wyy.utils.PermissionInterceptor;
import com.renvotix.wyy.utils.PermissionNameConvert;
import com.renvotix.wyy.widget.view.ClearEditText;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LoadingActivity extends AppActivity {
    /**
     * Written only by the permission callback in requestPer: true after every requested location
     * permission was granted, false after any denial.
     */
    private boolean isAllow = false;
    /**
     * Bottom menu built on the first tap of tv_dj_zhbd around dialogView and shown again on later
     * taps; the tv1, tv2 and tv3 handlers dismiss it.
     */
    BaseDialog md;
    /**
     * Three-button menu content, inflated once in initView so the same buttons and listeners are
     * reused each time md is shown.
     */
    View dialogView;
    private AppCompatTextView atv_loading;
    private AppCompatImageView img_dj_zhbd;
    private AppCompatTextView tv_dj_zhbd;
    /**
     * Sent with every picture upload; the tv_dj_zhbd handler sets it before the menu opens, so the
     * camera and gallery paths both upload with the same type.
     */
    String fileType;
    /**
     * Read from the extras under "data" in initData; it supplies the vehicle number, the order id
     * and the initial picture id.
     */
    RecordsBean orderRecord;
    private ClearEditText cet_zzds, cet_mzds;
    /**
     * A value of 0 means no fix has arrived yet; the upload and confirm paths treat a zero
     * coordinate as missing.
     */
    double lat = 0;
    double lng = 0;
    public static String realGoodWeight;
    String address;
    private LoopingPlayer loopingPlayer;
    // 声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    // 声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    /**
     * Only a result with error code 0 overwrites the coordinates and address, so a failed fix
     * keeps the values of the last good one.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                int errorCode = loc.getErrorCode();
                if (errorCode == 0) {
                    //解析定位结果
                    lat = loc.getLatitude();
                    lng = loc.getLongitude();
                    address = loc.getAddress();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.loading_activity;
    }

    @Override
    protected void initView() {
        atv_loading = findViewById(R.id.atv_loading);
        img_dj_zhbd = findViewById(R.id.img_dj_zhbd);
        tv_dj_zhbd = findViewById(R.id.tv_dj_zhbd);
        cet_zzds = findViewById(R.id.cet_zzds);
        cet_mzds = findViewById(R.id.cet_mzds);
        // Inflated with no parent because it becomes the content view of the MenuDialog built
        // later.
        dialogView = getLayoutInflater().inflate(R.layout.dialog_san_ge_btn, null);
        tv1 = dialogView.findViewById(R.id.btn1);
        tv1.setText("拍照");
        tv1.setTextColor(getResources().getColor(R.color.blue));
        tv2 = dialogView.findViewById(R.id.btn2);
        tv2.setText("从相册获取");
        tv2.setTextColor(getResources().getColor(R.color.blue));
        AppCompatTextView tv3 = dialogView.findViewById(R.id.btn3);
        tv3.setText("取消");
        tv3.setTextColor(getResources().getColor(R.color.blue));
        tv3.setOnClickListener(v -> {
            md.dismiss();
        });
        // Both tonnage fields get the same decimal input watcher with identical limits, so net and
        // gross weights are typed under the same rules.
        cet_zzds.addTextChangedListener(new DecimalInputTextWatcher(cet_zzds, 6, 3));
        cet_mzds.addTextChangedListener(new DecimalInputTextWatcher(cet_mzds, 6, 3));
        // The activity itself handles these clicks; onClick tells the views apart by identity, so
        // tv3 is left out because it has its own listener.
        setOnClickListener(atv_loading, img_dj_zhbd, tv_dj_zhbd, tv1, tv2);
        // The sound started here keeps going until finish() or onDestroy() stops it.
        MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.zhuanghuo);
        loopingPlayer = new LoopingPlayer(mediaPlayer);
        loopingPlayer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a fresh one-shot fix each time the screen returns to the front, for example
        // after the camera or gallery screen closes, but only when fine location is already
        // granted.
        if (XXPermissions.isGranted(getContext(), Permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        }
    }

    @Override
    protected void initData() {
        // Any exception while building the client is only printed, so locationClient can stay null
        // or unconfigured and the screen still opens.
        try {
            locationClient = new AMapLocationClient(this.getApplicationContext());
            locationOption = getDefaultOption();
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If the extras hold no record, the exception is caught, no picture loads and
            // deliveryOrderPicId stays null, so verify later asks for an upload.
            orderRecord = (RecordsBean) getSerializable("data");
            deliveryOrderPicId = orderRecord.getDeliveryOrderPicId();
            // The placeholder and error image are the same resource, so a missing or failing
            // picture id still shows the default document image.
            GlideApp.with(getActivity())
                    .load(UrlTool.getFileUrl(orderRecord.getDeliveryOrderPicId()+"", AppApplication.token))
                    .placeholder(R.mipmap.danju)
                    .error(R.mipmap.danju)
                    .into(img_dj_zhbd);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private AppCompatTextView tv1, tv2;
    AppCompatImageView currentImg;
    String filePath = "";
    String deliveryOrderPicId;
    String zhbdid;

    @Override
    public void onClick(View view) {
        if (view == img_dj_zhbd) {
            // Prefers the id of the latest successful upload; otherwise it previews the order's
            // original picture, or the placeholder's resource id as a string when that id is null.
            if (!TextUtils.isEmpty(zhbdid)) {
                ImagePreviewActivity.start(getActivity(), UrlTool.getFileUrl(zhbdid+"", AppApplication.token));
            } else {
                ImagePreviewActivity.start(getActivity(), orderRecord.getDeliveryOrderPicId() == null ? R.mipmap.danju + "" : UrlTool.getFileUrl(orderRecord.getDeliveryOrderPicId()+"", AppApplication.token));
            }
        } else if (view == tv1) {
            //请求相机权限及存储权限
            XXPermissions.with(this)
                    .permission(android.Manifest.permission.CAMERA)
                    .permission(android.Manifest.permission.READ_MEDIA_IMAGES)
                    .permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .permission(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    .interceptor(new PermissionInterceptor("相机权限：用于拍照业务\n" + "存储权限：用于存储或从相册中获取图片"))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                               return;
                            }
                            CameraActivity.start(LoadingActivity.this, new CameraActivity.OnCameraListener() {
                                @Override
                                public void onSelected(File file) {
                                    // 设置图片并压缩
                                    filePath = file.getPath();
                                    cameraPhoto();
                                }
                                @Override
                                public void onError(String message) {
                                    toast(message);
                                }
                            });
                            toast(String.format(getString(R.string.demo_obtain_permission_success_hint), PermissionNameConvert.getPermissionNames(LoadingActivity.this, permissions)));
                        }
                    });
            // The menu closes right away, while the permission request is still pending.
            md.dismiss();
        } else if (view == tv2) {//请求相册权限
            // Gallery path: the picker opens through pickPhoto only when both media permissions
            // are granted.
            XXPermissions.with(this)
                    .permission(android.Manifest.permission.READ_MEDIA_IMAGES)
                    .permission(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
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
            md.dismiss();
        } else if (view == tv_dj_zhbd) {
            // fileType and currentImg are set before the menu opens, so the later upload callbacks
            // know which type to send and which view to refresh.
            fileType = "ORDER_DELIVERY_PIC";
            currentImg = img_dj_zhbd;
            if (md == null) {
                md = new MenuDialog.Builder(this)
                        .setContentView(dialogView)
                        .setGravity(Gravity.BOTTOM)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimStyle(R.style.BottomAnimStyle)
                        .show();
            } else {
                md.show();
            }
        } else if (view == atv_loading) {
            // Submitting needs three steps in order: location permission, then verify, then the
            // confirmation dialog.
            if (!requestPer()) return;
            if (!verify()) {
                return;
            }
            new MessageDialog.Builder(this)
                    .setTitle("确认装货")
                    .setMessage("请检查您上传装车单据，真实无误后点击确认(运输过程中，请勿关闭危运运APP)")
                    .setConfirm("确认")
                    .setCancel("取消")
                    .setCancelable(false)
                    .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.gray))
                    .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // startLocation works asynchronously, so the check below sees the
                            // coordinates of an earlier fix; without one the user gets a retry
                            // toast while a new fix is requested for the next tap.
                            startLocation();
                            if (lat != 0 && lng != 0) {
                                showDialog();
                                loading();
                            } else {
                                toast("获取定位失败，请重试");
                                startLocation();
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }


                    }).show();
        }
    }
    //请求定位权限
    final boolean requestPer() {
        // Returns true at once when fine location is granted. Otherwise the request runs
        // asynchronously, so the returned value is isAllow as it stood before this request, and
        // the callback's result is seen on a later call.
        if (XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)) {
            return true;
        } else {
            XXPermissions.with(this)
                    // 申请前台定位权限
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .interceptor(new PermissionInterceptor("定位权限：用于获取当前所在地业务"))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                isAllow = false;
                                return;
                            }
                            isAllow = true;


                            toast(String.format(getString(R.string.demo_obtain_permission_success_hint), PermissionNameConvert.getPermissionNames(getContext(), permissions)));
                        }
                    });
            return isAllow;
        }
    }

    //验证
    private boolean verify() {
        // Checks run in order: location, picture, net weight, then gross weight. The first failure
        // shows its toast and returns false. Here a negative coordinate also counts as missing,
        // and a failed location also requests a new fix.
        if (lat <= 0 || lng <= 0) {
            startLocation();
            toast("定位失败，请检查定位后重试");
            return false;
        }
        // A picture id of "0" counts as no picture, the same as null or empty.
        if (TextUtils.isEmpty(deliveryOrderPicId)||"0".equals(deliveryOrderPicId)) {
            toast("请上传装货磅单");
            return false;
        }
        if (cet_zzds.getText() == null || "".equals(cet_zzds.getText().toString())) {
            toast("请填写净重吨位");
            return false;
        } else {
            if (cet_mzds.getText() == null || "".equals(cet_mzds.getText().toString())) {
                toast("请填写毛重吨位");
                return false;
            }
        }
        return true;
    }

    /**
     * Each tonnage value of 100 or more is divided to bring it under 100; values below 100 are
     * sent unchanged. For example, 25000 becomes 25.0, 3200 becomes 32.0, 450 becomes 45.0 and
     * 99.5 stays 99.5. The bands overlap at their edges: 100000 becomes 100.0.
     */
    private void loading() {
        // Both fields passed verify as non-empty, but text that is not a number, such as a lone
        // ".", makes parseDouble throw here.
        double mzds = Double.parseDouble(cet_mzds.getText().toString().trim());
        double zzds = Double.parseDouble(cet_zzds.getText().toString().trim());
        if (mzds >= 10000) {
            mzds /= 1000;
        } else if (mzds >= 1000) {
            mzds /= 100;
        } else if (mzds >= 100) {
            mzds /= 10;
        }
        if (zzds >= 10000) {
            zzds /= 1000;
        } else if (zzds >= 1000) {
            zzds /= 100;
        } else if (zzds >= 100) {
            zzds /= 10;
        }
        cet_zzds.getText().toString();
        Log.d("--------------","开始调用装货接口，Num："+orderRecord.getVehicleNum()+"orderId:"+orderRecord.getId());
        // When the token is null or empty, the literal string "null" is sent as the token. The
        // doubles become text through concatenation, so 25 is sent as "25.0".
        EasyHttp.post(this)
                .api(new DoZHDWDSCApi()
                        .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                        .setvehicleNum(orderRecord.getVehicleNum())
                        .setorderId(orderRecord.getId() + "")
                        .setlat(lat + "").setlng(lng + "")
                        .setGoodWeight(zzds + "")
                        .setGrossWeight(mzds + "")
                )
                .request(new HttpCallback<ResultClassBean>(this) {
                    @Override
                    public void onSucceed(ResultClassBean bean) {
                        // When OnTokenInvalid.doIt reports that it handled the response, nothing
                        // else in this callback runs.
                        if (OnTokenInvalid.doIt(LoadingActivity.this, bean)) return;
                        hideDialog();
                        if (bean.getCode() == 200) {
                            toast("装货成功");
                            // Result code 777 tells the calling screen that loading succeeded;
                            // finish then also stops the looping sound.
                            setResult(777);
                            finish();
                        } else {
                            if (bean.getMessage() != null)
                                toast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        Log.d("--------------","装货接口调用失败："+e.getMessage());
                        hideDialog();
                        // Only a cancelled call gets the connection toast; other failures are left
                        // to the handling in super.onFail.
                        if (e.toString().contains("CancelException")) {
                            toast("服务器连接异常");
                        }
                    }
                });
    }

    /**
     * The picker callback uses only the first selected image. A null AppApplication.info ends the
     * flow with a toast before anything is compressed.
     */
    private void pickPhoto() {
        try {
            ImageSelectActivity.start(this, data -> {
                if (AppApplication.info == null) {
                    toast("网络忙，请重启App重试");
                    return;
                }
                Luban.with(this)
                        .load(data.get(0))                                   // input image file
                        .ignoreBy(100)                                  // skip compression when image size less than 100 kb, optional
                        .putGear(10)              // set gear for choose, optional
                        .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath())   // set the target dir, optional
                        .setCompressListener(new OnCompressListener() { //set listener
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // Uploads need a location fix because coordinates and address are
                                // sent with the file; without a fix the location permission is
                                // requested and the user must pick again.
                                if (lat != 0 && lng != 0) {

                                    EasyHttp.post(LoadingActivity.this)
                                            .api(new UploadTiHuoDanApi()
                                                    .setFile(file)
                                                    .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                                    .setorderId(orderRecord.getId() + "").setaddress(address).setlng(lng).setlat(lat)
                                                    .setFileType(fileType)
                                            )
                                            .request(new HttpCallback<ResultClassBean4>(LoadingActivity.this) {
                                                @Override
                                                public void onSucceed(ResultClassBean4 bean) {
                                                    if (OnTokenInvalid.doIt(LoadingActivity.this, bean))
                                                        return;
                                                    if (bean.getCode() != 200) {
                                                        if (bean.getMessage() != null)
                                                            toast(bean.getMessage());
                                                    } else {
                                                        // On code 200 the returned id replaces
                                                        // deliveryOrderPicId, so verify passes, the preview
                                                        // shows the new picture and currentImg reloads from
                                                        // the server.
                                                        zhbdid = bean.getResult();
                                                        deliveryOrderPicId = zhbdid + "";
                                                        GlideApp.with(getActivity())
                                                                .load(UrlTool.getFileUrl(zhbdid + "", AppApplication.token))
                                                                .into(currentImg);
                                                    }
                                                }

                                                @Override
                                                public void onFail(Exception e) {
                                                    // A failed request is reported the same way whatever
                                                    // the cause, and no retry is made.
                                                    toast("上传失败，请重新选择上传");
                                                }
                                            });
                                } else {
                                    requestPer();
                                    toast("位置信息获取其失败，请重试");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }).launch();

            });
            // Runs as soon as the picker is launched, so it logs the picture id from before this
            // upload.
            EasyLog.print(deliveryOrderPicId + "q");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same compress-and-upload flow as pickPhoto, but for the camera file stored in filePath, and
     * without the AppApplication.info check.
     */
    private void cameraPhoto() {
        try {
            Luban.with(this)
                    .load(filePath)                                   // input image file
                    .ignoreBy(100)                                  // skip compression when image size less than 100 kb, optional
                    .putGear(10)              // set gear for choose, optional
                    .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath())   // set the target dir, optional
                    .setCompressListener(new OnCompressListener() { //set listener
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // A zero coordinate blocks the upload, as in pickPhoto.
                            if (lat != 0 && lng != 0) {
                                EasyHttp.post(LoadingActivity.this)
                                        .api(new UploadTiHuoDanApi()
                                                .setFile(file)
                                                .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                                .setorderId(orderRecord.getId() + "").setaddress(address).setlng(lng).setlat(lat)
                                                .setFileType(fileType)
                                        )
                                        .request(new HttpCallback<ResultClassBean4>(LoadingActivity.this) {

                                            @Override
                                            public void onSucceed(ResultClassBean4 bean) {
                                                if (OnTokenInvalid.doIt(LoadingActivity.this, bean))
                                                    return;
                                                if (bean.getCode() != 200) {
                                                    if (bean.getMessage() != null)
                                                        toast(bean.getMessage());
                                                } else {
                                                    zhbdid = bean.getResult();
                                                    deliveryOrderPicId = zhbdid + "";
                                                    GlideApp.with(getActivity())
                                                            .load(UrlTool.getFileUrl(zhbdid + "", AppApplication.token))
                                                            .into(currentImg);
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                toast("上传失败，请重新选择上传");
                                            }
                                        });
                            } else {
                                requestPer();
                                toast("位置信息获取其失败，请重试");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }).launch();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // On a single press the screen closes unless both tonnage fields are filled and a picture
        // id other than "0" exists; in that case returnProcessing offers to submit first. When
        // DoubleClickHelper reports a double press, the task goes to the background instead, so
        // the activity and its sound keep running.
        if (!DoubleClickHelper.isOnDoubleClick()) {
            if (cet_zzds.getText() == null || "".equals(cet_zzds.getText().toString())) {
                finish();
            } else {
                if (cet_mzds.getText() == null || "".equals(cet_mzds.getText().toString())) {
                    finish();
                } else {
                    if (deliveryOrderPicId != null && !deliveryOrderPicId.equals("") && !deliveryOrderPicId.isEmpty() && !"0".equals(deliveryOrderPicId)) {
                        returnProcessing();
                    } else {
                        finish();
                    }
                }
            }
        } else {
            moveTaskToBack(false);
        }
    }

    private void returnProcessing() {
        // Confirm runs the same location check and loading call as the submit dialog, without
        // calling verify again. Cancel closes the screen without submitting.
        if (deliveryOrderPicId != null && !deliveryOrderPicId.equals("") && !deliveryOrderPicId.isEmpty()) {
            new MessageDialog.Builder(this)
                    .setTitle("确认装货")
                    .setMessage("请检查您上传装车单据，真实无误后点击确认")
                    .setConfirm("确认").setCancel("先返回")
                    .setCancelable(false)
                    .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.gray))
                    .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            startLocation();
                            if (lat != 0 && lng != 0) {
                                showDialog();
                                loading();
                            } else {
                                toast("获取定位失败，请重试");
                                startLocation();
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            finish();
                        }


                    }).show();
        } else {
            finish();
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Because single-fix mode is set here, each startLocation call yields one callback, so a
        // fresh fix has to be requested on resume, on confirm and when a location check fails.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false
        mOption.setWifiScan(false); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言，默认值为默认语言（根据所在地区选择语言）
        return mOption;
    }

    private void startLocation() {
        // Each call goes through XXPermissions; the client starts only when the fine location
        // permission is granted, and a denial is ignored without a message.
        XXPermissions.with(this).permission(Permission.ACCESS_FINE_LOCATION).request(new OnPermissionCallback() {

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (all) {
                    locationClient.startLocation();
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {

            }

        });

    }

    private void destroyLocation() {
        // The listener field is cleared and the client destroyed, then both client fields are
        // nulled, so the client is released with this screen.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            if (locationListener != null) {
                locationListener = null;
            }
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every path that closes the screen goes through finish, including the submit success, the
        // back-press branches and result code 6, so the sound stops with them.
        loopingPlayer.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is released here, not in finish, because finish can run before the
        // activity is destroyed.
        destroyLocation();
        // Destroyed without finish (a configuration change): the sound ends with this screen.
        loopingPlayer.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started from here that returns result code 6 also closes this one.
        if (resultCode == 6) finish();
    }
}

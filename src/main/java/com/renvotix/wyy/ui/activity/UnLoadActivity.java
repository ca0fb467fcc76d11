/*
 * Screen for finishing an unload: the driver attaches receipt photos, enters net and gross tonnage
 * and confirms, after which the current position and weights are posted for the order passed in
 * under the "data" extra. A looping sound starts when the view is built and stops on finish or
 * destroy. Position comes from a single-shot AMap client whose listener stores lat, lng and
 * address in fields that the photo uploads, verify and both confirm dialogs read. A photo goes
 * through a camera or album choice, Luban compression and an upload whose returned id becomes
 * receiptOrderPicId, which verify and the back handling treat as proof that a receipt exists. The
 * unload button and a confirmed back press both end in uploadWeizhi, which sets result 777 on
 * success.
 */
package com.renvotix.wyy.ui.activity;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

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
import com.renvotix.wyy.http.request.DoXHDWDSCApi;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UnLoadActivity extends AppActivity {


    /**
     * Main receipt image; tapping it opens a preview, and it receives uploads of type
     * ORDER_RECEIPT_PIC.
     */
    private AppCompatImageView img_dj_xhbd;// 卸货回单
    /**
     * Second receipt image, which receives uploads of type ORDER_RECEIPT_PIC_1; initData loads
     * nothing into it.
     */
    private AppCompatImageView img_dj_xhbd1;
    /**
     * Tapping this text selects the ORDER_RECEIPT_PIC slot and opens the photo source sheet.
     */
    private AppCompatTextView tv_dj_xhbd;// 回单
    /**
     * Tapping this text selects the ORDER_RECEIPT_PIC_1 slot and opens the same sheet.
     */
    private AppCompatTextView tv_dj_xhbd1;
    /**
     * Net weight, read by verify and onBackPressed and sent by uploadWeizhi as goodWeight after
     * scaling.
     */
    private ClearEditText cet_qsds;
    /**
     * Gross weight, sent by uploadWeizhi as grossWeight after the same scaling.
     */
    private ClearEditText cet_mzds;

    private AppCompatTextView atv_unload;

    /**
     * Path of the last camera photo, set by CameraActivity's callback right before cameraPhoto
     * reads it.
     */
    String filePath = "";
    /** 位置服务 */
    private AMapLocationClient locationClient = null;
    /** 定位参数 */
    private AMapLocationClientOption locationOption = null;

    /** 是否授权 */
    private boolean isAllow = false;
    /**
     * Last successful fix stored by locationListener; both stay 0 until a fix arrives, and several
     * checks treat 0 as no position.
     */
    double lat, lng;
    String address;

    /**
     * Id of the receipt image on record, seeded from the order in initData and replaced after each
     * successful upload; null, empty or "0" all count as no receipt.
     */
    String receiptOrderPicId;

    /**
     * Photo source sheet, built on the first showBottomDialog call and reused afterwards.
     */
    BaseDialog md;
    /**
     * Content of md, inflated once in initView so its buttons can be wired before the sheet
     * exists.
     */
    View dialogView;
    private AppCompatTextView tv1,tv2;

    /**
     * Order passed in under the "data" extra; its id goes into each upload and into the unload
     * request.
     */
    RecordsBean orderRecord;

    /**
     * Holds the id returned by a successful upload. The same value is mirrored into
     * receiptOrderPicId.
     */
    String xhbdid;//上传后的磅单id

    /**
     * Upload type sent with the next photo, set by whichever receipt text was tapped last.
     */
    String fileType;

    /**
     * Image view that shows the next successful upload, always set together with fileType.
     */
    AppCompatImageView currentImg;

    public static String realGoodWeight;

    /**
     * Plays the unload sound from initView until finish or onDestroy stops it.
     */
    private LoopingPlayer loopingPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.unload_activity;
    }

    @Override
    protected void initView() {
        cet_qsds = findViewById(R.id.cet_qsds);
        cet_mzds = findViewById(R.id.cet_mzds);

        img_dj_xhbd = findViewById(R.id.img_dj_xhbd);
        img_dj_xhbd1 = findViewById(R.id.img_dj_xhbd1);
        tv_dj_xhbd = findViewById(R.id.tv_dj_xhbd);
        tv_dj_xhbd1 = findViewById(R.id.tv_dj_xhbd1);

        atv_unload = findViewById(R.id.atv_unload);

        // The three-button layout serves as the photo source menu: btn1 opens the camera, btn2 the
        // album, btn3 only closes md.
        dialogView = getLayoutInflater().inflate(R.layout.dialog_san_ge_btn,null);
        tv1 = dialogView.findViewById(R.id.btn1);
        tv1.setText("拍照");
        tv1.setTextColor(getResources().getColor(R.color.blue));
        tv2 = dialogView.findViewById(R.id.btn2);
        tv2.setText("从相册获取");
        tv2.setTextColor(getResources().getColor(R.color.blue));

        AppCompatTextView tv3 = dialogView.findViewById(R.id.btn3);
        tv3.setText("取消");
        tv3.setTextColor(getResources().getColor(R.color.blue));
        // This button is only visible inside md, so md exists by the time it can be tapped.
        tv3.setOnClickListener(v -> {
            md.dismiss();
        });

        // onClick tells these views apart by comparing the clicked view with each field.
        setOnClickListener(img_dj_xhbd,img_dj_xhbd1,tv_dj_xhbd, tv_dj_xhbd1, atv_unload,tv1,tv2);

        // Both weight fields get a DecimalInputTextWatcher with the same arguments, so they accept
        // the same input.
        cet_qsds.addTextChangedListener(new DecimalInputTextWatcher(cet_qsds, 6, 3));
        cet_mzds.addTextChangedListener(new DecimalInputTextWatcher(cet_mzds, 6, 3));

        // The sound starts as soon as the view is built, before the order data is read.
        MediaPlayer mediaPlayer = MediaPlayer.create(UnLoadActivity.this, R.raw.xiehuo);
        loopingPlayer = new LoopingPlayer(mediaPlayer);
        loopingPlayer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the stored fix each time the screen returns, but only when fine location is
        // already granted, so resuming never prompts by itself.
        if(XXPermissions.isGranted(getContext(), Permission.ACCESS_FINE_LOCATION)){
            startLocation();
        }
    }

    @Override
    protected void initData() {
        try {// 定位
            // If building the client throws, the error is only printed and locationClient stays
            // null.
            locationClient = new AMapLocationClient(getApplicationContext());
            // getDefaultOption makes each startLocation produce one fix, delivered to
            // locationListener.
            locationOption = getDefaultOption();
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A missing or mistyped extra throws here and is only printed, leaving orderRecord
            // null.
            orderRecord = (RecordsBean) getSerializable("data");
            // Seeding the id lets verify pass without a new upload when the order already has a
            // receipt image.
            receiptOrderPicId = orderRecord.getReceiptOrderPicId();

            // Placeholder and error share one document image, so a missing or failed id shows that
            // default.
            GlideApp.with(getActivity())
                    .load(UrlTool.getFileUrl(orderRecord.getReceiptOrderPicId() + "", AppApplication.token))
                    .placeholder(R.mipmap.danju).error(R.mipmap.danju)
                    .into(img_dj_xhbd);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 实现OnClickListener接口重写onClick()方法
    @Override
    public void onClick(View v) {
        // Each branch below shares this one catch, which logs the exception and toasts its
        // message.
        try {
            // Camera choice needs all four permissions; a partial grant returns without opening
            // the camera.
            if (v == tv1) {
                XXPermissions.with(this)
                        // 申请相机权限
                        .permission(android.Manifest.permission.CAMERA)
                        // 申请读取媒体文件权限
                        .permission(Permission.READ_MEDIA_IMAGES)
                        // 申请存储权限
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        // 申请部分媒体文件权限
                        .permission(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
                        // 设置权限请求拦截器（局部设置）
                        .interceptor(new PermissionInterceptor("相机权限：用于拍照业务\n存储权限：用于存储或从相册中获取图片"))
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                if (!all) {
                                    return;
                                }
                                // The captured file's path goes into filePath, then cameraPhoto
                                // compresses and uploads it with the current fileType and
                                // currentImg.
                                CameraActivity.start(UnLoadActivity.this, new CameraActivity.OnCameraListener() {

                                    @Override
                                    public void onSelected(File file) {
                                        filePath = file.getPath();
                                        cameraPhoto();
                                    }
                                    @Override
                                    public void onError(String details) {
                                        toast(details);
                                    }
                                });

                                // The success hint lists the granted permissions and is shown
                                // right after the camera screen is started.
                                toast(String.format(getString(R.string.demo_obtain_permission_success_hint),
                                        PermissionNameConvert.getPermissionNames(UnLoadActivity.this, permissions)));
                            }

                        });
                // md closes as soon as the request is issued, without waiting for the user's
                // answer.
                md.dismiss();
                return;
            }

            // Album choice asks only for the two media permissions; after a full grant pickPhoto
            // opens the selector.
            if (v == tv2) {
                XXPermissions.with(this)
                        // 申请读取媒体文件权限
                        .permission(Permission.READ_MEDIA_IMAGES)
                        // 申请部分媒体文件权限
                        .permission(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
                        // 设置权限请求拦截器（局部设置）
                        .interceptor(new PermissionInterceptor("存储权限：用于存储或从相册中获取图片”"))
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                if (!all) {
                                    return;
                                }
                                UnLoadActivity.this.pickPhoto();
                            }

                        });
                md.dismiss();
                return;
            }

            // The preview prefers the id from an upload made on this screen (xhbdid); otherwise it
            // uses the order's id, and when that is null it passes the photo1 drawable id as a
            // string.
            if (v == img_dj_xhbd) {
                // 查看磅单图片
                if (!TextUtils.isEmpty(xhbdid)) {
                    ImagePreviewActivity.start(getActivity(), UrlTool.getFileUrl(xhbdid+"",AppApplication.token));
                }else{
                    ImagePreviewActivity.start(getActivity(), orderRecord.getReceiptOrderPicId()==null?""+R.mipmap.photo1:UrlTool.getFileUrl(orderRecord.getReceiptOrderPicId()+"", AppApplication.token));
                }
                return;
            }

            if (v == tv_dj_xhbd) {
                // 上传磅单图片
                fileType = "ORDER_RECEIPT_PIC";
                // fileType and currentImg must be set before the sheet opens because the upload
                // callback reads both when it finishes; tapping the other receipt text meanwhile
                // redirects that upload.
                currentImg = img_dj_xhbd;

                showBottomDialog();
                return;
            }

            if(v == tv_dj_xhbd1){
                fileType = "ORDER_RECEIPT_PIC_1";
                currentImg = img_dj_xhbd1;
                showBottomDialog();
                return;
            }

            // Gates run in order: location permission, then verify, then a confirm dialog; any
            // failing gate returns with nothing sent.
            if (v == atv_unload) {
                // 卸货完成
                // 请求权限  ---  定位
                if (!requestPer())
                    return;
                // 数据验证
                if (!verify())
                    return;
                new MessageDialog.Builder(this).setTitle("确认卸货").setMessage("请确认真实无误后点击确认").setConfirm("确认").setCancel("取消")
                        .setCancelable(false).setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.gray))
                        .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // startLocation only asks for a new fix; the check below reads
                                // what locationListener stored earlier, so a first confirm with no
                                // fix yet fails and a retry can pass.
                                startLocation();
                                if (lat == 0 || lng == 0) {
                                    toast("获取定位失败，请重试");
                                    return;
                                }
                                // The loading dialog shown here is hidden by uploadWeizhi's
                                // callback or by its catch.
                                showDialog();
                                // 上传卸货位置
                                uploadWeizhi();

                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("--------------","错误："+e.getMessage());
            toast("错误："+e.getMessage());
        }
    }

    /**
     * 定位授权
     */
    final boolean requestPer() {
        // Returns true at once when fine location is granted. Otherwise it requests coarse and
        // fine location and returns isAllow as it stands after issuing the request; the callback
        // sets isAllow true on a full grant and false on a partial one, which shows in later
        // calls.
        if (XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)) {
            return true;
        }
        XXPermissions.with(this)
                // 申请多个权限
                .permission(Permission.ACCESS_COARSE_LOCATION).permission(Permission.ACCESS_FINE_LOCATION)
                // 设置权限请求拦截器（局部设置）
                .interceptor(new PermissionInterceptor("定位权限：用于获取当前所在地业务"))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (!all) {
                            isAllow = false;
                            return;
                        }
                        isAllow = true;
                        toast(String.format(getString(R.string.demo_obtain_permission_success_hint),
                                PermissionNameConvert.getPermissionNames(getContext(), permissions)));
                    }

                });
        return isAllow;
    }

    private boolean verify() {
        // 判断定位是否成功
        if (lat <= 0 || lng <= 0) {
            startLocation();
            toast("定位失败，请检查定位后重试");
            return false;
        }
        // 判断磅单是否有
        if (TextUtils.isEmpty(receiptOrderPicId) || "0".equals(receiptOrderPicId)) {
            toast("请上传卸货磅单");
            return false;
        }
        //判断净重
                if (cet_qsds.getText() == null || "".equals(cet_qsds.getText().toString())) {
                    toast("请填写净重吨位");
                    return false;
                }
                // 毛重
                if (cet_mzds.getText() == null || "".equals(cet_mzds.getText().toString())) {
                    toast("请填写毛重吨位");
                    return false;
                }
        return true;

    }

    private void showBottomDialog(){//上传照片是否选择 弹窗
        // The first call builds and shows the sheet around dialogView; later calls show the same
        // instance again.
        if(md == null){
            md =  new MenuDialog.Builder(this)
                    .setContentView(dialogView)
                    .setGravity(Gravity.BOTTOM)
                    .setHeight(WRAP_CONTENT)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .show();
            return;
        }
        md.show();
    }

    /**
     * 上传位置信息
     */
    private void uploadWeizhi() {
        // 毛重
        double mzds = Double.parseDouble(cet_mzds.getText().toString().trim());
        // Both parses run before the try below, so text that is not a number throws out of this
        // method to its caller.
        double zzds = Double.parseDouble(cet_qsds.getText().toString().trim());
        //按数量级换算吨量
        if (mzds>=10000){
            mzds = mzds/1000;
        }else if (mzds >=1000){
            mzds = mzds/100;
        }else if (mzds >=100){
            mzds = mzds/10;
        }
        try {
            // Net weight gets the same banding as gross weight.
            if (zzds>=10000){
                zzds = zzds/1000;
            }else if (zzds >=1000){
                zzds = zzds/100;
            }else if (zzds >=100){
                zzds = zzds/10;
            }
            // A null or empty token is sent as the text "null"; lat and lng go as strings of the
            // stored doubles.
            EasyHttp.post(this)
                    .api(new DoXHDWDSCApi().setAccessToken(AppApplication.token==null||AppApplication.token.equals("")?"null":AppApplication.token)
                            .setvehicleNum(orderRecord.getVehicleNum()).setlat(lat+"").setlng(lng+"").setorderId(orderRecord.getId()).setGoodWeight(zzds+"").setGrossWeight(mzds+""))
            .request(new HttpCallback<ResultClassBean>(this) {

                @Override
                public void onSucceed(ResultClassBean data) {
                    // When OnTokenInvalid.doIt returns true the callback stops here, before
                    // hideDialog runs.
                    if (OnTokenInvalid.doIt(UnLoadActivity.this,data)) {
                        return;
                    }
                    hideDialog();
                    // Code 200 means the unload was recorded: result 777 is set for the caller and
                    // the screen closes one second later.
                    if (data.getCode() == 200) {
                        toast("卸货成功");
                        setResult(777);
                        postDelayed(() -> finish(), 1000);
                    } else {
                        if (data.getMessage() != null) {
                            toast("错误：" + data.getMessage());
                        }
                    }
                }

            });
        } catch (Exception e) {
            // This catch covers building and sending the request; it hides the dialog and shows
            // the message.
            hideDialog();
            toast(e.getMessage());
        }
    }

    /**
     * 从相册选择并上传磅单图片
     */
    private void pickPhoto() {
        try {
            ImageSelectActivity.start(this, new
                    ImageSelectActivity.OnPhotoSelectListener() {

                        @Override
                        public void onSelected(List<String> data) {
                            // The selection is dropped with a toast when AppApplication.info is
                            // null.
                            if (AppApplication.info == null) {
                                toast("网络忙，请重启App重试");
                                return;
                            }
                            // Only the first selected path is used; Luban leaves files under 100
                            // KB uncompressed and writes its output into the app's files
                            // directory.
                            Luban.with(UnLoadActivity.this).load(data.get(0)).ignoreBy(100)
                                    .putGear(10)
                                    .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // A compressed photo is not uploaded without a fix; requestPer
                                    // runs and the user must pick the photo again.
                                    if (lat == 0 || lng == 0) {
                                        requestPer();
                                        toast("位置信息获取失败，请重试");
                                        return;
                                    }
                                    // 上传压缩文件
                                    EasyHttp.post(UnLoadActivity.this)
                                            .api(new UploadTiHuoDanApi().setFile(file)
                                                    .setAccessToken(AppApplication.token==null||AppApplication.token.equals("")?"null":AppApplication.token).setorderId(orderRecord.getId()+"")
                                                    .setaddress(address).setlng(lng).setlat(lat).setFileType(fileType))
                                    .request(new HttpCallback<ResultClassBean4>(UnLoadActivity.this) {

                                        @Override
                                        public void onSucceed(ResultClassBean4 data) {
                                            if (OnTokenInvalid.doIt(UnLoadActivity.this,data)) {
                                                return;
                                            }
                                            // Any code other than 200 leaves xhbdid and
                                            // receiptOrderPicId unchanged. The server message is
                                            // shown only when one is present.
                                            if (data.getCode() != 200) {
                                                if (data.getMessage() != null) {
                                                    toast(data.getMessage());
                                                }
                                                return;
                                            }
                                            // Both fields are written whichever slot was uploaded,
                                            // so the last successful upload of either type is what
                                            // verify and the main preview use.
                                            xhbdid = data.getResult();
                                            receiptOrderPicId = xhbdid + "";
                                            GlideApp.with(getActivity())
                                                    .load(UrlTool.getFileUrl(xhbdid+"", AppApplication.token))
                                                    .into(currentImg);
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            toast("上传失败，请重新选择上传");
                                        }
                                    });
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            }).launch();
                        }
                    });
            EasyLog.print(receiptOrderPicId + "q");
        } catch (Exception e) {
        }
    }

    /**
     * 拍照上传磅单图片
     */
    private void cameraPhoto() {
        try {
            // Same compression settings and upload as the album path, starting from filePath.
            Luban.with(UnLoadActivity.this).load(filePath).ignoreBy(100)
                    .putGear(10)
                    .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {


                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Without a fix the photo is not sent; requestPer runs and the user
                            // must take it again.
                            if (lat == 0 || lng == 0) {
                                requestPer();
                                toast("位置信息获取失败，请重试");
                                return;
                            }


                            // 上传压缩文件
                            EasyHttp.post(UnLoadActivity.this)
                                    .api(new UploadTiHuoDanApi().setFile(file)
                                            .setAccessToken(AppApplication.token==null||AppApplication.token.equals("")?"null":AppApplication.token).setorderId(orderRecord.getId()+"")
                                            .setaddress(address).setlng(lng).setlat(lat).setFileType(fileType))
                            .request(new HttpCallback<ResultClassBean4>(UnLoadActivity.this) {

                                @Override
                                public void onSucceed(ResultClassBean4 data) {
                                    if (OnTokenInvalid.doIt(UnLoadActivity.this,data)) {
                                        return;
                                    }
                                    // A non-200 code shows the server message if any and keeps the
                                    // previous ids.
                                    if (data.getCode() != 200) {
                                        if (data.getMessage() != null) {
                                            toast(data.getMessage());
                                        }
                                        return;
                                    }
                                    xhbdid = data.getResult();
                                    receiptOrderPicId = xhbdid + "";
                                    GlideApp.with(getActivity())
                                            .load(UrlTool.getFileUrl(xhbdid+"", AppApplication.token))
                                            .into(currentImg);
                                }

                                @Override
                                public void onFail(Exception e) {
                                    toast("上传失败，请重新选择上传");
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }).launch();
        } catch (Exception e) {
            // Errors while setting up compression are only printed.
            e.printStackTrace();
        }

    }

    /**
     * 卸货位置监听
     */

    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            // Only fixes with error code 0 update the fields; a failed or null result keeps the
            // previous fix.
            if (null != location && location.getErrorCode() == 0) {
                lat = location.getLatitude();
                lng = location.getLongitude();
                address = location.getAddress();
            }
        }
    };


    //重写返回按钮方法
    @Override
    public void onBackPressed() {
        // When DoubleClickHelper.isOnDoubleClick() returns false the press is handled below; when
        // true, the task moves to the background without finishing.
        if (!DoubleClickHelper.isOnDoubleClick()) {
            // 判断净重
            if (cet_qsds.getText() == null || "".equals(cet_qsds.getText().toString())) {
                finish();
                return;
            }
            // 毛重
            if (cet_mzds.getText() == null || "".equals(cet_mzds.getText().toString())) {
                finish();
                return;
            }
            // With both weights and a receipt id other than "0", returnProcessing offers to submit
            // before leaving; otherwise back just finishes.
            if (receiptOrderPicId != null && !receiptOrderPicId.equals("") && !receiptOrderPicId.isEmpty() && !"0".equals(receiptOrderPicId)) {
                // 有磅单

                returnProcessing();
                return;

            }

            //返回上页面
            finish();
            return;
        }
        moveTaskToBack(false);
    }


    //返回时存在确认返回启动弹窗
    private void returnProcessing() {
        // Re-checks the id so that a call with no receipt simply finishes.
        if (receiptOrderPicId == null || receiptOrderPicId.equals("") || receiptOrderPicId.isEmpty()) {
            finish();
            return;
        }
        // Same confirm as the unload button, but cancelling ("先返回") closes the screen instead of
        // staying.
        new MessageDialog.Builder(this).setTitle("确认卸货").setMessage("请确认真实无误后点击确认").setConfirm("确认").setCancel("先返回")
                .setCancelable(false).setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.gray))
                .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        //开启定位
                        startLocation();
                        // As on the button path, the check reads the previously stored fix;
                        // startLocation is asked again before returning.
                        if (lat == 0 || lng == 0) {
                            toast("获取定位失败，请重试");
                            startLocation();
                            return;
                        }
                        showDialog();
                        uploadWeizhi();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        finish();
                        return;
                    }
                }).show();
    }

    /**
     * 定位配置
     *
     * @return AMapLocationClientOption
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度
        mOption.setHttpTimeOut(30000);// 设置网络请求超时时间为30秒
        // One fix per startLocation, so onResume, verify and both confirm paths each call it again
        // to get a fresh position.
        mOption.setOnceLocation(true);// 设置单次定位
        // Position is obtained without Wi-Fi scanning.
        mOption.setWifiScan(false);
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);// 设置逆地理信息的语言为默认语言
        return mOption;
    }

    /**
     * 开启位置服务
     */
    private void startLocation() {

        // Goes through XXPermissions each time; the client starts only on a complete fine location
        // grant, and a denial is ignored silently.
        XXPermissions.with(this).permission(Permission.ACCESS_FINE_LOCATION).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    locationClient.startLocation();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
            }
        });
    }

    /**
     * 销毁位置服务
     */
    private void destroyLocation() {
        // Both references are cleared, so a second call does nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Stopping here ends the sound as soon as the screen is closed, before onDestroy stops it
        // again.
        loopingPlayer.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁位置服务
        destroyLocation();
        // Destroyed without finish (a configuration change): the sound ends with this screen.
        loopingPlayer.stop();
    }
}

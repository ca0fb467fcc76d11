/*
 * Shows the user's stored money-code picture and, while none is stored, lets the user supply one
 * from the camera or the album. initView builds a bottom menu whose buttons are routed to onClick,
 * and initData calls getJSYData, which loads any stored picture id into wechatMoneyCodePicFileId.
 * Once that id is set, taps on the image are ignored. Otherwise each source runs the same chain:
 * compress with Luban, upload the file with UploadJiaShiZhengInfoApi, preview it in imgCode, then
 * pass the returned file id to upload(), which saves it with UploadWXCodeApi. Every request reads
 * the shared AppApplication.token, and the file uploads also read AppApplication.info.
 */
package com.renvotix.wyy.ui.activity.me;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.glide.GlideApp;
import com.renvotix.wyy.http.request.GetJiaShiZhengInfoApi;
import com.renvotix.wyy.http.request.UploadJiaShiZhengInfoApi;
import com.renvotix.wyy.http.request.UploadWXCodeApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.http.response.UrlTool;
import com.renvotix.wyy.ui.activity.CameraActivity;
import com.renvotix.wyy.ui.activity.ImageSelectActivity;
import com.renvotix.wyy.ui.dialog.MenuDialog;
import com.renvotix.wyy.utils.PermissionInterceptor;
import com.renvotix.wyy.utils.PermissionNameConvert;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MoneyReceiverCodeActivity extends AppActivity {
    AppCompatImageView imgCode;
    /**
     * tv1 and tv2 are the menu's take-photo and album buttons, kept as fields so onClick can tell
     * them apart by identity.
     */
    private AppCompatTextView tv1, tv2, tvMoney;
    View dialogViewPhoto;
    /**
     * Created lazily on the first tap on imgCode and reused after that, so it stays null until
     * then.
     */
    BaseDialog mdPhoto;
    /**
     * filePath holds the camera output and is read twice by cameraPhotoCard, for compression and
     * for the preview. wechatMoneyCodePicFileId is set only from getJSYData's result.
     */
    private String filePath = "", wechatMoneyCodePicFileId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_receiver_code;
    }

    @Override
    protected void initView() {
        imgCode = findViewById(R.id.imgCode);
        tvMoney = findViewById(R.id.tv_money);
        // Inflated once with no parent, so the same button views are reused each time mdPhoto is
        // shown.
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
        // Cancel only hides the menu. It can only be tapped while the menu is showing, so mdPhoto
        // is already built by then.
        tv3.setOnClickListener(view -> {
            mdPhoto.dismiss();
        });
        // imgCode, tv1 and tv2 go through the activity's onClick. tv3 has its own listener above.
        setOnClickListener(imgCode, tv1, tv2);
    }

    @Override
    protected void initData() {
        // Fetching the stored info first lets wechatMoneyCodePicFileId lock imgCode before the
        // user can start a new upload.
        getJSYData();
    }

    @Override
    public void onClick(View view) {
        try {
            if (view == imgCode) {
                // A code that is already stored can't be replaced from here
                if(!TextUtils.isEmpty(wechatMoneyCodePicFileId))
                    return;
                // The first tap builds and shows the bottom sheet, and later taps reuse it.
                if(mdPhoto==null){
                    mdPhoto = new MenuDialog.Builder(this).setContentView(dialogViewPhoto).setGravity(Gravity.BOTTOM).setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                            .setAnimStyle(R.style.BottomAnimStyle).show();
                }else
                    mdPhoto.show();
            } else if (view == tv1) {
                // The camera path asks for camera access together with the image-read and storage
                // permissions. The interceptor explains both groups to the user before the system
                // prompt.
                XXPermissions.with(this)
                        .permission(Permission.CAMERA)
                        .permission(Permission.READ_MEDIA_IMAGES)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
                        .interceptor(new PermissionInterceptor("相机权限：用于拍照业务\n" +
                                "存储权限：用于存储或从相册中获取图片"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                // If any requested permission is denied, nothing happens and no
                                // message is shown. The camera opens only when every one of them
                                // is granted.
                                if (!allGranted) {
                                    return;
                                }
                                CameraActivity.start(MoneyReceiverCodeActivity.this, new CameraActivity.OnCameraListener() {
                                    @Override
                                    public void onSelected(File file) {
                                        // The path goes in a field rather than a parameter because
                                        // cameraPhotoCard reads it again after the upload
                                        // succeeds, to show the preview.
                                        filePath = file.getPath();
                                        cameraPhotoCard();
                                    }

                                    @Override
                                    public void onError(String details) {
                                        toast(details);
                                    }

                                });
                                // This runs right after CameraActivity.start returns, so the
                                // granted-permission toast appears as the camera opens.
                                toast(String.format(getString(R.string.demo_obtain_permission_success_hint), PermissionNameConvert.getPermissionNames(MoneyReceiverCodeActivity.this, permissions)));
                            }
                        });
                // Dismissed as soon as the request is issued, without waiting for its result.
                // mdPhoto is non-null here because tv1 exists only inside the menu.
                mdPhoto.dismiss();
            } else if (view == tv2) {
                // The album path needs only the image-read permissions, not camera or
                // storage-write.
                XXPermissions.with(this)
                        .permission(Permission.READ_MEDIA_IMAGES)
                        .permission(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
                        .interceptor(new PermissionInterceptor("存储权限：用于存储或从相册中获取图片”"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (!allGranted) {
                                    return;
                                }
                                pickPhotoCard();
                            }
                        });
                mdPhoto.dismiss();
            }
        }catch (Exception e){
            // Any exception raised while handling a click is printed and swallowed, so the screen
            // stays open.
            e.printStackTrace();
        }
    }


    /**
     * Loads the user's record and reads the stored picture id from it. The call uses
     * AppApplication.info.getId() directly, with no null check here.
     */
    private void getJSYData(){
        try {
            EasyHttp.post(this)
                    .api(
                            new GetJiaShiZhengInfoApi()
                                    .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                    .setUserId(AppApplication.info.getId())
                    )
                    .request(new HttpCallback<ResultClassBean>(this) {
                        @Override
                        public void onSucceed(ResultClassBean result) {
                            // When OnTokenInvalid.doIt returns true, the response is dropped
                            // without further handling.
                            if (OnTokenInvalid.doIt(MoneyReceiverCodeActivity.this, result))
                                return;
                            // For a non-200 code, the server message is shown if there is one, and
                            // nothing is loaded.
                            if (result.getCode() != 200) {
                                if (result.getMessage() != null)
                                    toast(result.getMessage());
                                return;
                            }
                            if (result.getResult() != null) {
                                // Only a non-null id is stored. A null id leaves the field empty,
                                // so imgCode stays tappable for a new upload.
                                if (result.getResult().getWechatMoneyCodePicFileId() != null) {
                                    wechatMoneyCodePicFileId=result.getResult().getWechatMoneyCodePicFileId();
                                    try {
                                        // The corner radius is 5 dp converted to pixels, so a
                                        // screen density of 3.0 gives 15 px. The placeholder image
                                        // is used both while loading and on error.
                                        GlideApp.with(MoneyReceiverCodeActivity.this)
                                                .load(UrlTool.getFileUrl(wechatMoneyCodePicFileId + "", AppApplication.token))
                                                .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, MoneyReceiverCodeActivity.this.getResources().getDisplayMetrics())))
                                                .placeholder(R.mipmap.rz_jsz_zb)
                                                .error(R.mipmap.rz_jsz_zb)
                                                .into(imgCode);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A network failure only shows a toast. The field stays empty, so the
                            // user can still pick a picture.
                            toast("信息获取失败，请检查网络连接！");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Album flow: pick an image, compress it, upload the file, preview the picked image, then save
     * the returned id through upload().
     */
    private void pickPhotoCard(){
        try {
            ImageSelectActivity.start(this, data -> {
                // Checked before compressing, because the upload below calls
                // AppApplication.info.getId().
                if (AppApplication.info == null) {
                    toast("网络忙，请重启App重试");
                    return;
                }
                // Only the first selected image is used. ignoreBy(100) leaves files under 100 KB
                // uncompressed, and output goes to the app's private files directory.
                Luban.with(this).load(data.get(0)).ignoreBy(100).putGear(10).setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is uploaded with file type "BANK_PIC", and the
                        // response carries the new file id.
                        EasyHttp.post(MoneyReceiverCodeActivity.this)
                                .api(
                                        new UploadJiaShiZhengInfoApi()
                                                .setFile(file)
                                                .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                                .setUserId(AppApplication.info.getId())
                                                .setFileType("BANK_PIC")
                                )
                                .request(new HttpCallback<ResultClassBean>(MoneyReceiverCodeActivity.this) {
                                    @Override
                                    public void onSucceed(ResultClassBean result) {
                                        if (OnTokenInvalid.doIt(MoneyReceiverCodeActivity.this, result))
                                            return;
                                        if (result.getCode() != 200) {
                                            if (result.getMessage() != null)
                                                toast(result.getMessage());
                                            return;
                                        }
                                        // The preview below shows the originally picked image
                                        // rather than the compressed copy. Only the id from this
                                        // response is passed on to upload().
                                        String fileId = result.getResult().getFileId();

                                        GlideApp.with(MoneyReceiverCodeActivity.this)
                                                .load(data.get(0))
                                                .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                                .into(imgCode);
                                        upload(fileId);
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
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same chain as pickPhotoCard, but its source is the camera output stored in filePath by
     * onClick.
     */
    private void cameraPhotoCard(){
        try {
            // As in the album flow: the upload below reads the user info's id.
            if (AppApplication.info == null) {
                toast("网络忙，请重启App重试");
                return;
            }
            // Compression and upload settings match the album flow: images under 100 KB are
            // skipped and output goes to the app files directory.
            Luban.with(this).load(filePath).ignoreBy(100).putGear(10).setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    EasyHttp.post(MoneyReceiverCodeActivity.this)
                            .api(
                                    new UploadJiaShiZhengInfoApi()
                                            .setFile(file)
                                            .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                            .setUserId(AppApplication.info.getId())
                                            .setFileType("BANK_PIC")
                            )
                            .request(new HttpCallback<ResultClassBean>(MoneyReceiverCodeActivity.this) {
                                @Override
                                public void onSucceed(ResultClassBean result) {
                                    if (OnTokenInvalid.doIt(MoneyReceiverCodeActivity.this, result))
                                        return;
                                    if (result.getCode() != 200) {
                                        if (result.getMessage() != null)
                                            toast(result.getMessage());
                                        return;
                                    }
                                    String fileId = result.getResult().getFileId();
                                    // The preview loads filePath, the uncompressed camera file,
                                    // rather than the uploaded copy.
                                    GlideApp.with(getActivity())
                                            .load(filePath)
                                            .transform(new RoundedCorners((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5, getResources().getDisplayMetrics())))
                                            .into(imgCode);
                                    // The file id from the first request is saved only by this
                                    // second call. If the second call fails, the file has been
                                    // uploaded but not recorded.
                                    upload(fileId);
                                }

                                @Override
                                public void onFail(Exception e) {
                                    toast("上传失败，请重新选择上传");
                                }
                            });
                }

                @Override
                public void onError(Throwable e) {
                    // Compression errors in the camera flow are only logged, and the user sees no
                    // message.
                    EasyLog.print("adf", e.toString()+"");
                }
            }).launch();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Second step of both upload flows: sends the file id to UploadWXCodeApi so it is stored
     * against the user. It does not set wechatMoneyCodePicFileId, so imgCode stays tappable for
     * the rest of this session.
     */
    final void upload(String fileId){
        EasyHttp.post(this)
                .api(
                        new UploadWXCodeApi()
                                .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                .setWechatMoneyCodePicFileId(fileId)
                                )
                .request(new HttpCallback<ResultClassBean>(this) {
                    @Override
                    public void onSucceed(ResultClassBean result) {
                        // Same rule as the other requests: a response handled by OnTokenInvalid is
                        // dropped here.
                        if (OnTokenInvalid.doIt(MoneyReceiverCodeActivity.this, result))
                            return;
                        if (result.getCode() != 200) {
                            if (result.getMessage() != null)
                                toast(result.getMessage());
                            return;
                        }
                        // The success toast reads "saved" and is shown only for code 200.
                        toast("保存成功");
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed save reuses the upload-failed message and asks the user to
                        // choose the picture again.
                        toast("上传失败，请重新选择上传");
                    }
                });
    }
}

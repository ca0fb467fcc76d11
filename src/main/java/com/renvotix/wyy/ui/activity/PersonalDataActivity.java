/*
 * Shows the signed-in user's profile (nickname, masked mobile, person type and a round avatar) and
 * lets the user replace the avatar with a camera shot or a gallery image. initData calls getInfo,
 * which fetches the profile, stores it in the shared AppApplication.info and then calls setInfo to
 * fill the rows from that static field. Tapping the avatar row opens a bottom menu built from
 * dialogView. Its two buttons request permissions and then either pass a camera photo to
 * cameraPhoto through the filePath field or open the gallery in pickPhoto. Both paths compress
 * with Luban, upload with UpLoadHeadApi and, on code 200, redraw the avatar and write the returned
 * file id back into AppApplication.info.
 */
package com.renvotix.wyy.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renvotix.wyy.R;
import com.renvotix.wyy.aop.SingleClick;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.glide.GlideApp;
import com.renvotix.wyy.http.request.UpLoadHeadApi;
import com.renvotix.wyy.http.request.UserInfoApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.http.response.UrlTool;
import com.renvotix.wyy.http.response.UserInfoBean;
import com.renvotix.wyy.ui.dialog.MenuDialog;
import com.renvotix.wyy.utils.PermissionInterceptor;
import com.renvotix.wyy.utils.PermissionNameConvert;
import com.renvotix.wyy.widget.layout.SettingBar;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public final class PersonalDataActivity extends AppActivity {

    //实例化视图
    AppCompatImageView person_photo;
    private SettingBar person_name;//姓名
    private SettingBar person_phone;//电话
    private SettingBar sbar_person_photo;//头像
    private SettingBar person_type;//人员类型
    /**
     * tv1 and tv2 are kept as fields because onClick tells the menu buttons apart by comparing
     * view references.
     */
    private AppCompatTextView tv1;
    private AppCompatTextView tv2;
    /**
     * Stays null until the avatar row is first tapped, then is reused. The menu buttons can only
     * be clicked while this dialog is showing, so their dismiss calls always find it set.
     */
    BaseDialog md;
    View dialogView;
    /**
     * Written in the camera callback just before cameraPhoto runs, because that method takes no
     * parameter. cameraPhoto reads it both as the compression source and as the image shown after
     * a successful upload.
     */
    String filePath = "";//图片本地地址

    @Override
    protected int getLayoutId() {
        return R.layout.personal_data_activity;
    }

    @Override
    protected void initView() {
        //初始化视图
        //头像
        person_photo = findViewById(R.id.person_photo);
        //姓名
        person_name = findViewById(R.id.person_name);
        //电话
        person_phone = findViewById(R.id.person_phone);
        //更换头像
        sbar_person_photo = findViewById(R.id.sbar_person_photo);
        //人员类型
        person_type = findViewById(R.id.person_type);
        //更换头像的弹窗
        dialogView = getLayoutInflater().inflate(R.layout.dialog_san_ge_btn, null);
        // The menu view is inflated once with no parent and is attached only when the dialog is
        // first built. btn1 becomes take-photo and btn2 pick-from-gallery, and both are handled in
        // onClick.
        tv1 = dialogView.findViewById(R.id.btn1);
        tv1.setText("拍照");
        tv1.setTextColor(getResources().getColor(R.color.blue));
        tv2 = dialogView.findViewById(R.id.btn2);
        tv2.setText("从相册获取");
        tv2.setTextColor(getResources().getColor(R.color.blue));
        AppCompatTextView tv3 = dialogView.findViewById(R.id.btn3);
        tv3.setText("取消");
        tv3.setTextColor(getResources().getColor(R.color.blue));
        // Cancel has its own listener rather than going through onClick.
        tv3.setOnClickListener(view -> {
            md.dismiss();
        });
        // Routes these five views to onClick below; the cancel button is left out because it
        // already has a listener.
        setOnClickListener(sbar_person_photo, person_name, person_phone, tv1, tv2);
    }

    @Override
    protected void initData() {
        // The rows stay empty until this request returns and setInfo runs.
        getInfo();
    }

    /**
     * 方法摘要：根据用户信息更新UI
     */
    private void setInfo() {
        // All UI steps share one try block, so a failure on any line, such as a short mobile or a
        // null DriverInfoVo, skips every row after it and is only printed.
        try {
            /**
             * getNickName 昵称
             * getMobile 手机号
             * getDriverUserType 人员类型
             * getAvatar 头像
             */
            //更新UI
            //昵称UI
            person_name.setRightText(AppApplication.info.getNickName());
            //手机号UI
            String ph = AppApplication.info.getMobile();
            // Masks the middle four digits: "13812345678" becomes "138" + "****" + "5678". This
            // needs at least 11 characters; a shorter value throws, and the catch then leaves the
            // type and avatar rows unset.
            person_phone.setRightText(ph.substring(0, 3) + "****" + ph.substring(7, 11));
            //人员类型
            int driverUserType = AppApplication.info.getDriverInfoVo().getDriverUserType();
            // Types 1, 2 and 3 map to driver, escort and both; any other value leaves the row text
            // unchanged.
            if (driverUserType == 1) {
                person_type.setRightText("驾驶员");
            } else if (driverUserType == 2) {
                person_type.setRightText("押运员");
            } else if (driverUserType == 3) {
                person_type.setRightText("驾驶员/押运员");
            }
            //头像UI
            String loadAvatar = AppApplication.info.getAvatar();
            // The "" + prefix turns a null avatar into the string "null" before the URL is built
            // with the token. Glide shows the default user image while loading and on error, then
            // center-crops and clips the image to a circle.
            GlideApp.with(this)
                    .load(UrlTool.getFileUrl("" + loadAvatar, AppApplication.token))
                    .placeholder(R.mipmap.user)
                    .error(R.mipmap.user)
                    //转成圆形
                    .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                    .into(person_photo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 方法摘要：请求后台获取个人信息
     */
    private void getInfo() {
        // A null or empty token is sent as the literal string "null", so the API always gets a
        // non-empty value.
        EasyHttp.get(this)
                .api(new UserInfoApi()
                        .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token)
                )
                .request(new HttpCallback<UserInfoBean>(this) {
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onSucceed(UserInfoBean data) {
                        // When OnTokenInvalid.doIt returns true, nothing else in this callback
                        // runs.
                        if (OnTokenInvalid.doIt(PersonalDataActivity.this, data, false)) {
                            return;
                        }
                        // Only code 200 replaces the shared profile. It is stored before setInfo
                        // runs because setInfo reads AppApplication.info, not the response. Any
                        // other code toasts the server message if there is one.
                        if (data.getCode() == 200) {
                            //直接更新用户信息
                            AppApplication.info = data.getResult();
                            //更新UI
                            setInfo();
                        } else {
                            if (data.getMessage() != null) {
                                toast(data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On a failed request the previous AppApplication.info and the current
                        // rows stay as they were.
                        toast("获取个人信息失败");
                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tv1) {
            //申请相机与存储权限后拍照
            XXPermissions.with(this)
                    .permission("android.permission.CAMERA")
                    .permission("android.permission.READ_MEDIA_IMAGES")
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                    .interceptor(new PermissionInterceptor("相机权限：用于拍照业务\n存储权限：用于存储或从相册中获取图片"))
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant does nothing; the camera opens only when every
                            // requested permission was granted.
                            if (!all) {
                                return;
                            }
                            CameraActivity.start(PersonalDataActivity.this, new CameraActivity.OnCameraListener() {
                                @Override
                                public void onSelected(File file) {
                                    // The path is kept in the field for cameraPhoto, which is
                                    // called right after and reads it from there.
                                    filePath = file.getPath();
                                    cameraPhoto();
                                }

                                @Override
                                public void onError(String details) {
                                    toast(details);
                                }
                            });
                            // Runs right after the camera is launched and lists the granted
                            // permission names in the app's success message.
                            toast(String.format(getString(R.string.demo_obtain_permission_success_hint), PermissionNameConvert.getPermissionNames(PersonalDataActivity.this, permissions)));
                        }
                    });
            // The menu closes at once, before the permission result arrives, so it is already gone
            // when the camera or gallery opens.
            md.dismiss();
            return;
        }
        if (view == tv2) {
            //申请存储权限后从相册选择
            XXPermissions.with(this)
                    .permission("android.permission.READ_MEDIA_IMAGES")
                    .permission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                    .interceptor(new PermissionInterceptor("存储权限：用于存储或从相册中获取图片”"))
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Same rule as for the camera: the gallery opens only when every
                            // requested permission was granted.
                            if (!all) {
                                return;
                            }
                            pickPhoto();
                        }
                    });
            md.dismiss();
            return;
        }
        if (view == sbar_person_photo) {
            //显示更换头像弹窗
            if (md == null) {
                // The first tap builds a bottom dialog with wrap-content height and keeps it in
                // md; later taps just show it again.
                md = new MenuDialog.Builder(PersonalDataActivity.this).setContentView(dialogView).setGravity(Gravity.BOTTOM).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setAnimStyle(R.style.BottomAnimStyle).show();
            } else md.show();
        } else if (view == person_name) {
        } else if (view == person_phone) {
            //修改电话
            startActivity(ModifyPhoneActivity.class);
        }
    }

    /**
     * 方法摘要：从相册选择图片并上传头像
     */
    final void pickPhoto() {
        try {
            ImageSelectActivity.start(PersonalDataActivity.this, data -> {
                //判断用户是否失效
                if (AppApplication.info == null) {
                    toast("网络忙，请重启App重试");
                    return;
                }
                // Only the first selected image is used. Luban writes the compressed copy to the
                // app's internal files directory and, following ignoreBy, leaves images under 100
                // KB uncompressed.
                Luban.with(this).load(data.get(0)).ignoreBy(100).putGear(10).setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    // Uploads the compressed file with the same null-to-"null" token rule as
                    // getInfo, plus the current user's id.
                    @Override
                    public void onSuccess(File file) {
                        //上传头像到后台
                        EasyHttp.post(PersonalDataActivity.this).api(
                                new UpLoadHeadApi()
                                        .setFile(file)
                                        .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token)
                                        .setUserId(AppApplication.info.getId()))
                                .request(new HttpCallback<ResultClassBean>(PersonalDataActivity.this) {
                                    @Override
                                    public void onSucceed(ResultClassBean data) {
                                        if (OnTokenInvalid.doIt(PersonalDataActivity.this, data)) {
                                            return;
                                        }
                                        // On code 200 the avatar is redrawn from the local
                                        // compressed file rather than reloaded from the server.
                                        if (data.getCode() == 200) {
                                            //更新UI
                                            GlideApp.with(getActivity())
                                                    .load(file)
                                                    .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                                                    .into(person_photo);
                                            // Stores the uploaded file's id as the new avatar.
                                            AppApplication.info.setAvatar(data.getResult().getFileId());
                                        } else {
                                            if (data.getMessage() != null) {
                                                toast(data.getMessage());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        // On a failed upload the old avatar stays in both the view
                                        // and AppApplication.info.
                                        toast("上传失败，请重新选择上传");
                                    }
                                });
                    }

                    // A compression error is ignored, so nothing is uploaded and no message
                    // appears.
                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
            });
        } catch (Exception e) {
        }

    }

    /**
     * 方法摘要：拍照业务
     */
    final void cameraPhoto() {
        try {
            // Compresses the camera photo at filePath with the same Luban settings and target
            // directory as pickPhoto.
            Luban.with(this).load(filePath).ignoreBy(100).putGear(10).setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    //上传头像到后台
                    EasyHttp.post(PersonalDataActivity.this).api(
                            new UpLoadHeadApi()
                                    .setFile(file)
                                    .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token)
                                    .setUserId(AppApplication.info.getId()))
                            .request(new HttpCallback<ResultClassBean>(PersonalDataActivity.this) {
                                @Override
                                public void onSucceed(ResultClassBean data) {
                                    if (OnTokenInvalid.doIt(PersonalDataActivity.this, data)) {
                                        return;
                                    }
                                    // On success the avatar is redrawn from filePath, which is the
                                    // original camera file, while the upload used the compressed
                                    // copy.
                                    if (data.getCode() == 200) {
                                        //更新UI
                                        GlideApp.with(getActivity())
                                                .load(filePath)
                                                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                                                .into(person_photo);
                                        // This file id becomes the avatar that setInfo later
                                        // resolves into a URL through UrlTool.getFileUrl.
                                        AppApplication.info.setAvatar(data.getResult().getFileId());
                                    } else {
                                        if (data.getMessage() != null) {
                                            toast(data.getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onFail(Exception e) {
                                    toast("上传失败，请重新选择上传");
                                }
                            });
                }

                // As in pickPhoto, a compression error ends the flow silently with no upload.
                @Override
                public void onError(Throwable e) {
                }
            }).launch();
        } catch (Exception e) {
        }
    }


}

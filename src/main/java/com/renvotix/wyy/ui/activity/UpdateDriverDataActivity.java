/*
 * Lets a driver review and resubmit identity and licence data for approval. On start, two requests
 * fill the views and fields from the stored ID-card record and the stored licence record. Tapping
 * one of three photo slots opens a shared bottom menu to take, pick or clear a picture. Each
 * chosen picture is compressed with Luban and uploaded with a type string, and the returned file
 * ID is kept in a field. The commit button reads the views back into fields, checks them in a
 * fixed order, asks for confirmation and posts everything in one request. The fetch callbacks,
 * upload callbacks and commit all read and overwrite the same fields, and four of those fields are
 * static.
 */
package com.renvotix.wyy.ui.activity;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.glide.GlideApp;
import com.renvotix.wyy.http.request.DriverInfoApi;
import com.renvotix.wyy.http.request.GetJiaShiZhengInfoApi;
import com.renvotix.wyy.http.request.IdCardInfoApi;
import com.renvotix.wyy.http.request.UploadJiaShiZhengInfoApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.http.response.UrlTool;
import com.renvotix.wyy.ui.dialog.DateDialog;
import com.renvotix.wyy.ui.dialog.MenuDialog;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.ui.dialog.SelectDialog;
import com.renvotix.wyy.utils.PermissionInterceptor;
import com.renvotix.wyy.utils.PermissionNameConvert;
import com.renvotix.wyy.widget.view.ClearEditText;
import com.renvotix.wyy.widget.view.SubmitButton;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Relies on AppActivity for the getLayoutId, initView and initData hooks, the varargs
 * setOnClickListener, toast and postDelayed.
 */
public class UpdateDriverDataActivity extends AppActivity {

    /**
     * Commit button. showError marks a failed check, and reset restores it either 1000 ms later or
     * when the confirm dialog is cancelled or the request ends without success.
     */
    private SubmitButton ok_commit;
    /**
     * cet_name and cet_id are disabled by noClick and only show server values; cetx_lxdh stays
     * editable and holds the contact phone read on commit.
     */
    private ClearEditText cet_name, cet_id, cetx_lxdh;
    /**
     * img1 and img2 only show the ID-card pictures loaded from the server and get no listener;
     * img3, img4 and img5 are the tappable upload slots.
     */
    private AppCompatImageView img1, img2, img3, img4, img5;
    /**
     * 用户类型
     */
    private AppCompatTextView tvUserType;
    /**
     * Role code: 1 and 2 match the first two labels of the role picker and 3 the combined one. Any
     * other server value also shows the combined label but keeps its number. It stays null until
     * the ID-card fetch or the picker sets it, and commit refuses while it is null.
     */
    private Integer driverUserType;
    /**
     * One of DRIVER_FONT_PIC, ROAD_OPERATION_PERMIT or BANK_PIC, set by the slot last tapped. The
     * upload sends it, and the upload result uses it to pick which file ID to store.
     */
    String fileType;
    /**
     * Built on the first slot tap and reused afterwards. The cancel listener set in initView can
     * use it without a null check, because that button is only reachable inside the shown dialog.
     */
    BaseDialog mdPhoto;
    /**
     * Inflated once, so the same four menu buttons serve all three slots; which slot they act on
     * comes from currentImg.
     */
    View dialogViewPhoto;
    private AppCompatTextView tv1, tv2, tv3;
    /**
     * File IDs of the two ID-card pictures. They are only set by getIdCardData, and commit needs
     * both to be non-empty.
     */
    private String idCardFontPicFileId, idCardBackPicFileId;
    /**
     * Filled from the ID-card fetch or from the date pickers in onClick, then read back into
     * birth, startDate and endDate on commit; cet_id_sex feeds sex.
     */
    private AppCompatTextView cet_id_end_date, cet_id_start_date,
            cet_id_sex, cet_id_birth_date;
    /**
     * Filled by the licence fetch, by a DRIVER_FONT_PIC upload or by its date picker, and read
     * into issueDate on commit.
     */
    AppCompatTextView sjrz_cet_cclzrq;
    /**
     * These start from the ID-card fetch and are overwritten from the views on commit.
     * nationality, issue and address have no view, so they are sent exactly as fetched.
     * nationality and issue start as empty strings and the others as null.
     */
    private String name, num, sex, nationality = "", birth, address, issue = "", startDate, endDate, tvPhone;

    /**
     * Filled by the licence fetch and by a DRIVER_FONT_PIC upload, and cleared when that slot's
     * picture is deleted. They are read into the static fields on commit.
     */
    ClearEditText sjrz_cet_jszh, cet_issuingOrganizations, sjrz_cet_zjcx;
    /**
     * Slot chosen in onClick. The menu buttons compare it by identity against img3, img4 and img5,
     * and it is only ever assigned one of those three.
     */
    AppCompatImageView currentImg;
    /**
     * File IDs of the three uploaded pictures. Each is set by the licence fetch or by a successful
     * upload of its type, and set to null by that slot's delete button.
     */
    String driverFontPicFileID;
    String workLicensePicFileId;
    String wechatMoneyCodePicFileId;
    /**
     * These are static, so they are shared by every instance of this screen and keep their last
     * values after it closes. They are overwritten by getLicenseData(), by the upload result for
     * DRIVER_FONT_PIC and by the commit validation.
     */
    public static String licenseNum = "",issueDate = "" ,driverType = "";
    public static String issuingOrganizations = "";

    /**
     * No setup here; views are only looked up in initView.
     */
    public UpdateDriverDataActivity() {

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every ID looked up in initView, otherwise findViewById returns
        // null and later calls on that view fail.
        return R.layout.activity_update_driver_data;
    }

    @Override
    protected void initView() {

        ok_commit = findViewById(R.id.ok_commit);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        img5 = findViewById(R.id.img5);


        tvUserType = findViewById(R.id.tv_user_type);

        cet_name = findViewById(R.id.cet_name);
        cet_id = findViewById(R.id.cet_id);

        cet_id_end_date = findViewById(R.id.cet_id_end_date);
        cet_id_sex = findViewById(R.id.cet_id_sex);
        cet_id_birth_date = findViewById(R.id.cet_id_birth_date);
        cet_id_start_date = findViewById(R.id.cet_id_start_date);

        sjrz_cet_jszh = findViewById(R.id.sjrz_cet_jszh);
        cet_issuingOrganizations = findViewById(R.id.cet_issuingOrganizations);
        sjrz_cet_cclzrq = findViewById(R.id.sjrz_cet_cclzrq);
        sjrz_cet_zjcx = findViewById(R.id.sjrz_cet_zjcx);
        cetx_lxdh = findViewById(R.id.cetx_lxdh);

        // Inflated with no parent because MenuDialog later takes it as its content view.
        dialogViewPhoto = this.getLayoutInflater().inflate(R.layout.dialog_si_ge_btn, null);
        tv1 = dialogViewPhoto.findViewById(R.id.btn1);
        tv1.setText("拍照");
        tv2 = dialogViewPhoto.findViewById(R.id.btn2);
        tv2.setText("从相册获取");
        tv3 = dialogViewPhoto.findViewById(R.id.btn3);
        tv3.setText("删除");
        AppCompatTextView tv4 = dialogViewPhoto.findViewById(R.id.btn4);
        tv4.setText("取消");
        // Cancel only hides the menu; currentImg and fileType keep the values of the slot last
        // tapped.
        tv4.setOnClickListener(view -> {
            mdPhoto.dismiss();
        });


        //设置点击事件监听
        setOnClickListener(ok_commit,
                img3, img4, img5,
                tv1, tv2, tv3,
                cet_id_end_date, cet_id_sex, cet_id_birth_date, cet_id_start_date,
                sjrz_cet_cclzrq,
                tvUserType
        );
        // Name and ID number can't be edited here. They only show what getIdCardData loaded and
        // are read back unchanged on commit.
        noClick(cet_name);
        noClick(cet_id);
        // This runs after the listener registration above and leaves the sex field unclickable, so
        // taps on it don't open the sex picker in onClick.
        cet_id_sex.setClickable(false);
    }

    @Override
    protected void initData() {
        // Both requests are started without waiting for each other. Each callback writes its own
        // fields and views, so the order in which they finish doesn't matter.
        getIdCardData();
        getLicenseData();
    }

    /**
     * Disabling makes the field read-only, and the explicit text colour keeps its text in black80
     * while disabled.
     */
    private void noClick(ClearEditText cet) {
        cet.setClickable(false);
        cet.setEnabled(false);
        cet.setTextColor(getResources().getColor(R.color.black80));
    }


    /**
     * 身份证信息获取
     */
    private void getIdCardData() {
        // AppApplication.info is used here without a check. If it is null, getId throws, the catch
        // below prints the exception and no request is sent.
        try {
            EasyHttp.post(UpdateDriverDataActivity.this)
                    .api(new IdCardInfoApi().setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                            .setUserId(AppApplication.info.getId())
                    )
                    .request(new HttpCallback<ResultClassBean>(this) {
                        @Override
                        public void onSucceed(ResultClassBean data) {
                            // When OnTokenInvalid.doIt returns true, it has dealt with the
                            // response and nothing else here runs.
                            if (OnTokenInvalid.doIt(UpdateDriverDataActivity.this, data)) {
                                return;
                            }
                            // Any code other than 200 shows the server message, if there is one,
                            // and leaves every view and field unchanged.
                            if (data.getCode() != 200) {
                                if (data.getMessage() != null) toast(data.getMessage());
                                return;
                            }
                            ResultClassBean.Result res = data.getResult();
                            if (res != null) {
                                // The role label follows the code: 1 and 2 give the first two
                                // labels, and any other non-null number gives the combined label.
                                // A null code leaves the label as the layout set it.
                                driverUserType = res.getDriverUserType();
                                if (driverUserType != null) {
                                    if (driverUserType == 1) {
                                        tvUserType.setText("驾驶员");
                                    } else if (driverUserType == 2) {
                                        tvUserType.setText("押运员");
                                    } else {
                                        tvUserType.setText("驾驶员/押运员");
                                    }
                                }
                                // All of these are copied even when null; setText with null shows
                                // an empty field, which commit then reports as missing.
                                num = res.getNum();
                                name = res.getName();
                                address = res.getAddress();
                                birth = res.getBirth();
                                sex = res.getSex();
                                nationality = res.getNationality();
                                issue = res.getIssue();
                                tvPhone = res.getContactPhone();
                                // Hyphens are removed so server dates match the eight-digit
                                // yyyyMMdd text the date pickers write: a date with hyphens
                                // between year, month and day becomes just its digits.
                                startDate = res.getStartDate() == null ? null: res.getStartDate().replace("-", "");
                                endDate = res.getEndDate() == null ? null: res.getEndDate().replace("-", "");
                                // Kept for submit, which sends them back unchanged, since this
                                // screen offers no way to replace the ID-card pictures.
                                idCardFontPicFileId = res.getIdCardFontPicFileId();
                                idCardBackPicFileId = res.getIdCardBackPicFileId();

                                // Views are filled only after every field is copied, so a crash
                                // while copying leaves them as they were.
                                cet_name.setText(name);
                                cet_id.setText(num);
                                cet_id_end_date.setText(endDate);
                                cet_id_sex.setText(sex);
                                cet_id_birth_date.setText(birth);
                                cet_id_start_date.setText(startDate);
                                cetx_lxdh.setText(tvPhone);
                                // Each picture has its own try, so a failure on the front picture
                                // doesn't skip the back one. A null ID becomes the text null
                                // through the concatenation, and a failed load shows the error
                                // drawable.
                                try {
                                    // The 5 dp corner radius is turned into pixels for the current
                                    // screen; at a density of 3 that is 15 px.
                                    GlideApp.with(UpdateDriverDataActivity.this).load(UrlTool.getFileUrl(idCardFontPicFileId + "", AppApplication.token))
                                            .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                            .placeholder(R.mipmap.rz_sfz_zm)
                                            .error(R.mipmap.rz_sfz_zm)
                                            .into(img1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    GlideApp.with(UpdateDriverDataActivity.this).load(UrlTool.getFileUrl(idCardBackPicFileId + "", AppApplication.token))
                                            .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                            .placeholder(R.mipmap.rz_sfz_fm)
                                            .error(R.mipmap.rz_sfz_fm)
                                            .into(img2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A network failure only shows a toast, so the views keep their layout
                            // defaults and the fields stay null.
                            toast("信息获取失败，请检查网络连接！");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 驾驶证信息获取
     */
    private void getLicenseData() {
        try {
            // Unlike getIdCardData, this checks AppApplication.info first and asks for an app
            // restart instead of sending.
            if (AppApplication.info == null) {
                toast("网络忙，请重启App重试");
                return;
            }
            EasyHttp.post(UpdateDriverDataActivity.this)
                    .api(new GetJiaShiZhengInfoApi().setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                            .setUserId(AppApplication.info.getId())
                    )
                    .request(new HttpCallback<ResultClassBean>(this) {
                        @Override
                        public void onSucceed(ResultClassBean data) {
                            if (OnTokenInvalid.doIt(UpdateDriverDataActivity.this, data)) {
                                return;
                            }
                            if (data.getCode() != 200) {
                                if (data.getMessage() != null) toast(data.getMessage());
                                return;
                            }
                            // A result without an ID counts as no licence record yet, so the
                            // licence views and the three slot IDs stay empty.
                            if (data.getResult() != null && data.getResult().getId() != null) {
                                // These four are static, so they replace whatever a previous
                                // instance of this screen left in them.
                                licenseNum = data.getResult().getLicenseNum();
                                issuingOrganizations = data.getResult().getIssuingOrganizations();
                                // The same hyphen removal as the ID-card dates, so the text
                                // matches what the date picker writes.
                                issueDate = data.getResult().getIssueDate() == null ? null: data.getResult().getIssueDate().replace("-", "");
                                driverType = data.getResult().getDriverType();
                                // Storing the three file IDs means commit accepts the pictures
                                // already on the server without a new upload.
                                driverFontPicFileID = data.getResult().getDriverFontPicFileID();
                                workLicensePicFileId = data.getResult().getWorkLicensePicFileId();
                                wechatMoneyCodePicFileId = data.getResult().getWechatMoneyCodePicFileId();
                                sjrz_cet_jszh.setText(licenseNum);
                                cet_issuingOrganizations.setText(issuingOrganizations);
                                sjrz_cet_cclzrq.setText(issueDate);
                                sjrz_cet_zjcx.setText(driverType);
                                try {
                                    // Each slot has its own placeholder, which is the same
                                    // drawable the delete button puts back.
                                    GlideApp.with(UpdateDriverDataActivity.this).load(UrlTool.getFileUrl(driverFontPicFileID + "", AppApplication.token))
                                            .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                            .placeholder(R.mipmap.rz_jsz_zb)
                                            .error(R.mipmap.rz_jsz_zb)
                                            .into(img3);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    GlideApp.with(UpdateDriverDataActivity.this).load(UrlTool.getFileUrl(workLicensePicFileId + "", AppApplication.token))
                                            .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                            .placeholder(R.mipmap.rz_cyzgz)
                                            .error(R.mipmap.rz_cyzgz)
                                            .into(img4);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // img5 falls back to a blank picture; commit never requires
                                    // this slot.
                                    GlideApp.with(UpdateDriverDataActivity.this).load(UrlTool.getFileUrl(wechatMoneyCodePicFileId + "", AppApplication.token))
                                            .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                            .placeholder(R.mipmap.blank_photo)
                                            .error(R.mipmap.blank_photo)
                                            .into(img5);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // The toast is the only sign of failure; previously shown values stay.
                            toast("信息获取失败，请检查网络连接！");
                        }
                    });
        } catch (Exception e) {
        }
    }


    /**
     * One handler for every registered view. The three slot checks are separate ifs, followed by a
     * single else-if chain for the menu buttons, pickers and commit. The whole body sits in a try,
     * so any exception is only printed.
     */
    @Override
    public void onClick(View view) {
        try {
            //上传
            if (view == img3) {
                // The slot and its upload type are stored before the menu opens; the menu buttons
                // and the upload methods read them later.
                currentImg = img3;
                fileType = "DRIVER_FONT_PIC";
                // Built only on the first tap and reused after that, so the same dialog and the
                // same inflated view serve every slot.
                if (mdPhoto == null) {
                    mdPhoto = new MenuDialog.Builder(this)
                            .setContentView(dialogViewPhoto)
                            .setGravity(Gravity.BOTTOM)
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimStyle(R.style.BottomAnimStyle)
                            .show();
                } else mdPhoto.show();
            }
            if (view == img4) {
                currentImg = img4;
                fileType = "ROAD_OPERATION_PERMIT";
                if (mdPhoto == null) {
                    mdPhoto = new MenuDialog.Builder(this)
                            .setContentView(dialogViewPhoto)
                            .setGravity(Gravity.BOTTOM)
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimStyle(R.style.BottomAnimStyle)
                            .show();
                } else mdPhoto.show();
            }
            if (view == img5) {
                currentImg = img5;
                fileType = "BANK_PIC";
                if (mdPhoto == null) {
                    mdPhoto = new MenuDialog.Builder(this)
                            .setContentView(dialogViewPhoto)
                            .setGravity(Gravity.BOTTOM)
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimStyle(R.style.BottomAnimStyle)
                            .show();
                } else mdPhoto.show();
            }
            if (view == tv1) {
                // The camera needs the camera permission plus the image and storage permissions,
                // and PermissionInterceptor shows the given reason text.
                XXPermissions.with(this)
                        .permission(Permission.CAMERA)
                        .permission(Permission.READ_MEDIA_IMAGES)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
                        .interceptor(new PermissionInterceptor("相机权限：用于拍照业务\n存储权限：用于存储或从相册中获取图片"))
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // If any permission is missing, nothing happens; the menu is
                                // already dismissed by the line after the request.
                                if (!all) {
                                    return;
                                }
                                // CameraActivity reports the photo file through the listener; the
                                // upload starts from onSelected.
                                CameraActivity.start(UpdateDriverDataActivity.this, new CameraActivity.OnCameraListener() {

                                    @Override
                                    public void onSelected(File file) {
                                        // Stored in a field because cameraPhotoLicense() takes no
                                        // argument. The upload success callback later reloads the
                                        // preview from this same path.
                                        filePath = file.getPath();
                                        // currentImg is only ever set to one of these three, so
                                        // this test only filters out the case where no slot was
                                        // tapped yet.
                                        if (currentImg == img3 || currentImg == img4 || currentImg == img5) {
                                            cameraPhotoLicense();
                                        }
                                    }

                                    @Override
                                    public void onError(String details) {
                                        toast(details);
                                    }
                                });
                                // The success toast fills the format string with the names of the
                                // granted permissions; it shows right after the camera starts.
                                toast(String.format(getString(R.string.demo_obtain_permission_success_hint), PermissionNameConvert.getPermissionNames(UpdateDriverDataActivity.this, permissions)));
                            }

                        });
                // The dismiss runs as soon as the request is started, not when the permission
                // result arrives.
                mdPhoto.dismiss();
            } else if (view == tv2) {
                // Picking from the gallery asks only for the image permissions; no camera access
                // is needed.
                XXPermissions.with(this)
                        .permission(Permission.READ_MEDIA_IMAGES)
                        .permission(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
                        .interceptor(new PermissionInterceptor("存储权限：用于存储或从相册中获取图片”"))
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    return;
                                }
                                // The same slot test as the camera path; the slot and type are
                                // captured inside pickPhotoLicense.
                                if (currentImg == img3 || currentImg == img4 || currentImg == img5) {
                                    pickPhotoLicense();
                                }

                            }

                        });
                mdPhoto.dismiss();
            } else if (view == tv3) {
                // Delete works on the slot last tapped and only changes local state; nothing is
                // sent to the server until commit.
                if (currentImg == img3) {
                    // With the ID cleared, commit refuses roles 1 and 3 until a new licence
                    // picture is uploaded. The text fields that an upload would fill are cleared
                    // too, but the static fields keep their values until commit reads the views
                    // again.
                    driverFontPicFileID = null;
                    GlideApp.with(getActivity())
                            .load(R.mipmap.rz_jsz_zb)
                            .into(img3);

                    sjrz_cet_jszh.setText("");
                    cet_issuingOrganizations.setText("");
                    sjrz_cet_cclzrq.setText("");
                    sjrz_cet_zjcx.setText("");
                } else if (currentImg == img4) {
                    // Commit always needs this ID, so after a delete a new picture must be
                    // uploaded before commit can succeed.
                    workLicensePicFileId = null;
                    GlideApp.with(getActivity())
                            .load(R.mipmap.rz_cyzgz)
                            .into(img4);
                } else if (currentImg == img5) {
                    // Commit doesn't check this ID, so after a delete it is sent as null.
                    wechatMoneyCodePicFileId = null;
                    GlideApp.with(getActivity())
                            .load(R.mipmap.blank_photo)
                            .into(img5);
                }


                mdPhoto.dismiss();
            } else if (view == tvUserType) {
                // Role picker with three labels in the same order as the codes 1 to 3.
                new SelectDialog.Builder(UpdateDriverDataActivity.this)
                        .setTitle("请选择你的角色类型")
                        .setList("驾驶员", "押运员", "驾驶员/押运员")
                        // 设置单选模式
                        .setSingleSelect()
                        .setListener(new SelectDialog.OnListener<String>() {

                            @Override
                            public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {

                                // In single-select mode the map holds one entry, so its values
                                // print as that label in square brackets, and comparing with the
                                // bracketed label tells the choice. Any other result, including
                                // the third label, becomes code 3.
                                if ("[驾驶员]".equals(data.values().toString())) {
                                    tvUserType.setText("驾驶员");
                                    driverUserType = 1;
                                } else if ("[押运员]".equals(data.values().toString())) {
                                    tvUserType.setText("押运员");
                                    driverUserType = 2;
                                } else {
                                    tvUserType.setText("驾驶员/押运员");
                                    driverUserType = 3;
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();

            } else if (view == cet_id_sex) {
                // Sex picker with the first label preselected by setSelect(0).
                new SelectDialog.Builder(UpdateDriverDataActivity.this)
                        .setTitle("请选择你的性别")
                        .setList("男", "女")
                        // 设置单选模式
                        .setSingleSelect()
                        // 设置默认选中
                        .setSelect(0)
                        .setListener(new SelectDialog.OnListener<String>() {

                            @Override
                            public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {
                                // The same bracketed-value test as the role picker; anything but
                                // the first label gives the second.
                                if ("[男]".equals(data.values().toString())) {
                                    cet_id_sex.setText("男");
                                } else {
                                    cet_id_sex.setText("女");
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
            } else if (view == cet_id_birth_date) {
                // The selectable years run from 80 years before the current year to 50 years after
                // it. The title text is shared with the other three date pickers.
                new DateDialog.Builder(UpdateDriverDataActivity.this, Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) - 80, Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) + 50)
                        .setTitle("选择有效期")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                // The dialog month is 1-based and Calendar.MONTH is 0-based, hence
                                // month - 1: picking month 3 sets MONTH 2. The time of day comes
                                // from the current moment but is not printed.
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month - 1);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                // yyyyMMdd gives eight zero-padded digits, so month 3 and day 7
                                // end the text in 0307, matching the hyphen-free dates from the
                                // server.
                                DateFormat format = new SimpleDateFormat("yyyyMMdd");
                                String date = format.format(calendar.getTime());
                                cet_id_birth_date.setText("" + date);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
            } else if (view == sjrz_cet_cclzrq) {
                // Same picker and conversion as the birth date, written into the licence date
                // field that commit reads into issueDate.
                new DateDialog.Builder(UpdateDriverDataActivity.this, Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) - 80, Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) + 50)
                        .setTitle("选择有效期")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month - 1);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                DateFormat format = new SimpleDateFormat("yyyyMMdd");
                                String date = format.format(calendar.getTime());
                                sjrz_cet_cclzrq.setText("" + date);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
            } else if (view == cet_id_start_date) {
                // Same picker and conversion, for the ID-card start date that commit reads into
                // startDate.
                new DateDialog.Builder(UpdateDriverDataActivity.this, Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) - 80, Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) + 50)
                        .setTitle("选择有效期")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month - 1);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                DateFormat format = new SimpleDateFormat("yyyyMMdd");
                                String date = format.format(calendar.getTime());
                                cet_id_start_date.setText("" + date);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
            } else if (view == cet_id_end_date) {
                // Same picker and conversion, for the ID-card end date that commit reads into
                // endDate.
                new DateDialog.Builder(UpdateDriverDataActivity.this, Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) - 80, Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) + 50)
                        .setTitle("选择有效期")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month - 1);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                DateFormat format = new SimpleDateFormat("yyyyMMdd");
                                String date = format.format(calendar.getTime());
                                cet_id_end_date.setText("" + date);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
            } else if (view == ok_commit) {
                //验证各选项
                String userType = tvUserType.getText().toString();
                // Each check below shows a toast, marks the button as failed, resets it 1000 ms
                // later and stops, so only the first failing item is reported. The null check here
                // also makes the unboxing of driverUserType further down safe.
                if (driverUserType == null || TextUtils.isEmpty(userType)) {
                    toast("请选择用户类型");
                    ok_commit.showError();
                    postDelayed(() -> ok_commit.reset(), 1000);
                    return;
                }
                // The two ID-card picture IDs can only come from the fetch, so a record without
                // them can't be committed from this screen.
                if (TextUtils.isEmpty(idCardFontPicFileId)) {
                    toast("请上传身份证正面");
                    ok_commit.showError();
                    postDelayed(() -> ok_commit.reset(), 1000);
                    return;
                }
                if (TextUtils.isEmpty(idCardBackPicFileId)) {
                    toast("请上传身份证反面");
                    ok_commit.showError();
                    postDelayed(() -> ok_commit.reset(), 1000);
                    return;
                }
                // The work licence picture is needed for every role.
                if (TextUtils.isEmpty(workLicensePicFileId)) {
                    toast("请上传从业资格证");
                    ok_commit.showError();
                    postDelayed(() -> ok_commit.reset(), 1000);
                    return;
                }
                // From here on, values are read from the views into the fields that submit sends.
                // A failed check leaves the later fields holding their previous values.
                name = cet_name.getText().toString();
                if (name.equals("")) {
                    toast("请输入姓名");
                    ok_commit.showError();
                    postDelayed(() -> ok_commit.reset(), 1000);
                    return;
                }
                // Only the ID number is trimmed. The other fields are compared with the empty
                // string as typed, so a value made only of spaces passes.
                num = cet_id.getText().toString().trim();
                if (num.equals("")) {
                    toast("请输入身份证号");
                    ok_commit.showError();
                    postDelayed(() -> ok_commit.reset(), 1000);
                    return;
                }
                // The sex text comes from the fetch, because the field can't be tapped; an empty
                // server value blocks commit here.
                sex = cet_id_sex.getText().toString();
                if (sex.equals("")) {
                    toast("请选择性别");
                    ok_commit.showError();
                    postDelayed(() -> ok_commit.reset(), 1000);
                    return;
                }

                birth = cet_id_birth_date.getText().toString();
                if (birth.equals("")) {
                    toast("请选择出生日期");
                    ok_commit.showError();
                    postDelayed(() -> ok_commit.reset(), 1000);
                    return;
                }
                startDate = cet_id_start_date.getText().toString();
                if (startDate.equals("")) {
                    toast("请选择身份证有效开始日期");
                    ok_commit.showError();
                    postDelayed(() -> ok_commit.reset(), 1000);
                    return;
                }

                endDate = cet_id_end_date.getText().toString();
                if (endDate.equals("")) {
                    toast("请选择身份证有效结束日期");
                    ok_commit.showError();
                    postDelayed(() -> ok_commit.reset(), 1000);
                    return;
                }

                // The four licence values are read for every role and written to the static
                // fields. Only roles 1 and 3 must fill them, so role 2 sends whatever is shown,
                // even if empty.
                licenseNum = sjrz_cet_jszh.getText().toString();
                issuingOrganizations = cet_issuingOrganizations.getText().toString();
                issueDate = sjrz_cet_cclzrq.getText().toString();
                driverType = sjrz_cet_zjcx.getText().toString();
                // Codes 1 and 3 both include the first role label and need the licence picture and
                // all four licence values; code 2 skips these checks.
                if (driverUserType == 1 || driverUserType == 3) {
                    if (TextUtils.isEmpty(driverFontPicFileID)) {
                        toast("请上传驾驶证");
                        ok_commit.showError();
                        postDelayed(() -> ok_commit.reset(), 1000);
                        return;
                    }
                    if (licenseNum.equals("")) {
                        toast("请填写驾驶证号");
                        ok_commit.showError();
                        postDelayed(() -> ok_commit.reset(), 1000);
                        return;
                    }
                    if (issuingOrganizations.equals("")) {
                        toast("请填写驾驶证发证机关");
                        ok_commit.showError();
                        postDelayed(() -> ok_commit.reset(), 1000);
                        return;
                    }
                    if (issueDate.equals("")) {
                        toast("请填写初次领证日期");
                        ok_commit.showError();
                        postDelayed(() -> ok_commit.reset(), 1000);
                        return;
                    }
                    if (driverType.equals("")) {
                        toast("请填写准驾车型");
                        ok_commit.showError();
                        postDelayed(() -> ok_commit.reset(), 1000);
                        return;
                    }
                }
                // The contact phone is required for every role and is the last check before
                // confirmation.
                tvPhone = cetx_lxdh.getText().toString();
                if (tvPhone.equals("")) {
                    toast("请填写车主或公司联系人电话");
                    ok_commit.showError();
                    postDelayed(() -> ok_commit.reset(), 1000);
                    return;
                }
                // The dialog can't be dismissed by an outside tap; only its buttons and the view
                // passed with setCancelable close it. The button stays in its current state until
                // submit ends or cancel resets it.
                new MessageDialog.Builder(this)
                        .setTitle("确认提交")
                        .setMessage("请确认您填写的认证信息真实准确")
                        .setConfirm("提交")
                        .setCancel("再看看")
                        .setCancelable(false, R.id.close_btn)
                        .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.gray))
                        .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Confirm posts the fields just checked; nothing is read from the
                                // views again.
                                submit();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                // Cancel leaves every field as validated, so a second commit runs
                                // all checks again.
                                ok_commit.reset();
                            }
                        })
                        .show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the whole record in one request and closes the screen only on code 200. On any other
     * outcome the button is reset so the user can try again.
     */
    private void submit() {
        try {
            EasyHttp.post(UpdateDriverDataActivity.this)
                    .api(new DriverInfoApi().setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ?
                                    AppApplication.token : "null")
                            .setUserId(AppApplication.info.getId())
                            .setDriverUserType(driverUserType)
                            .setnum(num)
                            .setname(name)
                            .setaddress(address)
                            .setbirth(birth)
                            .setsex(sex)
                            .setnationality(nationality)
                            .setissue(issue)
                            .setstartDate(startDate)
                            .setendDate(endDate)
                            .setidCardFontPicFileId(idCardFontPicFileId + "")
                            .setidCardBackPicFileId(idCardBackPicFileId + "")
                            .setdriverFontPicFileID(driverFontPicFileID)
                            .setworkLicensePicFileId(workLicensePicFileId)
                            .setWechatMoneyCodePicFileId(wechatMoneyCodePicFileId)
                            .setlicenseNum(licenseNum)
                            .setissuingOrganizations(issuingOrganizations)
                            .setissueDate(issueDate)
                            .setdriverType(driverType)
                            .setcontactPhone(tvPhone)
                    )
                    .request(new HttpCallback<ResultClassBean>(this) {
                        @Override
                        public void onSucceed(ResultClassBean bean) {
                            if (OnTokenInvalid.doIt(UpdateDriverDataActivity.this, bean)) {
                                return;
                            }
                            // A rejected submission shows the server message and resets the
                            // button, but stays on the screen with every field as entered.
                            if (bean.getCode() != 200) {
                                if (bean.getMessage() != null) toast(bean.getMessage());
                                ok_commit.reset();
                                return;
                            }

                            toast("资料已提交，请等待审核");
                            // Sets result code 666 and finishes, so the screen that started this
                            // one can tell a submission went through.
                            setResult(666);
                            finish();
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A network failure resets the button so the user can submit again.
                            toast("提交失败，请重新选择上传");
                            ok_commit.reset();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拍照获取图片
    private String filePath = "";

    /**
     * Uploads the camera photo whose path onSelected stored in filePath, for the slot and type of
     * the last tap. The steps are compress, then upload, then preview and store the returned data.
     * Each step runs in a callback, so the method returns before any of them finishes.
     */
    private void cameraPhotoLicense() {
        try {
            // The slot as tapped now: a tap on another slot while this upload is under way must not
            // take its answer.
            final String fileType = this.fileType;
            final AppCompatImageView currentImg = this.currentImg;
            // The path is captured as well, so a later camera shot that overwrites the field can't
            // change which picture this upload previews.
            final String filePath = this.filePath;
            //压缩图片
            Luban.with(this)
                    .load(filePath)
                    .ignoreBy(100)
                    .putGear(10)
                    .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed file is uploaded with the captured type; the server
                            // answers with a file ID and, for a licence front, values read from
                            // the picture.
                            EasyHttp.post(UpdateDriverDataActivity.this)
                                    .api(new UploadJiaShiZhengInfoApi()
                                            .setFile(file)
                                            .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                            .setUserId(AppApplication.info.getId())
                                            .setFileType(fileType)
                                    )
                                    .request(new HttpCallback<ResultClassBean>(UpdateDriverDataActivity.this) {
                                        @Override
                                        public void onSucceed(ResultClassBean bean) {
                                            if (OnTokenInvalid.doIt(UpdateDriverDataActivity.this, bean)) {
                                                return;
                                            }
                                            // On a non-200 code the slot keeps its old picture and
                                            // file ID.
                                            if (bean.getCode() != 200) {
                                                if (bean.getMessage() != null)
                                                    toast(bean.getMessage());
                                                return;
                                            }
                                            //将图片设置到控件上
                                            GlideApp.with(getActivity())
                                                    .load(filePath)
                                                    .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                                    .into(currentImg);
                                            // Only a licence-front upload returns text read from
                                            // the picture. Its number, issue date, vehicle class
                                            // and issuing authority replace what the views showed,
                                            // even when a returned value is null.
                                            if (fileType.equals("DRIVER_FONT_PIC")) {
                                                driverFontPicFileID = bean.getResult().getFileId();
                                                licenseNum = bean.getResult().getNum();
                                                sjrz_cet_jszh.setText(licenseNum);
                                                issueDate = bean.getResult().getIssueDate();
                                                // The issue date is shown only when it has exactly
                                                // eight characters. For example, a ten-character
                                                // hyphenated date shows as blank, while the static
                                                // field still holds it until commit reads the view
                                                // again.
                                                sjrz_cet_cclzrq.setText(issueDate == null || issueDate.length() != 8 ? "" : issueDate);
                                                driverType = bean.getResult().getDriverType();
                                                sjrz_cet_zjcx.setText(driverType);
                                                issuingOrganizations = bean.getResult().getIssuingOrganizations();
                                                cet_issuingOrganizations.setText(issuingOrganizations);
                                            } else if (fileType.equals("ROAD_OPERATION_PERMIT")) {
                                                // The returned ID replaces the stored work licence
                                                // ID that commit requires.
                                                workLicensePicFileId = bean.getResult().getFileId();
                                                GlideApp.with(getActivity())
                                                        .load(filePath)
                                                        .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                                        .into(currentImg);
                                            } else if (fileType.equals("BANK_PIC")) {
                                                // The returned ID replaces the stored ID for the
                                                // optional img5 slot.
                                                wechatMoneyCodePicFileId = bean.getResult().getFileId();
                                                GlideApp.with(getActivity())
                                                        .load(filePath)
                                                        .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                                        .into(currentImg);
                                            }

                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            // A failed upload keeps the slot's previous picture
                                            // and file ID.
                                            toast("上传失败，请重新选择上传");
                                        }
                                    });
                        }

                        // If compression fails, nothing is shown and nothing is uploaded.
                        @Override
                        public void onError(Throwable e) {
                        }
                    }).launch();
        } catch (Exception e) {

        }
    }

    //从相册选择图片
    private void pickPhotoLicense() {
        // The gallery counterpart of cameraPhotoLicense: the user picks an image, which is then
        // compressed, uploaded and stored the same way. The slot and type are captured before the
        // picker opens.
        try {
            // The slot as tapped now: a tap on another slot while this upload is under way must not
            // take its answer.
            final String fileType = this.fileType;
            final AppCompatImageView currentImg = this.currentImg;
            // Only the first selected path is compressed, uploaded and previewed.
            ImageSelectActivity.start(this, data -> {
                // This check runs when the picker returns, because the upload below needs the user
                // ID.
                if (AppApplication.info == null) {
                    toast("网络忙，请重启App重试");
                    return;
                }
                //压缩图片
                Luban.with(this)
                        .load(data.get(0))
                        .ignoreBy(100)
                        .putGear(10)
                        .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Same upload request as the camera path, with the type captured
                                // before the picker opened.
                                EasyHttp.post(UpdateDriverDataActivity.this)
                                        .api(new UploadJiaShiZhengInfoApi()
                                                .setFile(file)
                                                .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                                .setUserId(AppApplication.info.getId())
                                                .setFileType(fileType)
                                        )
                                        .request(new HttpCallback<ResultClassBean>(UpdateDriverDataActivity.this) {
                                            @Override
                                            public void onSucceed(ResultClassBean bean) {
                                                if (OnTokenInvalid.doIt(UpdateDriverDataActivity.this, bean)) {
                                                    return;
                                                }
                                                // On a non-200 code the slot keeps its old picture
                                                // and file ID.
                                                if (bean.getCode() != 200) {
                                                    if (bean.getMessage() != null)
                                                        toast(bean.getMessage());
                                                    return;
                                                }
                                                //将图片设置到控件上
                                                GlideApp.with(getActivity())
                                                        .load(data.get(0))
                                                        .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                                        .into(currentImg);

                                                // As on the camera path, a licence-front upload
                                                // replaces the four licence values, null ones
                                                // included.
                                                if (fileType.equals("DRIVER_FONT_PIC")) {
                                                    driverFontPicFileID = bean.getResult().getFileId();
                                                    licenseNum = bean.getResult().getNum();
                                                    sjrz_cet_jszh.setText(licenseNum);
                                                    issueDate = bean.getResult().getIssueDate();
                                                    // The same eight-character rule as the camera path
                                                    // decides whether the issue date is shown.
                                                    sjrz_cet_cclzrq.setText(issueDate == null || issueDate.length() != 8 ? "" : issueDate);
                                                    driverType = bean.getResult().getDriverType();
                                                    sjrz_cet_zjcx.setText(driverType);
                                                    issuingOrganizations = bean.getResult().getIssuingOrganizations();
                                                    cet_issuingOrganizations.setText(issuingOrganizations);
                                                } else if (fileType.equals("ROAD_OPERATION_PERMIT")) {
                                                    // The returned ID replaces the work licence ID that
                                                    // commit requires.
                                                    workLicensePicFileId = bean.getResult().getFileId();
                                                    GlideApp.with(getActivity())
                                                            .load(data.get(0))
                                                            .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                                            .into(currentImg);
                                                } else if (fileType.equals("BANK_PIC")) {
                                                    // The returned ID replaces the ID of the optional
                                                    // img5 slot.
                                                    wechatMoneyCodePicFileId = bean.getResult().getFileId();
                                                    GlideApp.with(getActivity())
                                                            .load(data.get(0))
                                                            .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                                            .into(currentImg);
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                // A failed upload keeps the previous picture and
                                                // file ID.
                                                toast("上传失败，请重新选择上传");
                                            }
                                        });
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }).launch();
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the picker reach here; errors inside the
            // callbacks are not caught by this try.
            e.printStackTrace();
        }
    }
}

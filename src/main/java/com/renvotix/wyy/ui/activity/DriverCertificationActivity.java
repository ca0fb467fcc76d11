/*
 * Runs the driver certification form. It loads the saved identity-card record and license record
 * from two endpoints, lets the user fill in or correct the fields, uploads photos of five
 * documents, and posts the whole form. Each of the five image slots sets currentImg and fileType
 * before opening the shared photo menu. The menu's camera or album button then passes the picture
 * to a card or license upload method, which compresses it with Luban, posts it, and writes the
 * returned file id and field values back into this activity. Submitting checks the fields in a
 * fixed order and asks for confirmation before calling submit. For driver status 1 or 2 the form
 * is locked and the commit button only closes the page.
 */
package com.renvotix.wyy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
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
import com.renvotix.wyy.http.request.DriverInfoApi;
import com.renvotix.wyy.http.request.GetJiaShiZhengInfoApi;
import com.renvotix.wyy.http.request.IdCardInfoApi;
import com.renvotix.wyy.http.request.UploadCardInfoApi;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 司机认证
 */
@SuppressWarnings("unchecked")
public final class DriverCertificationActivity extends AppActivity {
    /**
     * Image slots. img1 and img2 hold the identity card front and back, which are uploaded through
     * UploadCardInfoApi. img3 to img5 hold the DRIVER_FONT_PIC, ROAD_OPERATION_PERMIT and BANK_PIC
     * files, which are uploaded through UploadJiaShiZhengInfoApi. Slots are compared by reference,
     * and that comparison decides which upload method gets a picture.
     */
    private AppCompatImageView img1;
    private AppCompatImageView img2;
    private AppCompatImageView img3;
    private AppCompatImageView img4;
    private AppCompatImageView img5;
    /**
     * One inflated three-button layout, used as the content of mdPhoto. It is built once in
     * initView, so tv1 and tv2 keep their listeners every time the menu opens.
     */
    View dialogViewPhoto;
    /**
     * Created by the first slot tap and afterwards only shown again, so all five slots share one
     * dialog. The dismiss listener on tv3 depends on that first tap having built it.
     */
    BaseDialog mdPhoto;
    private AppCompatTextView tv1;
    private AppCompatTextView tv2;
    /**
     * Shows the role name that matches driverUserType. The commit check treats empty text here the
     * same as a null driverUserType.
     */
    private AppCompatTextView tvUserType;
    /**
     * Identity-card inputs. They are filled by getData, by the card upload answers, or by the
     * pickers in onClick. The commit handler reads them back into name, num, sex, birth, startDate
     * and endDate.
     */
    ClearEditText cet_name;
    ClearEditText cet_id;
    AppCompatTextView cet_id_sex;
    AppCompatTextView cet_id_birth_date;
    AppCompatTextView cet_id_end_date;
    AppCompatTextView cet_id_start_date;
    /**
     * License inputs. The commit handler copies their text into the static license fields before
     * it checks them.
     */
    ClearEditText sjrz_cet_jszh;
    ClearEditText cet_issuingOrganizations;
    AppCompatTextView sjrz_cet_cclzrq;
    ClearEditText sjrz_cet_zjcx;
    private ClearEditText cetx_lxdh;
    /**
     * Its label also acts as a mode flag. authentication sets it to 返回, and from then on the
     * commit handler only finishes the page.
     */
    private SubmitButton ok_commit;
    /**
     * Contact phone as last loaded or committed. submit sends it as contactPhone.
     */
    private String tvPhone;
    /**
     * The slot that opened the photo menu. tv1 and tv2 compare it by reference with img1 to img5
     * to choose the card or license flow, so a slot tap must set it before the menu buttons are
     * used.
     */
    AppCompatImageView currentImg;
    /**
     * Role code 1, 2 or 3. It stays null until the server answer or the role picker sets it.
     * Because it is boxed, the commit handler checks it for null before comparing it with 1 and 3.
     */
    private Integer driverUserType;
    /**
     * Identity values sent by submit. name, num, sex, birth, startDate and endDate are overwritten
     * from the text views at commit time. address, nationality and issue have no input view and
     * come only from getData or the card upload answers.
     */
    String name;
    String num;
    String sex;
    String birth;
    String address;
    /**
     * Both start as empty strings. The card upload answers turn a null from the server into an
     * empty string, but getData copies whatever the server returns, null included.
     */
    String nationality = "";
    String issue = "";
    String startDate;
    String endDate;
    /**
     * Server file id of the license picture. The commit handler requires it only for role 1 or 3.
     */
    String driverFontPicFileID;
    /**
     * These four are static, so they outlive this activity. A new instance starts with the last
     * values written by getLicenseData or by the commit button until getLicenseData answers with a
     * record.
     */
    public static String licenseNum = "";
    public static String issueDate = "";
    public static String driverType = "";
    public static String issuingOrganizations = "";
    /**
     * File ids returned by the uploads or by the two load requests. The commit handler requires
     * both identity-card ids and the work license id for every role. The wechat money code id is
     * never checked.
     */
    String workLicensePicFileId;
    String idCardFontPicFileId;
    String idCardBackPicFileId;
    String wechatMoneyCodePicFileId;
    /**
     * Path of the last camera shot. It stays empty until the camera returns a file.
     */
    private String filePath = "";
    /**
     * Upload type of the slot that opened the menu. It is sent with setFileType, and the upload
     * answer handlers compare it again to decide which fields to fill.
     */
    String fileType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_certification;
    }

    /**
     * Binds the views, builds the shared photo menu layout, registers the click targets and, for
     * driver status 1 only, adds the 修改 action to the title bar.
     */
    @Override
    protected void initView() {
        TitleBar title = findViewById(R.id.title);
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

        //开启弹框布局
        dialogViewPhoto = getLayoutInflater().inflate(R.layout.dialog_san_ge_btn, null);
        // tv1 and tv2 are kept as fields because onClick tells the camera and album buttons apart
        // by reference. tv3 only needs its own dismiss listener.
        tv1 = dialogViewPhoto.findViewById(R.id.btn1);
        tv1.setText("拍照");
        tv1.setTextColor(getResources().getColor(R.color.blue));
        tv2 = dialogViewPhoto.findViewById(R.id.btn2);
        tv2.setText("从相册获取");
        tv2.setTextColor(getResources().getColor(R.color.blue));
        AppCompatTextView tv3 = dialogViewPhoto.findViewById(R.id.btn3);
        tv3.setText("取消");
        tv3.setTextColor(getResources().getColor(R.color.blue));
        //关闭弹框
        tv3.setOnClickListener(view -> mdPhoto.dismiss());

        // Every view in this list is handled by onClick. View.setOnClickListener also makes each
        // view clickable again, so any locking has to happen after this call.
        setOnClickListener(ok_commit, img1, img2, img3, img4, img5, tv1, tv2,
                cet_id_end_date, cet_id_sex, cet_id_birth_date, cet_id_start_date, sjrz_cet_cclzrq, tvUserType);

        // Status 1 is the only status that gets the edit action. Status 2 is also locked by
        // authentication but has no way into the edit page.
        int actualCarrierStatus = AppApplication.info.getDriverInfoVo().getDriverUserStatus();
        if (actualCarrierStatus == 1) {
            title.setRightTitle("修改");
            title.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(TitleBar titleBar) {
                    finish();
                }

                @Override
                public void onRightClick(TitleBar titleBar) {
                    Intent intent = new Intent(DriverCertificationActivity.this, UpdateDriverDataActivity.class);
                    // 跳转修改页面，返回 666 时关闭本页
                    startActivityForResult(intent, (resultCode, data) -> {
                        if (resultCode == 666) finish();
                    });
                }
            });
        }
    }

    @Override
    protected void initData() {
        // The two requests are independent and may answer in either order. getData fills the
        // identity-card fields and img1/img2, getLicenseData fills the license fields and img3 to
        // img5, so neither overwrites the other.
        getData();
        getLicenseData();
    }

    /**
     * Disables an edit field and greys its text to black80. Plain text views elsewhere are only
     * made unclickable, so they keep their normal colour.
     */
    private void noClick(ClearEditText cet) {
        cet.setClickable(false);
        cet.setEnabled(false);
        cet.setTextColor(getResources().getColor(R.color.black80));
    }

    /**
     * Loads the saved identity-card record, then fills the identity fields, the phone field and
     * img1/img2. The request runs asynchronously. authentication is called as soon as the request
     * is queued, not from the answer, so the lock applies before any data arrives.
     */
    private void getData() {
        try {
            // A null or empty token is sent as the literal text null instead of being left out.
            // Every request in this class builds its token the same way.
            EasyHttp.post(this)
                    .api(new IdCardInfoApi()
                            .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                            .setUserId(AppApplication.info.getId())
                    )
                    .request(new HttpCallback<ResultClassBean>(this) {
                        @Override
                        public void onSucceed(ResultClassBean data) {
                            // If OnTokenInvalid.doIt returns true, the answer is dropped here,
                            // before the code is checked.
                            if (OnTokenInvalid.doIt(DriverCertificationActivity.this, data)) return;
                            // Any code other than 200 ends with the server message, when there is
                            // one, and changes no field.
                            if (data.getCode() != 200) {
                                if (data.getMessage() != null) toast(data.getMessage());
                                return;
                            }

                            ResultClassBean.Result res = data.getResult();
                            if (res != null) {
                                driverUserType = res.getDriverUserType();
                                // A null role leaves tvUserType as it was in the layout. Any value
                                // other than 1 or 2, such as 3, shows the combined role.
                                if (driverUserType != null) {
                                    if (driverUserType == 1) {
                                        tvUserType.setText("驾驶员");
                                    } else if (driverUserType == 2) {
                                        tvUserType.setText("押运员");
                                    } else {
                                        tvUserType.setText("驾驶员/押运员");
                                    }
                                }
                                num = res.getNum();
                                name = res.getName();
                                address = res.getAddress();
                                birth = res.getBirth();
                                sex = res.getSex();
                                nationality = res.getNationality();
                                issue = res.getIssue();
                                tvPhone = res.getContactPhone();
                                // Dashes are removed so these dates match the yyyyMMdd text that
                                // the date pickers write. A value in the form yyyy-MM-dd becomes
                                // its eight digits, and null stays null.
                                startDate = res.getStartDate() == null ? null : res.getStartDate().replace("-", "");
                                endDate = res.getEndDate() != null ? res.getEndDate().replace("-", "") : null;

                                idCardFontPicFileId = res.getIdCardFontPicFileId();
                                idCardBackPicFileId = res.getIdCardBackPicFileId();

                                cet_name.setText(name);
                                cet_id.setText(num);
                                cet_id_end_date.setText(endDate);
                                cet_id_sex.setText(sex);
                                cet_id_birth_date.setText(birth);
                                cet_id_start_date.setText(startDate);
                                cetx_lxdh.setText(tvPhone);

                                // Each image load has its own try block, so a failure on the front
                                // image does not skip the back image.
                                try {
                                    // A null id becomes the text null through the string
                                    // concatenation, so a URL is still built. If the load fails,
                                    // the error image is the same placeholder. The 5 dp corner
                                    // radius is converted to pixels for the screen, for example 10
                                    // px at density 2.0.
                                    GlideApp.with(DriverCertificationActivity.this).load(UrlTool.getFileUrl(idCardFontPicFileId + "", AppApplication.token))
                                            .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                            .placeholder(R.mipmap.rz_sfz_zm)
                                            .error(R.mipmap.rz_sfz_zm)
                                            .into(img1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    GlideApp.with(DriverCertificationActivity.this).load(UrlTool.getFileUrl(idCardBackPicFileId + "", AppApplication.token))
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
                            // A network failure leaves the form as it was. getLicenseData runs
                            // independently of this result.
                            toast("信息获取失败，请检查网络连接！");
                        }
                    });
            // This has to come after setOnClickListener in initView, because that call would make
            // the views locked here clickable again.
            authentication();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the saved license record into the static license fields, the license text views, the
     * three picture ids and img3 to img5.
     */
    private void getLicenseData() {
        try {
            // This null check stops getLicenseData before the request is built, with a toast.
            if (AppApplication.info == null) {
                toast("网络忙，请重启App重试");
                return;
            }

            EasyHttp.post(this)
                    .api(new GetJiaShiZhengInfoApi()
                            .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                            .setUserId(AppApplication.info.getId()))
                    .request(new HttpCallback<ResultClassBean>(this) {
                        @Override
                        public void onSucceed(ResultClassBean data) {
                            if (OnTokenInvalid.doIt(DriverCertificationActivity.this, data)) return;
                            if (data.getCode() != 200) {
                                if (data.getMessage() != null) toast(data.getMessage());
                                return;
                            }

                            // A missing result, or a result without an id, means no license record
                            // exists yet. In that case nothing is changed, including the static
                            // license fields.
                            if (data.getResult() == null || data.getResult().getId() == null) return;
                            licenseNum = data.getResult().getLicenseNum();
                            issuingOrganizations = data.getResult().getIssuingOrganizations();
                            // Same dash removal as for the identity dates, so a yyyy-MM-dd value
                            // shows in sjrz_cet_cclzrq as eight digits.
                            issueDate = data.getResult().getIssueDate() == null ? null : data.getResult().getIssueDate().replace("-", "");
                            driverType = data.getResult().getDriverType();

                            // These ids satisfy the commit checks without a new upload. If the
                            // record has no pictures, the ids stay null and the commit handler
                            // asks for uploads.
                            driverFontPicFileID = data.getResult().getDriverFontPicFileID();
                            workLicensePicFileId = data.getResult().getWorkLicensePicFileId();
                            wechatMoneyCodePicFileId = data.getResult().getWechatMoneyCodePicFileId();

                            sjrz_cet_jszh.setText(licenseNum);
                            cet_issuingOrganizations.setText(issuingOrganizations);
                            sjrz_cet_cclzrq.setText(issueDate);
                            sjrz_cet_zjcx.setText(driverType);

                            try {
                                GlideApp.with(DriverCertificationActivity.this).load(UrlTool.getFileUrl(driverFontPicFileID + "", AppApplication.token))
                                        .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                        .placeholder(R.mipmap.rz_jsz_zb)
                                        .error(R.mipmap.rz_jsz_zb)
                                        .into(img3);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                GlideApp.with(DriverCertificationActivity.this).load(UrlTool.getFileUrl(workLicensePicFileId + "", AppApplication.token))
                                        .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                        .placeholder(R.mipmap.rz_cyzgz)
                                        .error(R.mipmap.rz_cyzgz)
                                        .into(img4);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // img5 falls back to a generic blank picture, while the other
                                // slots fall back to document-specific placeholders.
                                GlideApp.with(DriverCertificationActivity.this).load(UrlTool.getFileUrl(wechatMoneyCodePicFileId + "", AppApplication.token))
                                        .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                        .placeholder(R.mipmap.blank_photo)
                                        .error(R.mipmap.blank_photo)
                                        .into(img5);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            toast("信息获取失败，请检查网络连接！");
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Locks the form for driver status 1 or 2. Image slots and pickers stop taking clicks, edit
     * fields are disabled, and the commit button is relabelled so it only closes the page. Any
     * other status leaves the form editable. If reading the status throws, the exception is
     * printed and the form stays editable.
     */
    private void authentication() {
        try {
            int actualCarrierStatus = AppApplication.info.getDriverInfoVo().getDriverUserStatus();
            if (actualCarrierStatus == 1 || actualCarrierStatus == 2) {
                img1.setClickable(false);
                img2.setClickable(false);
                img3.setClickable(false);
                img4.setClickable(false);
                img5.setClickable(false);

                noClick(cet_name);
                noClick(cet_id);
                tvUserType.setClickable(false);
                cet_id_sex.setClickable(false);
                cet_id_birth_date.setClickable(false);
                cet_id_start_date.setClickable(false);
                sjrz_cet_cclzrq.setClickable(false);

                noClick(sjrz_cet_jszh);
                noClick(cet_issuingOrganizations);
                noClick(sjrz_cet_zjcx);
                noClick(cetx_lxdh);

                cet_id_end_date.setClickable(false);
                // The commit handler looks for this exact label and finishes instead of
                // validating.
                ok_commit.setText("返回");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every registered view. Image slots record their slot and upload type and open the
     * photo menu. The menu buttons ask for permissions and start the camera or the album. The
     * date, sex and role views open pickers. ok_commit validates the form and asks for
     * confirmation. Any exception is printed and the click is ignored.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view == img3) { // 驾驶证
                currentImg = img3;

                // fileType and currentImg must be set before the menu opens. tv1 and tv2 read them
                // later, and the upload methods copy them when they start.
                fileType = "DRIVER_FONT_PIC"; // 驾驶证正面
                // The first slot tap builds and shows the bottom menu with the shared layout.
                // Later taps show the same dialog again.
                if (mdPhoto == null)
                    mdPhoto = new MenuDialog.Builder(DriverCertificationActivity.this)
                            .setContentView(dialogViewPhoto)
                            .setGravity(Gravity.BOTTOM)
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimStyle(R.style.BottomAnimStyle)
                            .show();
                else mdPhoto.show();
            }
            // The three slot checks for img3, img4 and img5 are separate ifs rather than an
            // else-if chain, so these taps also run through the chain below. None of its branches
            // match them, so nothing else happens.
            if (view == img4) {
                currentImg = img4;

                fileType = "ROAD_OPERATION_PERMIT"; // 从业资格证
                if (mdPhoto == null)
                    mdPhoto = new MenuDialog.Builder(DriverCertificationActivity.this)
                            .setContentView(dialogViewPhoto)
                            .setGravity(Gravity.BOTTOM)
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimStyle(R.style.BottomAnimStyle)
                            .show();
                else mdPhoto.show();
            }
            if (view == img5) { // 微信收款码
                currentImg = img5;

                fileType = "BANK_PIC"; // 微信收款码
                if (mdPhoto == null)
                    mdPhoto = new MenuDialog.Builder(DriverCertificationActivity.this)
                            .setContentView(dialogViewPhoto)
                            .setGravity(Gravity.BOTTOM)
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimStyle(R.style.BottomAnimStyle)
                            .show();
                else mdPhoto.show();
            }

            // 拍照
            if (view == tv1) {
                // Camera path. It asks for the camera and image permissions, and the interceptor
                // shows the reason text before the system prompt.
                XXPermissions.with(DriverCertificationActivity.this)
                        .permission(Permission.CAMERA)
                        .permission(Permission.READ_MEDIA_IMAGES)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
                        .interceptor(new PermissionInterceptor("相机权限：用于拍照业务\n存储权限：用于存储或从相册中获取图片"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                // 如果没有获取到授权，就不跳转界面
                                if (!allGranted) return;

                                CameraActivity.start(DriverCertificationActivity.this, new CameraActivity.OnCameraListener() {
                                    @Override
                                    public void onSelected(File file) {
                                        // The camera path is stored in a field because the
                                        // compress step in cameraPhotoCard and cameraPhotoLicense
                                        // reads filePath, not a parameter.
                                        filePath = file.getPath();

                                        //根据当前选择的图片走对应的上传接口
                                        if (currentImg == img1 || currentImg == img2) cameraPhotoCard();
                                        else if (currentImg == img3 || currentImg == img4 || currentImg == img5)
                                            cameraPhotoLicense();
                                    }

                                    @Override
                                    public void onError(String details) {
                                        // A camera error shows its detail text and starts no
                                        // upload.
                                        toast(details);
                                    }
                                });
                                // This toast appears right after the camera is started, and only
                                // when every permission was granted.
                                toast(String.format(getString(R.string.demo_obtain_permission_success_hint), PermissionNameConvert.getPermissionNames(DriverCertificationActivity.this, permissions)));
                            }
                        });
                // The menu is dismissed straight away, before the permission answer arrives. The
                // permission callback does not use the dialog.
                mdPhoto.dismiss();
            }

            // 从相册中获取
            else if (view == tv2) {
                // Album path. It asks only for the image read permissions, not the camera.
                XXPermissions.with(DriverCertificationActivity.this)
                        .permission(Permission.READ_MEDIA_IMAGES)
                        .permission(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
                        .interceptor(new PermissionInterceptor("存储权限：用于存储或从相册中获取图片”"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                // 如果没有获取到授权，就不跳转界面
                                if (!allGranted) return;

                                //根据当前选择的图片走对应的上传接口
                                if (currentImg == img1 || currentImg == img2) pickPhotoCard();
                                else if (currentImg == img3 || currentImg == img4 || currentImg == img5)
                                    pickPhotoLicense();
                            }
                        });
                mdPhoto.dismiss();
            }

            // 身份证正面
            else if (view == img1) {
                // img1 and img2 differ from img3 to img5 only in their fileType and in the fact
                // that the menu buttons send them to the card upload methods.
                currentImg = img1;

                fileType = "IDCARD_FONT_PIC";
                if (mdPhoto == null)
                    mdPhoto = new MenuDialog.Builder(DriverCertificationActivity.this)
                            .setContentView(dialogViewPhoto)
                            .setGravity(Gravity.BOTTOM)
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimStyle(R.style.BottomAnimStyle)
                            .show();
                else mdPhoto.show();
            }
            // 身份证背面
            else if (view == img2) {
                fileType = "IDCARD_BACK_PIC";
                currentImg = img2;

                if (mdPhoto == null)
                    mdPhoto = new MenuDialog.Builder(DriverCertificationActivity.this)
                            .setContentView(dialogViewPhoto)
                            .setGravity(Gravity.BOTTOM)
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimStyle(R.style.BottomAnimStyle)
                            .show();
                else mdPhoto.show();
            }

            else if (view == tvUserType) { // 选择角色
                // Role picker. The choice updates both the label and driverUserType, and submit
                // sends driverUserType.
                new SelectDialog.Builder(this)
                        .setTitle("请选择你的角色类型")
                        .setList("驾驶员", "押运员", "驾驶员/押运员").setSingleSelect()
                        .setListener(new SelectDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {
                                // The selection map holds the single chosen item, so its values
                                // print as that item in brackets, for example [押运员]. Any other
                                // result, including an empty one, becomes role 3.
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
                        }).show();
            } else if (view == cet_id_sex) { // 选择性别
                // Sex picker with the first item preselected. Any choice other than 男 sets 女.
                new SelectDialog.Builder(DriverCertificationActivity.this)
                        .setTitle("请选择你的性别")
                        .setList("男", "女").setSingleSelect()
                        .setSelect(0)
                        .setListener(new SelectDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {
                                if ("[男]".equals(data.values().toString())) {
                                    cet_id_sex.setText("男");
                                } else {
                                    cet_id_sex.setText("女");
                                }
                            }
                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        }).show();
            } else if (view == cet_id_birth_date) { // 身份证 出生日期
                // All four date pickers cover the same range, from 80 years before to 50 years
                // after the current year, and all write their result as yyyyMMdd.
                new DateDialog.Builder(this, (Calendar.getInstance(Locale.CHINA)).get(Calendar.YEAR) - 80, (Calendar.getInstance(Locale.CHINA)).get(Calendar.YEAR) + 50)
                        .setTitle("选择有效期")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                // Starts from the current moment, so the time of day is kept. Only
                                // the date fields are replaced before formatting.
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                // The picker's month starts at 1, but Calendar.MONTH starts at 0.
                                // A picked month of 3 is stored as 2 and formatted back as 03.
                                calendar.set(Calendar.MONTH, month - 1);
                                calendar.set(Calendar.DATE, day);
                                // yyyyMMdd gives eight digits with no separators, the same form
                                // getData produces by removing dashes.
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                String date = format.format(calendar.getTime());
                                cet_id_birth_date.setText(date);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        }).show();
            } else if (view == sjrz_cet_cclzrq) { // 驾驶证 初次领证日期
                // Same picker as for the birth date, writing the first license date into
                // sjrz_cet_cclzrq.
                new DateDialog.Builder(this, (Calendar.getInstance(Locale.CHINA)).get(Calendar.YEAR) - 80, (Calendar.getInstance(Locale.CHINA)).get(Calendar.YEAR) + 50)
                        .setTitle("选择有效期")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new DateDialog.OnListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month - 1);
                                calendar.set(Calendar.DATE, day);
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                String date = format.format(calendar.getTime());
                                sjrz_cet_cclzrq.setText(date);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        }).show();
            } else if (view == cet_id_start_date) { // 身份证 生效日期
                // Same picker, writing the identity card start date.
                new DateDialog.Builder(this, (Calendar.getInstance(Locale.CHINA)).get(Calendar.YEAR) - 80, (Calendar.getInstance(Locale.CHINA)).get(Calendar.YEAR) + 50)
                        .setTitle("选择有效期")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month - 1);
                                calendar.set(Calendar.DATE, day);
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                String date = format.format(calendar.getTime());
                                cet_id_start_date.setText(date);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        }).show();
            } else if (view == cet_id_end_date) { // 身份证 有效期
                // Same picker, writing the identity card end date.
                new DateDialog.Builder(this, (Calendar.getInstance(Locale.CHINA)).get(Calendar.YEAR) - 80, (Calendar.getInstance(Locale.CHINA)).get(Calendar.YEAR) + 50)
                        .setTitle("选择有效期")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month - 1);
                                calendar.set(Calendar.DATE, day);
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                String date = format.format(calendar.getTime());
                                cet_id_end_date.setText(date);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        }).show();
            } else if (view == ok_commit) { // 提交
                // In locked mode authentication set this label, so the button closes the page
                // without validating or submitting.
                if (ok_commit.getText().toString().equals("返回")) {
                    finish();
                    return;
                }

                String userType = tvUserType.getText().toString();
                // Both the code and the label must be set. This also guarantees driverUserType is
                // not null when it is unboxed for the role check further down.
                if (driverUserType == null || TextUtils.isEmpty(userType)) {
                    toast("请选择用户类型");
                    // Each failed check shows the error state and resets the button after 1000 ms
                    // so it can be pressed again. The first check that fails stops the rest.
                    ok_commit.showError();
                    postDelayed(ok_commit::reset, 1000);
                    return;
                }

                // The picture ids come from uploads or from the load requests. The wechat money
                // code is never required here.
                if (TextUtils.isEmpty(idCardFontPicFileId)) {
                    toast("请上传身份证正面");
                    ok_commit.showError();
                    postDelayed(ok_commit::reset, 1000);
                    return;
                }
                if (TextUtils.isEmpty(idCardBackPicFileId)) {
                    toast("请上传身份证反面");
                    ok_commit.showError();
                    postDelayed(ok_commit::reset, 1000);
                    return;
                }
                if (TextUtils.isEmpty(workLicensePicFileId)) {
                    toast("请上传从业资格证");
                    ok_commit.showError();
                    postDelayed(ok_commit::reset, 1000);
                    return;
                }

                name = cet_name.getText().toString();
                if (name.equals("")) {
                    toast("请输入姓名");
                    ok_commit.showError();
                    postDelayed(ok_commit::reset, 1000);
                    return;
                }
                // Only the ID number is trimmed. The other text fields are taken exactly as typed.
                num = cet_id.getText().toString().trim();
                if (num.equals("")) {
                    toast("请输入身份证号");
                    ok_commit.showError();
                    postDelayed(ok_commit::reset, 1000);
                    return;
                }
                sex = cet_id_sex.getText().toString();
                if (sex.equals("")) {
                    toast("请选择性别");
                    ok_commit.showError();
                    postDelayed(ok_commit::reset, 1000);
                    return;
                }
                birth = cet_id_birth_date.getText().toString();
                if (birth.equals("")) {
                    toast("请选择出生日期");
                    ok_commit.showError();
                    postDelayed(ok_commit::reset, 1000);
                    return;
                }
                startDate = cet_id_start_date.getText().toString();
                if (startDate.equals("")) {
                    toast("请选择身份证有效开始日期");
                    ok_commit.showError();
                    postDelayed(ok_commit::reset, 1000);
                    return;
                }
                endDate = cet_id_end_date.getText().toString();
                if (endDate.equals("")) {
                    toast("请选择身份证有效结束日期");
                    ok_commit.showError();
                    postDelayed(ok_commit::reset, 1000);
                    return;
                }

                // The static license fields are overwritten here for every role, before the role
                // check. Role 2 therefore also stores and sends whatever the license inputs hold.
                licenseNum = sjrz_cet_jszh.getText().toString();
                issuingOrganizations = cet_issuingOrganizations.getText().toString();
                issueDate = sjrz_cet_cclzrq.getText().toString();
                driverType = sjrz_cet_zjcx.getText().toString();

                // License checks apply only to roles 1 and 3. For role 2, the license picture and
                // all four license fields may be empty. For example, role 2 with an empty license
                // number goes straight on to the phone check.
                if (driverUserType == 1 || driverUserType == 3) {
                    if (TextUtils.isEmpty(driverFontPicFileID)) { // 验证驾驶证
                        toast("请上传驾驶证");
                        ok_commit.showError();
                        postDelayed(ok_commit::reset, 1000);
                        return;
                    }
                    if (licenseNum.equals("")) {
                        toast("请填写驾驶证号");
                        ok_commit.showError();
                        postDelayed(ok_commit::reset, 1000);
                        return;
                    }
                    if (issuingOrganizations.equals("")) {
                        toast("请填写驾驶证发证机关");
                        ok_commit.showError();
                        postDelayed(ok_commit::reset, 1000);
                        return;
                    }
                    if (issueDate.equals("")) {
                        toast("请填写初次领证日期");
                        ok_commit.showError();
                        postDelayed(ok_commit::reset, 1000);
                        return;
                    }
                    if (driverType.equals("")) {
                        toast("请填写准驾车型");
                        ok_commit.showError();
                        postDelayed(ok_commit::reset, 1000);
                        return;
                    }
                }

                tvPhone = cetx_lxdh.getText().toString();
                if (tvPhone.equals("")) {
                    toast("请填写车主或公司联系人电话");
                    ok_commit.showError();
                    postDelayed(ok_commit::reset, 1000);
                    return;
                }

                // Nothing is sent until the user confirms. Cancel only resets the button.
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
                                submit();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                ok_commit.reset();
                            }
                        }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts all collected fields in one DriverInfoApi request. It reads the fields, not the views,
     * so it relies on the commit handler having copied the view text first. address, nationality
     * and issue are sent as they were last loaded or uploaded.
     */
    private void submit() {
        try {
            EasyHttp.post(this)
                    .api(
                            new DriverInfoApi()
                                    .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                    .setUserId(AppApplication.info.getId())


                                    .setDriverUserType(driverUserType) // 司机用户类型（1=驾驶员 2=押运员 3=驾驶员/押运员）
                                    .setnum(num) // 身份证号码
                                    .setname(name) // 姓名
                                    .setaddress(address) // 地址
                                    .setbirth(birth) // 出生日期
                                    .setsex(sex) // 性别
                                    .setnationality(nationality) // 国籍
                                    .setissue(issue) //签发机关
                                    .setstartDate(startDate) // 有效期限（起始日期）
                                    .setendDate(endDate) // 有效期限（结束日期）

                                    .setidCardFontPicFileId(idCardFontPicFileId + "") // 身份证人像面文件ID
                                    .setidCardBackPicFileId(idCardBackPicFileId + "") // 身份证国徽面文件ID
                                    .setdriverFontPicFileID(driverFontPicFileID) // 驾驶证照片文件ID
                                    .setworkLicensePicFileId(workLicensePicFileId) // 从业资格证文件ID
                                    .setWechatMoneyCodePicFileId(wechatMoneyCodePicFileId)// 微信收款码文件ID
                                    .setlicenseNum(licenseNum) // 驾驶证证号
                                    .setissuingOrganizations(issuingOrganizations) // 驾驶证发证机关
                                    .setissueDate(issueDate) // 初次领证日期
                                    .setdriverType(driverType) // 准驾车型
                                    .setcontactPhone(tvPhone) // 联系人电话车主或公司联系人电话
                    ).request(new HttpCallback<ResultClassBean>(this) {
                @Override
                public void onSucceed(ResultClassBean bean) {
                    if (OnTokenInvalid.doIt(DriverCertificationActivity.this, bean)) return;
                    // A rejected submit resets the button so the user can try again.
                    if (bean.getCode() != 200) {
                        if (bean.getMessage() != null) toast(bean.getMessage());
                        ok_commit.reset();
                        return;
                    }
                    Intent i = new Intent(DriverCertificationActivity.this, CommonTiJiaoHouActivity.class);
                    // The success animation plays for 1000 ms before the button is reset and the
                    // result page opens.
                    ok_commit.showSucceed(); //设置按钮成功 动画。
                    postDelayed(() -> {
                        ok_commit.reset(); //重置按钮动画。
                        startActivityForResult(i, (resultCode, data) -> {
                            // Result code 666 from the result page is passed on to this page's
                            // caller through setResult before this page closes.
                            if (resultCode == 666) {
                                setResult(666);
                                finish();
                            }
                        });

                    }, 1000);
                }

                @Override
                public void onFail(Exception e) {
                    toast("提交失败，请重新选择上传");
                    ok_commit.reset();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Album flow for the identity card. It picks an image, compresses the first one, uploads it
     * with the captured fileType, and on success fills the identity fields from the answer and
     * shows the server copy in the captured slot.
     */
    private void pickPhotoCard() {
        try {
            // The slot as tapped now: a tap on another slot while this upload is under way must not
            // take its answer.
            final String fileType = this.fileType;
            final AppCompatImageView currentImg = this.currentImg;
            ImageSelectActivity.start(this, data -> {
                // This check sits inside the album callback because the upload reads
                // AppApplication.info.getId() later. When info is null, nothing is compressed or
                // sent.
                if (AppApplication.info == null) {
                    toast("网络忙，请重启App重试");
                    return;
                }

                // Luban runs asynchronously. ignoreBy(100) leaves files of 100 KB or less
                // uncompressed, and the output goes to the app's private files directory.
                Luban.with(this)
                        .load(data.get(0)) // 传入要压缩的图片
                        .ignoreBy(100) // 忽略不压缩图片的大小
                        .putGear(10) // 设置压缩档次
                        .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath()) // 目标压缩路径
                        .setCompressListener(new OnCompressListener() { //设置回调

                            @Override
                            public void onStart() {
                                // 压缩开始前调用，可以在方法内启动 loading UI
                            }

                            @Override
                            public void onSuccess(File file) {
                                EasyHttp.post(DriverCertificationActivity.this)
                                        .api(new UploadCardInfoApi()
                                                .setFile(file) // 证件照片路径
                                                .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                                .setUserId(AppApplication.info.getId())
                                                .setFileType(fileType)
                                        )
                                        .request(new HttpCallback<ResultClassBean>(DriverCertificationActivity.this) {
                                            @Override
                                            public void onSucceed(ResultClassBean bean) {
                                                if (OnTokenInvalid.doIt(DriverCertificationActivity.this, bean))
                                                    return;
                                                if (bean.getCode() != 200) {
                                                    if (bean.getMessage() != null)
                                                        toast(bean.getMessage());
                                                    return;
                                                }
                                                // For the front side, the returned values replace
                                                // both the fields and the text views. address and
                                                // nationality have no view, so submit sends them as
                                                // set here.
                                                if (fileType.equals("IDCARD_FONT_PIC")) { // 身份证正面
                                                    idCardFontPicFileId = bean.getResult().getFileId();
                                                    name = bean.getResult().getName();
                                                    cet_name.setText(name);
                                                    num = bean.getResult().getNum();
                                                    cet_id.setText(num);
                                                    sex = bean.getResult().getSex();
                                                    cet_id_sex.setText(sex);
                                                    birth = bean.getResult().getBirth();
                                                    cet_id_birth_date.setText(birth);
                                                    address = bean.getResult().getAddress();
                                                    nationality = bean.getResult().getNationality()==null?
                                                            "":bean.getResult().getNationality();
                                                } else if (fileType.equals("IDCARD_BACK_PIC")) { // 身份证反面
                                                    idCardBackPicFileId = bean.getResult().getFileId();

                                                    startDate = bean.getResult().getStartDate();
                                                    cet_id_end_date.setText(startDate);
                                                    issue = bean.getResult().getIssue()==null?
                                                            "":bean.getResult().getIssue();
                                                    endDate = bean.getResult().getEndDate();
                                                    // 长期时默认多加了99年进行转码
                                                    if (endDate.equals("长期")) {
                                                        //日期转换
                                                        //SimpleDateFormat 提供了一种从时间到文本的转换方式
                                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                                        //Calendar 为某一特定时刻提供了一组⽇期字段和时间字段之间的转换⽅法
                                                        Calendar cd = Calendar.getInstance();
                                                        // Worked case: today's year, month and day are
                                                        // joined without padding, so a month of 3 becomes
                                                        // the text 3. Parsing accepts that, 99 years are
                                                        // added, the formatter writes the month back as 03,
                                                        // and removing the dashes leaves eight digits.
                                                        try {
                                                            //get获取指定Calendar字段的值
                                                            Integer year = cd.get(Calendar.YEAR);
                                                            Integer month = cd.get(Calendar.MONTH) + 1;//因为月份出来0-11；
                                                            Integer day = cd.get(Calendar.DATE);
                                                            //set将给定的日期设定为Calendar时间
                                                            cd.setTime(sdf.parse(year + "-" + month + "-" + day));
                                                            //parse将文本时间转换为Date时间格式
                                                            Date dt = sdf.parse(year + "-" + month + "-" + day);
                                                            Calendar rightNow = Calendar.getInstance();
                                                            //setTime将给定的时间设定为Calendar时间
                                                            rightNow.setTime(dt);
                                                            //在当前的年上增加99年
                                                            rightNow.add(Calendar.YEAR, 99);//日期加99年
                                                            //计算
                                                            Date dt1 = rightNow.getTime();
                                                            //format将时间转换为文本时间
                                                            String reStr = sdf.format(dt1);
                                                            cet_id_end_date.setText(reStr.replace("-", ""));
                                                        } catch (ParseException e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        cet_id_end_date.setText(endDate);
                                                    }
                                                    // endDate is read back from the view. In the
                                                    // long-term case it then holds the computed
                                                    // eight-digit date, otherwise the server text.
                                                    endDate = cet_id_end_date.getText().toString();
                                                    // startDate is read again and is now also shown in
                                                    // its own field.
                                                    startDate = bean.getResult().getStartDate();
                                                    cet_id_start_date.setText(startDate);
                                                }
                                                // For both card sides the slot shows the server copy
                                                // of the upload, loaded by the returned file id.
                                                GlideApp.with(DriverCertificationActivity.this).load(UrlTool.getFileUrl(bean.getResult().getFileId() + "", AppApplication.token))
                                                        .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                                        .into(currentImg);
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                // An upload failure leaves the earlier id and field
                                                // values unchanged.
                                                toast("上传失败，请重新选择上传");
                                            }
                                        });
                            }

                            // A compression failure ends the flow with no upload; the user is told.
                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程发生错误时调用
                                toast("上传失败，请重新选择上传");
                            }
                        }).launch();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Camera flow for the identity card. It uses the same compress, upload and fill steps as
     * pickPhotoCard, starting from filePath. It reads the filePath field at the moment Luban is
     * built and does not check AppApplication.info first.
     */
    private void cameraPhotoCard() {
        try {
            // The slot as tapped now: a tap on another slot while this upload is under way must not
            // take its answer.
            final String fileType = this.fileType;
            final AppCompatImageView currentImg = this.currentImg;
            Luban.with(this)
                    .load(filePath) // 传入要压缩的图片
                    .ignoreBy(100) // 忽略不压缩图片的大小
                    .putGear(10) // 设置压缩档次
                    .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath()) // 目标压缩路径
                    .setCompressListener(new OnCompressListener() { //设置回调

                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI
                        }

                        @Override
                        public void onSuccess(File file) {
                            EasyHttp.post(DriverCertificationActivity.this)
                                    .api(new UploadCardInfoApi()
                                            .setFile(file) // 证件照片路径
                                            .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                            .setUserId(AppApplication.info.getId())
                                            .setFileType(fileType)
                                    )
                                    .request(new HttpCallback<ResultClassBean>(DriverCertificationActivity.this) {
                                        @Override
                                        public void onSucceed(ResultClassBean bean) {
                                            if (OnTokenInvalid.doIt(DriverCertificationActivity.this, bean))
                                                return;
                                            if (bean.getCode() != 200) {
                                                if (bean.getMessage() != null) toast(bean.getMessage());
                                                return;
                                            }

                                            // Front and back answers are handled as in
                                            // pickPhotoCard, including the long-term end date.
                                            if (fileType.equals("IDCARD_FONT_PIC")) { // 身份证正面
                                                idCardFontPicFileId = bean.getResult().getFileId();
                                                name = bean.getResult().getName();
                                                cet_name.setText(name);
                                                num = bean.getResult().getNum();
                                                cet_id.setText(num);
                                                sex = bean.getResult().getSex();
                                                cet_id_sex.setText(sex);
                                                birth = bean.getResult().getBirth();
                                                cet_id_birth_date.setText(birth);
                                                address = bean.getResult().getAddress();
                                                nationality = bean.getResult().getNationality()==null?
                                                        "": bean.getResult().getNationality();
                                            } else if (fileType.equals("IDCARD_BACK_PIC")) { // 身份证反面
                                                idCardBackPicFileId = bean.getResult().getFileId();

                                                startDate = bean.getResult().getStartDate();
                                                cet_id_end_date.setText(startDate);
                                                issue = bean.getResult().getIssue()==null?
                                                        "": bean.getResult().getIssue();
                                                endDate = bean.getResult().getEndDate();
                                                // 长期时默认多加了99年进行转码
                                                if (endDate.equals("长期")) {
                                                    //日期转换
                                                    //SimpleDateFormat 提供了一种从时间到文本的转换方式
                                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                                    //Calendar 为某一特定时刻提供了一组⽇期字段和时间字段之间的转换⽅法
                                                    Calendar cd = Calendar.getInstance();
                                                    try {
                                                        //get获取指定Calendar字段的值
                                                        Integer year = cd.get(Calendar.YEAR);
                                                        Integer month = cd.get(Calendar.MONTH) + 1;//因为月份出来0-11；
                                                        Integer day = cd.get(Calendar.DATE);
                                                        //set将给定的日期设定为Calendar时间
                                                        cd.setTime(sdf.parse(year + "-" + month + "-" + day));
                                                        //parse将文本时间转换为Date时间格式
                                                        Date dt = sdf.parse(year + "-" + month + "-" + day);
                                                        Calendar rightNow = Calendar.getInstance();
                                                        //setTime将给定的时间设定为Calendar时间
                                                        rightNow.setTime(dt);
                                                        //在当前的年上增加99年
                                                        rightNow.add(Calendar.YEAR, 99);//日期加99年
                                                        //计算
                                                        Date dt1 = rightNow.getTime();
                                                        //format将时间转换为文本时间
                                                        String reStr = sdf.format(dt1);
                                                        cet_id_end_date.setText(reStr.replace("-", ""));
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    cet_id_end_date.setText(endDate);
                                                }
                                                endDate = cet_id_end_date.getText().toString();
                                                startDate = bean.getResult().getStartDate();
                                                cet_id_start_date.setText(startDate);
                                            }
                                            GlideApp.with(DriverCertificationActivity.this).load(UrlTool.getFileUrl(bean.getResult().getFileId() + "", AppApplication.token))
                                                    .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                                    .into(currentImg);
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            toast("上传失败，请重新选择上传");
                                        }
                                    });
                        }

                        // A compression error here is only logged. The user sees no toast and no
                        // upload starts.
                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程发生错误时调用

                            EasyLog.print("adf", e.toString());

                        }
                    }).launch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Camera flow for img3 to img5. It compresses the captured shot, uploads it through
     * UploadJiaShiZhengInfoApi, and on success shows the local file in the slot and stores the
     * returned id. For the license front it also fills the license fields.
     */
    private void cameraPhotoLicense() {
        try {
            // The slot as tapped now: a tap on another slot while this upload is under way must not
            // take its answer.
            final String fileType = this.fileType;
            final AppCompatImageView currentImg = this.currentImg;
            // filePath is also copied, because the success callback loads this path into the slot
            // after the upload, when the field may already hold a newer shot.
            final String filePath = this.filePath;
            Luban.with(this)
                    .load(filePath) // 传入要压缩的图片
                    .ignoreBy(100) // 忽略不压缩图片的大小
                    .putGear(10) // 设置压缩档次
                    .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath()) // 目标压缩路径
                    .setCompressListener(new OnCompressListener() { //设置回调

                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI
                        }

                        @Override
                        public void onSuccess(File file) {
                            EasyHttp.post(DriverCertificationActivity.this)
                                    .api(new UploadJiaShiZhengInfoApi()
                                            .setFile(file) // 证件照片路径
                                            .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                            .setUserId(AppApplication.info.getId())
                                            .setFileType(fileType)
                                    )
                                    .request(new HttpCallback<ResultClassBean>(DriverCertificationActivity.this) {
                                        @Override
                                        public void onSucceed(ResultClassBean bean) {
                                            if (OnTokenInvalid.doIt(DriverCertificationActivity.this, bean))
                                                return;
                                            if (bean.getCode() != 200) {
                                                if (bean.getMessage() != null) toast(bean.getMessage());
                                                return;
                                            }

                                            // On any successful answer the slot shows the local
                                            // image, not a server URL. The ROAD_OPERATION_PERMIT
                                            // and BANK_PIC branches then load the same image into
                                            // the same slot again.
                                            GlideApp.with(getActivity()).load(filePath)
                                                    .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                                    .into(currentImg);

                                            if (fileType.equals("DRIVER_FONT_PIC")) { // 驾驶证正面
                                                driverFontPicFileID = bean.getResult().getFileId();

                                                // This writes the static license fields, so the
                                                // values outlive this activity even before the form
                                                // is committed.
                                                licenseNum = bean.getResult().getNum();
                                                sjrz_cet_jszh.setText(licenseNum);
                                                issueDate = bean.getResult().getIssueDate();
                                                // Only an eight-character issue date such as
                                                // yyyyMMdd is shown. Any other length, or null,
                                                // leaves the view empty, while issueDate keeps the
                                                // raw value until the commit handler reads the view
                                                // again.
                                                sjrz_cet_cclzrq.setText(issueDate == null || issueDate.length() != 8 ? "" : issueDate);
                                                driverType = bean.getResult().getDriverType();
                                                sjrz_cet_zjcx.setText(driverType);
                                                issuingOrganizations = bean.getResult().getIssuingOrganizations();
                                                cet_issuingOrganizations.setText(issuingOrganizations);
                                            } else if (fileType.equals("ROAD_OPERATION_PERMIT")) { // 从业资格证
                                                workLicensePicFileId = bean.getResult().getFileId();

                                                GlideApp.with(getActivity()).load(filePath)
                                                        .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                                        .into(currentImg);
                                            } else if (fileType.equals("BANK_PIC")) { // 微信收款码
                                                wechatMoneyCodePicFileId = bean.getResult().getFileId();

                                                GlideApp.with(getActivity()).load(filePath)
                                                        .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                                        .into(currentImg);
                                            }
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            toast("上传失败，请重新选择上传");
                                        }
                                    });
                        }

                        // A compression error here shows nothing and starts no upload.
                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程发生错误时调用
                        }
                    }).launch();
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as cameraPhotoLicense, but the source is the first picture picked from the album.
     */
    private void pickPhotoLicense() {
        try {
            // The slot as tapped now: a tap on another slot while this upload is under way must not
            // take its answer.
            final String fileType = this.fileType;
            final AppCompatImageView currentImg = this.currentImg;
            // AppApplication.info is checked inside the album callback, as in pickPhotoCard,
            // before anything is compressed.
            ImageSelectActivity.start(this, data -> {
                if (AppApplication.info == null) {
                    toast("网络忙，请重启App重试");
                    return;
                }

                Luban.with(this)
                        .load(data.get(0)) // 传入要压缩的图片
                        .ignoreBy(100) // 忽略不压缩图片的大小
                        .putGear(10) // 设置压缩档次
                        .setTargetDir(getApplicationContext().getFilesDir().getAbsolutePath()) // 目标压缩路径
                        .setCompressListener(new OnCompressListener() { //设置回调

                            @Override
                            public void onStart() {
                                // 压缩开始前调用，可以在方法内启动 loading UI
                            }

                            @Override
                            public void onSuccess(File file) {
                                EasyHttp.post(DriverCertificationActivity.this)
                                        .api(new UploadJiaShiZhengInfoApi()
                                                .setFile(file) // 证件照片路径
                                                .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                                .setUserId(AppApplication.info.getId())
                                                .setFileType(fileType)
                                        )
                                        .request(new HttpCallback<ResultClassBean>(DriverCertificationActivity.this) {
                                            @Override
                                            public void onSucceed(ResultClassBean bean) {
                                                if (OnTokenInvalid.doIt(DriverCertificationActivity.this, bean))
                                                    return;
                                                if (bean.getCode() != 200) {
                                                    if (bean.getMessage() != null) toast(bean.getMessage());
                                                    return;
                                                }

                                                // The slot shows the picked file itself,
                                                // data.get(0), not the compressed copy.
                                                GlideApp.with(getActivity()).load(data.get(0))
                                                        .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                                        .into(currentImg);

                                                if (fileType.equals("DRIVER_FONT_PIC")) { // 驾驶证正面
                                                    driverFontPicFileID = bean.getResult().getFileId();

                                                    licenseNum = bean.getResult().getNum();
                                                    sjrz_cet_jszh.setText(licenseNum);
                                                    issueDate = bean.getResult().getIssueDate();
                                                    sjrz_cet_cclzrq.setText(issueDate == null || issueDate.length() != 8 ? "" : issueDate);
                                                    driverType = bean.getResult().getDriverType();
                                                    sjrz_cet_zjcx.setText(driverType);
                                                    issuingOrganizations = bean.getResult().getIssuingOrganizations();
                                                    cet_issuingOrganizations.setText(issuingOrganizations);
                                                } else if (fileType.equals("ROAD_OPERATION_PERMIT")) { // 从业资格证
                                                    workLicensePicFileId = bean.getResult().getFileId();

                                                    GlideApp.with(getActivity()).load(data.get(0))
                                                            .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                                            .into(currentImg);
                                                } else if (fileType.equals("BANK_PIC")) { // 微信收款码
                                                    wechatMoneyCodePicFileId = bean.getResult().getFileId();

                                                    GlideApp.with(getActivity()).load(data.get(0))
                                                            .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())))
                                                            .into(currentImg);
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
                                // 当压缩过程发生错误时调用
                                toast("上传失败，请重新选择上传");
                            }
                        }).launch();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

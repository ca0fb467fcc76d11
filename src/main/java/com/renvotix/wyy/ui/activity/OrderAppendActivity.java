/*
 * Lets the user add a follow-up text and up to three pictures to an existing consultation or
 * complaint, then posts them. initData reads the record id and the type from the intent. Tapping
 * the add icon opens a bottom sheet with camera, album and cancel buttons. Once every requested
 * permission is granted, a picture path is appended to imgData, which backs the image grid. commit
 * checks the text, turns the paths into files and posts them to the consulting or the complaint
 * endpoint, chosen by type. On a 200 response the screen closes.
 */
package com.renvotix.wyy.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.request.MsgComplaintRecordApi;
import com.renvotix.wyy.http.request.OrderDetailsRecordApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.ui.adapter.ZXTSAddImgListAdapter;
import com.renvotix.wyy.ui.dialog.MenuDialog;
import com.renvotix.wyy.utils.PermissionInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 追评 (咨询单或投诉单补充说明)
 */
public final class OrderAppendActivity extends AppActivity {

    private AppCompatEditText et_append_describes;
    private RecyclerView rv_append_img;
    private AppCompatImageView img_append_add;
    private AppCompatButton btn_append_commit;
    private AppCompatTextView tv1, tv2;

    private ZXTSAddImgListAdapter imgAdapter;
    /**
     * Picture paths in display order. After every change the grid's adapter is given this whole
     * list again, and commit turns each path into a File.
     */
    private List<String> imgData = new ArrayList<>();
    /**
     * Built on the first tap of the add icon and reused after that. The sheet's buttons can only
     * be tapped while it has been shown, so md is set by the time they dismiss it.
     */
    private BaseDialog md;
    private View dialogView;

    /**
     * 工单id
     */
    private Long id;
    /**
     * "zixun" for a consultation, otherwise a complaint
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.order_append_activity;
    }

    @Override
    protected void initView() {
        et_append_describes = findViewById(R.id.et_append_describes);
        rv_append_img = findViewById(R.id.rv_append_img);
        img_append_add = findViewById(R.id.img_append_add);
        btn_append_commit = findViewById(R.id.btn_append_commit);

        // Three columns, which matches the three-picture limit checked in onClick.
        rv_append_img.setLayoutManager(new GridLayoutManager(this, 3));
        imgAdapter = new ZXTSAddImgListAdapter(this);
        // A cell's close button removes the path at that position and reloads the full list. For
        // example, removing position 1 of [a, b, c] shows [a, c].
        imgAdapter.setOnChildClickListener(R.id.close, (recyclerView, childView, position) -> {
            imgData.remove(position);
            imgAdapter.setData(imgData);
        });
        rv_append_img.setAdapter(imgAdapter);

        // Inflated once, so every later show of md reuses the same three buttons and their
        // listeners.
        dialogView = getLayoutInflater().inflate(R.layout.dialog_san_ge_btn, null);
        tv1 = dialogView.findViewById(R.id.btn1);
        tv1.setText("拍照");
        tv2 = dialogView.findViewById(R.id.btn2);
        tv2.setText("从相册获取");
        AppCompatTextView tv3 = dialogView.findViewById(R.id.btn3);
        tv3.setText("取消");
        tv3.setOnClickListener(view -> md.dismiss());

        // Only tv1 and tv2 are routed to onClick. tv3 closes the sheet through its own lambda.
        setOnClickListener(img_append_add, btn_append_commit, tv1, tv2);
    }

    @Override
    protected void initData() {
        // The detail screen puts the id as a Long object.
        id = (Long) getSerializable("id");
        // If no "type" extra is given, type is null and commit posts to the complaint endpoint.
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void onClick(View view) {
        if (view == img_append_add) {
            // The cap is checked only here. With three pictures already chosen, the tap shows a
            // toast and the sheet does not open.
            if (imgData.size() >= 3) {
                toast("最多上传3张图片");
                return;
            }
            if (md == null) {
                // The first tap builds the dialog, and show() both displays it and returns it.
                // Later taps show the same instance again.
                md = new MenuDialog.Builder(this).setContentView(dialogView).setGravity(Gravity.BOTTOM).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setAnimStyle(R.style.BottomAnimStyle).show();
            } else md.show();
        } else if (view == tv1) {
            md.dismiss();
            XXPermissions.with(this)
                    .permission("android.permission.CAMERA")
                    .permission("android.permission.READ_MEDIA_IMAGES")
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                    .interceptor(new PermissionInterceptor("相机权限：用于拍照业务\n存储权限：用于存储或从相册中获取图片"))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The camera opens only when every listed permission was granted. A
                            // partial grant returns without a message.
                            if (!all) {
                                return;
                            }
                            CameraActivity.start(OrderAppendActivity.this, new CameraActivity.OnCameraListener() {
                                @Override
                                public void onSelected(File file) {
                                    addImg(file.getPath());
                                }

                                @Override
                                public void onError(String details) {
                                    toast(details);
                                }
                            });
                        }
                    });
        } else if (view == tv2) {
            md.dismiss();
            XXPermissions.with(this)
                    .permission("android.permission.READ_MEDIA_IMAGES")
                    .permission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                    .interceptor(new PermissionInterceptor("存储权限：用于存储或从相册中获取图片"))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                return;
                            }
                            // Only the first path the picker returns is added, so each album pick
                            // adds one picture.
                            ImageSelectActivity.start(OrderAppendActivity.this, data -> addImg(data.get(0)));
                        }
                    });
        } else if (view == btn_append_commit) {
            commit();
        }
    }

    /**
     * Appends with no limit check of its own. The three-picture limit depends on the check made
     * before the sheet opens.
     */
    private void addImg(String path) {
        imgData.add(path);
        imgAdapter.setData(imgData);
    }

    private void commit() {
        // The text must be non-empty after trimming. Pictures are optional, and an empty list
        // sends no files.
        String describes = et_append_describes.getText().toString().trim();
        if (describes.isEmpty()) {
            toast("请输入追评内容");
            return;
        }
        List<File> files = new ArrayList<>();
        for (String path : imgData) {
            files.add(new File(path));
        }
        // A null or empty token is sent as the literal text "null".
        String token = AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null";
        HttpCallback<ResultClassBean> callback = new HttpCallback<ResultClassBean>(this) {
            @Override
            public void onSucceed(ResultClassBean data) {
                // When OnTokenInvalid.doIt returns true, this callback stops there, with no toast
                // and without closing the screen.
                if (OnTokenInvalid.doIt(OrderAppendActivity.this, data)) return;
                // The detail screen reloads its records when it comes back to the front.
                if (data.getCode() == 200) {
                    toast("追评成功");
                    finish();
                } else if (data.getMessage() != null) {
                    toast(data.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // After super's handling, only failures whose text contains CancelException get
                // the extra connection toast.
                if (e.toString().contains("CancelException")) {
                    toast("服务器连接异常");
                }
            }
        };
        // "zixun" sends the id as the consulting id. Any other value, null included, sends it as
        // the complaint id. Both requests share the same callback.
        if ("zixun".equals(type)) {
            EasyHttp.post(this)
                    .api(new OrderDetailsRecordApi()
                            .setAccessToken(token)
                            .setMsgConsultingId(id)
                            .setdescribes(describes)
                            .setfile(files))
                    .request(callback);
        } else {
            EasyHttp.post(this)
                    .api(new MsgComplaintRecordApi()
                            .setAccessToken(token)
                            .setmsgComplaintId(id)
                            .setdescribes(describes)
                            .setfile(files))
                    .request(callback);
        }
    }
}

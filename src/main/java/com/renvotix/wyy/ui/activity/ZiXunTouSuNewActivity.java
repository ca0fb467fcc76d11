/*
 * Creates a new consultation (type 0) or complaint (any other type). initData reads the type, sets
 * the title, shows the waybill section only for complaints and pre-fills the contact fields. It
 * then loads the problem types from the endpoint that matches the type, and for complaints also
 * the first page of the driver's waybills. The user flags one problem type, adds up to three
 * pictures and, for a complaint, may link one waybill through orderId. commit checks the inputs in
 * a fixed order and posts them to AddZiXunTouSuApi or AddTouSuApi. The lists typeData, imgData and
 * orderData each back one adapter, which is reloaded from the whole list after every change.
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
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.request.AddTouSuApi;
import com.renvotix.wyy.http.request.AddZiXunTouSuApi;
import com.renvotix.wyy.http.request.ComplaintTypeApi;
import com.renvotix.wyy.http.request.ConsultationTypeApi;
import com.renvotix.wyy.http.request.GetSiJiDingDanListApi;
import com.renvotix.wyy.http.response.ConsultationTypeBean;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.ui.adapter.CorrelationOrderjiListAdapter;
import com.renvotix.wyy.ui.adapter.ZXTSAddImgListAdapter;
import com.renvotix.wyy.ui.adapter.ZXTSTypeListAdapter;
import com.renvotix.wyy.ui.dialog.MenuDialog;
import com.renvotix.wyy.utils.PermissionInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 新建咨询 (type 0) / 投诉 (type 1)
 */
public final class ZiXunTouSuNewActivity extends AppActivity {

    private RecyclerView rv_zxts_type, rv_zxts_img, rv_zxts_order;
    private AppCompatEditText et_zxts_describes, et_zxts_name, et_zxts_phone;
    private AppCompatImageView img_zxts_add;
    private View ll_zxts_order;
    private AppCompatTextView tv_zxts_order;
    private AppCompatButton btn_zxts_commit;
    private AppCompatTextView tv1, tv2;

    private ZXTSTypeListAdapter typeAdapter;
    private ZXTSAddImgListAdapter imgAdapter;
    private CorrelationOrderjiListAdapter orderAdapter;
    /**
     * The server's problem types. Each item's flag marks the user's choice, and commit reads the
     * flagged item.
     */
    private List<ConsultationTypeBean.Result> typeData = new ArrayList<>();
    private List<String> imgData = new ArrayList<>();
    /**
     * The first page of waybills, loaded only for complaints.
     */
    private List<RecordsBean> orderData = new ArrayList<>();
    /**
     * Built on the first tap of the add icon and reused afterwards. tv1, tv2 and tv3 dismiss it,
     * and they can only be tapped once it has been shown.
     */
    private BaseDialog md;
    private View dialogView;

    /**
     * 0 咨询, 1 投诉
     */
    private int type;
    /**
     * The waybill a complaint is linked to; null when none is chosen.
     */
    private Long orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.zixuntousu_new_activity;
    }

    @Override
    protected void initView() {
        rv_zxts_type = findViewById(R.id.rv_zxts_type);
        et_zxts_describes = findViewById(R.id.et_zxts_describes);
        rv_zxts_img = findViewById(R.id.rv_zxts_img);
        img_zxts_add = findViewById(R.id.img_zxts_add);
        et_zxts_name = findViewById(R.id.et_zxts_name);
        et_zxts_phone = findViewById(R.id.et_zxts_phone);
        ll_zxts_order = findViewById(R.id.ll_zxts_order);
        tv_zxts_order = findViewById(R.id.tv_zxts_order);
        rv_zxts_order = findViewById(R.id.rv_zxts_order);
        btn_zxts_commit = findViewById(R.id.btn_zxts_commit);

        // Tapping a type row checks it alone.
        typeAdapter = new ZXTSTypeListAdapter(this);
        // Every flag is rewritten, which clears the earlier choice. For example, tapping position
        // 2 of 4 rows leaves the flags false, false, true, false.
        typeAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            for (int i = 0; i < typeData.size(); i++) {
                typeData.get(i).setFlag(i == position);
            }
            typeAdapter.setData(typeData);
        });
        rv_zxts_type.setAdapter(typeAdapter);

        rv_zxts_img.setLayoutManager(new GridLayoutManager(this, 3));
        imgAdapter = new ZXTSAddImgListAdapter(this);
        // The close button removes the path at that position and reloads the whole list.
        imgAdapter.setOnChildClickListener(R.id.close, (recyclerView, childView, position) -> {
            imgData.remove(position);
            imgAdapter.setData(imgData);
        });
        rv_zxts_img.setAdapter(imgAdapter);

        // The adapter reports the picked waybill's number and id. The id is kept as orderId and
        // the number is shown with a "YD" prefix. Picking another waybill replaces both.
        orderAdapter = new CorrelationOrderjiListAdapter(this, (orderNo, id) -> {
            orderId = (long) id;
            tv_zxts_order.setText("关联运单：YD" + orderNo);
        });
        rv_zxts_order.setAdapter(orderAdapter);

        // Inflated once, so every show of md reuses the same buttons and listeners.
        dialogView = getLayoutInflater().inflate(R.layout.dialog_san_ge_btn, null);
        tv1 = dialogView.findViewById(R.id.btn1);
        tv1.setText("拍照");
        tv2 = dialogView.findViewById(R.id.btn2);
        tv2.setText("从相册获取");
        AppCompatTextView tv3 = dialogView.findViewById(R.id.btn3);
        tv3.setText("取消");
        tv3.setOnClickListener(view -> md.dismiss());

        // tv3 is handled by its own lambda, so it is not listed here.
        setOnClickListener(img_zxts_add, btn_zxts_commit, tv1, tv2);
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, a consultation. Any non-zero value counts as a complaint
        // throughout the screen.
        type = getIntent().getIntExtra("type", 0);
        setTitle(type == 0 ? "新建咨询" : "新建投诉");
        // Waybills can only be linked to complaints, so the section is hidden for consultations.
        ll_zxts_order.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        // The contact fields start with the logged-in user's name and number.
        if (AppApplication.info != null) {
            et_zxts_name.setText(AppApplication.info.getNickName());
            et_zxts_phone.setText(AppApplication.info.getMobile());
        }
        // Types are loaded for both kinds of request. Waybills are loaded only for complaints,
        // since only the complaint request sends orderId.
        getTypes();
        if (type != 0) {
            getOrders();
        }
    }

    private void getTypes() {
        // Both endpoints are chosen by type, and their responses are parsed into the same
        // ConsultationTypeBean.
        IRequestApi api = type == 0 ? new ConsultationTypeApi() : new ComplaintTypeApi();
        EasyHttp.get(this)
                .api(api)
                .request(new HttpCallback<ConsultationTypeBean>(this) {
                    @Override
                    public void onSucceed(ConsultationTypeBean data) {
                        if (OnTokenInvalid.doIt(ZiXunTouSuNewActivity.this, data)) return;
                        // Clears the list before refilling it, so a repeated load replaces the
                        // rows rather than adding to them.
                        if (data.getCode() == 200 && data.getResult() != null) {
                            typeData.clear();
                            typeData.addAll(data.getResult());
                            typeAdapter.setData(typeData);
                        } else if (data.getMessage() != null) {
                            toast(data.getMessage());
                        }
                    }
                });
    }

    /**
     * The driver's waybills, one of which a complaint may name.
     */
    private void getOrders() {
        // Without user info no request is made. The list stays empty and orderId stays null.
        if (AppApplication.info == null) {
            return;
        }
        // Only page 1 of size 20 is requested, so at most those waybills can be linked.
        EasyHttp.post(this)
                .api(new GetSiJiDingDanListApi()
                        .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                        .setUserId(AppApplication.info.getId())
                        .setpageSize(20)
                        .setpageNumber(1))
                .request(new HttpCallback<ResultClassBean>(this) {
                    @Override
                    public void onSucceed(ResultClassBean data) {
                        if (OnTokenInvalid.doIt(ZiXunTouSuNewActivity.this, data)) return;
                        // If the code is not 200 or any level of the result is null, the list is
                        // left as it was, and no message is shown.
                        if (data.getCode() == 200 && data.getResult() != null && data.getResult().getRecords() != null) {
                            orderData.clear();
                            orderData.addAll(data.getResult().getRecords());
                            orderAdapter.setData(orderData);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view == img_zxts_add) {
            if (imgData.size() >= 3) {
                toast("最多上传3张图片");
                return;
            }
            if (md == null) {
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
                            if (!all) {
                                return;
                            }
                            CameraActivity.start(ZiXunTouSuNewActivity.this, new CameraActivity.OnCameraListener() {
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
                            ImageSelectActivity.start(ZiXunTouSuNewActivity.this, data -> addImg(data.get(0)));
                        }
                    });
        } else if (view == btn_zxts_commit) {
            commit();
        }
    }

    private void addImg(String path) {
        imgData.add(path);
        imgAdapter.setData(imgData);
    }

    private void commit() {
        // If more than one item were flagged, the last one in the list would win. The click
        // listener keeps at most one flagged.
        ConsultationTypeBean.Result problem = null;
        for (ConsultationTypeBean.Result r : typeData) {
            if (r.isFlag()) {
                problem = r;
            }
        }
        String describes = et_zxts_describes.getText().toString().trim();
        String name = et_zxts_name.getText().toString().trim();
        String phone = et_zxts_phone.getText().toString().trim();
        // Checks run in order (type, description, name, phone, user info), and the first one that
        // fails shows its toast and returns.
        if (problem == null) {
            toast("请选择问题类型");
            return;
        }
        if (describes.isEmpty()) {
            toast("请输入问题描述");
            return;
        }
        if (name.isEmpty()) {
            toast("请输入联系人姓名");
            return;
        }
        // Only the length is checked. For example, "1380013800" has 10 characters and is rejected,
        // while any 11 characters pass.
        if (phone.length() != 11) {
            toast(R.string.common_phone_input_error);
            return;
        }
        // The consultation request needs the user id from this info, so commit stops without it.
        if (AppApplication.info == null) {
            toast("网络忙，请重启App重试");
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
                // When OnTokenInvalid.doIt returns true, the callback stops with no toast, result
                // or finish.
                if (OnTokenInvalid.doIt(ZiXunTouSuNewActivity.this, data)) return;
                if (data.getCode() == 200) {
                    toast("提交成功");
                    // 666 reloads the consultation tab; any other code reloads the complaint tab.
                    if (type == 0) {
                        setResult(666);
                    }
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
        // The consultation request carries the user id and the type's value and description.
        if (type == 0) {
            EasyHttp.post(this)
                    .api(new AddZiXunTouSuApi()
                            .setAccessToken(token)
                            .setUserId(AppApplication.info.getId())
                            .setdescribes(describes)
                            .setName(name)
                            .setPhone(phone)
                            .setProblemValue(problem.getValue())
                            .setProblemType(problem.getDescription())
                            .setFile(files))
                    .request(callback);
        } else {
            // The complaint request sends no user id. It sends orderId, which stays null when no
            // waybill was picked.
            EasyHttp.post(this)
                    .api(new AddTouSuApi()
                            .setAccessToken(token)
                            .setdescribes(describes)
                            .setname(name)
                            .setphone(phone)
                            .setproblemValue(problem.getValue())
                            .setproblemType(problem.getDescription())
                            .setorderId(orderId)
                            .setfile(files))
                    .request(callback);
        }
    }
}

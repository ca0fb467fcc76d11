/*
 * Driver-side "me" screen: shows the user's avatar, masked phone, certification status and vehicle
 * registration state, and sends taps on its menu rows to other screens, several of them gated by
 * the driver's certification status. initView binds the views and registers one click handler and
 * the toolbar scrim listener. initData paints from the shared AppApplication.info. getInfo
 * refetches from the server on every resume and on a "my" EventBus message, caches the result as
 * JSON in MMKV, then hands it to setInfo, which updates both AppApplication.info and the views.
 * The customer-service number in kefuMobile is shared between getInfo and the click handler.
 */
package com.renvotix.wyy.ui.fragment.siji;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.renvotix.wyy.R;
import com.renvotix.wyy.aop.SingleClick;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.app.TitleBarFragment;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.glide.GlideApp;
import com.renvotix.wyy.http.request.UserInfoApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.UrlTool;
import com.renvotix.wyy.http.response.UserInfoBean;
import com.renvotix.wyy.other.BaseData;
import com.renvotix.wyy.other.ToolUtils;
import com.renvotix.wyy.ui.activity.DriverCertificationActivity;
import com.renvotix.wyy.ui.activity.MyQuotationActivity;
import com.renvotix.wyy.ui.activity.PersonalDataActivity;
import com.renvotix.wyy.ui.activity.SheZhiActivity;
import com.renvotix.wyy.ui.activity.ZiXunTouSuListActivity;
import com.renvotix.wyy.ui.activity.me.DepartureDetailHistoryActivity;
import com.renvotix.wyy.ui.activity.me.MoneyReceiverCodeActivity;
import com.renvotix.wyy.ui.activity.me.VehicleManageActivity;
import com.renvotix.wyy.ui.activity.siji.MainActivity;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.utils.MMKVUtils;
import com.renvotix.wyy.utils.MessageEvent;
import com.renvotix.wyy.utils.UIUtils;
import com.renvotix.wyy.widget.XCollapsingToolbarLayout;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the collapsing toolbar's scrim listener, so the status-bar font colour
 * follows whether the scrim is shown.
 */
public final class MeFragment extends TitleBarFragment<MainActivity>
        implements XCollapsingToolbarLayout.OnScrimsListener {
    private AppCompatTextView me_wdqd2;
    private AppCompatTextView tvCarNumber;
    private RelativeLayout me_rl_wdqd2;

    private XCollapsingToolbarLayout ctl_me_bar;
    private LinearLayout grxx_layer;
    private AppCompatImageView img_photo;
    private AppCompatTextView me_phone;
    private AppCompatTextView me_renzheng_state;
    private AppCompatTextView tv_wrz;
    private AppCompatTextView me_zlrz;

    private LinearLayout ll_wrz;
    private RelativeLayout me_rl_xxrz;
    private RelativeLayout rlClgl;

    private AppCompatTextView me_state;
    /**
     * These two rows open their screens only when the driver status allows it; see onClick.
     */
    private AppCompatTextView me_new_mx, me_money_code;
    private RelativeLayout me_rl_new_mx, me_rl_money_code;

    private AppCompatTextView me_zxts, me_shezhi, me_kefu;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        // Every view lookup must finish before the listeners below are set, because onClick
        // compares the tapped view against these fields by identity.
        ll_wrz = findViewById(R.id.ll_wrz);
        tvCarNumber = findViewById(R.id.tv_car_number);
        ctl_me_bar = findViewById(R.id.ctl_me_bar);
        grxx_layer = findViewById(R.id.grxx_layer);
        img_photo = findViewById(R.id.img_photo);
        me_wdqd2 = findViewById(R.id.me_wdqd2);
        me_new_mx = findViewById(R.id.me_new_mx);
        me_money_code = findViewById(R.id.me_money_code);
        me_phone = findViewById(R.id.me_phone);
        me_renzheng_state = findViewById(R.id.me_renzheng_state);
        tv_wrz = findViewById(R.id.tv_wrz);
        me_zlrz = findViewById(R.id.me_xxrz);
        rlClgl = findViewById(R.id.rl_clgl);
        me_rl_wdqd2 = findViewById(R.id.me_rl_wdqd2);
        me_rl_new_mx = findViewById(R.id.me_rl_new_mx);
        me_rl_money_code = findViewById(R.id.me_rl_money_code);
        me_rl_xxrz = findViewById(R.id.me_rl_xxrz);
        me_state = findViewById(R.id.me_state);
        // Each row label gets its icon through the same call with identical size and flag
        // arguments, so the rows stay visually uniform.
        UIUtils.setTextViewDrawable(getContext(), me_zlrz, R.mipmap.zlrz, 20, 20, true, false, false, false);
        AppCompatTextView tvClgl = findViewById(R.id.tv_clgl);
        UIUtils.setTextViewDrawable(getContext(), tvClgl, R.mipmap.clgl, 20, 20, true, false, false, false);
        UIUtils.setTextViewDrawable(getContext(), me_wdqd2, R.mipmap.jymx, 20, 20, true, false, false, false);
        UIUtils.setTextViewDrawable(getContext(), me_new_mx, R.mipmap.me_wdbj, 20, 20, true, false, false, false);
        UIUtils.setTextViewDrawable(getContext(), me_money_code, R.mipmap.me_wdbj, 20, 20, true, false, false, false);
        me_kefu = findViewById(R.id.me_kefu);
        UIUtils.setTextViewDrawable(getContext(), me_kefu, R.mipmap.me_kefu, 20, 20, true, false, false, false);
        me_zxts = findViewById(R.id.me_zxts);
        UIUtils.setTextViewDrawable(getContext(), me_zxts, R.mipmap.me_zxts, 20, 20, true, false, false, false);
        me_shezhi = findViewById(R.id.me_shezhi);
        UIUtils.setTextViewDrawable(getContext(), me_shezhi, R.mipmap.me_shezhi, 20, 20, true, false, false, false);
        // From here on onScrimsStateChange switches the status-bar font as the toolbar collapses
        // and expands.
        ctl_me_bar.setOnScrimsListener(this);
        // One onClick handles all of these views and tells them apart by reference.
        setOnClickListener(grxx_layer,
                me_wdqd2, me_rl_xxrz, rlClgl, me_rl_wdqd2, me_rl_new_mx, me_rl_money_code,
                me_zxts, me_shezhi, me_kefu);
    }

    @Override
    protected void initData() {
        // Paints the cached info at once, before the network refresh in onResume arrives; if the
        // cache is null, setInfo does nothing.
        setInfo(AppApplication.info);
    }


    /**
     * Runs on the main thread, so getInfo and the view updates it triggers are safe to call here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.message.equals("my")) {
            getInfo();
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        AppApplication.info.getUserType();
        if (view == me_rl_xxrz) {
            startActivity(DriverCertificationActivity.class);
        } else if (view == rlClgl) {
            // Status codes follow the toasts: 0 not certified (also when there is no driver
            // info), 1 certified, 2 under review, 3 expired. Any other value does nothing.
            int dus = AppApplication.info.getDriverInfoVo() == null ? 0 : AppApplication.info.getDriverInfoVo().getDriverUserStatus();
            if (dus == 0) {
                toast("请先进行资料认证");
            } else if (dus == 1) {
                startActivity(VehicleManageActivity.class);
            } else if (dus == 2) {
                toast("认证资料审核中，请耐心等待");
            } else if (dus == 3) {
                toast("资料已过期，请重新认证");
            }
        } else if (view == grxx_layer) {//个人信息
            startActivity(PersonalDataActivity.class);
        } else if (view == me_rl_wdqd2) {
            // Opens only when the row label has this exact text; with any other label the tap does
            // nothing.
            if (me_wdqd2.getText().toString().equals("我的抢单")) {
                startActivity(MyQuotationActivity.class);
            }
        } else if (view == me_rl_new_mx) {
            // If getDriverInfoVo() returns null, the call throws, the catch only logs it, and
            // nothing opens. Status 0 or 2 stops with a toast; any other value, including 1 and 3,
            // opens the history screen.
            try {
                int userStatus = AppApplication.info.getDriverInfoVo().getDriverUserStatus();
                if (userStatus == 0) {
                    toast("请先进行认证");
                    return;
                }
                if (userStatus == 2) {
                    toast("认证资料正在审核，请耐心等待");
                    return;
                }
                startActivity(DepartureDetailHistoryActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (view == me_rl_money_code) {
            // Same gating as the history row: 0 or 2 toast and return, anything else opens the
            // receiving-code screen, and a null driver info is swallowed by the catch.
            try {
                int userStatus = AppApplication.info.getDriverInfoVo().getDriverUserStatus();
                if (userStatus == 0) {
                    toast("请先进行认证");
                    return;
                }
                if (userStatus == 2) {
                    toast("认证资料正在审核，请耐心等待");
                    return;
                }
                startActivity(MoneyReceiverCodeActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == me_kefu) {
            try {
                // Base data must be loaded before the dialog can show a number. The field is
                // re-read here so the dialog shows the latest value.
                if (BaseData.jichu_data == null) {
                    toast("未获取到客服电话");
                    return;
                }
                kefuMobile = BaseData.jichu_data.getCustomer();
                new MessageDialog.Builder(getAttachActivity())
                        .setTitle("客服电话")
                        .setMessage(kefuMobile)
                        .setConfirm("拨打")
                        .setCancel("取消")
                        .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.blue))
                        .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.blue))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Dials whatever kefuMobile holds at the moment of confirming, not
                                // a copy taken when the dialog was built.
                                ToolUtils.callPhone(kefuMobile, getAttachActivity());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == me_zxts) {//咨询投诉
            try {
                // Same certification gate as the other driver rows before opening the
                // consult/complaint list.
                int userStatus = AppApplication.info.getDriverInfoVo().getDriverUserStatus();
                if (userStatus == 0) {
                    toast("请先进行认证");
                    return;
                }
                if (userStatus == 2) {
                    toast("认证资料正在审核，请耐心等待");
                    return;
                }
                startActivity(ZiXunTouSuListActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == me_shezhi) {
            startActivity(SheZhiActivity.class);
        }

    }

    /**
     * A null result leaves every view as it was.
     */
    private void setInfo(UserInfoBean.Result result) {
        if (result != null) {
            // Dims the label to white at alpha 125 of 255, about half opacity.
            tv_wrz.setTextColor(Color.argb(125, 255, 255, 255));
            try {
                // Copies the fresh driver and company records into the shared info, so later
                // onClick gating reads the server's latest statuses. Called from initData with
                // AppApplication.info itself, this assigns the object its own values.
                AppApplication.info.setDriverInfoVo(result.getDriverInfoVo());
                AppApplication.info.setCompanyInfoVo(result.getCompanyInfoVo());
            } catch (Exception e) {
                toast("错误：" + e.getMessage());
            }
            try {
                // The "" + prefix turns a null avatar into the text "null" rather than a null
                // argument. The placeholder and error images are the same, and the image is
                // centre-cropped before being clipped to a circle.
                GlideApp.with(this)
                        .load(UrlTool.getFileUrl("" + result.getAvatar(), AppApplication.token))
                        .placeholder(R.mipmap.user)
                        .error(R.mipmap.user)
                        .transform(new MultiTransformation<>(
                                new CenterCrop(),
                                new CircleCrop()))
                        .into(img_photo);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String ph = result.getMobile();
                // Keeps the first three and last four digits of an 11-digit number, e.g.
                // 13812345678 becomes 138****5678. A null or shorter value throws, the catch logs
                // it, and the phone text stays unchanged.
                me_phone.setText(ph.substring(0, 3) + "****" + ph.substring(7, 11));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Users whose type is not 1 keep dus at 0 and are shown as not certified in red;
                // their vehicle label is never touched.
                int dus = 0;
                String stateStr = "未认证";
                int red = Color.rgb(220, 20, 60);
                int green = Color.rgb(60, 179, 113);
                int blue = Color.rgb(80, 148, 243);
                int dusColor = red;
                if (AppApplication.info.getUserType() == 1) {
                    dus = AppApplication.info.getDriverInfoVo().getDriverUserStatus();
                    int cl = AppApplication.info.getDriverInfoVo().getRegistStatus();
                    // Registration status 0 means no vehicle, 2 under review and 3 expired. For 1
                    // the driver code is shown only when non-null, otherwise the label keeps its
                    // previous text.
                    if (cl == 0) {
                        tvCarNumber.setText("无驾驶车辆");
                    } else if (cl == 1) {
                        if (AppApplication.info.getDriverInfoVo().getDriverCode() != null) {
                            tvCarNumber.setText("" + AppApplication.info.getDriverInfoVo().getDriverCode());
                        }
                    } else if (cl == 2) {
                        tvCarNumber.setText("审核中");
                    } else if (cl == 3) {
                        tvCarNumber.setText("已过期");
                    }
                }
                if (dus == 0) {
                    stateStr = "未认证";
                    dusColor = red;
                } else if (dus == 1) {
                    stateStr = "已认证";
                    dusColor = green;
                    // Only statuses 1 and 3 swap the uncertified block for the nickname. Statuses
                    // 0 and 2 leave whatever visibility an earlier call set.
                    ll_wrz.setVisibility(View.GONE);
                    me_renzheng_state.setVisibility(View.VISIBLE);
                    me_renzheng_state.setText(AppApplication.info.getNickName());
                } else if (dus == 2) {
                    stateStr = "审核中";
                    dusColor = blue;
                } else if (dus == 3) {
                    stateStr = "已过期";
                    dusColor = red;
                    ll_wrz.setVisibility(View.GONE);
                    me_renzheng_state.setVisibility(View.VISIBLE);
                    me_renzheng_state.setText(AppApplication.info.getNickName());
                }
                // Text and colour are applied together after the branch, so every status from 0 to
                // 3 gets a matching pair. Any other value keeps the red "not certified" defaults.
                me_state.setText(stateStr);
                me_state.setTextColor(dusColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, so changes made on the screens opened from
        // here show up on return.
        getInfo();
    }


    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the parent's setting for this screen.
        return !super.isStatusBarEnabled();
    }

    @Override
    public boolean isStatusBarDarkFont() {
        // Dark font while the scrim is shown. This reads ctl_me_bar, so it relies on initView
        // having run.
        return ctl_me_bar.isScrimsShown();
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        if (shown) {
            // Rebuilds the status-bar config with the new font colour each time the scrim state
            // flips.
            getStatusBarConfig().statusBarDarkFont(true).init();
        } else {
            getStatusBarConfig().statusBarDarkFont(false).init();
        }
    }

    /**
     * 获取用户信息
     */
    private void getInfo() {
        try {
            // A null or empty token is sent as the literal text "null", so the request still goes
            // out and the server's reply decides what happens.
            EasyHttp.get(getAttachActivity())
                    .api(new UserInfoApi().setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null"))
                    .request(new HttpCallback<UserInfoBean>(this) {

                        // The start and end hooks are overridden with empty bodies, replacing the
                        // base callback's versions.
                        @Override
                        public void onStart(Call call) {
                        }

                        @Override
                        public void onEnd(Call call) {
                        }

                        @Override
                        public void onSucceed(UserInfoBean data) {
                            // When the token-invalid handler returns true, the result is neither
                            // cached nor shown.
                            if (OnTokenInvalid.doIt(getAttachActivity(), data)) {
                                return;
                            }
                            // Caches the result as JSON under the "info" key before updating the
                            // views.
                            MMKVUtils.encode("info", new Gson().toJson(data.getResult()));
                            setInfo(data.getResult());
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // Only failures whose text contains "CancelException" get the extra
                            // connection toast; everything else is left to the base onFail.
                            if (e.toString().contains("CancelException")) {
                                toast("服务器连接异常");
                            }
                        }
                    });

            // Runs right after the request is queued, not when it completes, so it uses whatever
            // base data is already loaded.
            if (BaseData.jichu_data != null) {
                kefuMobile = BaseData.jichu_data.getCustomer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Customer-service number: empty until base data is available. getInfo and the service-row tap
     * write it, and the dialog's confirm reads it.
     */
    String kefuMobile = "";
}

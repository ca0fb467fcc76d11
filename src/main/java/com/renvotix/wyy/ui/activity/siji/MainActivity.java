package com.renvotix.wyy.ui.activity.siji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import cn.jpush.android.api.JPushInterface;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.other.BaseData;
import com.renvotix.wyy.other.ToolUtils;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.ui.fragment.siji.HomeSiJi1Fragment;
import com.renvotix.wyy.ui.fragment.siji.MeFragment;
import com.renvotix.wyy.ui.fragment.siji.YunDanFragment;

/**
 *    desc   : 司机首页 (货源 / 运单 / 我的)
 */
public final class MainActivity extends AppActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private AppCompatTextView tv_main_huoyuan, tv_main_yundan, tv_main_me;
    private AppCompatTextView[] tabs;
    private Fragment[] fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void initView() {
        tv_main_huoyuan = findViewById(R.id.tv_main_huoyuan);
        tv_main_yundan = findViewById(R.id.tv_main_yundan);
        tv_main_me = findViewById(R.id.tv_main_me);
        tabs = new AppCompatTextView[]{tv_main_huoyuan, tv_main_yundan, tv_main_me};

        // After a recreation the fragment manager has already restored the tabs it had added.
        FragmentManager fm = getSupportFragmentManager();
        fragments = new Fragment[]{
                fm.findFragmentByTag("tab0") != null ? fm.findFragmentByTag("tab0") : HomeSiJi1Fragment.newInstance(),
                fm.findFragmentByTag("tab1") != null ? fm.findFragmentByTag("tab1") : YunDanFragment.newInstance(),
                fm.findFragmentByTag("tab2") != null ? fm.findFragmentByTag("tab2") : MeFragment.newInstance()};

        setOnClickListener(tv_main_huoyuan, tv_main_yundan, tv_main_me);
        switchTab(0);
    }

    @Override
    protected void initData() {
        // Splash loads the base data only when it finds a stored token; after a fresh login it is loaded here
        if (BaseData.jichu_data == null) {
            ToolUtils.jichushuju(this);
        }
        showPush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showPush(intent);
    }

    /**
     * A tapped notification without extras, or a custom message, opens this screen with its title and text.
     */
    private void showPush(Intent intent) {
        String title = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String alert = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        if (title == null && alert == null) {
            return;
        }
        new MessageDialog.Builder(this)
                .setTitle(title)
                .setMessage(alert)
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    @Override
    public void onClick(View view) {
        if (view == tv_main_huoyuan) {
            switchTab(0);
        } else if (view == tv_main_yundan) {
            switchTab(1);
        } else if (view == tv_main_me) {
            switchTab(2);
        }
    }

    /**
     * Adds a tab's fragment on its first selection. Hidden tabs are held at STARTED, so a tab's
     * onResume (where the fragments reload) runs each time it is selected.
     */
    private void switchTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (i == index) {
                if (fragment.isAdded()) {
                    ft.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
                } else {
                    ft.add(R.id.fl_main_content, fragment, "tab" + i);
                }
            } else if (fragment.isAdded()) {
                ft.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.common_accent_color : R.color.gray));
        }
        // Run now, so a quick second tap already sees the fragment as added.
        ft.commitNowAllowingStateLoss();
    }

    @Override
    protected boolean isStatusBarEnabled() {
        // Each tab drives the status bar itself.
        return false;
    }
}

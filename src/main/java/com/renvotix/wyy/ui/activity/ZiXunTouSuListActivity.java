/*
 * Shows consultation feedback and complaint records as two tabs in a pager. Two buttons open
 * ZiXunTouSuNewActivity for a result, and the title bar's right view opens ChangJianWenTiActivity.
 * When any of these returns, result code 666 reloads the consultation list and any other code
 * reloads the complaint list.
 */
package com.renvotix.wyy.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.tabs.TabLayout;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppFragment;
import com.renvotix.wyy.base.FragmentPagerAdapter;
import com.renvotix.wyy.ui.fragment.YiChangTouSuFragment;
import com.renvotix.wyy.ui.fragment.ZiXunFanKuiFragment;
import com.renvotix.wyy.widget.layout.NestedViewPager;

public final class ZiXunTouSuListActivity extends AppActivity {

    private AppCompatTextView tv_zx,tv_ts;

    private TabLayout yyhy_tl;
    private NestedViewPager yyhy_viewpager;

    /**
     * Both fragments are kept as fields so the result callbacks can call getData on them.
     */
    private ZiXunFanKuiFragment zxfk;//咨询反馈列表
    private YiChangTouSuFragment ycts;//异常投诉列表

    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.zixuntousu_list_activity;
    }

    @Override
    protected void initView() {
        tv_zx = findViewById(R.id.tv_zx);
        tv_ts = findViewById(R.id.tv_ts);

        // Every callback in this class uses the same rule to pick which list to reload from the
        // result code.
        getTitleBar().getRightView().setOnClickListener(v -> {
            Intent intent = new Intent(this, ChangJianWenTiActivity.class);
            startActivityForResult(intent, (resultCode, data) -> {
                // Result code 666 reloads the consultation tab; any other code reloads the
                // complaint tab.
                if (resultCode == 666) {
                    zxfk.getData();//咨询反馈
                } else {
                    ycts.getData();//异常投诉
                }
            });
        });

        yyhy_tl = findViewById(R.id.yyhy_tl);
        yyhy_viewpager = findViewById(R.id.yyhy_viewpager);

        // Tab order is fixed by insertion: consultation at index 0, complaint at index 1.
        // setupWithViewPager builds the tab labels from this adapter.
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        zxfk = ZiXunFanKuiFragment.newInstance();
        mPagerAdapter.addFragment(zxfk, "咨询");
        ycts = YiChangTouSuFragment.newInstance();
        mPagerAdapter.addFragment(ycts, "投诉");

        yyhy_viewpager.setAdapter(mPagerAdapter);

        yyhy_tl.setupWithViewPager(yyhy_viewpager);

        setOnClickListener(tv_zx,tv_ts);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view == tv_zx){
            Intent intent = new Intent(this, ZiXunTouSuNewActivity.class);
            // The "type" extra is 0 for a new consultation; the complaint button sends 1.
            intent.putExtra("type",0);
            startActivityForResult(intent, (resultCode, data) -> {
                if (resultCode == 666) {
                    zxfk.getData();//咨询反馈
                } else {
                    ycts.getData();//异常投诉
                }
            });
        }else if (view == tv_ts){
            Intent intent = new Intent(this, ZiXunTouSuNewActivity.class);
            intent.putExtra("type",1);
            startActivityForResult(intent, (resultCode, data) -> {
                if (resultCode == 666) {
                    zxfk.getData();//咨询反馈
                } else {
                    ycts.getData();//异常投诉
                }
            });
        }
    }
}

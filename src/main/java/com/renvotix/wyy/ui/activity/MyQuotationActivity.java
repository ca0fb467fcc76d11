/*
 * Pages between three MyQuationFragment lists in a ViewPager, with the TabLayout giving each page
 * a tab. Every page is built in initView, and initData loads nothing.
 */
package com.renvotix.wyy.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppFragment;
import com.renvotix.wyy.base.FragmentPagerAdapter;
import com.renvotix.wyy.ui.fragment.MyQuationFragment;

/**
 *    desc   : 我的抢单
 */
public final class MyQuotationActivity extends AppActivity {

    private TabLayout wdqd_tl;
    private ViewPager wdqd_viewpager;

    /**
     * The pages are added in tab order: index 0 is 全部, 1 is 待确认 and 2 is 已成交.
     */
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.myquotation_activity;
    }

    @Override
    protected void initView() {
        wdqd_tl = findViewById(R.id.wdqd_tl);
        wdqd_viewpager = findViewById(R.id.wdqd_viewpager);

        // Each tab lists the grabs in one driverState: "" all, "0" waiting for the shipper,
        // "1" assigned as a waybill.
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        mPagerAdapter.addFragment(MyQuationFragment.newInstance(""), "全部");
        mPagerAdapter.addFragment(MyQuationFragment.newInstance("0"), "待确认");
        mPagerAdapter.addFragment(MyQuationFragment.newInstance("1"), "已成交");

        wdqd_viewpager.setAdapter(mPagerAdapter);
        // setupWithViewPager must come after setAdapter, because the TabLayout builds its tabs
        // from the adapter's page titles when it is linked.
        wdqd_tl.setupWithViewPager(wdqd_viewpager);
    }

    @Override
    protected void initData() {

    }
}

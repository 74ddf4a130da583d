/*
 * Screen for choosing a cloud PC. A header shows the current choice, and a ViewPager holds three
 * OperatorFragment tabs, each listing PCs for one operator. The header is in manual mode when a PC
 * with a non-empty pool id is saved under "user_select_pc_bean": it then shows the "PC" extra and
 * the smart-select row. Otherwise it shows the "SmartPC" extra and hides that row. Choosing smart
 * select clears the saved PC and returns the smart PC with SelectType 0, while a tap inside a tab
 * returns with SelectType 1. The re-test button posts a delayed RefreshRunnable to the fragment at
 * currentTab.
 */
package com.calnelor.zennorio.main.pc;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.PCBean;
import com.calnelor.zennorio.mvp.BaseMvpActivity;
import com.calnelor.widget.TitleIconPageAdapter;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import app.mvp.Dispatcher;
import e.cloud.app.ui.pc.PCPageChangeListener;
import app.pc.RefreshRunnable;
import app.pc.TabSyncPageListener;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PCSelectActivity extends BaseMvpActivity implements View.OnClickListener {
    public TextView smartSelectText;
    public TextView currentSelectText;
    public TextView currentModelText;
    public Group smartGroup;
    public PCBean userPc;
    public PCBean currentPc;
    public PCBean smartPc;
    public int isp;

    /**
     * Index into fragments used by the re-test button. onCreate sets it from the "ISP" extra, and
     * PCPageChangeListener is given this activity.
     */
    public int currentTab = 0;
    /**
     * Holds one fragment per title, in tab order.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the tab that gets its custom icon view in onCreate.
     */
    public int defaultTab = 0;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Dispatcher serves as this screen's presenter.
        return new Dispatcher();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_select);

        // These three arrays run in parallel: index i gives tab i's title, grey icon and blue
        // icon, and i also becomes that tab's "ISP" argument.
        String[] titles = {"电信", "移动", "联通"};
        int[] normalIcons = {R.mipmap.icon_telecom_gray, R.mipmap.icon_mobile_gray,
                R.mipmap.icon_unicom_gray};
        int[] selectedIcons = {R.mipmap.icon_telecom_blue, R.mipmap.icon_mobile_blue,
                R.mipmap.icon_unicom_blue};
        //返回
        findViewById(R.id.id_back).setOnClickListener(this);
        //智能选择
        smartSelectText = findViewById(R.id.tv_smart_select);
        smartSelectText.setOnClickListener(this);
        findViewById(R.id.v_smart_select).setOnClickListener(this);
        //当前PC
        currentSelectText = findViewById(R.id.tv_current_select);
        currentModelText = findViewById(R.id.tv_current_model);
        smartGroup = findViewById(R.id.group_smart);
        //页面标题
        TextView pageText = findViewById(R.id.id_page_text);
        pageText.setText(R.string.select_pc);
        //重测PC
        TextView reselect = findViewById(R.id.id_save);
        reselect.setText(R.string.resurvey_pc);
        reselect.setOnClickListener(this);

        //用户之前选中的PC
        userPc = (PCBean) AppUtils.getObjectPref(this, "user_select_pc_bean");
        //之前选中的PC
        currentPc = (PCBean) getIntent().getSerializableExtra("PC");
        //智能选择的PC
        smartPc = (PCBean) getIntent().getSerializableExtra("SmartPC");
        // A saved PC with an empty pool id counts as no choice, so the screen shows smart mode.
        if (userPc != null && !TextUtils.isEmpty(userPc.getPoolId())) {
            currentModelText.setText(R.string.people_select);
            smartGroup.setVisibility(View.VISIBLE);
            // If the matching extra is null, the current-select text keeps its layout value.
            if (currentPc != null) {
                currentSelectText.setText(getString(R.string.pc_current,
                        currentPc.getName(), currentPc.getLocation()));
            }
        } else {
            currentModelText.setText(R.string.smart_select);
            smartGroup.setVisibility(View.GONE);
            if (smartPc != null) {
                currentSelectText.setText(getString(R.string.pc_current,
                        smartPc.getName(), smartPc.getLocation()));
            }
        }

        //ViewPager
        TitleIconPageAdapter mPageAdapter = new TitleIconPageAdapter(this,
                getSupportFragmentManager());
        //TabLayout
        TabLayout tabLayout = findViewById(R.id.tabs);
        // 决定Tab被点击时的水波纹背景
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.c_f0f0f0)));
        ViewPager mViewPager = findViewById(R.id.vp_operator);
        tabLayout.setupWithViewPager(mViewPager);

        // A fragment already registered under the pager's tag for position i, as after recreation,
        // is reused instead of creating a second instance. A restored fragment keeps its saved
        // arguments.
        for (int i = 0; i < titles.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(
                    "android:switcher:" + R.id.vp_operator + ":" + i);
            if (restored != null) {
                fragments.add(restored);
                continue;
            }
            OperatorFragment fragment = new OperatorFragment();
            Bundle operatorBundle = new Bundle();
            operatorBundle.putInt("ISP", i);
            fragment.setArguments(operatorBundle);
            fragments.add(fragment);
        }

        mPageAdapter.fragments = fragments;
        mPageAdapter.normalIcons = normalIcons;
        mPageAdapter.selectedIcons = selectedIcons;
        mPageAdapter.titles = titles;
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(new TabSyncPageListener(this, mPageAdapter,
                tabLayout));
        // Only the default tab gets its icon-and-title view here. TabSyncPageListener is handed
        // the adapter and the TabLayout.
        tabLayout.getTabAt(defaultTab).setCustomView(mPageAdapter.getIconTitle(defaultTab));

        // 获取运营商
        isp = getIntent().getIntExtra("ISP", 0);
        switch (isp) {
            case 2:
                currentTab = 1;
                mViewPager.setCurrentItem(1);
                break;
            case 3:
                currentTab = 2;
                mViewPager.setCurrentItem(2);
                break;
            default:
                currentTab = 0;
                mViewPager.setCurrentItem(0);
                break;
        }

        // Added after the setCurrentItem calls above, so this listener is not told of the initial
        // page.
        mViewPager.addOnPageChangeListener(new PCPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_save:
                // 重新测速
                ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info == null || !info.isAvailable()) {
                    Toast.makeText(PCSelectActivity.this, "测速失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Assumes every entry in fragments is an OperatorFragment, including restored
                // ones.
                OperatorFragment operatorFragment = (OperatorFragment) fragments.get(currentTab);
                if (operatorFragment == null) {
                    return;
                }
                // The flag is set before posting, so a second tap within the 500 ms delay, or
                // while the flag is still true, does nothing.
                if (operatorFragment.submitting) {
                    return;
                }
                operatorFragment.submitting = true;
                operatorFragment.handler.postDelayed(new RefreshRunnable(operatorFragment), 500);
                break;
            case R.id.tv_smart_select:
            case R.id.v_smart_select:
                // 清空上一次选择的PC
                AppUtils.putObjectPref(this, "user_select_pc_bean", null);
                Intent intent = new Intent();
                // smartPc is returned as it is, even when the "SmartPC" extra was absent and it is
                // null.
                intent.putExtra("newPC", smartPc);
                intent.putExtra("SelectType", 0);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.id_back:
                finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Lets the user choose a cloud PC or game server, either by smart selection or by hand from one
 * tab per ISP. onCreate reads the PC type, the saved pool id, and the manual and smart PCs. It
 * highlights the smart card when no pool id is saved and builds three OperatorFragment tabs,
 * reusing any that the fragment manager restored. The ISP extra chooses the tab shown first.
 * Tapping the smart card clears the saved pool id and returns smartPc with SelectType 0. The
 * re-survey button starts a speed test on the fragment at tabIndex after checking connectivity.
 */
package com.calnelor.zennorio.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.cloud.core.pref.PrefUtil;
import app.util.DisplayUtils;
import app.cloud.core.main.SpeedTestTask;
import app.cloud.core.main.OperatorPagerAdapter;
import app.cloud.core.main.OperatorPageChangeListener;
import app.cloud.core.main.PCSelectPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import com.google.android.material.tabs.TabLayout;
import com.calnelor.zennorio.http.bean.PCBean;
import com.calnelor.zennorio.mvp.BaseMvpActivity;
import com.calnelor.cloudpc.R;

import java.util.ArrayList;
import java.util.List;

public class PCSelectActivity extends BaseMvpActivity implements View.OnClickListener {

    public ImageView smartSelectBg;
    public TextView selectPcText;
    public TextView currentSelectText;
    /**
     * One tab per entry; an entry's index is the ISP value passed to its fragment.
     */
    public final String[] ispNames = {"电信", "移动", "联通"};
    public int pcType = 0;
    public int tabIndex = 0;


    public String selectedPoolId;
    public int isp;
    public PCBean smartPc, manualPc;
    /**
     * Filled in tab order in onCreate, so index i holds the fragment whose ISP argument is i.
     */
    public List<OperatorFragment> fragments = new ArrayList<>();

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new PCSelectPresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_back) {
            finish();
        } else if (id == R.id.id_bg_smart_select) {
            // Clears the pool id for this PC type, the same key that OperatorFragment.selectPc
            // writes.
            if (pcType == 0) {
                PrefUtil.putString(this, "user_select_game_pool_id", "");
            } else if (pcType == 1) {
                PrefUtil.putString(this, "user_select_pc_pool_id", "");
            }
            Intent intent = new Intent();
            intent.putExtra("newPC", smartPc);
            intent.putExtra("SelectType", 0);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.id_save) {
            // With no available network the test is not started, and only a toast is shown.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isAvailable();
            if (!isConnected) {
                Toast.makeText(this, "测速失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The list always holds three fragments, so tabIndex must stay between 0 and 2.
            OperatorFragment fragment = fragments.get(tabIndex);
            if (fragment == null) {
                return;
            }
            // The testing flag stops repeated taps from queueing extra speed tests, and
            // SpeedTestTask runs 500 ms later on the fragment's handler.
            if (!fragment.testing) {
                fragment.showProgress("请稍等……");
                fragment.testing = true;
                fragment.handler.postDelayed(new SpeedTestTask(fragment), 500);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtils.setStatusBar(this, true, R.color.c_ffffff);
        setContentView(R.layout.activity_pc_select);

        findViewById(R.id.id_back).setOnClickListener(this);
        smartSelectBg = findViewById(R.id.id_bg_smart_select);
        smartSelectBg.setOnClickListener(this);
        selectPcText = findViewById(R.id.id_select_pc);
        currentSelectText = findViewById(R.id.id_current_select);
        TextView pageTitle = findViewById(R.id.id_page_text);
        pageTitle.setText(R.string.select_pc);
        TextView saveBtn = findViewById(R.id.id_save);
        saveBtn.setText(R.string.resurvey_pc);
        saveBtn.setOnClickListener(this);

        TextView smartCurrentText = findViewById(R.id.id_smart_current_select);

        // Type 0 reads the game pool key and type 1 reads the PC pool key. Any other type leaves
        // selectedPoolId null, which counts as empty below.
        pcType = getIntent().getIntExtra("currentPCType", 0);
        if (pcType == 0) {
            SharedPreferences mySp1 = getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
            selectedPoolId = mySp1.getString("user_select_game_pool_id", "");
        } else if (pcType == 1) {
            SharedPreferences mySp1 = getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
            selectedPoolId = mySp1.getString("user_select_pc_pool_id", "");
        }

        manualPc = (PCBean) getIntent().getSerializableExtra("PC");

        smartPc = (PCBean) getIntent().getSerializableExtra("SmartPC");
        if (smartPc != null) {
            smartCurrentText.setText(getString(R.string.pc_current,
                    smartPc.getName()));
        }

        // An empty pool id means smart selection is active: the smart card gets the theme
        // background and light text. Otherwise the card turns white with blue text, and the header
        // shows the manual PC.
        if (TextUtils.isEmpty(selectedPoolId)) {
            smartSelectBg.setBackgroundResource(R.drawable.shape_theme_3);
            selectPcText.setTextColor(getResources().getColor(R.color.c_FEFEFE));
            smartCurrentText.setTextColor(getResources().getColor(R.color.c_FEFEFE));


            if (smartPc != null) {
                currentSelectText.setText(new StringBuilder("当前选择：智能选择 ").append(smartPc.getName()).toString());
            }
        } else {
            smartSelectBg.setBackgroundResource(R.drawable.shape_white_3);
            selectPcText.setTextColor(getResources().getColor(R.color.c_2BABE7));
            smartCurrentText.setTextColor(getResources().getColor(R.color.c_2BABE7));
            if (manualPc != null) {
                currentSelectText.setText(new StringBuilder("当前选择：手动选择 ").append(manualPc.getName()).toString());
            }
        }

        for (int i = 0; i < ispNames.length; i++) {
            // After a process restore the fragment manager recreates its fragments. Reusing them
            // keeps one fragment per tab instead of duplicates with separate state.
            Fragment fragment = findRestoredFragment(i);
            if (fragment == null) {
                fragment = new OperatorFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("ISP", i);
                bundle.putInt("currentPCType", pcType);
                fragment.setArguments(bundle);
            }
            fragments.add((OperatorFragment) fragment);
        }

        TabLayout tlTag = findViewById(R.id.id_tabLayout);
        ViewPager vpContent = findViewById(R.id.id_vp_operator);
        // With this behaviour only the visible tab reaches onResume, so only that tab sends its
        // list request.
        vpContent.setAdapter(new OperatorPagerAdapter(this, getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));

        tlTag.setupWithViewPager(vpContent);
        // Maps the intent's ISP to a tab: 2 gives tab 1, 3 gives tab 2, and any other value,
        // including 1, gives tab 0. This is the inverse of the fragment's tab-to-code mapping.
        isp = getIntent().getIntExtra("ISP", 0);
        switch (isp) {
            default:
                tabIndex = 0;
                vpContent.setCurrentItem(0);
                break;
            case 2:
                tabIndex = 1;
                vpContent.setCurrentItem(1);
                break;
            case 3:
                tabIndex = 2;
                vpContent.setCurrentItem(2);
                break;
        }

        // The listener is added after the initial setCurrentItem, so that first selection does not
        // reach it.
        vpContent.addOnPageChangeListener(new OperatorPageChangeListener(this));
    }

    /**
     * Matches by the ISP argument and returns null when nothing matches. The default of -1 means a
     * fragment without an ISP argument never matches.
     */
    private Fragment findRestoredFragment(int ispIndex) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof OperatorFragment && f.getArguments() != null
                    && f.getArguments().getInt("ISP", -1) == ispIndex) {
                return f;
            }
        }
        return null;
    }
}

/*
 * Builds the main screen for the mode in AppUtils.modelType. switchTab clears every fragment, then
 * either fills the ScrollViewPager with a PC page and a mine page and shows this screen's bottom
 * bar, or puts the game shell fragment into main_content and hides that bar. Tab clicks and pager
 * page changes both go through selectPcTab, which highlights the tab and, for the PC page, posts a
 * reused PositionHolder so that page refreshes. The activity also subscribes on the default
 * EventBus from creation to destruction, and opens the feedback dialog for LengthHolder events.
 */
package com.calnelor.zennorio.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calnelor.core.base.BaseActivity;
import com.calnelor.zennorio.BaseFragment;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.gameplay.GamePlayFeedbackDialog;
import com.calnelor.zennorio.main.my.MineFragment;
import com.calnelor.zennorio.main.pc.PCFragment;
import com.calnelor.zennorio.widget.ScrollViewPager;

import app.model.LengthHolder;
import app.model.PositionHolder;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen in one of two modes, after AppUtils.modelType: 0 plays cloud games (the game
 * shell with its home, find and mine tabs and its own bottom bar), 1 uses cloud PCs (the PC page
 * and the mine page in a pager over this screen's bottom bar).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /** The tab number the PC page refreshes on (PositionHolder.position). */
    public static final int PC_TAB = 2;

    /**
     * Used only in PC mode. Swiping is turned off, so pages change only through the tab clicks.
     */
    public ScrollViewPager pcPager;
    public View bottomBar;
    public TextView pcTab, pcMineTab;
    /**
     * One instance is created on the first selection of the PC tab and reposted on every later
     * one.
     */
    public PositionHolder tabChangeEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomBar = findViewById(R.id.main_bottom);
        pcPager = findViewById(R.id.vp_pc_model);
        pcPager.setCanScroll(false);
        pcTab = findViewById(R.id.tv_pc_tab);
        pcTab.setOnClickListener(this);
        pcMineTab = findViewById(R.id.tv_pc_mine_tab);
        pcMineTab.setOnClickListener(this);
        // Keeps the tab highlights in step with the pager. The currentItem guard in selectPcTab
        // stops this listener and setCurrentItem from calling each other again.
        pcPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPcTab(position);
            }
        });
        // Runs before register, so the first layout happens without this activity receiving
        // events.
        switchTab(false);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the super call, which matches the register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The play screen ended and the user asked to give feedback: 2 for a cloud PC, 1 for a game. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LengthHolder feedbackType) {
        // The length carried by the event is handed to the dialog as the feedback type.
        new GamePlayFeedbackDialog(this, R.style.BottomSheetDialog, feedbackType.length).show();
    }

    /**
     * Lays the screen out for the current AppUtils.modelType; the mine page calls this after it
     * changed the mode.
     */
    public void switchTab(boolean switched) {
        // Clears every fragment of either mode. commitNow runs each removal at once, so the new
        // adapter or replace does not meet stale pages.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        // Only 1 selects PC mode; any other value lays out the game shell.
        boolean pcMode = AppUtils.modelType == 1;
        findViewById(R.id.main_content).setVisibility(pcMode ? View.GONE : View.VISIBLE);
        pcPager.setVisibility(pcMode ? View.VISIBLE : View.GONE);
        // The bottom bar is shown only in PC mode, since the game shell has its own bar.
        setBottomVisible(pcMode);
        if (pcMode) {
            List<BaseFragment> pages = new ArrayList<>();
            pages.add(new PCFragment());
            pages.add(MineFragment.newInstance(1));
            pcPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), pages));
            // A new adapter starts at item 0, so this call only sets the highlights and posts the
            // PC refresh event.
            selectPcTab(0);
        } else {
            // Removing the adapter drops the PC pages so they stay out of game mode.
            pcPager.setAdapter(null);
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new GameModelFragment()).commitNow();
        }
    }

    /** Tab 0 is the PC page, tab 1 the mine page; showing the PC page tells it to refresh. */
    public void selectPcTab(int tab) {
        // Skipped when the pager already shows the tab, which is also the case when the call comes
        // from onPageSelected.
        if (pcPager.getCurrentItem() != tab) {
            pcPager.setCurrentItem(tab, false);
        }
        pcTab.setSelected(tab == 0);
        pcMineTab.setSelected(tab == 1);
        if (tab == 0) {
            if (tabChangeEvent == null) {
                tabChangeEvent = new PositionHolder();
            }
            tabChangeEvent.position = PC_TAB;
            // The event carries PC_TAB (2), not the pager index 0.
            EventBus.getDefault().post(tabChangeEvent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pc_tab) {
            selectPcTab(0);
        } else if (v.getId() == R.id.tv_pc_mine_tab) {
            selectPcTab(1);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    public void setBottomVisible(boolean visible) {
        bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

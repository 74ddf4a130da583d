/*
 * Hosts a game page and a PC page in a ViewPager tied to a TabLayout, with a search icon that
 * opens SearchFragment in a container activity. The child fragments are added in onCreate, before
 * onCreateView builds the pager, and their order must match the titles array. styleTab swaps a
 * tab's custom view between two lazily built TextViews, one for the selected look and one for the
 * normal look.
 */
package com.calnelor.zennorio.main;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cloud.client.app.home.FragmentTabCallback;
import cloud.client.app.home.MainPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.calnelor.zennorio.BaseFragment;
import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.search.SearchFragment;
import com.calnelor.cloudpc.R;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {

    /**
     * Holds the game page at index 0 and the PC page at index 1, the same order as the titles
     * built in onCreateView.
     */
    public List<BaseFragment> fragments;
    public ViewPager viewPager;
    /**
     * Each one is created on first use by styleTab and reused afterwards, with only its text reset
     * on each call.
     */
    public TextView selectedTitle, normalTitle;

    public MainFragment() {
        fragments = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.add(new MainGameFragment());
        fragments.add(new MainPCFragment());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_main_tab, container, false);
        view.findViewById(R.id.id_search_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentContainerActivity.start(getHostActivity(MainFragment.this), SearchFragment.class.getName(), null);
            }
        });

        // This title order must follow the order of the fragments list.
        String[] titles = new String[]{getResources().getString(R.string.cloud_game),
                getResources().getString(R.string.cloud_pc)};
        TabLayout tabLayout = view.findViewById(R.id.id_tabLayout);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(android.R.color.white)));
        FragmentTabCallback tabCallback = new FragmentTabCallback(this);
        // The listener is added only if an equal callback is not already in the list.
        if (!tabLayout.selectedListeners.contains(tabCallback)) {
            tabLayout.selectedListeners.add(tabCallback);
        }


        viewPager = view.findViewById(R.id.id_vp2_home);
        // The adapter gets this fragment, the fragment manager, the value 1 and the titles, and
        // setupWithViewPager then builds the tabs from that adapter.
        viewPager.setAdapter(new MainPagerAdapter(this, getFragmentManager(), 1, titles));
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the activity field inherited from BaseFragment, which the search click uses as its
     * context.
     */
    public static FragmentActivity getHostActivity(MainFragment fragment) {
        return fragment.activity;
    }

    public static void styleTab(MainFragment fragment, TabLayout.Tab tab, boolean selected) {

        if (selected) {
            if (fragment.selectedTitle == null) {
                fragment.selectedTitle = new TextView(fragment.getActivity());
                // Applying COMPLEX_UNIT_PX returns the number unchanged, so 22 stays 22.0, and
                // that value is then set as 22 sp.
                float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 22, fragment.getResources().getDisplayMetrics());
                fragment.selectedTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                fragment.selectedTitle.setTextColor(fragment.getResources().getColor(R.color.c_2BABE7));
            }
            // Size and color come from the first call, so a later call changes only the text.
            fragment.selectedTitle.setText(tab.text);
            tab.customView = fragment.selectedTitle;
            tab.updateView();
        } else {
            if (fragment.normalTitle == null) {
                fragment.normalTitle = new TextView(fragment.getActivity());
                // Same pass-through as above: 16 becomes 16 sp in the normal colour.
                float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, fragment.getResources().getDisplayMetrics());
                fragment.normalTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                fragment.normalTitle.setTextColor(fragment.getResources().getColor(R.color.c_313131));
            }
            fragment.normalTitle.setText(tab.text);
            tab.customView = fragment.normalTitle;
            tab.updateView();
        }
    }

}

/*
 * Hosts two RelationshipFragment pages in a ViewPager with tabs titled follow and fans. It opens
 * on the fans page when the "is_fans" argument is true. Each page gets its index as
 * "relationship_type", 0 for follow and 1 for fans, matching the order of the titles array. The
 * back arrow finishes the host activity.
 */
package com.calnelor.zennorio.main.my;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.BaseFragment;
import com.calnelor.widget.TitleIconPageAdapter;

import app.util.DisplayUtils;

import java.util.ArrayList;

public class FollowAndFansFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set from arguments in onCreate, which runs before onCreateView reads it; it stays false
     * without arguments.
     */
    public boolean isFans = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Makes the status bar transparent each time the fragment is attached.
        DisplayUtils.setStatusBar(activity, true, android.R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_back) {
            activity.finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFans = bundle.getBoolean("is_fans", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_and_fans, container, false);
        view.findViewById(R.id.id_back).setOnClickListener(this);
        TextView textView = view.findViewById(R.id.id_page_text);
        textView.setText(R.string.follow_fans);
        TitleIconPageAdapter pageAdapter = new TitleIconPageAdapter(getChildFragmentManager());
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(android.R.color.white)));
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // Linked before setAdapter; TabLayout builds its tabs from the adapter titles once the
        // adapter is set.
        tabLayout.setupWithViewPager(viewPager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] stringArray = new String[]{getString(R.string.follow), getString(R.string.fans)};
        // Exactly two pages; the loop index doubles as the relationship type, so the page order
        // must match stringArray.
        for (int i = 0; i < 2; i++) {
            RelationshipFragment relationshipFragment = new RelationshipFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("relationship_type", i);
            relationshipFragment.setArguments(bundle);
            fragments.add(relationshipFragment);
        }
        pageAdapter.fragments = fragments;
        pageAdapter.titles = stringArray;
        viewPager.setAdapter(pageAdapter);
        // Page 1 is fans and page 0 is follow.
        if (isFans){
            viewPager.setCurrentItem(1);
        }else {
            viewPager.setCurrentItem(0);
        }
        return view;
    }
}

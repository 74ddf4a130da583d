/*
 * Shows the recharge history inside the container activity. It builds a ChargerRecordList in
 * onCreate, adds that list's view to the page layout in onCreateView, and then asks it to reload.
 */
package com.calnelor.zennorio.charger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.BaseFragment;
import com.calnelor.zennorio.R;

import app.charger.ChargerRecordList;

/**
 * Hosts the recharge history list in the generic fragment container.
 */
public class ChargerRecordFragment extends BaseFragment {

    public ChargerRecordList recordList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it already exists when onCreateView needs its view.
        recordList = new ChargerRecordList(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_record, container, false);
        // Back closes the whole container activity, not just this fragment.
        view.findViewById(R.id.id_back).setOnClickListener(v -> activity.finish());
        ((TextView) view.findViewById(R.id.id_page_text)).setText(R.string.charger_records);
        LinearLayout listLayout = view.findViewById(R.id.id_list_layout);
        // The list's view is added before reload is called, each time the view is created.
        listLayout.addView(recordList.createView(inflater, listLayout));
        recordList.reload();
        return view;
    }
}

/*
 * Hosts the VIP purchase-record list as a full page with a back button and a title.
 * OpenVipRecordList, created in onCreate, builds the list view inside the layout and handles
 * loading.
 */
package com.calnelor.zennorio.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.BaseFragment;

import app.vip.OpenVipRecordList;

public class OpenVipRecordFragment extends BaseFragment {

    public OpenVipRecordList recordPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than onCreateView, so it lives as long as the fragment and
        // survives view recreation.
        recordPresenter = new OpenVipRecordList(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup recordView = (ViewGroup) inflater.inflate(R.layout.fragment_vip_record, container, false);

        View backView = recordView.findViewById(R.id.id_back);
        // activity is a field of BaseFragment, and the tap closes the hosting activity.
        backView.setOnClickListener(v -> activity.finish());

        TextView pageText = recordView.findViewById(R.id.id_page_text);
        pageText.setText(R.string.open_vip_record);

        LinearLayout linearLayout = recordView.findViewById(R.id.id_list_layout);
        View listView = recordPresenter.createView(inflater, linearLayout);
        linearLayout.addView(listView);

        // Runs each time the view is created, after the list view has been attached.
        recordPresenter.reloadIfEmpty();
        return recordView;
    }

}

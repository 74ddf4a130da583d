package com.calnelor.zennorio.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.BaseFragment;

import app.message.ServiceMessageFragment2;

/**
 * 消息中心-服务通知
 */
public class ServiceMessageFragment extends BaseFragment {

    public ServiceMessageFragment2 presenter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so it exists before onCreateView uses it.
        presenter = new ServiceMessageFragment2(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same layout as the other message lists; only the title and presenter differ.
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        view.findViewById(R.id.id_back).setOnClickListener(v -> activity.finish());

        ((TextView) view.findViewById(R.id.id_page_text)).setText(R.string.service_notify);

        ViewGroup listLayout = view.findViewById(R.id.id_list_layout);
        View v = presenter.createView(inflater, listLayout);
        listLayout.addView(v);

        // Runs after the list view is attached so loaded rows have a container to fill.
        presenter.reloadIfEmpty();
        return view;
    }
}

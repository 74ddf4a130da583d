/*
 * Shows the list of circles the user has joined. Loading and rows are handed to a
 * MyTopicListAdapter, which is created once with the fragment. Each time the view is built, the
 * adapter's view is added under fl_topic_list and a reload is started.
 */
package com.calnelor.zennorio.main.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.BaseFragment;
import com.calnelor.zennorio.R;

import app.find.callback.MyTopicListAdapter;

/**
 * 我的圈子: 已加入的圈子列表, 可退出/重新加入
 */
public class MyTopicFragment extends BaseFragment {
    public MyTopicListAdapter listController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than onCreateView, so one controller serves every view this
        // fragment builds.
        listController = new MyTopicListAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_topic, container, false);
        rootView.findViewById(R.id.id_back).setOnClickListener(v -> activity.finish());
        ((TextView) rootView.findViewById(R.id.id_page_text)).setText(R.string.my_circle);
        FrameLayout listContainer = rootView.findViewById(R.id.fl_topic_list);
        // The controller builds its own view against the container; the view must be attached
        // before reload fills it.
        listContainer.addView(listController.createView(inflater, listContainer));
        listController.reload();
        return rootView;
    }
}

/*
 * Hosts the time-record screen: a header with a back button and title, and a panel that
 * ExperienceTimeAdapter builds and the fragment places inside the controller layout. The adapter
 * is created in onCreate, so it already exists when onCreateView asks it for its view.
 */
package com.calnelor.zennorio.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.BaseFragment;

import app.task.ExperienceTimeAdapter;

public class RecordTimeFragment extends BaseFragment {
    public ExperienceTimeAdapter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ExperienceTimeAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_record_time, container, false);
        // Back closes the whole hosting activity.
        contentView.findViewById(R.id.id_back).setOnClickListener(v -> activity.finish());
        TextView labelView = contentView.findViewById(R.id.id_page_text);
        labelView.setText(R.string.time_record);

        FrameLayout gameListContainer = contentView.findViewById(R.id.id_controller_layout);
        View gamePanel = presenter.createView(inflater, gameListContainer);
        gameListContainer.addView(gamePanel);
        // Runs on each view creation, after the panel is already attached to the container.
        presenter.reloadIfEmpty();
        return contentView;
    }
}

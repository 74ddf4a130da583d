/*
 * Shows the info tab: it sets a white status bar when attached and creates an InfoPresenter bound
 * to this fragment. It then inflates the page, titles it and appends the presenter's view before
 * asking the presenter to load data.
 */
package com.calnelor.zennorio.main.info;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DisplayUtils;
import com.app.core.main.info.InfoPresenter;

import com.calnelor.zennorio.BaseFragment;
import com.calnelor.cloudpc.R;

public class InfoFragment extends BaseFragment {
    public InfoPresenter infoPresenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        DisplayUtils.setStatusBarColor(activity, true, R.color.c_ffffff);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that it exists before onCreateView, which uses it to build the
        // content view.
        infoPresenter = new InfoPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup p = (ViewGroup) inflater.inflate(R.layout.fragment_info, container, false);

        TextView pageText = p.findViewById(R.id.id_page_text);
        pageText.setText(R.string.main_tab_title_info);

        View updateView = infoPresenter.createView(inflater, p);
        p.addView(updateView);
        // Loading starts only after the presenter's view has been added to the page.
        infoPresenter.loadData();
        return p;
    }
}

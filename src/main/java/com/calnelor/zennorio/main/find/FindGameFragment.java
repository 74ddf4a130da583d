/*
 * Shows one game category page. The category id is read from the arguments, and drawing and
 * loading are left to a FindGamePresenter: it is created in onCreate, builds the view in
 * onCreateView and starts loading once the view exists.
 */
package com.calnelor.zennorio.main.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.BaseFragment;

public class FindGameFragment extends BaseFragment {

    public FindGamePresenter gamePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without a "classify_id" key (Bundle.getInt returns 0), the
        // presenter gets category 0.
        int classifyId = 0;
        Bundle args = getArguments();
        if(args != null) {
            classifyId = args.getInt("classify_id");
        }
        // Made here because onCreateView calls it; creating it later would leave gamePresenter
        // null there.
        gamePresenter = new FindGamePresenter(this, classifyId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return gamePresenter.createView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Loading starts only after the view is built, so results have views to fill.
        gamePresenter.loadData();
    }
}

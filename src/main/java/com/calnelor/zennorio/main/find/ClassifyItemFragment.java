/*
 * One page of the category pager: it reads its category id from arguments, hands view creation and
 * data loading to ClassifyItemPresenter, and triggers the load once the view exists.
 */
package com.calnelor.zennorio.main.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennorio.core.main.find.ClassifyItemPresenter;
import com.calnelor.zennorio.BaseFragment;

public class ClassifyItemFragment extends BaseFragment {

    public ClassifyItemPresenter presenter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Missing arguments fall back to 0, the same id ClassifyTopicFragment gives its first,
        // all-circles page.
        int id = ((bundle == null) ? 0 : bundle.getInt("classify_id"));
        presenter = new ClassifyItemPresenter(this,id);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return presenter.createView(inflater,container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after createView has returned the view, so the presenter's views are in place
        // before loading starts.
        presenter.loadData();
    }
}

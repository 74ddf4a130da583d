/*
 * Hosts a game list page. It sets a white status bar on attach and reads an optional "special_id"
 * argument to build a GameListPresenter. onCreateView then adds the presenter's list view under a
 * titled header and starts loading data. The back button finishes the whole host activity.
 */
package com.calnelor.zennorio.gamelist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.app.gamelist.GameListPresenter;
import app.util.DisplayUtils;

import com.calnelor.zennorio.BaseFragment;
import com.calnelor.cloudpc.R;

public class GameListFragment extends BaseFragment implements View.OnClickListener {

    public GameListPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DisplayUtils.setStatusBar(activity, true, R.color.c_ffffff);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Stays 0 when no arguments were passed or the key is missing, since Bundle.getInt returns
        // 0 for an absent key.
        int specialId = 0;
        if (args != null) {
            specialId = args.getInt("special_id");
        }
        // The presenter is built in onCreate so it already exists when onCreateView calls
        // createView and loadData on it.
        presenter = new GameListPresenter(this, specialId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_game_list, container,
                false);
        TextView title = rootView.findViewById(R.id.id_page_text);
        title.setText(R.string.more_game);
        View back = rootView.findViewById(R.id.id_back);
        back.setOnClickListener(this);
        // The presenter builds its list view with rootView as the parent, and the view is appended
        // after the header views already in the layout.
        View listView = presenter.createView(inflater, rootView);
        rootView.addView(listView);
        // Loading starts only after the list view has been created and added to the root.
        presenter.loadData();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_back) {
            // finish closes the host activity, not just this fragment.
            activity.finish();
        }
    }
}

/*
 * Inflates a game detail page, sets up a horizontally scrolling RecyclerView, and looks up the
 * text, layout and divider views, which it keeps in public fields for its host to fill. A host
 * activity that implements DetailCallback is captured in onAttach. It is notified from
 * onCreateView once every view field has been assigned, and it is dropped in onDetach. The host
 * should touch the view fields only after onDetailCreated fires, because before that they are
 * still null.
 */
package com.calnelor.zennorio.game;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.BaseFragment;
import com.calnelor.cloudpc.R;

public class GameDetailFragment extends BaseFragment {

    public RecyclerView recyclerView;

    public TextView platformText;
    public TextView operationText;
    public TextView issueDateText;
    public TextView fromText;
    public TextView cloudSaveText;
    public TextView introduceText;
    public LinearLayout fromLayout;
    public LinearLayout cloudSaveLayout;
    public View fromDivider;
    public View cloudSaveDivider;

    /**
     * Set only when the attached context implements DetailCallback; otherwise it stays null and no
     * callback is ever sent.
     */
    public DetailCallback listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DetailCallback) {
            listener = (DetailCallback) context;
        }
        Log.e("GameDetailActivity", "onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("GameDetailActivity", "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_detail, container, false);

        recyclerView = rootView.findViewById(R.id.id_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation makes the items scroll sideways in a single row instead of
        // stacking vertically.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        introduceText = rootView.findViewById(R.id.id_introduce);
        platformText = rootView.findViewById(R.id.id_game_platform);
        operationText = rootView.findViewById(R.id.id_game_operation);
        issueDateText = rootView.findViewById(R.id.id_issue_date);
        fromText = rootView.findViewById(R.id.id_game_from);
        fromDivider = rootView.findViewById(R.id.id_game_from_divider);
        fromLayout = rootView.findViewById(R.id.id_game_from_layout);
        cloudSaveText = rootView.findViewById(R.id.id_cloud_save);
        cloudSaveDivider = rootView.findViewById(R.id.id_cloud_save_divider);
        cloudSaveLayout = rootView.findViewById(R.id.id_cloud_save_layout);

        // Fired only after all findViewById lookups, so the callback can fill the fields at once;
        // with no listener this fragment leaves the views as inflated.
        if (listener != null) {
            listener.onDetailCreated();
        }
        Log.e("GameDetailActivity", "onCreateView");
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it is no longer attached to.
        listener = null;
        Log.e("GameDetailActivity", "onDetach");
    }

    /**
     * Implemented by the hosting activity to learn the moment the detail views exist and can be
     * filled.
     */
    public interface DetailCallback {

        void onDetailCreated();
    }
}

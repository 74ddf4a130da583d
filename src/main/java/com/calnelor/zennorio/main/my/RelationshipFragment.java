/*
 * Shows one relationship list of the signed-in user, chosen by the relationship_type argument. The
 * list adapter is created once in onCreate with that type. onCreateView asks it for its view and a
 * load when it holds no data yet.
 */
package com.calnelor.zennorio.main.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.BaseFragment;

import app.personal.comment.RelationshipListAdapter;

/**
 * One tab of FollowAndFansFragment: the users the signed-in user follows ("relationship_type" 0) or
 * the fans (1). Loading and rows are handed to RelationshipListAdapter.
 */
public class RelationshipFragment extends BaseFragment {

    public int relationshipType;
    public RelationshipListAdapter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle or key leaves the type at 0, the follows list.
            relationshipType = bundle.getInt("relationship_type", 0);
        }
        // Created after the type is read, because the type is fixed at construction.
        presenter = new RelationshipListAdapter(this, relationshipType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = presenter.createView(inflater, container);
        // Loads only when the list holds nothing, so a rebuilt view keeps the data already
        // fetched.
        presenter.reloadIfEmpty();
        return view;
    }
}

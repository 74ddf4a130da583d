package com.calnelor.zennorio.main.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.BaseFragment;

import app.personal.comment.PersonalCommentList;

/**
 * Lists the comments of the user given by "user_code". Loading and view creation are handed to
 * PersonalCommentList.
 */
public class PersonalCommentFragment extends BaseFragment {

    public String userCode = "";
    public SmartRefreshLayout refreshLayout;
    public PersonalCommentList presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // the comment type is read but not used
            bundle.getInt("comment_type", 0);
            // getString returns null when the key is missing, so userCode can be null here despite
            // its "" default.
            userCode = bundle.getString("user_code");
        }
        presenter = new PersonalCommentList(this, userCode);
        // Empty anonymous listeners are set, so the list's comment and game actions get no
        // handling from this fragment.
        presenter.commentListener = new PersonalCommentList.OnCommentActionListener() {
        };
        presenter.gameListener = new PersonalCommentList.OnGameActionListener() {
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = presenter.createView(inflater, container);
        refreshLayout = view.findViewById(R.id.srl_refresh);
        // Loads data only when the list is empty, so rebuilding the view keeps the rows already
        // loaded.
        presenter.reloadIfEmpty();
        return view;
    }
}

/*
 * Shows a user's comment list by delegating the view, loading and list handling to
 * PersonalCommentList, built in onCreate with the "user_code" argument. The fragment supplies two
 * click handlers. Tapping a comment's user opens ReplyNavigator for that user. Tapping its game
 * starts the game when logged in, or opens login otherwise. onCreateView takes its view from the
 * presenter and calls reloadIfEmpty.
 */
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

import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.window.GameStartPresenter;

import app.personal.comment.PersonalCommentList;
import app.util.AppUtils;
import lib.app.common.comment.ReplyNavigator;

public class PersonalCommentFragment extends BaseFragment {

    /**
     * Stays "" without arguments, but Bundle.getString returns null when the arguments lack
     * "user_code".
     */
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
            userCode = bundle.getString("user_code");
        }
        // The listeners are assigned after construction, in onCreate, so they are set before
        // onCreateView builds the view.
        presenter = new PersonalCommentList(this, userCode);
        // Another user's comment offers "more" (follow or unfollow its author); the game starts
        // for signed-in users only.
        presenter.commentListener = new PersonalCommentList.OnCommentActionListener() {
            @Override
            public void onUserClick(CommentDetailBean comment) {
                // The follow result callback is empty, so a follow change there does not update
                // this list.
                ReplyNavigator.show(PersonalCommentFragment.this, requireView(), comment.commentUserBean, (followed, followFlag) -> {
                });
            }
        };
        presenter.gameListener = new PersonalCommentList.OnGameActionListener() {
            @Override
            public void onGameClick(CommentDetailBean comment) {
                if (AppUtils.isLoggedIn(activity)) {
                    // GameBean carries the game id from the comment's circle and the comment's
                    // vipLevel.
                    GameBean gameBean = new GameBean();
                    gameBean.gameID = comment.commentCircleBean.gameId;
                    gameBean.vipLevel = comment.vipLevel;
                    GameStartPresenter.instance.startGame(requireActivity(), gameBean);
                } else {
                    LoginActivity.start(activity);
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = presenter.createView(inflater, container);
        refreshLayout = view.findViewById(R.id.srl_refresh);
        // Called on each view creation, including when the fragment's view is rebuilt.
        presenter.reloadIfEmpty();
        return view;
    }
}

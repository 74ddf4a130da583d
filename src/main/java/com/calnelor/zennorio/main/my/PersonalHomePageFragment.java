/*
 * Shows a user's home page for the user_code argument, or for the signed-in user when it is
 * missing. In onCreate the fragment decides whose page it is and whether it belongs to the
 * signed-in user. In onCreateView it binds the layout, sets the buttons for that case and sets up
 * one comment tab, then asks the server for the user's info. Taps on the edit button lead to
 * profile editing, to login, or to a follow or unfollow request. The results of those requests
 * come back through the static onFollowed and onUnfollowed, which update the button and the
 * followed flag.
 */
package com.calnelor.zennorio.main.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.calnelor.widget.TitleIconPageAdapter;
import com.calnelor.zennorio.BaseFragment;
import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.databinding.FragmentPersonalHomepageBinding;
import com.calnelor.zennorio.http.bean.UserAllBean;
import com.calnelor.zennorio.login.LoginActivity;

import app.network.ApiClient;
import app.personal.comment.PersonalHomeBackgroundCallback;
import app.personal.comment.PersonalHomeInfoCallback;
import app.personal.comment.UserInfoCallback;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's home page ("user_code"; none means the signed-in user): avatar, name and ID over the
 * user's comments. On one's own page the buttons edit the profile and open follows and fans; on
 * another user's page the button follows or unfollows that user.
 */
public class PersonalHomePageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Never empty after onCreate when a signed-in user_code is stored, since a missing argument
     * falls back to that code.
     */
    public String userCode;
    public boolean isSelf;
    public boolean followed;
    /**
     * Stored as the base binding type; the methods below cast it back to
     * FragmentPersonalHomepageBinding.
     */
    public ViewDataBinding binding;
    public UserAllBean userAllBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String selfCode = AppUtils.getStringPref(requireContext(), "user_code", "");
        Bundle bundle = getArguments();
        userCode = bundle == null ? null : bundle.getString("user_code");
        if (TextUtils.isEmpty(userCode)) {
            userCode = selfCode;
        }
        // Any matching code counts as one's own page, including a code passed in explicitly.
        isSelf = userCode.equals(selfCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentPersonalHomepageBinding homepageBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal_homepage, container, false);
        binding = homepageBinding;
        homepageBinding.setHomePageFragment(this);
        // Shows the resolved userCode, so one's own page shows one's own code.
        homepageBinding.userIdText.setText(getString(R.string.mine_user_id, userCode));
        if (isSelf) {
            homepageBinding.editButton.setText(R.string.my_data_edit);
            homepageBinding.shareButton.setText(R.string.follow_fans);
        } else {
            homepageBinding.shareButton.setVisibility(View.GONE);
            // Another user's page starts showing "follow" with followed false.
            showFollowState(false);
        }

        TitleIconPageAdapter pageAdapter = new TitleIconPageAdapter(activity, getChildFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        PersonalCommentFragment commentFragment = new PersonalCommentFragment();
        Bundle args = new Bundle();
        args.putString("user_code", userCode);
        // The comment tab gets this page's user_code and comment_type 0 as its arguments.
        args.putInt("comment_type", 0);
        commentFragment.setArguments(args);
        fragments.add(commentFragment);
        pageAdapter.fragments = fragments;
        pageAdapter.titles = new String[]{getString(R.string.comment)};
        homepageBinding.viewPager.setAdapter(pageAdapter);
        homepageBinding.tabLayout.setupWithViewPager(homepageBinding.viewPager);

        // Sent on every view creation; the callback gets this fragment to fill in the page.
        ApiClient.ApiClientHolder.instance.getService().getUnionUserInfo(userCode).enqueue(new UserInfoCallback(this));
        return homepageBinding.getRoot();
    }

    public void loadAvatar(String avatarUrl) {
        ((FragmentPersonalHomepageBinding) binding).setAvatarUrl(avatarUrl);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            activity.finish();
        } else if (id == R.id.tv_edit) {
            if (isSelf) {
                startActivity(new Intent(activity, EditMyInfoActivity.class));
            } else if (!AppUtils.isLoggedIn(activity)) {
                LoginActivity.start(activity);
            } else if (followed) {
                ApiClient.ApiClientHolder.instance.getService().unfollowUser(userCode).enqueue(new PersonalHomeBackgroundCallback(this));
            } else {
                ApiClient.ApiClientHolder.instance.getService().followUser(userCode).enqueue(new PersonalHomeInfoCallback(this));
            }
        } else if (id == R.id.tv_share) {
            // Opens the follows and fans screen with no arguments.
            FragmentContainerActivity.start(activity, FollowAndFansFragment.class.getName(), null);
        }
    }

    public static void onFollowed(PersonalHomePageFragment fragment) {
        fragment.showFollowState(true);
    }

    public static void onUnfollowed(PersonalHomePageFragment fragment) {
        fragment.showFollowState(false);
    }

    /**
     * The stored flag decides which request the next tap sends, so every follow-state change must
     * go through here.
     */
    public final void showFollowState(boolean followed) {
        this.followed = followed;
        FragmentPersonalHomepageBinding homepageBinding = (FragmentPersonalHomepageBinding) binding;
        homepageBinding.editButton.setText(followed ? R.string.already_follow : R.string.follow);
        homepageBinding.editButton.setBackgroundResource(followed ? R.drawable.shape_e8e8f3_20 : R.drawable.shape_4f74ff_17);
    }
}

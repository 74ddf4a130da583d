/*
 * Binds one row of a user relationship list: it loads the avatar as a circle, shows the nickname
 * and the certification state, and shows a follow button only when mode is 0. The button's label
 * and background come from applyFollowState, which the static setFollowState also calls so that
 * RelationshipFollowClickListener, given this holder and the row's bean, can repaint the button.
 * Tapping the whole row opens PersonalHomePageFragment in FragmentContainerActivity, passing the
 * user's code in the arguments.
 */
package com.calnelor.zennorio.main.my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.RelationshipListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.personal.comment.RelationshipFollowClickListener;
import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import app.util.MessageBuilder;

public class RelationshipHolder extends BaseViewHolder {
    public ImageView avatarView;
    public TextView nameView;
    public TextView certifyView;
    public TextView followView;
    public boolean checked = false;
    /**
     * Set once by the constructor. A value of 0 shows the follow button, and any other value hides
     * it.
     */
    public int mode;

    public RelationshipHolder(View itemView, int mode) {
        super(itemView);
        this.mode = mode;
        avatarView = itemView.findViewById(R.id.iv_avatar);
        nameView = itemView.findViewById(R.id.tv_name);
        certifyView = itemView.findViewById(R.id.tv_certify);
        followView = itemView.findViewById(R.id.tv_do_follow);
    }

    // 供关注按钮的点击监听刷新按钮状态
    public static void setFollowState(RelationshipHolder holder, TextView view, boolean followed) {
        holder.applyFollowState(view, followed);
    }

    @Override
    public void bind(Object t) {
        // The cast throws if t is another type. A null item returns before any view is set, so a
        // recycled row keeps what it showed before.
        final RelationshipListModel.RelationshipBean bean = (RelationshipListModel.RelationshipBean) t;
        if (bean == null) {
            return;
        }
        //图标、标题
        ImageRequest.Builder builder = new ImageRequest.Builder(bean.avatarURL, avatarView);
        builder.placeholderRes = R.mipmap.avatar_placeholder;
        builder.options = RequestOptions.bitmapTransform(new CircleCrop());
        ImageRequest request = builder.build();
        ImageLoader2.InstanceHolder.instance.load(itemView.getContext(), request);
        // The circular backing shape is drawn only when there is a URL. Otherwise the background
        // is set back to transparent, because a recycled row may still carry the shape.
        if (!TextUtils.isEmpty(bean.avatarURL)) {
            avatarView.setBackgroundResource(R.drawable.shape_d6dfff_circle);
        } else {
            avatarView.setBackgroundColor(Color.TRANSPARENT);
        }
        nameView.setText(bean.nickName);

        // 认证状态
        if (bean.certUserStatus == 1) {
            certifyView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_certified, 0, 0, 0);
            MessageBuilder.applyTextColor(itemView, R.color.c_00CD8C, certifyView);
            certifyView.setText(R.string.already_cert);
        } else {
            certifyView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_certified, 0, 0, 0);
            MessageBuilder.applyTextColor(itemView, R.color.c_CCCCCC, certifyView);
            certifyView.setText(R.string.no_cert);
        }

        //isCanFollow：true，可以关注；false，不能关注
        if (mode == 0) {
            followView.setVisibility(View.VISIBLE);
            // The flag is inverted because isCanFollow true means not yet followed. For example,
            // isCanFollow=false passes check=true, which shows the already-follow label on the
            // e8e8f3 background.
            applyFollowState(followView, !bean.isCanFollow);
        } else {
            followView.setVisibility(View.GONE);
        }
        //关注按钮
        followView.setOnClickListener(new RelationshipFollowClickListener(this, bean));
        //点击整行
        itemView.setOnClickListener((View)->{
            Bundle bundle = new Bundle();
            bundle.putString("user_code", bean.userCode);
            FragmentContainerActivity.start(itemView.getContext(),
                    PersonalHomePageFragment.class.getName(), bundle);
        });
    }

    /**
     * When check is true the button gets the followed look; when false it gets the follow prompt.
     * Both texts are read from itemView's resources.
     */
    public final void applyFollowState(TextView follow_view, boolean check) {
        if (check) {
            follow_view.setText(itemView.getResources().getString(R.string.already_follow));
            follow_view.setBackgroundResource(R.drawable.shape_e8e8f3_20);
        } else {
            follow_view.setText(itemView.getResources().getString(R.string.follow2));
            follow_view.setBackgroundResource(R.drawable.shape_4f74ff_17);
        }
    }
}

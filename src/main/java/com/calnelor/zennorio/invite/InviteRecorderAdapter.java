/*
 * RecyclerView adapter listing invited users: each row shows a circle-cropped avatar, the
 * invitee's phone and a formatted login time. onCreateViewHolder inflates the row and caches its
 * three views in InviteRecorderHolder; onBindViewHolder fills them from the list entry at that
 * position.
 */
package com.calnelor.zennorio.invite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import app.imageloader.ImageLoader2;
import app.imageloader.ImageRequest;
import app.util.AppUtils;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.InviteUserListModel;

import java.util.List;

public class InviteRecorderAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; the list must be non-null, since getItemCount calls size on
     * it.
     */
    public List<InviteUserListModel.InviteUserBean> inviteUsers;

    public InviteRecorderAdapter(List<InviteUserListModel.InviteUserBean> inviteUsers) {
        this.inviteUsers = inviteUsers;
    }

    @Override
    public int getItemCount() {
        return inviteUsers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder returns only InviteRecorderHolder instances.
        InviteRecorderHolder holder1 = (InviteRecorderHolder) holder;
        InviteUserListModel.InviteUserBean user = inviteUsers.get(i);
        // A null entry skips binding entirely, so the row keeps whatever its views showed before.
        if (user != null){
            ImageRequest.Builder builder = new ImageRequest.Builder(user.avatarPath, holder1.avatar);
            builder.placeholderRes = R.mipmap.avatar_placeholder;
            builder.options = RequestOptions.bitmapTransform(new CircleCrop());
            ImageRequest request = builder.build();
            // The request is loaded through the shared ImageLoader2 instance, with the avatar
            // view's own context.
            ImageLoader2.InstanceHolder.instance.load(holder1.avatar.getContext(),request);

            holder1.phone.setText(user.inviteesPhone);
            // loginTime is in seconds; multiplying by 1000L gives milliseconds as a long, so 3600
            // becomes 3,600,000 and large values cannot overflow int arithmetic.
            String date = AppUtils.formatDate(user.loginTime * 1000L, "yyyy-MM-dd HH:mm");

            holder1.time.setText(date);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_invite_recorder, viewGroup, false);
        return new InviteRecorderHolder(v);
    }

    public static class InviteRecorderHolder extends RecyclerView.ViewHolder{
        public ImageView avatar;
        public TextView phone;
        public TextView time;

        public InviteRecorderHolder(View view){
            super(view);
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            phone = (TextView) view.findViewById(R.id.tv_phone);
            time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}

/*
 * Adapter for a fixed list of share targets, built from parallel arrays of icons, labels and keys
 * indexed by position. Each row click hands the adapter and the row's position to a
 * SharePlatformClickListener.
 */
package com.calnelor.zennorio.invite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorio.core.invite.SharePlatformClickListener;
import com.calnelor.zennorio.R;

public class SharePlatformAdapter extends RecyclerView.Adapter {

    /**
     * The three arrays are parallel: position i uses icons[i], platformLabels[i] and
     * platformKeys[i], so adding a platform means adding to all three in the same order.
     */
    public int[] icons = {R.mipmap.icon_share_wechat, R.mipmap.icon_share_qq};
    public String[] platformLabels = {"微信好友", "QQ好友"};
    public String[] platformKeys = {"WeChat", "QQ"};
    public SharePlatformListener listener = null;

    @Override
    public int getItemCount() {
        // The count comes from platformKeys, so icons and platformLabels must be at least as long
        // or binding throws ArrayIndexOutOfBoundsException.
        return platformKeys.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SharePlatformHolder platformHolder = (SharePlatformHolder) holder;
        platformHolder.iconView.setImageResource(icons[position]);
        platformHolder.nameView.setText(platformLabels[position]);
        // A new listener is set on each bind, so a recycled row reports its current position
        // rather than a stale one.
        platformHolder.itemView.setOnClickListener(new SharePlatformClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_share_platform, viewGroup, false);
        return new SharePlatformHolder(v);
    }


    public static class SharePlatformHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;

        public SharePlatformHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.id_platform_name);
            iconView = (ImageView) itemView.findViewById(R.id.id_platform_icon);
        }
    }

    public interface SharePlatformListener{
    }
}

/*
 * Shows a fixed list of share targets in a RecyclerView, built from three parallel arrays indexed
 * by adapter position. onCreateViewHolder inflates the item layout through MessageBuilder.inflate
 * and wraps it in a PlatformViewHolder. onBindViewHolder then fills that holder's icon and label
 * for the position and attaches a PlatformItemClickListener carrying the adapter and the position.
 */
package com.calnelor.zennorio.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.R;

import app.util.MessageBuilder;
import app.zennorio.share.PlatformItemClickListener;

public class SharePlatformAdapter extends RecyclerView.Adapter{
	/**
	 * Starts null, and PlatformClickListener declares no methods of its own.
	 */
	public PlatformClickListener listener = null;
	public int[] iconResIds = new int[] {R.mipmap.icon_share_wechat, R.mipmap.icon_share_qq};
	public String[] platformNames = new String[] {"微信好友", "QQ好友"};
	public String[] platformNamesEn = new String[] {"WeChat", "QQ"};

	public static class PlatformViewHolder extends RecyclerView.ViewHolder {

		public TextView nameView;
		public ImageView iconView;

		public PlatformViewHolder(@NonNull View itemView) {
			super(itemView);
			nameView = itemView.findViewById(R.id.id_platform_name);
			iconView = itemView.findViewById(R.id.id_platform_icon);
		}
	}

	public interface PlatformClickListener {

	}

	@Override
	public int getItemCount() {
		// The count comes from the English names, but binding reads iconResIds and platformNames
		// at the same index, so all three arrays must keep the same length or binding throws
		// ArrayIndexOutOfBoundsException.
		return platformNamesEn.length;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever returns a PlatformViewHolder.
		PlatformViewHolder vh = (PlatformViewHolder)holder;
		vh.iconView.setImageResource(iconResIds[position]);
		vh.nameView.setText(platformNames[position]);
		// A new listener is set on every bind, so a recycled row always reports its current
		// position.
		vh.itemView.setOnClickListener(new PlatformItemClickListener(this, position));
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = MessageBuilder.inflate(parent, R.layout.item_share_platform, parent, false);
		PlatformViewHolder platformViewHolder = new PlatformViewHolder(view);
		return platformViewHolder;
	}
}

/*
 * Shows a list of image URLs as rounded-corner images. onCreateViewHolder inflates one ImageView
 * per item, and onBindViewHolder has Glide load the URL at that position into it. A null list
 * gives a count of zero, so nothing is shown.
 */
package com.calnelor.zennorio.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.util.DisplayUtils;

import com.calnelor.cloudpc.R;

import java.util.List;

public class GameDetailRecyclerAdapter extends RecyclerView.Adapter {

    public List<String> items;

    public GameDetailRecyclerAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The inflated item view is cast straight to ImageView, so item_game_detail_image must
        // have an ImageView as its root.
        ImageView image = (ImageView) holder.itemView;
        Glide.with(image)
                .load(items.get(position))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dpToPx(image.getContext(), 3f))))
                .into(image);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_detail_image, parent,
                false);
        return new ItemViewHolder(view);
    }

    /**
     * A holder with no extra fields; binding reads the view directly from itemView.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}

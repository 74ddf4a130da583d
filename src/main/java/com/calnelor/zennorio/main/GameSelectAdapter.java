/*
 * Builds rows for a RecyclerView from the item_game_select layout. Each row is wrapped in a
 * GameSelectItemHolder, which looks up its ping, queue and name text views once at creation so
 * later binding can reuse them without searching the row again.
 */
package com.calnelor.zennorio.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.R;

public class GameSelectAdapter extends RecyclerView.Adapter {
    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GameSelectItemHolder itemHolder = (GameSelectItemHolder) holder;
        throw null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_select, parent, false);
        GameSelectItemHolder itemHolder = new GameSelectItemHolder(itemView);
        return itemHolder;
    }

    public static class GameSelectItemHolder extends RecyclerView.ViewHolder {

        public TextView pingText, queueText, nameText;

        public GameSelectItemHolder(@NonNull View itemView) {
            super(itemView);
            pingText = itemView.findViewById(R.id.tv_ping_time);
            queueText = itemView.findViewById(R.id.tv_pc_queue);
            nameText = itemView.findViewById(R.id.tv_pc_name);
        }
    }
}

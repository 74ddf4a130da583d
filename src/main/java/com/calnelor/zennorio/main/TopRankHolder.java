/*
 * Shows a horizontally scrolling row of ranked games inside a main-tab list. The constructor sets
 * up a horizontal RecyclerView with a RankAdapter. bind swaps the adapter's list for the one in a
 * TopGameBeans and redraws it. Each RankViewHolder shows a game's mobile cover and name and opens
 * the game through RankGameClickListener.
 */
package com.calnelor.zennorio.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.http.bean.TopGameBeans;
import app.util.DisplayUtils;
import com.calnelor.cloudpc.R;

import java.util.List;

public class TopRankHolder extends MainTabHolder {

    public RankAdapter rankAdapter;

    public TopRankHolder(@NonNull View itemView) {
        super(itemView);
        RecyclerView recyclerView = itemView.findViewById(R.id.id_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A horizontal list nested in a vertical one is laid out when its row scrolls in;
        // prefetching 4 items lets the first few cells be prepared ahead of that.
        layoutManager.setInitialPrefetchItemCount(4);
        recyclerView.setLayoutManager(layoutManager);
        rankAdapter = new RankAdapter();
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    public void bind(BaseBean baseBean) {
        // The cast requires a TopGameBeans; any other bean throws ClassCastException.
        TopGameBeans data = (TopGameBeans)baseBean;
        List<GameBean> games = data.rankGames;
        // Unlike the special-games row, a null or empty list is taken as is; a null list gives a
        // count of 0 and an empty row.
        rankAdapter.games = games;
        rankAdapter.notifyDataSetChanged();
    }

    public static class RankAdapter extends RecyclerView.Adapter {

        public List<GameBean> games;

        @Override
        public int getItemCount() {
            return games == null ? 0 : games.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RankViewHolder rankViewHolder = (RankViewHolder) holder;
            // Entries are used without a null check, so the list must not contain null entries.
            GameBean gameBean = games.get(position);
            rankViewHolder.name.setText(gameBean.gameName);
            // This row loads mobileCoverPath, with 3dp rounded corners.
            Glide.with(rankViewHolder.icon)
                    .load(gameBean.mobileCoverPath)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(
                            DisplayUtils.dp2px(rankViewHolder.icon.getContext(), 3))))
                    .into(rankViewHolder.icon);
            // The listener gets the adapter and the bean for this position and is replaced on each
            // bind, so a recycled cell opens the game it currently shows.
            rankViewHolder.itemView.setOnClickListener(new RankGameClickListener(this,gameBean));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_tab_top_rank_item, parent, false);
            return new RankViewHolder(view);
        }
    }

    public static class RankViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;


        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView rankValue = itemView.findViewById(R.id.id_rank_value);
            icon = itemView.findViewById(R.id.id_rank_game_icon);
            name = itemView.findViewById(R.id.id_rank_game_name);
            TextView hotValue = itemView.findViewById(R.id.id_hot_value);
        }
    }

}

/*
 * Shows a titled two-column grid of special games inside a main-tab list row. The holder builds
 * the grid once in its constructor. bind then fills the shared Adapter, sets the title and points
 * the "more" button at a game list screen for the same special id. Each grid cell is a
 * GameItemViewHolder, and SpaceItemDecoration keeps the gaps between cells.
 */
package com.calnelor.zennorio.main;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.GameUtils;
import com.calnelor.zennorio.bean.BaseBean;
import com.calnelor.zennorio.gamelist.GameListFragment;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.http.bean.SpecialGameBeans;
import app.util.DisplayUtils;
import com.calnelor.cloudpc.R;

import java.util.List;

public class SpecialGameHolder extends MainTabHolder {

    public Adapter adapter;
    public TextView title;
    public TextView moreButton;

    public SpecialGameHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.id_special_title);
        moreButton = itemView.findViewById(R.id.id_special_more);

        RecyclerView recyclerView = itemView.findViewById(R.id.id_special_layout);
        // Two columns per row; SpaceItemDecoration works out which cell starts a row from this
        // same count of 2, so the two must change together.
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(),2);
        adapter = new Adapter();
        // Every cell gets a 10dp gap; the decoration uses one value for both the left gap and the
        // top gap.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(itemView.getContext(),10)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(BaseBean baseBean) {
        // The cast throws ClassCastException unless the row was given a SpecialGameBeans, so this
        // holder must only be bound to that bean type.
        SpecialGameBeans beans = (SpecialGameBeans) baseBean;

        List<GameBean> games= beans.specialGames;
        // When the list is null or empty nothing here runs, so the title, the grid contents and
        // the click listener keep whatever an earlier bind set.
        if(games != null && games.size() > 0) {
            adapter.games = games;
            adapter.notifyDataSetChanged();
            title.setText(beans.specialTitle);
            // The listener captures beans and reads specialID only at click time; the id travels
            // under the "special_id" key to the GameListFragment that FragmentContainerActivity
            // hosts.
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int specialID = beans.specialID;
                    Bundle bundle = new Bundle();
                    bundle.putInt("special_id", specialID);
                    FragmentContainerActivity.start(v.getContext(), GameListFragment.class.getName(), bundle);
                }
            });
        }
    }

    public static class Adapter extends RecyclerView.Adapter {

        public List<GameBean> games;

        @Override
        public int getItemCount() {
            return games == null? 0 : games.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GameItemViewHolder gameItemViewHolder = (GameItemViewHolder) holder;
            // A null entry still takes a cell, but the cell's views are left as they were.
            GameBean gameBean = games.get(position);
            if(gameBean != null) {
                // The cover image is loaded asynchronously with 3dp rounded corners; Glide ties
                // the request to the ImageView, so a recycled cell gets the new image.
                Glide.with(gameItemViewHolder.icon)
                        .load(gameBean.coverPath)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(
                                DisplayUtils.dp2px(gameItemViewHolder.icon.getContext(), 3))))
                        .into(gameItemViewHolder.icon);
                gameItemViewHolder.name.setText(gameBean.gameName);
                gameItemViewHolder.description.setText(gameBean.gameDescription);
                gameItemViewHolder.hotValue.setText(GameUtils.INSTANCE.getHotValue(gameBean.playNumber));
                // A fresh listener is set on every bind, so a recycled cell opens the game it
                // currently shows, not the one it showed before.
                gameItemViewHolder.itemView.setOnClickListener(new SpecialGameClickListener(this,gameBean));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_game, parent, false);
            return new GameItemViewHolder(view);
        }
    }

    public static class GameItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;
        public TextView description;
        public TextView hotValue;

        public GameItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.id_game_icon);
            name = itemView.findViewById(R.id.id_game_name);
            description = itemView.findViewById(R.id.id_game_description);
            hotValue = itemView.findViewById(R.id.id_hot_value);

        }
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.left = spacing;
            outRect.top = spacing;

            // Cell spacing depends only on layout position parity. For example, with a 10dp gap,
            // positions 0 and 2 (left column) get left 0 and top 10dp. Positions 1 and 3 get left
            // 10dp and top 10dp. The first row also gets the top gap.
            int position = parent.getChildLayoutPosition(view);
            int divide = position % 2;
            if(divide == 0) { // 每行第一个元素
                outRect.left = 0;
            }
        }
    }
}

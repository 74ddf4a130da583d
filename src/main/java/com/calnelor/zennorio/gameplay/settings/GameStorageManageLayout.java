/*
 * Builds the storage-management panel for one game: it binds a layout, lists archives in a
 * RecyclerView and highlights the archive whose id matches the launch state's archive id. The
 * constructor wires the adapter and handler. For a started game it also requests the game's name
 * and logo. loadArchives requests the archive list. Both requests hand this object to their
 * callbacks. Each use casts the listener to GameStartStateProvider, so it must implement that
 * type.
 */
package com.calnelor.zennorio.gameplay.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.databinding.ItemGamePlaySettingStorageListBinding;
import com.calnelor.zennorio.databinding.LayoutGameSettingStorageManageBinding;
import com.calnelor.zennorio.http.model.GameArchiveBean;

import app.util.MessageBuilder;
import app.activity.GlobalConfig;
import app.controller.GameStartStateProvider;
import app.gameplay.ui.storage.GameIconCallback;
import app.gameplay.ui.storage.GameStorageListener;
import app.gameplay.ui.storage.StorageListCallback;
import app.network.ApiClient;
import app.analytics.EventTracker;
import app.util.AppUtils;

import java.util.ArrayList;

public class GameStorageManageLayout {
    /**
     * Kept for the panel's lifetime; each use casts it to GameStartStateProvider.
     */
    public final GameStorageListener gameInfo;
    /**
     * Game id used when the game has not been started; a started game uses the launch state's id
     * instead.
     */
    public int gameId;
    public Context context;
    public ListAdapter adapter;
    public LayoutGameSettingStorageManageBinding binding;

    public GameStorageManageLayout(Context context, ViewGroup parent, int gameId, GameStorageListener info) {
        this.context = context;
        this.gameId = gameId;
        this.gameInfo = info;
        // Inflated without attaching to the parent. If binding is null the rest of setup is
        // skipped and adapter stays null.
        binding = DataBindingUtil.bind(LayoutInflater.from(this.context).inflate(R.layout.layout_game_setting_storage_manage, parent, false));
        if (binding != null) {
            adapter = new ListAdapter();
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
            binding.recyclerView.setAdapter(adapter);
            binding.setHandler(this);
            binding.setEditable(GlobalConfig.getInstance().audioMode == 1);

            // A started game takes its id from the launch state and fetches its icon. Otherwise
            // the id passed in is shown and no icon is fetched.
            if (((GameStartStateProvider) gameInfo).isGameStarted()) {
                int id = ((GameStartStateProvider) gameInfo).getLaunchState().gameId;
                // A launch id of zero or less sends no request, so no icon is fetched.
                if (id > 0) {
                    ApiClient.ApiClientHolder.instance.getService().getGameNameLogo(id)
                            .enqueue(new GameIconCallback(this));
                }
            } else {
                binding.setGameId(gameId);
            }
        }
    }

    public void loadArchives() {
        String usrCode = AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", "");
        // Same choice as the constructor: a started game with launch id 42 and field gameId 7 asks
        // for 42, while a game that has not started asks for 7.
        int id = ((GameStartStateProvider) gameInfo).isGameStarted() ? ((GameStartStateProvider) gameInfo).getLaunchState().gameId : gameId;
        // The timestamp is in seconds, because integer division turns 12345 ms into 12.
        ApiClient.ApiClientHolder.instance.getService().getGameArchive(usrCode, System.currentTimeMillis() / 1000, id)
                .enqueue(new StorageListCallback(this));
    }

    public class ListAdapter extends RecyclerView.Adapter {

        /**
         * Rows are read from this list by position, so changes to it need a matching adapter
         * notify call before the view updates.
         */
        public final ArrayList<GameArchiveBean> archives = new ArrayList<>();

        @Override
        public int getItemCount() {
            return archives.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = MessageBuilder.inflate(parent, R.layout.item_game_play_setting_storage_list, parent, false);
            return new VH(item);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            GameArchiveBean archive = archives.get(position);
            // Stored on the holder so onArchiveClick knows which archive the row shows.
            vh.archive = archive;
            ItemGamePlaySettingStorageListBinding binding = vh.itemBinding;
            if (binding == null) {
                return;
            }
            int archiveId = archive.id;
            int playingArchiveId = gameInfo == null ?
                    -1 : (((GameStartStateProvider) gameInfo).isGameStarted() ?
                    ((GameStartStateProvider) gameInfo).getLaunchState().archiveId :
                    ((GameStartStateProvider) gameInfo).getLaunchState().archiveId);
            // With no listener the comparison id is -1, so no archive with a non-negative id is
            // marked selected.
            binding.setSelected(archiveId == playingArchiveId);
            binding.setStatusText(archive.title);
        }
    }

    public class VH extends RecyclerView.ViewHolder {
        public final ItemGamePlaySettingStorageListBinding itemBinding;
        public final GameStorageManageLayout layout = GameStorageManageLayout.this;
        public GameArchiveBean archive;

        public VH(@NonNull View itemView) {
            super(itemView);
            itemBinding = DataBindingUtil.bind(itemView);
            itemBinding.setArchiveItem(this);
        }

        /**
         * Does nothing without a listener. Otherwise it relies on archive having been set by
         * onBindViewHolder, and it dismisses the provider's dialog before the event is sent.
         */
        public void onArchiveClick(View root, View view) {
            if (gameInfo != null) {
                int id = archive.id;
                TextView loadLabel = itemBinding.loadLabel;
                GameStartStateProvider provider = (GameStartStateProvider) gameInfo;
                provider.dialog.dismiss();
                int state = provider.getLaunchState().state;
                // report the clicked archive id
                JsonObject params = new JsonObject();
                params.addProperty("ArchiveId", id);
                // Sends event code 113 with a JSON body such as {"ArchiveId":5}.
                EventTracker.Analytics.INSTANCE.send((short) 113, params.toString());
            }
        }
    }
}

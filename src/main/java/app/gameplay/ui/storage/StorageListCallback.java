/*
 * Fills the storage layout's archive list from a successful reply: a missing or empty list only
 * sets hasArchives to false, while a non-empty one sets it true and replaces the adapter's
 * archives before notifying the adapter. Errors are ignored.
 */
package app.gameplay.ui.storage;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.gameplay.settings.GameStorageManageLayout;
import com.calnelor.zennorio.http.model.GameArchiveBean;
import com.calnelor.zennorio.http.model.GameArchiveListModel;

import app.network.ApiCallback;
import app.network.ApiError;

import java.util.List;

public class StorageListCallback extends ApiCallback {
    public final GameStorageManageLayout layout;

    public StorageListCallback(GameStorageManageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess(BaseModel model) {
        // layout.binding and layout.adapter must already exist, since neither is null-checked.
        List<GameArchiveBean> data = ((GameArchiveListModel) model).getListData(false);
        // On an empty reply the adapter keeps its previous archives; only the binding flag
        // changes.
        if (data == null || data.isEmpty()) {
            layout.binding.setHasArchives(false);
        }else{
            layout.binding.setHasArchives(true);
            GameStorageManageLayout.ListAdapter adapter = layout.adapter;
            adapter.archives.clear();
            adapter.archives.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(ApiError error) {

    }
}

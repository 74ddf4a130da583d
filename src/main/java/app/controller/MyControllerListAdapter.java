/*
 * Pages the user's saved controllers of one type from the server into a single-column list tied to
 * the fragment's configuration panel. Tapping a row highlights it, clears the previous highlight
 * and sends that row's bean to the panel for preview. The panel is also told when the loaded list
 * is empty. Delete and rename send requests to the server with callbacks, and select closes the
 * panel before handing the controller to the game screen. The fragment passed in must be a
 * MyControllerFragment, since most paths cast to it.
 */
package app.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.gameplay.ConfigPCController;
import com.calnelor.zennorio.gameplay.MyControllerFragment;
import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;
import com.calnelor.zennorio.http.model.BaseListModel;
import com.calnelor.zennorio.http.model.MyControllerListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.cloudpc.R;
import com.calnelor.zennorio.BaseFragment;
import com.calnelor.zennorio.mvp.BaseMvpActivity;

import app.network.ApiClient;
import app.refresh.PagedListController;
import app.util.AppUtils;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

public class MyControllerListAdapter extends PagedListController {
    // 为0时不处理空列表状态
    public int controllerType;


    public MyControllerListAdapter(BaseFragment fragment, int controllerType) {
        super(fragment, false, true);
        this.controllerType = controllerType;
    }

    @Override
    public void loadCache() {
    }

    /**
     * Every row uses view type 0, so createViewHolder builds the same holder for all of them.
     */
    @Override
    public int getItemType(Serializable data) {
        HandleKeyboardControllerBean bean = (HandleKeyboardControllerBean) data;
        return 0;
    }

    @Override
    public void onCacheLoaded(BaseListModel data) {
        MyControllerListModel model = (MyControllerListModel) data;
        // Does nothing for type 0 or a null model; otherwise the type is stored on the model
        // before its list is read.
        if (model != null && controllerType != 0) {
            model.mControllerType = controllerType;
            List<HandleKeyboardControllerBean> data_list = model.getListData(true);
            // 列表为空时标记并隐藏配置面板中的视图
            if (data_list != null && data_list.isEmpty()) {
                // Reached only for a non-null list of size zero; a null list leaves the panel
                // unchanged.
                ConfigPCController controller = ((MyControllerFragment) fragment).configController;
                controller.isControllerListEmpty = true;
                controller.bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void saveCache(BaseListModel data) {
        MyControllerListModel model = (MyControllerListModel) data;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(fragment.getContext());
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_pc_controller_list, parent, false);
        ControllerViewHolder viewHolder = new ControllerViewHolder(view, controllerType, this);
        // The listener is bound once per holder and reads adapterPosition when clicked, so the
        // bean previewed is the one at the row's current position.
        view.setOnClickListener((View v) -> {
            if (selectedHolder != null) {
                // 之前的选中效果进行清除
                selectedHolder.setItemBackground(R.color.c_E5303030);
            }

            // 当前项进行选中，覆盖之前选中项
            selectedHolder = viewHolder;
            viewHolder.setItemBackground(R.color.c_E5101010);
            selectedPosition = viewHolder.adapterPosition;

            // 将选中项交给配置面板
            ((MyControllerFragment) fragment).configController.previewController((HandleKeyboardControllerBean) adapter.items.get(selectedPosition));
        });
        return viewHolder;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public int getEmptyStyle() {
        // Type 0 gets no empty image, text or retry action; other types show an add-controller
        // prompt whose retry opens the add-controller layout.
        return controllerType == 0 ? 0 : R.mipmap.icon_no_my_controller;
    }

    @Override
    public String getEmptyText() {
        return controllerType == 0 ? "" : fragment.getString(R.string.add_my_controller);
    }

    @Override
    public View.OnClickListener getRetryListener() {
        return controllerType == 0 ? null : (View view) -> ((MyControllerFragment) fragment).configController.addControllerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Call<MyControllerListModel> createRequest(boolean isRefresh, int offset, int pageSize) {
        String userCode = AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", "");
        // The offset becomes a 1-based page number, so offset 40 with page size 20 requests page
        // 3; the user code comes from preferences, defaulting to empty.
        return ApiClient.ApiClientHolder.instance.getService().getControllerList(userCode, offset / pageSize + 1, pageSize, controllerType);
    }

    /**
     * The highlighted row and its adapter position; -1 means no row has been tapped yet.
     */
    public ControllerViewHolder selectedHolder = null;
    public int selectedPosition = -1;

    public void deleteController(HandleKeyboardControllerBean selectBean, View view) {
        int controllerId = selectBean.controllerID;
        Context context = ((MyControllerFragment) fragment).configController.context;
        if (context instanceof HandleCallback) {
            KeymapPresenter keyboardController = (KeymapPresenter) ((BaseMvpActivity) context).presenter;
            // The controller currently in use in the game screen cannot be deleted. The check only
            // applies when the panel's context is the game screen (a HandleCallback).
            if (keyboardController.controllerId == controllerId) {
                Toast.makeText(fragment.getContext(), "正在使用，删除失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Deletion is sent by controllerID, and the callback receives this adapter and the bean to
        // act on the server's answer.
        ApiClient.ApiClientHolder.instance.getService().deleteKeyHandFile(selectBean.controllerID).enqueue(new DeleteControllerCallback(this, selectBean));
    }

    public static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public void renameController(EditText name_text, AlertDialog dialog, HandleKeyboardControllerBean finalBean, View view) {
        // The name is trimmed first, so a blank entry is refused with a toast and the dialog stays
        // open for another try.
        String name = name_text.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(fragment.getContext(), R.string.edit_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog closes before the request is sent; the callback receives the new name along
        // with the bean.
        dialog.dismiss();
        ApiClient.ApiClientHolder.instance.getService().renameKeyHandFile(finalBean.controllerID, name).enqueue(new UpdateControllerNameCallback(this, finalBean, name));
    }

    public void selectController(HandleKeyboardControllerBean bean, boolean needSaveAndUse) {
        ConfigPCController controller = ((MyControllerFragment) fragment).configController;
        // The config panel is closed before the next screen is shown. Nothing happens unless the
        // context is the game screen (a HandleCallback).
        controller.close();
        Context context = controller.context;
        if (context instanceof HandleCallback) {
            // With needSaveAndUse, the user keymap is loaded and the result is reported through
            // onControllerSaved with false. Otherwise the given bean is opened in the controller
            // config screen.
            if(needSaveAndUse) {
                HandleCallback activity = (HandleCallback) context;
                ((KeymapPresenter) ((BaseMvpActivity) context).presenter).loadUserKeymap(1, result -> activity.onControllerSaved(false, result));
            } else {
                ((HandleCallback) context).showControllerConfig(bean, 1);
            }
        }
    }
}

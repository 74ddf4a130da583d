/*
 * Builds and drives an overlay panel, added to a given container, for choosing the cloud PC's
 * controller configs. show resets the panel and puts the user's own list in the panel's fragment
 * slot, while search swaps in a search list. The lists call back into previewController or
 * onControllerSelected, which stores selectedBean and has the activity's KeymapPresenter draw it.
 * The bottom bar then either uses it, reporting it to the server first, or opens it in the editor
 * through HandleCallback. The activity must be both a BaseMvpActivity holding a KeymapPresenter
 * and a HandleCallback, since the code casts to each.
 */
package com.calnelor.zennorio.gameplay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;
import com.calnelor.zennorio.mvp.BaseMvpActivity;

import app.controller.HandleCallback;
import app.controller.KeymapPresenter;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.util.AppUtils;

/**
 * 电脑桌面配置面板: the cloud PC's controller configs. It lists the user's key maps and gamepad
 * layouts (MyControllerFragment) or the shared ones a search finds (SearchHandleKeyboardFragment);
 * a picked config is previewed on the screen, then used or edited from the bottom bar.
 */
public class ConfigPCController {
    public Context context;
    public FrameLayout container;
    public View panelView;
    public EditText searchInput;
    public View bottomLayout;
    public View addControllerLayout;
    /** Set by the list when the user has no config yet. */
    public boolean isControllerListEmpty;
    /**
     * Null until a config is previewed; the use and edit buttons act on it and are shown only
     * while it is set.
     */
    public HandleKeyboardControllerBean selectedBean;
    public MyControllerFragment myControllerFragment;
    public SearchHandleKeyboardFragment searchFragment;

    public ConfigPCController(FragmentActivity activity, FrameLayout container) {
        this.context = activity;
        this.container = container;
        // Inflated once and reused; show and close only add it to the container and remove it.
        panelView = LayoutInflater.from(activity).inflate(R.layout.layout_config_pc_controller, container, false);
        searchInput = panelView.findViewById(R.id.id_search_input);
        bottomLayout = panelView.findViewById(R.id.ll_pc_controller_bottom);
        addControllerLayout = panelView.findViewById(R.id.ll_add_controller);
        panelView.findViewById(R.id.id_close_pc_config).setOnClickListener(v -> {
            close();
            // The previews are dropped: the config in use is drawn again.
            presenter().saveCurrentModel();
        });
        panelView.findViewById(R.id.id_search).setOnClickListener(v -> search(searchInput.getText().toString().trim()));
        panelView.findViewById(R.id.id_use_controller).setOnClickListener(v -> useController(selectedBean));
        // The editor opens with 1 for an existing config, while addController passes 0.
        panelView.findViewById(R.id.id_edit_controller).setOnClickListener(v -> {
            close();
            ((HandleCallback) context).showControllerConfig(selectedBean, 1);
        });
        panelView.findViewById(R.id.id_add_keyboard_config).setOnClickListener(v -> addController(HandleKeyboardControllerBean.CONTROLLER_KEYBOARD));
        panelView.findViewById(R.id.id_add_handle_config).setOnClickListener(v -> addController(HandleKeyboardControllerBean.CONTROLLER_HANDLE));
    }

    public KeymapPresenter presenter() {
        // Throws ClassCastException if the activity is not a BaseMvpActivity or its presenter is
        // not a KeymapPresenter.
        return (KeymapPresenter) ((BaseMvpActivity) context).presenter;
    }

    /** Shows the panel on the user's own configs. */
    public void show() {
        // Adding a view that already has a parent throws, so a second show leaves the panel where
        // it is.
        if (panelView.getParent() == null) {
            container.addView(panelView);
        }
        // Clears the last search and selection, so the panel always opens on the user's own list
        // with no bottom bar.
        searchInput.setText("");
        selectedBean = null;
        bottomLayout.setVisibility(View.GONE);
        addControllerLayout.setVisibility(View.GONE);
        // A new fragment each time, so the list loads fresh; its controller_type argument is 1.
        myControllerFragment = new MyControllerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("controller_type", 1);
        myControllerFragment.setArguments(bundle);
        myControllerFragment.configController = this;
        showList(myControllerFragment);
    }

    public void close() {
        container.removeView(panelView);
    }

    /**
     * commitNow runs the swap at once, so the new fragment is in place before the caller's next
     * line; search relies on this before it touches keyboardHelper.
     */
    public void showList(androidx.fragment.app.Fragment fragment) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_pc_controller_list, fragment).commitNow();
    }

    /** Searches the shared configs by name; an empty name goes back to the user's own list. */
    public void search(String keyword) {
        // Blank input, including input of only spaces since the click trims it, shows the user's
        // own list.
        if (TextUtils.isEmpty(keyword)) {
            show();
            return;
        }
        // Drops any earlier pick, so the bar stays hidden while the results load.
        previewController(null);
        searchFragment = new SearchHandleKeyboardFragment();
        searchFragment.configController = this;
        showList(searchFragment);
        searchFragment.keyboardHelper.keyword = keyword;
        searchFragment.keyboardHelper.reload();
    }

    /** Draws the picked config on the screen and offers use and edit; null hides the bar. */
    public void previewController(HandleKeyboardControllerBean bean) {
        selectedBean = bean;
        if (bean == null) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        addControllerLayout.setVisibility(View.GONE);
        // The last argument is 1 for a preview, against 0 when useController applies the config;
        // any other type is not drawn.
        if (bean.controllerType == HandleKeyboardControllerBean.CONTROLLER_KEYBOARD) {
            presenter().saveKeyboardController(bean, 1, 1);
        } else if (bean.controllerType == HandleKeyboardControllerBean.CONTROLLER_HANDLE) {
            presenter().saveHandleController(bean, 1, 1);
        }
    }

    /** A config picked from the search results. */
    public void onControllerSelected(HandleKeyboardControllerBean bean) {
        previewController(bean);
    }

    /** Tells the server the config is in use, then makes it the screen's config and closes. */
    public void useController(HandleKeyboardControllerBean bean) {
        // An empty user code is still sent when none is stored.
        String userCode = AppUtils.getStringPref(context, "user_code", "");
        ApiClient.ApiClientHolder.instance.getService().useKeyHandFile(userCode, bean.controllerID).enqueue(new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                // Any type other than the key map is treated as a gamepad layout here, unlike in
                // previewController.
                if (bean.controllerType == HandleKeyboardControllerBean.CONTROLLER_KEYBOARD) {
                    presenter().saveKeyboardController(bean, 1, 0);
                } else {
                    presenter().saveHandleController(bean, 1, 0);
                }
                close();
            }

            @Override
            public void onError(ApiError error) {
                // On failure the panel stays open with its preview.
                Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Opens an empty key map (type 0) or gamepad layout (type 1) in the editor. */
    public void addController(int controllerType) {
        HandleKeyboardControllerBean bean = new HandleKeyboardControllerBean();
        bean.controllerType = controllerType;
        // An id of -1 and an empty name go to the editor, which is opened with mode 0.
        bean.controllerID = -1;
        bean.controllerName = "";
        close();
        ((HandleCallback) context).showControllerConfig(bean, 0);
    }
}

/*
 * Hosts a web-based mini game inside a bridge WebView. onCreate reads the game bean from the
 * fragment arguments and reports the current ad type and game id; onCreateView then loads the game
 * URL, sends the user's stored code and token to the page through the "initUserData" handler, and
 * registers "webCallNativeMethod" so the page can call into native handlers. Back presses, from
 * either the tv_left view or the hardware key, first step back through the page history and leave
 * only when there is none. onCreateView reads miniGameBean without a check, so it relies on
 * onCreate having filled it from the arguments.
 */
package com.calnelor.zennorio.minigame;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.ShareBean;
import com.calnelor.zennorio.http.model.MiniGameModel;
import com.calnelor.zennorio.main.info.jsBridge.InfoBridgeWebView;
import com.calnelor.zennorio.BaseFragment;

import com.google.gson.JsonObject;
import app.util.AppUtils;
import app.minigame.MiniGameLoadCallback;
import app.minigame.MiniGameLogHandler;
import app.minigame.MiniGameBridgeHandler;
import app.zennorio.share.SharePopupWindow;
import app.activity.GlobalConfig;
import app.util.DisplayUtils;
import app.network.ApiClient;

/**
 * 小游戏
 */
public class MiniGameFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 游戏数据
     */
    public MiniGameModel.MiniGameBean miniGameBean;
    /**
     * 内容根布局
     */
    public LinearLayout contentLayout;
    /**
     * 小游戏加载的网页
     */
    public InfoBridgeWebView webView;
    /**
     * 分享的UI
     */
    public SharePopupWindow miniGameHelper;

    public ShareBean shareBean;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on tv_left are handled; when the page has no history left, the host activity
        // is finished, which closes the game.
        if (v.getId() == R.id.tv_left) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            // The bean is expected under the key "mini_game". The report uses CURRENT_ADV_TYPE as
            // it stands at this moment, and its response goes to a MiniGameLoadCallback that holds
            // this fragment.
            miniGameBean = (MiniGameModel.MiniGameBean) arg.getSerializable("mini_game");
            // 获取小游戏列表
            ApiClient.ApiClientHolder.instance.getService().reportTinyAd(MiniGameMapUtils.CURRENT_ADV_TYPE, miniGameBean.miniGameId).enqueue(new MiniGameLoadCallback(this));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mini_game, container, false);
        contentLayout = view.findViewById(R.id.ll_content);
        webView = view.findViewById(R.id.web_view);
        String webUrl = miniGameBean.miniGameUrl;
        // Cookie sync runs before loadUrl, as do the user-agent changes, so both are in place when
        // the game page is first requested.
        AppUtils.syncCookie(webView);
        String ua = webView.getSettings().getUserAgentString();
        // The agent string read on the line before is replaced outright by
        // DisplayUtils.getUserAgent(), so the WebView's default agent is not kept.
        ua = DisplayUtils.getUserAgent();
        webView.getSettings().setUserAgentString(ua);
        ua = webView.getSettings().getUserAgentString();
        webView.loadUrl(miniGameBean.miniGameUrl);
        String userCode = AppUtils.getStringPref(activity, "user_code", "");
        String userToken = AppUtils.getStringPref(activity, "user_token", "");
        String serverHost = GlobalConfig.getInstance().serverHost;
        // The JSON for the page holds the user_code and user_token preferences (an empty string
        // when unset), the global server host under "user_name", and the current ad type.
        JsonObject paramMap = new JsonObject();
        paramMap.addProperty("code", userCode);
        paramMap.addProperty("token", userToken);
        paramMap.addProperty("user_name", serverHost);
        paramMap.addProperty("adv_type", MiniGameMapUtils.CURRENT_ADV_TYPE);
        String initUserData = paramMap.toString();
        // The page's reply to initUserData is passed to a MiniGameLogHandler bound to this
        // fragment.
        webView.callHandler("initUserData", initUserData, new MiniGameLogHandler(MiniGameFragment.this));

        webView.registerHandler("webCallNativeMethod", new MiniGameBridgeHandler(MiniGameFragment.this));

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of the back key is consumed, and only while the page can go
                // back; every other key returns false, so the activity's normal back handling
                // still runs.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Both static accessors return the same activity field inherited from BaseFragment, which
     * gives the handlers outside this class access to the host activity.
     */
    public static FragmentActivity activityOf(MiniGameFragment fragment) {
        return fragment.activity;
    }

    public static FragmentActivity hostActivityOf(MiniGameFragment fragment) {
        return fragment.activity;
    }
}

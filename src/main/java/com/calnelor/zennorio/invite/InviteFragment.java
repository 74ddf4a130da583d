/*
 * Shows the invite web page in a bridge web view inside the fragment, with a title and a back
 * button. The page's calls to webCallNativeMethod are handled by InviteJsHandler, which is given
 * this fragment itself. The page is loaded from the web base URL plus "invite" once the cookies
 * are synced.
 */
package com.calnelor.zennorio.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelor.zennorio.BaseFragment;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.ShareBean;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import app.invite.InviteJsHandler;
import app.network.ApiClient;
import app.util.AppUtils;
import app.zennorio.share.SharePopupWindow;

/**
 * 邀请好友: the invite page; its script asks for the share popup and the bag through InviteJsHandler.
 */
public class InviteFragment extends BaseFragment {
    public ShareBean shareBean;
    public SharePopupWindow eventHandler;
    public LinearLayout contentLayout;
    public BridgeWebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite, container, false);
        contentLayout = view.findViewById(R.id.ll_content);
        // activity comes from BaseFragment; back closes the whole host activity, not only this
        // fragment.
        view.findViewById(R.id.id_back).setOnClickListener(v -> activity.finish());
        TextView titleText = view.findViewById(R.id.id_page_text);
        titleText.setText(R.string.invite_title);
        webView = view.findViewById(R.id.web_view);
        // Done before loadUrl, so it is in place for the first page request.
        AppUtils.syncCookie(webView);
        // Registered before the page loads, so the script can call the handler from its first run.
        webView.registerHandler("webCallNativeMethod", new InviteJsHandler(this));
        webView.loadUrl(ApiClient.webBaseUrl + "invite");
        return view;
    }
}

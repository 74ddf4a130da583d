package com.calnelor.zennorio.message;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.zennorio.BaseWebViewActivity;
import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.ShareBean;
import com.calnelor.zennorio.http.model.InfoListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.shop.BackpackFragment;

import java.net.URLDecoder;

/**
 * 平台通知 - 无图片
 */
public class PlatformMessageNoImageHolder extends BaseViewHolder {
    /**
     * A bare scheme with no target counts as having no link, so no arrow is shown for it.
     */
    public final String scheme = "wuyun://";

    public final TextView timeText;
    public final TextView titleText;
    public final TextView contentText;
    public final ImageView arrowView;

    public PlatformMessageNoImageHolder(View itemView) {
        super(itemView);
        timeText = itemView.findViewById(R.id.id_item_time);
        titleText = itemView.findViewById(R.id.id_item_title);
        contentText = itemView.findViewById(R.id.id_item_content);
        arrowView = itemView.findViewById(R.id.iv_arrow);
    }

    @Override
    public void bind(Object data) {
        InfoListModel.InfoBean itemBean = (InfoListModel.InfoBean) data;
        if (itemBean == null) {
            return;
        }

        timeText.setText(itemBean.exTime);
        titleText.setText(itemBean.infoTitle);
        contentText.setText(itemBean.infoSummary);
        // The arrow appears only for a non-empty openUrl that is more than the bare scheme.
        if (!TextUtils.isEmpty(itemBean.openUrl) && !TextUtils.equals(scheme, itemBean.openUrl)) {
            arrowView.setVisibility(View.VISIBLE);//显示箭头
        } else {
            arrowView.setVisibility(View.GONE);//隐藏的箭头
        }
        // The click handler does not exclude the bare scheme; it is reached with that value too.
        itemView.setOnClickListener((v) -> {
            String openUrl = itemBean.openUrl;
            if (TextUtils.isEmpty(openUrl)) {
                return;
            }

            Uri uri = Uri.parse(openUrl);
            String host = uri.getHost();
            // Only the URI host selects the action; other hosts do nothing.
            switch (host == null ? "" : host) {
                case "openBackpack":
                    // 打开游戏道具
                    FragmentContainerActivity.start(itemView.getContext(), BackpackFragment.class.getName(), null);
                    break;
                case "openArticle":
                    // 打开文章
                    ShareBean shareBean = new ShareBean();
                    shareBean.shareTitle = itemBean.infoTitle;
                    shareBean.sharePicPath = itemBean.infoImage;
                    shareBean.shareDes = itemBean.infoSummary;

                    // Decoded once more after Uri extraction so a doubly encoded link reaches the
                    // page as a plain URL.
                    String news_url = uri.getQueryParameter("news_url");
                    if (news_url == null) {
                        break;
                    }
                    String url = URLDecoder.decode(news_url);
                    shareBean.shareUrl = url;
                    BaseWebViewActivity.launch(itemView.getContext(), "详情", url, shareBean);
                    break;
            }
        });
    }
}

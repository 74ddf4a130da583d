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

import app.binding.ImageLoadHelper;
import app.util.DisplayUtils;

import java.net.URLDecoder;

/**
 * 消息中心-平台通知列表-item
 */
public class PlatformMessageHolder extends BaseViewHolder {

    public final TextView timeText;
    public final TextView titleText;
    public final ImageView imageView;
    public final TextView contentText;

    public PlatformMessageHolder(View itemView) {
        super(itemView);
        timeText = itemView.findViewById(R.id.id_item_time);
        titleText = itemView.findViewById(R.id.id_item_title);
        imageView = itemView.findViewById(R.id.id_content_image);
        contentText = itemView.findViewById(R.id.id_item_content);
    }

    /**
     * exTime is shown as given; this holder does no time formatting.
     */
    @Override
    public void bind(Object data) {
        InfoListModel.InfoBean itemBean = (InfoListModel.InfoBean)data;
        if (itemBean == null) {
            return;
        }

        timeText.setText(itemBean.exTime);
        titleText.setText(itemBean.infoTitle);
        ImageLoadHelper.loadCornerImage(imageView, itemBean.infoImage, DisplayUtils.dipToPx(itemView.getContext(), 10.0F), 0, false);
        contentText.setText(itemBean.infoSummary);

        // The listener is set again on each bind so it captures the current item. Items without an
        // openUrl ignore the click.
        itemView.setOnClickListener((v)->{
            String openUrl = itemBean.openUrl;
            if (TextUtils.isEmpty(openUrl)) {
                return;
            }

            Uri uri = Uri.parse(openUrl);
            String host = uri.getHost();
            // Only the URI host selects the action; any other host does nothing.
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

                    // news_url is decoded once more after Uri has extracted it, so a doubly
                    // encoded link reaches the web page as a plain URL.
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

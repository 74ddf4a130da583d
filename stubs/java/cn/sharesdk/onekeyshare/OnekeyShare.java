/*
 * Stand-in for the share SDK's one-key share (ShareSDK, not served): hands the title, text, link and
 * image link to the chosen platform's client app as a plain-text share, and reports the outcome to the
 * callback: complete when the client took it, error when the platform is unknown or its client is missing.
 */
package cn.sharesdk.onekeyshare;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class OnekeyShare {
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private String platform;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Writes the same field as setUrl, so the later call wins; OnekeyShare keeps titleUrl apart.
     */
    public void setTitleUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Ignored; OnekeyShare uses it to hide its share toast.
     */
    public void setDisappearShareToast(boolean disappear) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform);
        try {
            if (target == null) {
                throw new IllegalArgumentException("unknown platform " + platform);
            }
            StringBuilder body = new StringBuilder();
            for (String part : new String[]{text, url, imageUrl}) {
                if (part != null && !part.isEmpty()) {
                    body.append(body.length() == 0 ? "" : "\n").append(part);
                }
            }
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .setPackage(target.getClientPackage())
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, body.toString())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Reported as soon as the client app opens; ShareSDK reports when the share itself
            // ends.
            if (callback != null) {
                callback.onComplete(target, Platform.ACTION_SHARE, new HashMap<>());
            }
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            if (callback != null) {
                callback.onError(target, Platform.ACTION_SHARE, e);
            }
        }
    }
}

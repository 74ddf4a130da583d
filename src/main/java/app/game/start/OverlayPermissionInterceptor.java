/*
 * Holds back game entry while the app lacks permission to draw over other apps. On API 23 and
 * later, it then opens the system overlay-permission screen for this package from the top activity
 * and returns true.
 */
package app.game.start;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.calnelor.zennorio.http.bean.GameBean;

import app.util.MessageBuilder;
import app.activity.ActivityStack;

public class OverlayPermissionInterceptor implements GameEntryInterceptor {
    @Override
    public boolean intercept(Context context, GameBean gameBean) {
        // canDrawOverlays exists only from API 23, and below it the permission is granted at
        // install, so entry is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse(MessageBuilder.create("package:").append(context.getPackageName()).toString()));
                // The top activity receives the settings result under request code 12.
                ActivityStack.getInstance().getTopActivity().startActivityForResult(intent, 12);
                return true;
            }
        }
        return false;
    }
}

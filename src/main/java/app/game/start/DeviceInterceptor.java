/*
 * Game entry check that returns true, meaning blocked, when there is no usable network, after a
 * toast telling the user the network is unavailable.
 */
package app.game.start;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.calnelor.zennorio.http.bean.GameBean;

/**
 * Blocks entry while the device has no network.
 */
public class DeviceInterceptor implements GameEntryInterceptor {
    @Override
    public boolean intercept(Context context, GameBean gameBean) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network, as does no active network or one
        // that is not available.
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            Toast.makeText(context, "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}

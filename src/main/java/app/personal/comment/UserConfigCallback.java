/*
 * Reads user configuration from a server reply and then runs an optional completion callback. The
 * configData string is parsed as JSON, and three int keys are copied in order into qualityLevel,
 * pollInterval and timeoutMillis of the GlobalConfig singleton.
 */
package app.personal.comment;

import com.calnelor.zennorio.http.model.UserConfigModel;

import app.activity.GlobalConfig;
import app.network.ApiCallback;
import app.network.ApiError;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserConfigCallback extends ApiCallback<UserConfigModel> {
    public final Runnable onDone;

    public UserConfigCallback(Runnable onDone) {
        this.onDone = onDone;
    }

    @Override
    public void onSuccess(UserConfigModel config) {
        // A null or empty configData skips parsing and leaves GlobalConfig unchanged.
        if (config.mUserConfig != null && config.mUserConfig.configData != null
                && !config.mUserConfig.configData.isEmpty()) {
            String s = config.mUserConfig.configData;
            // All three keys are required. If one is missing or not an int, JSONException stops
            // the reading there. onDone runs after any reply, as it does after onError.
            try {
                JSONObject json = new JSONObject(s);
                // Fields set before a failing key keep their new values. For example, a reply
                // holding only entergame updates qualityLevel, then getInt throws on sound_switch
                // and the other two fields stay unchanged.
                int entergame = json.getInt("entergame");
                GlobalConfig.getInstance().qualityLevel = entergame;
                int sound_switch = json.getInt("sound_switch");
                GlobalConfig.getInstance().pollInterval = sound_switch;
                int stand_by_time = json.getInt("stand_by_time");
                GlobalConfig.getInstance().timeoutMillis = stand_by_time;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (onDone != null) {
            onDone.run();
        }
    }

    @Override
    public void onError(ApiError error) {
        if (onDone != null) {
            onDone.run();
        }
    }
}

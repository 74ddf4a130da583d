/*
 * Static helpers for the stored quality setting: one moves a legacy string preference into an int
 * flag, one maps a flag to its numeric value, and one finds the video config for a flag in
 * GlobalConfig.
 */
package app.gameplay.ui.storage;

import android.text.TextUtils;

import com.calnelor.zennorio.http.model.SystemConfigModel;

import app.activity.GlobalConfig;
import app.util.AppUtils;
import app.context.AppContextHolder;

public class QualityPrefs {
    public static int migrateLegacyQuality() {
        String oldStr = AppUtils.getStringPref(AppContextHolder.getAppContext(), "quality_str", null);
        int quality;
        // The number after the last '=' (the whole string if there is none) is parsed and
        // truncated; 8, 5 and 12 become flags 3, 2 and 4, anything else 0. For example "q=8.0"
        // gives 8, then flag 3. A non-numeric tail throws NumberFormatException before anything is
        // cleared. On success the old string is cleared and the flag stored, so later calls read
        // quality_flag.
        if (!TextUtils.isEmpty(oldStr)) {
            int index = oldStr.lastIndexOf("=");
            quality = (int) Float.parseFloat(oldStr.substring(index + 1));
            switch (quality) {
                case 8:
                    quality = 3;
                    break;
                case 5:
                    quality = 2;
                    break;
                case 12:
                    quality = 4;
                    break;
                default:
                    quality = 0;
                    break;
            }
            AppUtils.putStringPref(AppContextHolder.getAppContext(), "quality_str", null);
            AppUtils.putIntPref(AppContextHolder.getAppContext(), "quality_flag", quality);
            return quality;
        } else {
            quality = AppUtils.getIntPref(AppContextHolder.getAppContext(), "quality_flag", 0);
        }
        return quality;
    }

    /**
     * Inverse of the migration mapping: flags 2, 3 and 4 give 5, 8 and 12; any other flag,
     * including 0, gives 0.
     */
    public static int toQualityValue(int qualityFlag) {
        switch (qualityFlag) {
            case 2:
                return 5;
            case 3:
                return 8;
            case 4:
                return 12;
            default:
                return 0;
        }
    }

    public static SystemConfigModel.GameVideoConfigBean findVideoConfig(int qualityFlag) {
        SystemConfigModel.GameVideoConfigBean videoConfigBean = null;
        // The returned instance is unused; only the static gameVideoConfigs list is read.
        GlobalConfig.getInstance();
        for (SystemConfigModel.GameVideoConfigBean temp : GlobalConfig.gameVideoConfigs) {
            // The loop never stops early, so with duplicate quality entries the last one wins;
            // null entries are skipped, and no match returns null.
            if (temp != null && temp.quality == qualityFlag) {
                videoConfigBean = temp;
            }
        }
        return videoConfigBean;
    }
}

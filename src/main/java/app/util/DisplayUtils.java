/*
 * Converts between dp and px using the resources' density, reads the screen size from
 * DisplayMetrics, and answers window questions: the left system inset, the status bar height, and
 * whether overlays may be drawn. setStatusBar colours the status bar and, from API 23, switches
 * its icons between dark and light. The many alias methods just forward to dp2px, px2dp,
 * getLeftInset and setStatusBar.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.core.content.ContextCompat;

import app.context.AppContextHolder;

/**
 * Screen sizes and unit conversions (dp and px), the window's left inset, the status bar.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        // dpToPx, dip2px, dipToPx and dp all forward to dp2px and give the same result.
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // The inverse rounding: 100 px at density 2.75 is 36.36, which becomes 36.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context).x;
    }

    public static int getScreenHeight(Context context) {
        return getScreenSize(context).y;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The size comes from the resources' DisplayMetrics in pixels and follows the current
        // orientation.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** Where the floating window first appears: the left edge, a quarter down the screen. */
    public static int[] getInitialPosition() {
        // Uses the application context, so the value matches the screen height at call time, e.g.
        // y = 600 for a 2400 px high screen.
        return new int[]{0, getScreenHeight(AppContextHolder.getAppContext()) / 4};
    }

    /** The window's left inset (a cut-out or bar on the left in landscape), 0 when there is none. */
    public static int getLeftInset(Context context) {
        // A non-Activity context has no window to ask, and getRootWindowInsets exists only from
        // API 23; both cases count as no inset.
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        // The insets are null while the decor view is not attached yet, so a call made before the
        // window is laid out gives 0.
        return insets == null ? 0 : insets.getSystemWindowInsetLeft();
    }

    public static int getLeftOffset(Context context) {
        return getLeftInset(context);
    }

    public static int getXOffset(Context context) {
        return getLeftInset(context);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; an id of 0 means it is not present, and the
        // height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        // Empty rather than null when the system property is not set.
        return agent == null ? "" : agent;
    }

    public static boolean canDrawOverlays(Context context) {
        // Below API 23 the overlay permission is granted at install time, so true is returned
        // without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Colours the status bar and picks dark icons on a light bar (darkText) or light ones. */
    public static void setStatusBar(Activity activity, boolean darkText, int colorRes) {
        Window window = activity.getWindow();
        // colorRes is a colour resource id, resolved against the activity's theme.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Toggles only the light-status-bar bit and keeps every other system UI flag; darkText
            // true sets it, so the icons are drawn dark.
            flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    public static void setStatusBarColor(Activity activity, boolean darkText, int colorRes) {
        setStatusBar(activity, darkText, colorRes);
    }
}

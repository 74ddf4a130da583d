/*
 * Supplies one View through getView for a caller to display.
 */
package app.refresh;

import android.view.View;

/**
 * 提供默认视图的提供者
 */
public interface AltViewProvider {

    View getView();
}

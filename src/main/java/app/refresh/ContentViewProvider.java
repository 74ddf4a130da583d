/*
 * Hands out a single View through getView for display.
 */
package app.refresh;

import android.view.View;

/**
 * 自定义内容区域的提供者
 */
public interface ContentViewProvider {

    View getView();
}

/*
 * Holds the context, the key-layout container and the input listener that are needed to start
 * keyboard setup.
 */
package app.controller;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 键盘菜单栏配置参数
 */
public class KeyboardPanelConfig {

    public Context context;

    //键位界面所在的容器
    public FrameLayout container;

    //监听用
    public HandleInputListener listener;

    public KeyboardPanelConfig(Context context, KeyboardPanel keyboardPanel, FrameLayout container, HandleInputListener listener) {
        this.context = context;
        this.container = container;
        this.listener = listener;
    }
}

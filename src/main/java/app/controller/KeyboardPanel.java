/*
 * Shows and hides the keyboard menu bar by adding or removing presenter.rootView in the container,
 * and tracks this in a static flag shared by every instance. hide reports action 1 to listener,
 * and dispatchAction forwards any event to listener after closing the bar for event 3. The
 * constructor does not set presenter or listener, so both must be assigned before hide, show or
 * dispatchAction is called.
 */
package app.controller;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 模拟器内键盘操作菜单栏
 */
public class KeyboardPanel {

    //键盘菜单栏是否显示的
    public static boolean isShown = false;

    public static boolean isLocked = false;

    public Context context;
    public FrameLayout container;

    //启动设置的时候需要的参数
    public KeyboardPanelConfig config;
    public ConfigBarClickListener presenter;

    public HandleInputListener callback;

    public PanelCallback listener;
    public KeyboardPanel(Context context, FrameLayout container, HandleInputListener callback) {
        this.context = context;
        this.container = container;
        this.callback = callback;
    }


    /**
     * 隐藏菜单栏
     */
    public void hide() {
        //移除菜单栏界面
        container.removeView(presenter.rootView);
        isShown = false;
        listener.onAction(1);
    }

    /**
     * 显示菜单栏
     */
    public void show() {
        container.addView(presenter.rootView);
        isShown = true;
    }

    /**
     * 想接收事件的组件，实现接口即可
     */
    public interface PanelCallback {
        void onAction(int action);
    }

    /**
     * 分发菜单栏事件
     *
     * @param event 事件编号
     */
    public void dispatchAction(int event) {
        //事件3时关闭菜单栏
        if (event == 3) {
            container.removeView(presenter.rootView);
            isShown = false;
        }
        //事件交给外部统一处理
        listener.onAction(event);
    }
}

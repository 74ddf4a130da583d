/*
 * Builds the mouse-button panel and turns each click into a KeyBoardMouseBean for the input
 * listener. createView wires all five buttons to this same listener, and onClick tells them apart
 * by view id.
 */
package app.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnelor.zennorio.http.model.KeyBoardModel;
import com.calnelor.cloudpc.R;

/**
 * 鼠标配置布局按钮的点击事件处理
 */
public class MouseConfigListener implements View.OnClickListener {

    public Context context;
    public app.controller.HandleInputListener listener;

    public MouseConfigListener(Context context, HandleInputListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public View createView(ViewGroup root) {
        // Inflated with attachToRoot false, so root only supplies layout parameters. The caller
        // must add the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_config_mouse_view, root, false);

        view.findViewById(R.id.id_left_mouse).setOnClickListener(this);
        view.findViewById(R.id.id_right_mouse).setOnClickListener(this);
        view.findViewById(R.id.id_middle_wheel).setOnClickListener(this);
        view.findViewById(R.id.id_up_wheel).setOnClickListener(this);
        view.findViewById(R.id.id_down_wheel).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Every new mouse key gets the same press type 0, position (35, 35) and size 58 x 58. Only
        // the label and code vary by button.
        KeyBoardModel.KeyBoardMouseBean mouseBean = new KeyBoardModel.KeyBoardMouseBean();
        mouseBean.typePress = 0;
        mouseBean.x = 35;
        mouseBean.y = 35;
        mouseBean.width = 58;
        mouseBean.height = 58;

        // Codes run 10000 to 10004 in the order left, right, wheel up, wheel down, middle. The
        // middle button is last even though it is wired third. A view id not listed here leaves
        // command and scanCode at their defaults, and the bean is still sent.
        switch (v.getId()) {
            case R.id.id_left_mouse:
                mouseBean.command = "左键";
                mouseBean.scanCode = 10000;
                break;
            case R.id.id_right_mouse:
                mouseBean.command = "右键";
                mouseBean.scanCode = 10001;
                break;
            case R.id.id_up_wheel:
                mouseBean.command = "上滚";
                mouseBean.scanCode = 10002;
                break;
            case R.id.id_down_wheel:
                mouseBean.command = "下滚";
                mouseBean.scanCode = 10003;
                break;
            case R.id.id_middle_wheel:
                mouseBean.command = "中键";
                mouseBean.scanCode = 10004;
                break;
        }
        // Without a listener the click builds a bean and drops it.
        if (listener!= null){
            listener.onKeyboardInput(mouseBean);
        }
    }
}

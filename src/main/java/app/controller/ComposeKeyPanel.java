/*
 * Builds a combination of up to three keys for the key-layout editor. Key picks arrive through
 * onKeyboardInput, which appends each key's scan code and command to composeBean and draws it in
 * the first free of three slots; each slot's clear button removes that key again. confirm joins
 * the commands into the bean's display text and hands composeBean to the listener, while cancel
 * hands back pendingBean instead. Both first remove the panel views and call the adapter's
 * showComposePanel.
 */
package app.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelor.zennorio.http.model.HandleModel;
import com.calnelor.zennorio.http.model.KeyBoardModel;
import com.calnelor.cloudpc.R;

import java.util.ArrayList;

/**
 * 配置组合键位
 */
public class ComposeKeyPanel implements HandleInputListener {

    public Context context;
    public FrameLayout container;
    public HandleInputListener listener;

    public ConfigContainer panel;
    /**
     * These are the three slot views; a slot counts as free while its matching clear button is
     * GONE, which showKey and removeKey switch.
     */
    public TextView keyView1;
    public TextView keyView2;
    public TextView keyView3;
    public ImageView clearButton1;
    public ImageView clearButton2;
    public ImageView clearButton3;

    //待保存的数据bean对象
    public KeyBoardModel.KeyBoardTextBean composeBean = new KeyBoardModel.KeyBoardTextBean();
    /**
     * This bean is handed back by cancel; when it is null, cancel calls no listener.
     */
    public KeyBoardModel.KeyBoardTextBean pendingBean;

    /**
     * Seeds composeBean with fixed position and size values, press type 0 and empty scan-code and
     * command lists, so the lists exist before the first key is added.
     */
    public ComposeKeyPanel(Context context, FrameLayout container, ConfigContainer panel, HandleInputListener listener) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.panel = panel;
        composeBean.x = 35;
        composeBean.y = 35;
        composeBean.width = 58;
        composeBean.height = 58;
        composeBean.typePress = 0;
        composeBean.scanCodeArray = new ArrayList<>();
        composeBean.command = new ArrayList<>();
    }

    /**
     * 取消按钮事件
     */
    public void cancel(ViewGroup panel, View keyboardWrapper, View keyboardPanel) {

        //删除组合键界面，恢复到普通键位界面
        container.removeView(panel);
        container.removeView(keyboardWrapper);
        this.panel.adapter.showComposePanel();
        // Only a previously set pendingBean is reported; with none, cancelling only closes the
        // panel.
        if(pendingBean != null)
            listener.onKeyboardInput(pendingBean);
    }

    /**
     * 完成按钮事件
     */
    public void confirm(ViewGroup panel, View keyboardWrapper, View keyboardPanel) {
        container.removeView(panel);
        container.removeView(keyboardWrapper);
        this.panel.adapter.showComposePanel();

        //把显示文本内容设置好
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the commands in list order with '+' and no trailing separator: commands Ctrl,
        // Shift, A give "Ctrl+Shift+A", and an empty list gives an empty string.
        for(int i=0; i<composeBean.command.size(); i++) {
            stringBuilder.append(composeBean.command.get(i));
            if(i != composeBean.command.size() - 1)
                stringBuilder.append("+");
        }
        composeBean.text = stringBuilder.toString();
        // The listener receives this panel's own composeBean object, not a copy.
        listener.onKeyboardInput(composeBean);
    }


    @Override
    public void onKeyboardInput(KeyBoardModel.KeyBoardBaseBean keyBoardBean) {
        //最大支持3个键的组合
        if(composeBean.scanCodeArray.size() == 3) {
            Toast.makeText(context, R.string.config_compose_max_tip, Toast.LENGTH_SHORT).show();
            return;
        }

        //把选中的键加入组合
        if(keyBoardBean instanceof KeyBoardModel.KeyBoardTextBean){
            KeyBoardModel.KeyBoardTextBean textKeyBean = (KeyBoardModel.KeyBoardTextBean) keyBoardBean;
            composeBean.scanCodeArray.add(textKeyBean.scanCodeArray.get(0));
            composeBean.command.add(textKeyBean.command.get(0));
            showKey(textKeyBean.scanCodeArray.get(0), textKeyBean.command.get(0));
        }
        else if(keyBoardBean instanceof KeyBoardModel.KeyBoardMouseBean){
            KeyBoardModel.KeyBoardMouseBean mouseKeyBean = (KeyBoardModel.KeyBoardMouseBean) keyBoardBean;
            composeBean.scanCodeArray.add(mouseKeyBean.scanCode);
            composeBean.command.add(mouseKeyBean.command);
            showKey(mouseKeyBean.scanCode, mouseKeyBean.command);
        }
    }

    /**
     * Picks slot 1, 2, then 3, the first whose clear button is GONE, makes that button visible and
     * binds it to remove exactly this scan code and command.
     */
    public void showKey(int scanCode, String command) {
        //寻找第一个可用按钮
        TextView keyView = null;
        if(clearButton1.getVisibility() == View.GONE) {
            keyView = keyView1;
            clearButton1.setVisibility(View.VISIBLE);
            clearButton1.setOnClickListener(v -> removeKey(clearButton1, keyView1, scanCode, command));
        } else if(clearButton2.getVisibility() == View.GONE) {
            keyView = keyView2;
            clearButton2.setVisibility(View.VISIBLE);
            clearButton2.setOnClickListener(v -> removeKey(clearButton2, keyView2, scanCode, command));
        } else if(clearButton3.getVisibility() == View.GONE) {
            keyView = keyView3;
            clearButton3.setVisibility(View.VISIBLE);
            clearButton3.setOnClickListener(v -> removeKey(clearButton3, keyView3, scanCode, command));
        }

        // All three slots are in use, so nothing is drawn.
        if(keyView == null)
            return;

        // Text is cleared first so a reused slot shows no earlier label; arrow codes set an arrow
        // background, mouse codes add a left icon, and every other code shows its command over the
        // base background.
        keyView.setText("");
        //方向键
        if (scanCode == 80) {
            keyView.setBackgroundResource(R.mipmap.config_keyboard_left_normal);
        } else if (scanCode == 82) {
            keyView.setBackgroundResource(R.mipmap.config_keyboard_up_normal);
        } else if (scanCode == 79) {
            keyView.setBackgroundResource(R.mipmap.config_keyboard_right_normal);
        } else if (scanCode == 81) {
            keyView.setBackgroundResource(R.mipmap.config_keyboard_down_normal);
        }
        //自定义的鼠标键盘按键
        else if (scanCode == 10000) {
            keyView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.left_mouse, 0, 0, 0);
        } else if (scanCode == 10001) {
            keyView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.right_mouse, 0, 0, 0);
        } else if (scanCode == 10002) {
            keyView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.wheel_up, 0, 0, 0);
        } else if (scanCode == 10003) {
            keyView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.wheel_down, 0, 0, 0);
        } else if (scanCode == 10004) {
            keyView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.wheel_middle, 0, 0, 0);
        }
        //其它按键显示文字
        else {
            keyView.setBackgroundResource(R.mipmap.normal_keyboard_handle_base_background);
            keyView.setText(command);
        }
    }


    /**
     * Frees the slot by hiding its clear button and resetting its background, text and icon, then
     * drops the key from both lists.
     */
    private void removeKey(ImageView clearButton, TextView keyView, Integer scanCode, String command) {
        clearButton.setVisibility(View.GONE);
        keyView.setBackgroundResource(R.mipmap.normal_keyboard_handle_base_background);
        keyView.setText("");
        keyView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // scanCode is a boxed Integer, so List.remove(Object) removes the first equal value
        // instead of treating it as an index; with duplicates, only the first match is removed.
        composeBean.scanCodeArray.remove(scanCode);
        composeBean.command.remove(command);
    }

    /**
     * Gamepad input is ignored here; only keyboard and mouse keys can join a combination.
     */
    @Override
    public void onHandleInput(HandleModel.HandleBaseBean baseBean) {
        //不需要实现
    }
}

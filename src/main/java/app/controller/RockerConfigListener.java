/*
 * Turns a click on one of two joystick options into a KeyBoardRockerBean for the input listener.
 * The clicks themselves must be registered by whoever builds those views.
 */
package app.controller;

import android.content.Context;
import android.view.View;

import com.calnelor.zennorio.http.model.KeyBoardModel;
import com.calnelor.cloudpc.R;

public class RockerConfigListener implements View.OnClickListener {

    public Context context;
    public HandleInputListener listener;

    public RockerConfigListener(Context context, HandleInputListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Both options use the same spot (100, 100), size 102 x 102 and rocker type 2. Only
        // directionType differs.
        KeyBoardModel.KeyBoardRockerBean rockerBean = new KeyBoardModel.KeyBoardRockerBean();
        rockerBean.x = 100;
        rockerBean.y = 100;
        rockerBean.width = 102;
        rockerBean.height = 102;
        rockerBean.rockerType = 2;

        // Any other clicked id leaves directionType at its default, and the bean is still
        // delivered.
        switch (v.getId()) {
            case R.id.id_keyboard_rocker:
                rockerBean.directionType = 0; // 键盘摇杆
                break;

            case R.id.id_direction_rocker:
                rockerBean.directionType = 1; // 方向键摇杆
                break;
        }
        if (listener!= null){
            listener.onKeyboardInput(rockerBean);
        }
    }
}

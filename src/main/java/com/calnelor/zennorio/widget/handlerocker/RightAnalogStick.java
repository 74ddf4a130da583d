package com.calnelor.zennorio.widget.handlerocker;

import android.content.Context;

import com.calnelor.zennorio.R;

import app.controller.HandleControllerListener;

public class RightAnalogStick extends AnalogStick {

    public RightAnalogStick(VirtualHandleController controller, HandleControllerListener controllerListener, Context context) {
        // Id 13 identifies this stick to the base element.
        super(controller, context, 13);

        StickListener stickListener = new AnalogStick.StickListener() {
            @Override
            public void onStickPressed() {

            }

            @Override
            public void onStickMoved(float xAxis, float yAxis) {
                // Passes 17476 as the third argument, which is what separates right-stick input
                // from the left stick's 13107.
                controllerListener.onJoystickPosition(xAxis, yAxis, 17476);
            }

            @Override
            public void onStickReleased() {
            }

            @Override
            public void onStickCancelled() {
            }
        };
        listeners.add(stickListener);
    }

    @Override
    public int getBitmapId() {
        return R.mipmap.icon_handle_rocker_r;
    }

    @Override
    public String getLabel() {
        return "R";
    }
}

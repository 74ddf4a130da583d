package com.calnelor.zennorio.widget.handlerocker;

import android.content.Context;

import com.calnelor.zennorio.R;

import app.controller.HandleControllerListener;

public class LeftAnalogStick extends AnalogStick {

    public LeftAnalogStick(VirtualHandleController controller, HandleControllerListener controllerListener, Context context) {
        // Id 12 identifies this stick to the base element.
        super(controller, context, 12);
        StickListener stickListener = new AnalogStick.StickListener() {
            @Override
            public void onStickPressed() {

            }

            @Override
            public void onStickMoved(float xAxis, float yAxis) {
                // Passes 13107 as the third argument, which is what separates left-stick input
                // from the right stick's 17476.
                controllerListener.onJoystickPosition(xAxis, yAxis, 13107);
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
        return R.mipmap.icon_handle_rocker_l;
    }

    @Override
    public String getLabel() {
        return "L";
    }
}

/*
 * Holds the mode shared by all controller elements and the layout they sit in. The constructor
 * adds a new RelativeLayout to the given FrameLayout and creates a faint, non-focusable toggle
 * button whose clicks cycle Active → MoveButtons → ResizeButtons → Active, show a toast and redraw
 * the layout and each listed element.
 */
package com.calnelor.zennorio.widget.handlerocker;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;


import java.util.ArrayList;
import java.util.List;

/**
 * 自定义手柄控制器类
 */
public class VirtualHandleController {

    public enum ControllerMode {
        Active,
        MoveButtons,
        ResizeButtons
    }

    public FrameLayout container = null;
    public RelativeLayout layout = null;

    public ControllerMode controllerMode = ControllerMode.Active;
    public Button toggleButton = null;
    /**
     * Only elements in this list are redrawn on a mode change.
     */
    public List<VirtualControllerElement> elements = new ArrayList<>();

    public VirtualHandleController(FrameLayout container, Context context) {
        this.container = container;
        this.layout = new RelativeLayout(context);

        this.container.addView(this.layout);

        this.toggleButton = new Button(context);
        this.toggleButton.setAlpha(0.25f);
        this.toggleButton.setFocusable(false);
        this.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = "";
                if(controllerMode == ControllerMode.Active) {
                    controllerMode = ControllerMode.MoveButtons;
                    text = "Entering configuration mode (Move buttons)";
                }
                else if(controllerMode == ControllerMode.MoveButtons) {
                    controllerMode = ControllerMode.ResizeButtons;
                    text = "Entering configuration mode (Resize buttons)";
                }
                else {
                    controllerMode = ControllerMode.Active;
                    text = "Exiting configuration mode";
                }
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();

                // Elements read controllerMode when drawing, so each must be invalidated to show
                // its new color.
                VirtualHandleController.this.layout.invalidate();
                for (VirtualControllerElement element : elements) {
                    element.invalidate();
                }

            }
        });

    }

}

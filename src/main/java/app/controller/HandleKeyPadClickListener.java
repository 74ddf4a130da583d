/*
 * Builds the controller-button pad and turns each tap into a new on-screen element description.
 * inflateView picks a layout variant and registers this object as click handler for every button
 * in it. onClick maps the tapped id to a key, a rocker or a direction pad. Each is built by
 * addKey, addRocker or inline, and handed to the HandleInputListener. With no listener, taps build
 * the element and discard it.
 */
package app.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnelor.zennorio.http.model.HandleModel;
import com.calnelor.cloudpc.R;

public class HandleKeyPadClickListener implements android.view.View.OnClickListener {

    public Context context;
    public HandleInputListener listener;

    public HandleKeyPadClickListener(Context context, HandleInputListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Type 1 uses the normal layout, which adds L, R and arrow buttons; any other type uses the
     * compose layout. Every id looked up here must exist in the chosen layout, or findViewById
     * returns null and setOnClickListener throws.
     */
    public View inflateView(ViewGroup group, int type) {
        View view;
        if (type == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_config_handle_normal_view, group, false);
            view.findViewById(R.id.id_l).setOnClickListener(this);
            view.findViewById(R.id.id_r).setOnClickListener(this);
            view.findViewById(R.id.id_arrow).setOnClickListener(this);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_config_handle_compose_view, group, false);
        }
        // These buttons are common to both layouts, so they are wired after either branch.
        view.findViewById(R.id.id_lt).setOnClickListener(this);
        view.findViewById(R.id.id_lb).setOnClickListener(this);
        view.findViewById(R.id.id_rb).setOnClickListener(this);
        view.findViewById(R.id.id_rt).setOnClickListener(this);
        view.findViewById(R.id.id_ls).setOnClickListener(this);
        view.findViewById(R.id.id_rs).setOnClickListener(this);
        view.findViewById(R.id.id_pause).setOnClickListener(this);
        view.findViewById(R.id.id_start).setOnClickListener(this);
        view.findViewById(R.id.id_x).setOnClickListener(this);
        view.findViewById(R.id.id_y).setOnClickListener(this);
        view.findViewById(R.id.id_a).setOnClickListener(this);
        view.findViewById(R.id.id_b).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_x:
                // The face buttons use text size "20f" and a 57 square; most other buttons use
                // "12f", and some use the smaller 43 square.
                addKey("X", "20f", 0x4000, 57, 57);
                break;
            case R.id.id_y:
                addKey("Y", "20f", -32768, 57, 57);
                break;
            case R.id.id_a:
                addKey("A", "20f", 0x1000, 57, 57);
                break;
            case R.id.id_b:
                addKey("B", "20f", 0x2000, 57, 57);
                break;
            case R.id.id_arrow:
                // The direction pad is built inline with a 100 by 100 box, at the same 34,34
                // origin as the other elements.
                HandleModel.HandleBaseBean data = new HandleModel.DirectionBean();
                data.propertyArray = new String[]{"Direction"};
                data.height = 100;
                data.width = 100;
                data.y = 34;
                data.x = 34;
                if (listener != null) {
                    listener.onHandleInput(data);
                }
                break;
            case R.id.id_l:
                addRocker("rocker_l");
                break;
            case R.id.id_lb:
                addKey("LB", "12f", 0x0100, 57, 57);
                break;
            case R.id.id_ls:
                addKey("LS", "12f", 0x0040, 43, 43);
                break;
            case R.id.id_lt:
                addKey("LT", "12f", 0x1111, 57, 57);
                break;
            case R.id.id_pause:
                addKey("Pause", "12f", 0x0020, 43, 43);
                break;
            case R.id.id_r:
                addRocker("rocker_r");
                break;
            case R.id.id_rb:
                addKey("RB", "12f", 0x0200, 57, 57);
                break;
            case R.id.id_rs:
                addKey("RS", "12f", 0x0080, 43, 43);
                break;
            case R.id.id_rt:
                addKey("RT", "12f", 0x2222, 57, 57);
                break;
            case R.id.id_start:
                addKey("Start", "12f", 0x0010, 43, 43);
                break;
        }
    }

    /**
     * The element is always square: its side is the smaller of width and height, so 57 and 57
     * gives 57. Every call passes equal sizes. The text size is stored as a string, and the scan
     * code is wrapped as a one-element array. Every new key starts at x 34, y 34, so keys added in
     * a row overlap until they are moved.
     */
    public final void addKey(String text, String textDaps, int scanCode, int width, int height) {
        HandleModel.KeyBean keyData = new HandleModel.KeyBean();
        keyData.text = text;
        keyData.propertyArray = new String[]{text};
        keyData.textSize = textDaps;
        keyData.scanCodeArray = new int[]{scanCode};
        int min = Math.min(width, height);
        keyData.height = min;
        keyData.width = min;
        keyData.y = 34;
        keyData.x = 34;
        if (listener != null) {
            listener.onHandleInput(keyData);
        }
    }

    /**
     * Rockers are 112 by 112 at the shared 34,34 origin; the direction string is the only property
     * that tells the left rocker from the right.
     */
    public final void addRocker(String direction) {
        HandleModel.HandleBaseBean data = new HandleModel.RockerBean();
        data.propertyArray = new String[]{direction};

        data.height = 112;
        data.width = 112;

        data.y = 34;
        data.x = 34;

        if (listener != null) {
            listener.onHandleInput(data);
        }
    }

}

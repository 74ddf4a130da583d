/*
 * Builds the on-screen virtual gamepad from a HandleModel.HandleBean. setHandleData walks the
 * bean's rocker, direction and key lists and creates one view per entry, each placed in the shared
 * RelativeLayout with margins from buildLayoutParams. Every view forwards input to the same
 * HandleControllerListener and is passed to the KeymapPresenter for visibility. Each view also
 * gets a removal callback that deletes its bean from the list it came from and the view from the
 * container. Rockers are added first and keys last, so where they overlap the keys draw on top.
 */
package app.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.calnelor.zennorio.BusinessHelper;
import com.calnelor.zennorio.http.model.HandleModel;
import com.calnelor.zennorio.widget.ControllerGameHandleTextView;
import com.calnelor.zennorio.widget.handlerocker.LeftAnalogStick;
import com.calnelor.zennorio.widget.handlerocker.RightAnalogStick;
import com.calnelor.zennorio.widget.handlerocker.VirtualHandleController;
import com.calnelor.cloudpc.R;

import app.util.DisplayUtils;

import java.util.List;

public class HandleLayoutBuilder {
    public Context context;
    public RelativeLayout container;
    public VirtualHandleController handleController;
    public HandleControllerListener controllerListener;
    /**
     * Receives each new view through applyViewVisibility before that view is added to the
     * container.
     */
    public KeymapPresenter overlayHost;
    /**
     * The index values chosen in addKeyButton follow this array's order, for example LT 0, RB 3
     * and A 8.
     */
    public String[] keyLabels = {HandleModel.LT, HandleModel.LB, HandleModel.RT, HandleModel.RB,
            HandleModel.LS, HandleModel.RS, HandleModel.PAUSE, HandleModel.START,
            HandleModel.A, HandleModel.B, HandleModel.X, HandleModel.Y,
            HandleModel.ROCKER_L, HandleModel.ROCKER_R, HandleModel.DIRECTION};
    /**
     * activeHandle holds the cloneObj result for the loaded bean with gameId set; mainHandle is
     * the bean itself, whose lists shrink as views are removed, since every view is built from its
     * lists.
     */
    public HandleModel.HandleBean activeHandle, mainHandle;

    public HandleLayoutBuilder(Context context, HandleControllerListener handleControllerListener, VirtualHandleController virtualHandleController, RelativeLayout relativeLayout, KeymapPresenter keyboardController) {
        this.context = context;
        this.controllerListener = handleControllerListener;
        this.handleController = virtualHandleController;
        this.container = relativeLayout;
        this.overlayHost = keyboardController;
    }

    /**
     * Sets activeHandle before any view is drawn and mainHandle only after all views exist.
     */
    public void setHandleData(int gameId, HandleModel.HandleBean handleBean) {
        // A null bean leaves all state and views untouched.
        if (handleBean == null) {
            return;
        }
        this.activeHandle = BusinessHelper.INSTANCE.cloneObj(handleBean);
        this.activeHandle.gameId = gameId;

        HandleModel.HandleListBean handleListBean = handleBean.handleListBean;
        // Without a list bean, activeHandle is already replaced, but mainHandle and the bean's
        // gameId are not updated and no views are added.
        if (handleListBean == null) {
            return;
        }

        List<HandleModel.KeyBean> keyList = handleListBean.keyList;
        List<HandleModel.DirectionBean> directionList = handleListBean.directionList;
        List<HandleModel.RockerBean> rockerList = handleListBean.rockerList;

        // Each list is optional and a null or empty one is skipped. The lists of handleBean itself
        // are passed, so removal callbacks edit the bean stored in mainHandle.
        if (rockerList != null && rockerList.size() > 0) {
            for (HandleModel.RockerBean rockerBean : rockerList) {
                addRockerStick(rockerBean, rockerList);
            }
        }
        if (directionList != null && directionList.size() > 0) {
            for (HandleModel.DirectionBean directionBean : directionList) {
                addDirectionPad(directionBean, directionList);
            }
        }

        if (keyList != null && keyList.size() > 0) {
            for (HandleModel.KeyBean keyBean : keyList) {
                addKeyButton(keyBean, keyList);
            }
        }

        // The passed bean, which becomes mainHandle, also carries the gameId.
        handleBean.gameId = gameId;
        this.mainHandle = handleBean;
    }

    /**
     * Creates a left or right analog stick based only on the first entry of propertyArray; a null
     * or empty array, or any other first entry, adds nothing.
     */
    public void addRockerStick(final HandleModel.RockerBean rockerBean, final List<HandleModel.RockerBean> list) {
        String[] strArray = rockerBean.propertyArray;
        if (strArray == null || strArray.length <= 0) {
            return;
        }

        int index = -1;
        String str = strArray[0];
        // Each hash case is confirmed with equals, mapping "rocker_l" to 0 and "rocker_r" to 1; a
        // hash match on a different string keeps -1.
        switch (str.hashCode()) {
            case -518199745:
                if (str.equals("rocker_l")) {
                    index = 0;
                }
                break;
            case -518199739:
                if (str.equals("rocker_r")) {
                    index = 1;
                }
                break;
        }

        switch (index) {
            case 0:
                LeftAnalogStick leftStickView = new LeftAnalogStick(this.handleController, this.controllerListener, this.context);
                leftStickView.setBackgroundResource(R.mipmap.rocker_direction_background);
                leftStickView.setHandleRocker(rockerBean);
                // Removal drops this bean from the list passed in and takes the view off the
                // container, so the data and the screen stay in step.
                leftStickView.setRemoveViewListener(() -> {
                    list.remove(rockerBean);
                    container.removeView(leftStickView);
                });
                overlayHost.applyViewVisibility(leftStickView);
                RelativeLayout.LayoutParams layoutParams = this.buildLayoutParams(rockerBean.width, rockerBean.height, rockerBean);

                container.addView(leftStickView, layoutParams);
                break;
            case 1:
                // Set up the same way as the left stick; only the view class differs.
                RightAnalogStick rightStickView = new RightAnalogStick(this.handleController, this.controllerListener, this.context);
                rightStickView.setBackgroundResource(R.mipmap.rocker_direction_background);
                rightStickView.setHandleRocker(rockerBean);
                rightStickView.setRemoveViewListener(() -> {
                    list.remove(rockerBean);
                    container.removeView(rightStickView);
                });
                overlayHost.applyViewVisibility(rightStickView);
                RelativeLayout.LayoutParams layoutParams2 = this.buildLayoutParams(rockerBean.width, rockerBean.height, rockerBean);

                container.addView(rightStickView, layoutParams2);
                break;
        }

    }

    /**
     * Adds one direction pad for the bean with no type check, setting the listener, bean and
     * removal callback directly as fields on DirectionHandleView.
     */
    public void addDirectionPad(final HandleModel.DirectionBean directionBean, final List<HandleModel.DirectionBean> list) {
        DirectionHandleView directionHandleView = new DirectionHandleView(this.context);
        directionHandleView.controllerListener = this.controllerListener;
        directionHandleView.directionBean = directionBean;
        directionHandleView.editCallback = () -> {
            list.remove(directionBean);
            container.removeView(directionHandleView);
        };
        this.overlayHost.applyViewVisibility(directionHandleView);

        RelativeLayout.LayoutParams layoutParams = this.buildLayoutParams(directionBean.width, directionBean.height, directionBean);
        this.container.addView(directionHandleView, layoutParams);
    }

    /**
     * Builds one gamepad button: wires the key data, scan codes, listener and removal callback,
     * picks a background from the first label in propertyArray, then applies text styling and
     * position.
     */
    public void addKeyButton(final HandleModel.KeyBean keyBean, final List<HandleModel.KeyBean> list) {
        ControllerGameHandleTextView tv = new ControllerGameHandleTextView(this.context);
        tv.setHandleKey(keyBean);
        tv.setScanCodeArray(keyBean.scanCodeArray);
        tv.setControllerListener(this.controllerListener);
        tv.setRemoveViewListener(() -> {
            list.remove(keyBean);
            container.removeView(tv);
        });
        this.overlayHost.applyViewVisibility(tv);
        int index = -1;
        String str = keyBean.propertyArray[0];

        // Each hash case is confirmed with equals; Pause and Start compare against string
        // literals, the others against HandleModel constants.
        switch (str.hashCode()) {
            case 65:
                if (str.equals(HandleModel.A)) {
                    index = 8;
                }
                break;
            case 66:
                if (str.equals(HandleModel.B)) {
                    index = 9;
                }
                break;
            case 88:
                if (str.equals(HandleModel.X)) {
                    index = 10;
                }
                break;
            case 89:
                if (str.equals(HandleModel.Y)) {
                    index = 11;
                }
                break;
            case 2439:
                if (str.equals(HandleModel.LS)) {
                    index = 4;
                }
                break;
            case 2440:
                if (str.equals(HandleModel.LT)) {
                    index = 0;
                }
                break;
            case 2608:
                if (str.equals(HandleModel.RB)) {
                    index = 3;
                }
                break;
            case 2422:
                if (str.equals(HandleModel.LB)) {
                    index = 1;
                }
                break;
            case 2625:
                if (str.equals(HandleModel.RS)) {
                    index = 5;
                }
                break;
            case 2626:
                if (str.equals(HandleModel.RT)) {
                    index = 2;
                }
                break;
            case 76887510:
                if (str.equals("Pause")) {
                    index = 6;
                }
                break;
            case 80204866:
                if (str.equals("Start")) {
                    index = 7;
                }
                break;
        }

        // Only LT, LB, RT and RB get their own artwork; every other label, including A, B, X, Y,
        // LS, RS, Pause, Start and unknown ones, uses the shared base background.
        switch (index) {
            case 0:
                // Each case sets the pressed and normal images in the view's fields and a matching
                // selector as the background.
                tv.pressedBackgroundRes = R.mipmap.icon_handle_lt_pressed;
                tv.normalBackgroundRes = R.mipmap.icon_handle_lt_normal;
                tv.setBackgroundResource(R.drawable.selector_handle_lt);
                break;
            case 1:
                tv.pressedBackgroundRes = R.mipmap.icon_handle_lb_pressed;
                tv.normalBackgroundRes = R.mipmap.icon_handle_lb_normal;
                tv.setBackgroundResource(R.drawable.selector_handle_lb);
                break;
            case 2:
                tv.pressedBackgroundRes = R.mipmap.icon_handle_rt_pressed;
                tv.normalBackgroundRes = R.mipmap.icon_handle_rt_normal;
                tv.setBackgroundResource(R.drawable.selector_handle_rt);
                break;
            case 3:
                tv.pressedBackgroundRes = R.mipmap.icon_handle_rb_pressed;
                tv.normalBackgroundRes = R.mipmap.icon_handle_rb_normal;
                tv.setBackgroundResource(R.drawable.selector_handle_rb);
                break;
            default:
                tv.pressedBackgroundRes = R.mipmap.select_keyboard_handle_base_background;
                tv.normalBackgroundRes = R.mipmap.normal_keyboard_handle_base_background;
                tv.setBackgroundResource(R.drawable.selector_keyboard_handle_base);
                break;
        }

        tv.setText(keyBean.text);
        tv.setTextColor(this.context.getResources().getColor(com.example.core.R.color.c_ffffff));
        tv.setGravity(Gravity.CENTER);
        // A null or empty textSize falls back to 12 sp; otherwise the string is parsed as a float
        // in sp, so "14" gives 14 sp.
        if (TextUtils.isEmpty(keyBean.textSize)) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(keyBean.textSize));
        }


        RelativeLayout.LayoutParams layoutParams = this.buildLayoutParams(keyBean.width, keyBean.height, keyBean);
        this.container.addView(tv, layoutParams);
    }

    /**
     * Turns a bean's dp size and position into RelativeLayout params, and writes showX and showY
     * back onto the bean so that it records the position actually used.
     */
    public final RelativeLayout.LayoutParams buildLayoutParams(int width, int height, HandleModel.HandleBaseBean handleBaseBean) {
        RelativeLayout.LayoutParams layoutParams;
        // Both values -1 means wrap content: -2 is the WRAP_CONTENT value, giving params of (-2,
        // -2). Any other pair is converted from dp to pixels.
        if (width == -1 && height == -1) {
            layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        } else {
            int widthPx = DisplayUtils.dpToPx(this.context, width);
            int heightPx = DisplayUtils.dpToPx(this.context, height);
            layoutParams = new RelativeLayout.LayoutParams(widthPx, heightPx);
        }

        // x and y are the distances from the left and top edges in dp
        handleBaseBean.showX = handleBaseBean.x;
        handleBaseBean.showY = handleBaseBean.y;
        int leftMargin = DisplayUtils.dpToPx(this.context, handleBaseBean.showX);
        int topMargin = DisplayUtils.dpToPx(this.context, handleBaseBean.showY);

        // Only the left and top margins are set, with no alignment rule, so each position is an
        // offset from the container's top-left corner.
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        return layoutParams;
    }
}

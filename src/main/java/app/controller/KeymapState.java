/*
 * Holds the mutable keymap overlay state reached through KeymapPresenter.keymapState: enabled and
 * visible flags, the selected controller bean, left and right render data, and two selection
 * indices.
 */
package app.controller;

import com.calnelor.zennorio.http.bean.HandleKeyboardControllerBean;
import com.calnelor.yokaplayer.RenderData;

public class KeymapState {
    public boolean enabled;
    public HandleKeyboardControllerBean controllerBean;
    public RenderData leftRenderData;
    public boolean visible;
    public int selectedIndex;
    public int lastIndex;
    public RenderData rightRenderData;
    /**
     * Set only by this initializer; reset leaves it unchanged.
     */
    public boolean firstAdjust = true;

    public KeymapState() {
        this.leftRenderData = null;
        this.rightRenderData = null;
        this.visible = true;
        this.selectedIndex = -1;
        this.enabled = true;
        this.lastIndex = -1;
        // reset repeats the assignments above and also clears controllerBean, so a new state and a
        // reset one match apart from firstAdjust.
        reset();
    }

    public void reset() {
        this.leftRenderData = null;
        this.rightRenderData = null;
        this.visible = true;
        this.selectedIndex = -1;
        this.controllerBean = null;
        this.enabled = true;
        this.lastIndex = -1;
    }
}

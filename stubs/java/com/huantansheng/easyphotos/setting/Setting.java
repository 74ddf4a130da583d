/*
 * Stand-in for the EasyPhotos album library: the settings of the next album screen.
 */
package com.huantansheng.easyphotos.setting;

import com.huantansheng.easyphotos.engine.ImageEngine;

public final class Setting {
    /** The most pictures that can be picked. */
    public static int count = 1;
    public static boolean isShowCamera = false;
    /** Kept as set; this album has neither the puzzle nor the clean menu. */
    public static boolean showPuzzleMenu = false;
    public static boolean showCleanMenu = false;
    public static ImageEngine imageEngine;

    private Setting() {
    }
}

/*
 * Holds the zoom and pan of the rendered picture.
 */
package com.calnelor.yokaplayer;

/**
 * The zoom and pan of the rendered picture, filled by the native renderer (getRenderData) and
 * given back to it (setRenderData) to restore an adjusted screen.
 */
public class RenderData {
    /**
     * 1.0 means no zoom; both offsets start at 0.
     */
    public float scale = 1.0F;
    public float offsetX;
    public float offsetY;
}

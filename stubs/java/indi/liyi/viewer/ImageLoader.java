/*
 * Stand-in for indi.liyi.viewer (not served): the app's picture loader for the viewer's pages.
 */
package indi.liyi.viewer;

import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads src into imageView and then hands the picture to callback.item. */
    public abstract void displayImage(Object src, ImageView imageView, ImageViewer.LoadCallback callback);
}

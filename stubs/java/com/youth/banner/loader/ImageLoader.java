/*
 * Stand-in for Youth Banner 1.4's image loader (com.youth.banner:banner 1.4 is not served on Maven
 * Central): the app subclasses it and loads each page's picture into the view the banner hands it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}

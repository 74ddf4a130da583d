package app.comment.listener;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import indi.liyi.viewer.ImageLoader;
import indi.liyi.viewer.ImageViewer;

/**
 * Loads the image viewer's pictures through Glide into an ImageLoadTarget.
 */
public class ImageTargetFactory extends ImageLoader {

    @Override
    public void displayImage(Object src, ImageView imageView, ImageViewer.LoadCallback callback) {
        Glide.with(imageView).load(src).into(new ImageLoadTarget(this, imageView, callback));
    }
}

/*
 * A Glide target that hands a loaded picture to an ImageViewer item. It hides the item's progress
 * indicator and sets the image. After a completed load it also records the picture's intrinsic
 * size in the viewer's source list entry at the callback's position. When no LoadCallback was
 * supplied, both paths do nothing.
 */
package app.comment.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;

import indi.liyi.viewer.ImageViewer;

public class ImageLoadTarget extends ImageViewTarget<Drawable> {

    public final ImageViewer.LoadCallback target;

    public ImageLoadTarget(ImageTargetFactory imageTargetFactory, ImageView image, ImageViewer.LoadCallback target) {
        super(image);
        this.target = target;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        Drawable drawable = resource;
        if (target != null) {
            ImageViewer.LoadCallback callback = target;
            callback.item.hideProgress();
            callback.item.setImage(drawable);
            // Stores the shown image's size when the viewer item has none yet
            if (callback.viewer.sourceList.get(callback.position).imageWidth == 0 || callback.viewer.sourceList.get(callback.position).imageHeight == 0) {
                // The size comes from the drawable the item's ImageView holds after setImage, not
                // from the resource argument. If that drawable is null, the stored width and
                // height stay unchanged.
                Drawable shown = callback.item.getImageView().getDrawable();
                if (shown != null) {
                    callback.viewer.sourceList.get(callback.position).imageWidth = shown.getIntrinsicWidth();
                    callback.viewer.sourceList.get(callback.position).imageHeight = shown.getIntrinsicHeight();
                }
            }
        }
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        // onResourceReady is overridden without calling super, so this only runs for the other
        // resource changes that ImageViewTarget makes, where resource may be null. No size is
        // recorded on this path.
        if (target != null) {
            ImageViewer.LoadCallback callback = target;
            callback.item.hideProgress();
            callback.item.setImage(resource);
        }
    }
}

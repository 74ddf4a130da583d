/*
 * Glide target that puts a loaded cover bitmap on the first recommended-topic row, setting it as
 * the background of the holder's logoView.
 */
package app.find.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calnelor.zennorio.main.find.FindRecomTopicHolder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class RecomFirstTopicCoverTarget extends SimpleTarget {
    public final FindRecomTopicHolder.RecomFirstTopicHolder holder;

    public RecomFirstTopicCoverTarget(FindRecomTopicHolder.RecomFirstTopicHolder holder) {
        this.holder = holder;
    }



    @Override
    public void onResourceReady(Object resource, Transition transition) {

        // Precondition: the Glide request must load a Bitmap, or this cast throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        // Set as the background rather than as image content, so the bitmap stretches to the
        // view's full bounds.
        holder.logoView.setBackground(bitmapDrawable);

    }
}

/*
 * Opens the detail fragment's full-screen ImageViewer at the picture clicked in a comment's
 * picture grid. It reaches the fragment through the adapter's click listener and points the viewer
 * at the fragment's viewerItems. It then builds a fresh pager adapter that starts at this position
 * and makes the viewer visible.
 */
package app.comment.listener;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.calnelor.zennorio.main.home.CommentDetailFragment;
import com.calnelor.zennorio.main.home.CommentPicAdapter;

import indi.liyi.viewer.ImagePagerAdapter;
import indi.liyi.viewer.ImageSource;
import indi.liyi.viewer.ImageViewer;

import java.util.List;

public class PicClickListener implements View.OnClickListener {

    public final CommentPicAdapter adapter;
    public final int position;
    public final CommentPicAdapter.ViewHolder holder;

    public PicClickListener(CommentPicAdapter adapter, int position, CommentPicAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CommentPicAdapter.PicClickListener listener = adapter.clickListener;
        if (listener != null) {
            int position = this.position;
            ImageView image = holder.image;
            // The adapter's listener must be a PicItemListener, because any other implementation
            // makes this cast throw ClassCastException.
            CommentDetailFragment fragment = ((PicItemListener) listener).fragment;
            // Opens the fragment's image viewer at the clicked picture
            ImageViewer viewer = fragment.imageViewer;
            List<ImageSource> items = fragment.viewerItems;
            // The list is assigned before the bounds check, so the viewer keeps it even when it is
            // null or too short.
            viewer.sourceList = items;
            if (items != null && position < items.size()) {
                viewer.pager.setScrollable(true);
                ImagePagerAdapter pagerAdapter = (ImagePagerAdapter) (viewer.adapter = new ImagePagerAdapter(viewer, viewer.sourceList.size(), position, null));
                viewer.pager.setAdapter(pagerAdapter);
                viewer.pager.setCurrentItem(position);
                viewer.setVisibility(View.VISIBLE);
                // When there is no enter animation, the viewer enters the watching state right
                // away. For example, position 2 of 5 items opens page 2 and calls onWatch(2).
                if (!viewer.enterAnim) {
                    viewer.setViewState(ImageViewer.STATE_WATCHING);
                    viewer.onWatch(position);
                }
            } else {
                Log.e(ImageViewer.TAG, "SourceList is null or StartPosition greater than or equal to the length of Sourcelist.");
            }
        }
    }
}

package app.comment.listener;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.calnelor.zennorio.main.home.CommentDetailFragment;
import com.calnelor.zennorio.main.home.CommentPicAdapter;

import f.a.a.c_2;
import f.a.a.j_2;

import indi.liyi.viewer.ImageViewer;

import java.util.List;

/**
 * Opens the fragment's image viewer at the tapped picture when the adapter has a click listener.
 */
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
            // The cast assumes the adapter's listener is always a PicItemListener.
            CommentDetailFragment fragment = ((PicItemListener) listener).fragment;
            // Opens the fragment's image viewer at the clicked picture
            ImageViewer viewer = fragment.imageViewer;
            List<j_2> items = fragment.viewerItems;
            viewer.n = items;
            // A null list or a position past its end logs an error and leaves the viewer hidden.
            if (items != null && position < items.size()) {
                viewer.d.setScrollable(true);
                // A new pager adapter is built on every open so it matches the current item count
                // and start position.
                c_2 pagerAdapter = (c_2) (viewer.e = new c_2(viewer, viewer.n.size(), position, null));
                viewer.d.setAdapter(pagerAdapter);
                viewer.d.setCurrentItem(position);
                viewer.setVisibility(View.VISIBLE);
                if (!viewer.h) {
                    viewer.b(3);
                    viewer.a(position);
                }
            } else {
                Log.e(viewer.a, "SourceList is null or StartPosition greater than or equal to the length of Sourcelist.");
            }
        }
    }
}

/*
 * Implements the picture adapter's click interface only to carry the detail fragment, which
 * PicClickListener reads after casting the adapter's listener to this type.
 */
package app.comment.listener;

import com.calnelor.zennorio.main.home.CommentDetailFragment;
import com.calnelor.zennorio.main.home.CommentPicAdapter;

public class PicItemListener implements CommentPicAdapter.PicClickListener {

    public final CommentDetailFragment fragment;

    public PicItemListener(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }
}

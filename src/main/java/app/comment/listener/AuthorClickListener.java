/*
 * Forwards a click on a comment's author area to the adapter's item listener, passing the comment
 * that was bound when this listener was created.
 */
package app.comment.listener;

import android.view.View;

import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.main.home.CommentDetailAdapter;

public class AuthorClickListener implements View.OnClickListener {

    public final CommentDetailAdapter adapter;
    public final CommentDetailBean commentBean;

    public AuthorClickListener(CommentDetailAdapter adapter, CommentDetailBean commentBean) {
        this.adapter = adapter;
        this.commentBean = commentBean;
    }

    @Override
    public void onClick(View view) {
        // The adapter may have no item listener registered, and then the click does nothing.
        if (adapter.itemListener != null) {
            adapter.itemListener.onAuthorClick(commentBean);
        }
    }
}

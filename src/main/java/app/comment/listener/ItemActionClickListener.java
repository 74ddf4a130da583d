/*
 * Forwards a click on a comment's action control to the adapter's action listener, passing the
 * comment captured at construction.
 */
package app.comment.listener;

import android.view.View;

import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.main.home.CommentDetailAdapter;

public class ItemActionClickListener implements View.OnClickListener {

    public final CommentDetailAdapter adapter;
    public final CommentDetailBean commentBean;

    public ItemActionClickListener(CommentDetailAdapter adapter, CommentDetailBean commentBean) {
        this.adapter = adapter;
        this.commentBean = commentBean;
    }

    @Override
    public void onClick(View view) {
        // When no action listener is registered, the click is ignored.
        if (adapter.actionListener != null) {
            adapter.actionListener.onAction(commentBean);
        }
    }
}

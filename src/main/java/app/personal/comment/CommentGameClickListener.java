/*
 * Forwards a tap on a comment's game entry to the list's game listener, read from the holder at
 * click time, so a listener set after binding still receives it; with none set the tap does
 * nothing.
 */
package app.personal.comment;

import android.view.View;

import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.main.my.PersonalCommentHolder;

public class CommentGameClickListener implements View.OnClickListener {
    public final PersonalCommentHolder holder;
    public final CommentDetailBean comment;

    public CommentGameClickListener(PersonalCommentHolder holder, CommentDetailBean comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        final PersonalCommentList.OnGameActionListener gameListener = holder.gameListener;
        if (gameListener != null) {
            gameListener.onGameClick(comment);
        }
    }
}

package app.comment.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import app.context.AppContextHolder;

import com.calnelor.zennorio.main.home.CommentPageFragment;
import com.calnelor.zennorio.refresh.WuYunInsideHeader;

import e.j.a.a.c.b_2;
import e.j.a.a.c.f_2;
import e.j.a.a.c.i_2;

/**
 * Supplies the pull-to-refresh header for the comment page; the fragment argument is not used.
 */
public class InsideHeaderCreator implements b_2 {

    public InsideHeaderCreator(CommentPageFragment fragment) {

    }

    @NonNull
    @Override
    public f_2 a(@NonNull Context context, @NonNull i_2 layout) {
        // Builds the header from the application context, not the context passed in.
        WuYunInsideHeader header = new WuYunInsideHeader(AppContextHolder.getAppContext());
        return header;
    }
}

/*
 * Acts as the SmartRefreshLayout default header factory, building a new WuYunInsideHeader for each
 * layout that asks for one.
 */
package app.comment.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import app.context.AppContextHolder;

import com.calnelor.zennorio.main.home.CommentPageFragment;
import com.calnelor.zennorio.refresh.WuYunInsideHeader;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class InsideHeaderCreator implements DefaultRefreshHeaderCreator {

    public InsideHeaderCreator(CommentPageFragment fragment) {

    }

    @NonNull
    @Override
    public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
        // The header is built on the application context from AppContextHolder, not on the context
        // passed in, and the constructor keeps no reference to its fragment argument.
        WuYunInsideHeader header = new WuYunInsideHeader(AppContextHolder.getAppContext());
        return header;
    }
}

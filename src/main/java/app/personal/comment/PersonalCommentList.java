/*
 * Drives the paged list of comments on a personal page, for either the signed-in user's own
 * comments or another user's. Each refresh compares the list's userCode with the stored user code
 * to choose between the two requests and to pick the empty-state text. Later pages are requested
 * from a timestamp saved in onCacheLoaded, kept separately for the two cases. For another user's
 * list, entries whose state is not 0 are removed there. Rows are PersonalCommentHolder instances
 * that receive this controller, and through it the two listener interfaces.
 */
package app.personal.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.http.bean.CommentDetailBean;
import com.calnelor.zennorio.http.model.BaseListModel;
import com.calnelor.zennorio.http.model.CommentListModel;
import com.calnelor.zennorio.main.my.PersonalCommentHolder;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.cloudpc.R;
import com.calnelor.zennorio.BaseFragment;

import app.util.AppUtils;
import app.network.ApiClient;
import app.network.ApiError;
import app.refresh.PagedListController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalCommentList extends PagedListController<CommentDetailBean, CommentListModel, BaseViewHolder<CommentDetailBean>> {
    /**
     * Must be non-null, because createRequest calls equals on it.
     */
    public String userCode;
    /**
     * Recomputed only on refresh, so load-more requests and the empty view reuse the answer from
     * the latest refresh.
     */
    public boolean isSelf;
    public Fragment hostFragment;

    public OnCommentActionListener commentListener;
    public OnGameActionListener gameListener;

    /**
     * Cursor for the next page of the own-comment list. Every refresh sends 0L instead, and
     * otherTimeStamp plays the same role for another user's list.
     */
    public long selfTimeStamp;
    public long otherTimeStamp;

    public PersonalCommentList(BaseFragment fragment, String userCode) {
        super(fragment, false, true, 20);
        hostFragment = fragment;
        this.userCode = userCode;
    }

    @Override
    public View getCustomView() {
        final View v = View.inflate(hostFragment.getContext(), R.layout.layout_custom_empty_error, null);
        // The empty-state text follows isSelf as set by the latest refresh.
        if (isSelf) {
            ((TextView)v.findViewById(R.id.tv_remind)).setText(R.string.no_comment_for_you);
        } else {
            ((TextView)v.findViewById(R.id.tv_remind)).setText(R.string.no_comment_for_him);
        }
        return v;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(fragment.getContext());
    }

    @Override
    public BaseViewHolder<CommentDetailBean> createViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_comment, parent, false);
        // Each row gets this controller so it can reach the listeners and the list itself.
        return new PersonalCommentHolder(v, this);
    }

    @Override
    public retrofit2.Call<CommentListModel> createRequest(boolean refresh, int offset, int pageSize) {
        String selfCode = AppUtils.getStringPref(hostFragment.requireContext(), "user_code", "");
        // A refresh always starts from timestamp 0L, while load-more sends the saved cursor. The
        // next page is located by that timestamp rather than by offset.
        if (refresh) {
            isSelf = userCode.equals(selfCode);
            if (isSelf) {
                return ApiClient.ApiClientHolder.instance.getService().getMyRemarkList(userCode, 0L, pageSize);
            } else {
                // Another user's list also sends the viewer's own code alongside the target user's
                // code.
                return ApiClient.ApiClientHolder.instance.getService().getRemarkListByAim(userCode, selfCode, 0L, pageSize);
            }
        } else {
            if (isSelf) {
                return ApiClient.ApiClientHolder.instance.getService().getMyRemarkList(userCode, selfTimeStamp, pageSize);
            } else {
                return ApiClient.ApiClientHolder.instance.getService().getRemarkListByAim(userCode, selfCode, otherTimeStamp, pageSize);
            }
        }
    }

    @Override
    public void loadCache() {
    }

    @Override
    public int getItemType(CommentDetailBean data) {
        // There is a single view type, which matches createViewHolder ignoring viewType.
        return 0;
    }

    @Override
    public void appendData(List<CommentDetailBean> mData, ApiError error) {
        super.appendData(mData, error);
        // Called after the base class handles the page; the argument true is passed to
        // refreshLayout.setEnableLoadMore each time data is appended or shown.
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void showData(List<CommentDetailBean> mData, ApiError error) {
        super.showData(mData, error);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onCacheLoaded(CommentListModel listData) {
        CommentListModel clm = listData;
        if (isSelf) {
            // The timestamp saved here is what the next load-more request sends as its cursor.
            selfTimeStamp = clm.mData.timeStamp;
        } else {
            otherTimeStamp = clm.mData.timeStamp;
            List<CommentDetailBean> detailBeans = clm.getListData(true);
            // Matches are gathered first and removed afterwards, because removing inside the
            // for-each loop would throw ConcurrentModificationException.
            List<CommentDetailBean> deleteTemp = new ArrayList<>();
            for ( CommentDetailBean iteratorBean : detailBeans){
                if (iteratorBean.state != 0) {
                    deleteTemp.add(iteratorBean);
                }
            }
            detailBeans.removeAll(deleteTemp);
        }
    }

    public void onLoadEmpty(BaseListModel listData) {
        CommentListModel clm = (CommentListModel) listData;
    }

    /**
     * Implemented by the host to handle taps on a comment's game entry. CommentGameClickListener
     * calls it through the holder.
     */
    public interface OnGameActionListener {
        void onGameClick(CommentDetailBean comment);
    }

    /**
     * Receives taps on the author of someone else's comment. Taps on one's own comments open the
     * delete dialog instead.
     */
    public interface OnCommentActionListener {
        void onUserClick(CommentDetailBean comment);
    }
}

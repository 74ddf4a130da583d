/*
 * Lists platform info messages in a vertical RecyclerView through a paged list controller. Each
 * item is drawn by one of two holders, chosen by whether it has an image. Requests are built from
 * the stored user code and a timestamp that a loaded cache can update. An empty list shows a
 * custom view with a no-message prompt.
 */
package app.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.http.model.BaseListModel;
import com.calnelor.zennorio.http.model.InfoListModel;
import com.calnelor.zennorio.message.PlatformMessageHolder;
import com.calnelor.zennorio.message.PlatformMessageNoImageHolder;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.BaseFragment;

import app.util.AppUtils;
import app.refresh.PagedListController;
import app.network.ApiClient;


public class InfoMessageFragment extends PagedListController<InfoListModel.InfoBean, InfoListModel, BaseViewHolder<InfoListModel.InfoBean>> {
    /**
     * Sent with each request. It starts at zero and changes only when onCacheLoaded receives a
     * model whose data is present.
     */
    public int timeStamp = 0;
    public Fragment hostFragment;
    public InfoMessageFragment(BaseFragment fragment) {
        super(fragment, false, true, 20);
        hostFragment = fragment;
    }

    @Override
    public int getItemType(InfoListModel.InfoBean infoBean) {
        if(infoBean==null){
            return 0;
        }
        // An item whose image text is null or empty gets type 2, the no-image layout; any other
        // item gets type 1.
        return TextUtils.isEmpty(infoBean.infoImage) ? 2 : 1;
    }

    @Override
    public void onCacheLoaded(InfoListModel model) {
        if (model.mData != null) {
            timeStamp = model.mData.timeStamp;
        }
    }

    @Override
    public void saveCache(InfoListModel model) {
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(fragment.getContext());
    }

    @Override
    public BaseViewHolder<InfoListModel.InfoBean> createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<InfoListModel.InfoBean> holder = null;
        View itemView;
        // Type 1 builds the image holder and type 2 the no-image holder; any other type returns
        // null.
        switch (viewType){
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_platform_message, parent, false);
                holder = new PlatformMessageHolder(itemView);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_platform_no_image_message, parent, false);
                holder = new PlatformMessageNoImageHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public View getCustomView() {
        View view = View.inflate(hostFragment.getContext(), R.layout.layout_custom_empty_error, null);
        TextView textView =  view.findViewById(R.id.tv_remind);
        textView.setText(hostFragment.getString(R.string.no_message));
        return view;
    }

    @Override
    public retrofit2.Call<InfoListModel> createRequest(boolean refresh, int offset, int size) {
        // The user code is read again on each request, with an empty default. The offset and size
        // passed in do not reach the call, which is keyed by timeStamp instead.
        String usercode = AppUtils.getStringPref(fragment.getActivity(), "user_code", "");
        return ApiClient.ApiClientHolder.instance.getService().getSysMessages(usercode, timeStamp);
    }

    @Override
    public void loadCache() {
    }
}

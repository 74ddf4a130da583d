/*
 * Lists mini-game messages in a vertical RecyclerView through a paged list controller, with one
 * holder type for every item. Each request fetches a page of the server list for the stored user
 * code. An empty list is shown with a custom no-message view.
 */
package app.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.http.model.MiniGameMessageListModel;
import com.calnelor.zennorio.message.MiniGameMessageHolder;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.BaseFragment;

import app.util.AppUtils;
import app.refresh.PagedListController;
import app.network.ApiClient;


public class MiniGameMessageFragment2 extends PagedListController<MiniGameMessageListModel.MiniGameMessageItemBean, MiniGameMessageListModel, BaseViewHolder<MiniGameMessageListModel.MiniGameMessageItemBean>> {
    public Fragment hostFragment;
    public MiniGameMessageFragment2(BaseFragment fragment) {
        super(fragment, false, true, 20);
        hostFragment = fragment;
    }

    @Override
    public int getItemType(MiniGameMessageListModel.MiniGameMessageItemBean miniGameMessageItemBean) {
        // Every item gets the same type, so createViewHolder ignores viewType.
        return 0;
    }

    @Override
    public View getCustomView() {
        // Inflated without a parent; the prompt text comes from hostFragment's string resources.
        View view = View.inflate(hostFragment.getContext(), R.layout.layout_custom_empty_error, null);
        TextView textView =  view.findViewById(R.id.tv_remind);
        textView.setText(hostFragment.getString(R.string.no_message));
        return view;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(fragment.getContext());
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Rows use the service message layout and are not attached here, because RecyclerView adds
        // them itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_message, parent, false);
        return new MiniGameMessageHolder(itemView);
    }

    @Override
    public retrofit2.Call<MiniGameMessageListModel> createRequest(boolean refresh, int offset, int size) {
        String usercode = AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", "");
        // The offset becomes a one-based page number by integer division. With size 20, offset 0
        // asks for page 1, and offsets 40 and 45 both ask for page 3. size must not be zero, since
        // the division would throw.
        return ApiClient.ApiClientHolder.instance.getService().getTinyGameMessages(usercode, offset / size + 1, size);
    }

}

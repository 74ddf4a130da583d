/*
 * Lists service messages in a vertical RecyclerView through a paged list controller, with every
 * item drawn by the same holder. Requests fetch numbered pages for the stored user code. An empty
 * list falls back to a custom view with a no-message prompt.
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
import com.calnelor.zennorio.http.model.ServiceMessageListModel;
import com.calnelor.zennorio.message.ServiceMessageHolder;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.BaseFragment;

import app.util.AppUtils;
import app.refresh.PagedListController;
import app.network.ApiClient;


public class ServiceMessageFragment2 extends PagedListController<ServiceMessageListModel.ServiceMessageItemBean, ServiceMessageListModel, BaseViewHolder<ServiceMessageListModel.ServiceMessageItemBean>> {
    public Fragment hostFragment;
    public ServiceMessageFragment2(BaseFragment fragment) {
        super(fragment, false, true, 20);
        hostFragment = fragment;
    }
    @Override
    public int getItemType(ServiceMessageListModel.ServiceMessageItemBean serviceMessageItemBean) {
        // One type for all items, so viewType is not checked when holders are created.
        return 0;
    }

    @Override
    public View getCustomView() {
        // Built with no parent view; its text is the no-message string from hostFragment.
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
        // The row is inflated without attaching it to the parent, since RecyclerView attaches rows
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_message, parent, false);
        return new ServiceMessageHolder(itemView);
    }

    @Override
    public retrofit2.Call<ServiceMessageListModel> createRequest(boolean refresh, int offset, int size) {
        String usercode = AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", "");
        // Page numbers start at one: offset / size + 1, so with size 20 offset 20 gives page 2 and
        // offset 39 also gives page 2. A zero size would make the integer division throw.
        return ApiClient.ApiClientHolder.instance.getService().getServiceMessages(usercode, offset / size + 1, size);
    }
}

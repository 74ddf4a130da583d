/*
 * Lists the cloud PCs for one operator tab, chosen by the int "ISP" argument, and returns the
 * tapped PC to the host activity. On each resume while needRefresh is true, it maps that argument
 * to a request type and enqueues getHostPoolList with the stored user code and page. The response
 * goes to PCListCallback, which can reach the host through getHostActivity. Between onCreate and
 * onDestroy the fragment is registered with EventBus, so queue-change events update queue lengths
 * in pcList through CloudPCHelper and redraw the list, unless the fragment is hidden. The adapter
 * holds the same list object as pcList.
 */
package com.calnelor.zennorio.main.pc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.CloudPCHelper;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.http.bean.PCBean;
import com.calnelor.zennorio.socket.response.SocketPCQueueModel;
import com.calnelor.zennorio.BaseFragment;

import app.network.ApiClient;
import app.pc.PCListCallback;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OperatorFragment extends BaseFragment {
    /**
     * A new list is created only when this is null, so a list that survives view recreation is
     * reused and handed to the new adapter.
     */
    public List<PCBean> pcList;
    public PCSelectAdapter adapter;
    /**
     * True by default, so every resume reloads the list.
     */
    public boolean needRefresh = true;
    /**
     * Read from the "ISP" argument in onResume and sent back as "backIPS" when a PC is picked.
     */
    public int isp = 0;

    public int page;
    public int requestType;
    /**
     * Uses the Looper of the thread that creates the fragment. PCSelectActivity posts
     * RefreshRunnable to it.
     */
    public Handler    handler    = new Handler();
    /**
     * PCSelectActivity sets this before posting a refresh and ignores further re-test taps while
     * it is true.
     */
    public boolean    submitting = false;
    public boolean    hidden     = false;

    // 供PC列表回调取得宿主Activity
    public static FragmentActivity getHostActivity(OperatorFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operator, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.id_pc_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (pcList == null) {
            pcList = new ArrayList<>();
        }
        // Paging restarts at 1 every time the view is created.
        page = 1;
        adapter = new PCSelectAdapter(requireActivity(),
                pcList);
        recyclerView.setAdapter(adapter);
        // On a tap, the picked PC is also saved under "user_select_pc_bean", which
        // PCSelectActivity reads to decide manual mode. The host then finishes with RESULT_OK,
        // SelectType 1 and this tab's isp.
        adapter.itemClickListener = (itemView, data, position) -> {
            Intent intent = new Intent();
            intent.putExtra("newPC", data);
            intent.putExtra("backIPS", isp);
            intent.putExtra("SelectType", 1);
            AppUtils.putObjectPref(requireActivity(), "user_select_pc_bean", data);
            requireActivity().setResult(Activity.RESULT_OK, intent);
            requireActivity().finish();
        };
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 当排队发生改变
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketPCQueueModel event) {
        // A hidden tab skips updates entirely, including the redraw.
        if (hidden) {
            return;
        }
        if (event.mData == null ||
                event.mData.pcQueues == null ||
                event.mData.pcQueues.isEmpty()) {
            return;
        }
        // Each queue entry is applied against the whole list. A single notifyDataSetChanged after
        // the loop redraws every row once.
        for (int i = 0; i < event.mData.pcQueues.size(); i++) {
            SocketPCQueueModel.SocketPCQueueBean pcQueue = event.mData.pcQueues.get(i);
            CloudPCHelper.INSTANCE.setQueueLen(pcQueue, pcList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // 获取运营商
            Bundle bundle = getArguments();
            // Without arguments, isp keeps its previous value, which is 0 at first.
            if (bundle != null) {
                isp = bundle.getInt("ISP");
            }
            //查询PC列表
            switch (isp) {
                case 0:
                    requestType = 1;
                    break;
                case 1:
                    requestType = 2;
                    break;
                case 2:
                    requestType = 3;
                    break;
                default:
                    requestType = 0;
                    break;
            }
            // The user code pref falls back to an empty string.
            ApiClient.ApiClientHolder.instance.getService()
                    .getHostPoolList(AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", ""), page, requestType)
                    .enqueue(new PCListCallback(this));
        }
    }
}

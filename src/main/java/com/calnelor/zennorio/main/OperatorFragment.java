/*
 * Lists the PCs for one ISP tab of the selection screen and returns the user's pick to the host
 * activity. The arguments give the ISP index and the PC type. The PC type chooses which adapter is
 * used and which listType is sent to the server. While needLoad is set, each onResume shows a
 * progress message and requests the list through PcListCallback. Queue-length updates arrive over
 * EventBus and refresh the list unless the fragment is hidden. Picking an item stores its pool id
 * under the key for the PC type and finishes the activity with the pick as its result.
 */
package com.calnelor.zennorio.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cloud.core.GameUtils;
import app.network.ApiClient;
import app.cloud.core.main.PcListCallback;
import app.cloud.core.pref.PrefUtil;

import com.calnelor.zennorio.BaseFragment;
import com.calnelor.zennorio.http.bean.PCBean;
import com.calnelor.zennorio.socket.response.SocketPCQueueModel;
import com.calnelor.cloudpc.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class OperatorFragment extends BaseFragment {

    public GameSelectAdapter gameAdapter;
    public PCSelectAdapter pcAdapter;
    public int pcType = 0;
    /**
     * The same list instance is handed to whichever adapter is created, so in-place changes
     * followed by refreshList appear on screen.
     */
    public List<PCBean> pcList;
    /**
     * While this is true, every onResume sends a new list request.
     */
    public boolean needLoad = true;
    public int isp = 0;
    /**
     * The server-side operator code that onResume derives from isp.
     */
    public int ispCode;
    public int listType;
    public Handler handler = new Handler();
    /**
     * Set by the host activity while a speed test is pending, so repeated taps do not start
     * overlapping tests.
     */
    public boolean testing = false;
    /**
     * Mirrors onHiddenChanged so that socket updates are ignored while this tab is hidden.
     */
    public boolean hidden = false;

    /**
     * Exposes the fragment's activity field to helpers outside the class.
     */
    public static FragmentActivity getHostActivity(OperatorFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister call in onDestroy. EventBus throws if
        // the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_operator, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pcType = bundle.getInt("currentPCType");
        }
        RecyclerView rvPC = view.findViewById(R.id.id_pc_list);
        rvPC.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Reuses the existing list when the view is recreated, so the new adapter sees the same
        // data.
        if (pcList == null) {
            pcList = new ArrayList<>();
        }
        // A pcType other than 0 or 1 creates no adapter and leaves listType at 0, and refreshList
        // then does nothing.
        if (pcType == 0) {
            listType = 2;
            gameAdapter = new GameSelectAdapter(requireActivity(), pcList);
            rvPC.setAdapter(gameAdapter);
            gameAdapter.itemClickListener = ((view1, pcbean, position) -> {
                selectPc(pcbean);
            });
        } else if (pcType == 1) {
            listType = 1;
            pcAdapter = new PCSelectAdapter(requireActivity(), pcList);
            rvPC.setAdapter(pcAdapter);
            pcAdapter.itemClickListener = ((view1, pcbean, position) -> {
                selectPc(pcbean);
            });
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketPCQueueModel pcQueueModel) {
        if (hidden) {
            return;
        }
        // A null payload or an empty queue list skips the refresh entirely.
        if (pcQueueModel.mData != null && pcQueueModel.mData.pcQueues.size() > 0) {
            for (int i = 0; i < pcQueueModel.mData.pcQueues.size(); i++) {
                // Every queue entry is applied to pcList first, and the views are redrawn once
                // afterwards.
                GameUtils.INSTANCE.setQueueLen(pcQueueModel.mData.pcQueues.get(i), pcList);
            }
            refreshList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needLoad) {
            showProgress("请稍等……");
            Bundle bundle = getArguments();
            if (bundle != null) {
                isp = bundle.getInt("ISP");
            }
            // Maps tab index to operator code: tab 0 gives 1, tab 1 gives 2, tab 2 gives 3, and
            // any other value gives 0.
            switch (isp) {
                case 1:
                    ispCode = 2;
                    break;
                case 2:
                    ispCode = 3;
                    break;
                case 0:
                    ispCode = 1;
                    break;
                default:
                    ispCode = 0;
                    break;
            }
            // listType was already set in onCreateView, which always runs before onResume.
            ApiClient.ApiClientHolder.instance.getService().getPcList(listType, ispCode).enqueue(new PcListCallback(this));
        }
    }

    public final void selectPc(PCBean pcbean) {
        Intent intent = new Intent();
        intent.putExtra("newPC", pcbean);
        intent.putExtra("backIPS", isp);
        // SelectType 1 marks a manual pick; the activity's smart-select path sends 0 instead.
        intent.putExtra("SelectType", 1);
        if (pcType == 0) {
            PrefUtil.putString(requireActivity(), "user_select_game_pool_id", pcbean.getPoolId());
        } else if (pcType == 1) {
            PrefUtil.putString(requireActivity(), "user_select_pc_pool_id", pcbean.getPoolId());
        }

        // The result must be set before finish so that the caller receives it.
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    public final void refreshList() {
        if (pcType == 0) {
            gameAdapter.notifyDataSetChanged();
        } else if (pcType == 1) {
            pcAdapter.notifyDataSetChanged();
        }
    }
}

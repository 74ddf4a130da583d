/*
 * Shows one cloud PC (image, name, location, specs, ping, queue length) and a status button that
 * starts a session on that PC's pool. On resume it may fetch the PC list through PCListCallback,
 * and queue updates arriving as SocketPCQueueModel events pick either the saved pool's PC or the
 * PC with the shortest known queue. The change button opens PCSelectActivity, whose result sets
 * newPC and isp. The new PC is shown at once unless a session on another pool is running, and in
 * that case onEvent(SimpleMarker) applies it later. The running flag and the button text follow
 * CloudStateManager's state, and EventBus registration spans onCreate to onDestroy.
 */
package com.calnelor.zennorio.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import cloud.client.app.GameUtils;
import com.calnelor.zennorio.bean.BaseModel;
import app.model.VisibilityState;
import app.model.SizeSpec;
import app.model.SimpleMarker;
import cloud.client.app.game.CloudStateManager;
import cloud.client.app.game.GameManager;
import cloud.client.app.home.PCListCallback;
import cloud.client.app.home.PCQueueCallback;
import app.network.ApiCallback;
import app.network.ApiError;
import app.network.ApiClient;
import cloud.client.app.storage.SpUtil;
import app.util.DisplayUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calnelor.zennorio.BaseFragment;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.http.bean.PCBean;
import com.calnelor.zennorio.http.model.RealCertStatusModel;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.socket.response.SocketPCQueueModel;
import com.calnelor.cloudpc.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.util.List;

public class MainPCFragment extends BaseFragment implements View.OnClickListener {

    public TextView currentSelectText;
    public ImageView pcImage;
    public TextView areaText;
    public TextView systemText;
    public TextView cpuText;
    public TextView gpuText;
    public TextView memoryText;
    public TextView pcNameText;
    public TextView delayText;
    public TextView lineText;
    public TextView statusButton;

    /**
     * None of these lists is created in this class, so they must be set before selectFastestPC,
     * groupPCsByPing or a queue event reads them.
     */
    public List<PCBean> pcList;
    public List<PCBean> lowPingList;
    public List<PCBean> midPingList;
    public List<PCBean> highPingList;
    public List<PCBean> queueList;

    /**
     * selectedPC is the PC shown and started, and shortestQueuePC is the smart pick. newPC is a
     * pending pick from the select screen, cleared by the SimpleMarker handler when it is applied
     * or by a SizeSpec event.
     */
    public PCBean selectedPC;
    public PCBean shortestQueuePC;
    public PCBean newPC;

    /**
     * Sent with the queue request and to PCSelectActivity, and remapped from the backIPS extra the
     * select screen returns.
     */
    public int isp;
    /**
     * Read from preferences in onCreateView, where an empty value shows the smart-selection label.
     */
    public String selectedPoolId;
    public Group selectGroup;
    /**
     * True between onResume and onPause, and queue events that arrive while it is false are
     * dropped.
     */
    public boolean resumed = false;
    /**
     * Set by applyPlayState for CloudStateManager states 1, 3, 5 and 10, and set false when
     * another pool is running. While true, taps on the status button are ignored.
     */
    public boolean running = false;
    public int selectType = -1;

    /**
     * Lets the running-pool comparison in the queue handler run only on the first event that
     * produces a selected PC.
     */
    public boolean firstLoad = true;

    /**
     * Nothing in this class resets these, so a later selectFastestPC call replaces them only with
     * a strictly lower ping.
     */
    public PCBean fastestPC = null;
    public BigDecimal minPing = null;

    /**
     * Registered in a field initializer, during construction, because result launchers must be
     * registered before the fragment is created.
     */
    public ActivityResultLauncher<Intent> pcSelectLauncher =
            prepareCall(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
                @Override
                public void onActivityResult(Object o) {
                    ActivityResult result = (ActivityResult) o;
                    if (result.getData() != null) {
                        newPC = (PCBean) result.getData().getSerializableExtra("newPC");
                        // Maps the returned value: a missing extra or 0 gives isp 1, 1 gives 2, 2
                        // gives 3, and any other value gives 0. For example backIPS 2 sets isp to
                        // 3.
                        int backISP = result.getData().getIntExtra("backIPS", 0);
                        if (backISP != 0) {
                            switch (backISP) {
                                case 1:
                                    isp = 2;
                                    break;
                                case 2:
                                    isp = 3;
                                    break;
                                default:
                                    isp = 0;
                                    break;
                            }
                        } else {
                            isp = 1;
                        }
                        // A result without a PC still updates isp but leaves the selection
                        // unchanged.
                        if (newPC != null) {
                            // 0 智能选择，1 手动选择
                            selectType = result.getData().getIntExtra("SelectType",-1);
                            Log.e("MainPCFragment","selectType"+selectType);
                            // "callback" makes refreshPlayState skip its pool comparison and read
                            // the button state straight from CloudStateManager.
                            refreshPlayState("callback");
                            currentSelectText.setText(selectType == 0 ? "当前选择：智能选择" :
                                    selectType == 1 ? "当前选择：手动选择" : "当前选择：未知");

                            // The pick is shown at once if its pool is the running one, or if
                            // nothing is running here.
                            if (newPC.getPoolId().equals(GameManager.instance.getRunningPoolId())) {
                                selectedPC = newPC;
                                showPC(selectedPC);
                            } else {
                                if (!running) {
                                    selectedPC = newPC;
                                    showPC(selectedPC);
                                } else {
                                    GameBean gameBean = new GameBean();
                                    // Game id 0 with only a pool id starts a session on that PC
                                    // pool, the same request startGame builds.
                                    gameBean.gameID = 0;
                                    gameBean.poolId = newPC.getPoolId();
                                    // The shown PC is not switched here; onEvent(SimpleMarker)
                                    // applies newPC once status changes.
                                    GameManager.instance.startGame(activity, gameBean);

                                }
                            }
                        }
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_main_pc, container, false);
        TextView cloudPC = view.findViewById(R.id.id_page_text);
        cloudPC.setText(R.string.cloud_pc);
        selectGroup = view.findViewById(R.id.id_select_group);
        view.findViewById(R.id.id_pc_change).setOnClickListener(this);
        currentSelectText = view.findViewById(R.id.id_current_select);
        pcImage = view.findViewById(R.id.id_pc_pic);
        pcNameText = view.findViewById(R.id.id_pc_name);
        delayText = view.findViewById(R.id.id_delay);
        lineText = view.findViewById(R.id.id_line);
        areaText = view.findViewById(R.id.pc_area);
        systemText = view.findViewById(R.id.pc_system);
        cpuText = view.findViewById(R.id.pc_cpu);
        gpuText = view.findViewById(R.id.pc_gpu);
        memoryText = view.findViewById(R.id.pc_memory);
        statusButton = view.findViewById(R.id.id_pc_status);
        statusButton.setOnClickListener(this);
        // An empty stored pool id means smart selection, and any other value means the user picked
        // a pool by hand.
        selectedPoolId = SpUtil.getString(requireActivity(), "user_select_pc_pool_id", "");
        if (TextUtils.isEmpty(selectedPoolId)) {
            currentSelectText.setText("当前选择：智能选择");
        } else {
            currentSelectText.setText("当前选择：手动选择");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before resumed is set, so the button reflects the current cloud state even if no
        // queue event follows.
        refreshPlayState("onResume");
        resumed = true;
        Log.e("MainPCFragment","isNeedLoadCloudPCDada:"+GameUtils.INSTANCE.isNeedLoadCloudPCDada());
        // The list is fetched, with a progress dialog, only when GameUtils' flag asks for it, and
        // onDetach sets that flag so the next attach reloads.
        if (GameUtils.INSTANCE.isNeedLoadCloudPCDada()) {
            showProgress("请稍等……");
            ApiClient.ApiClientHolder.instance.getService().getCloudPCList().enqueue(new PCListCallback(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        GameUtils.INSTANCE.setNeedLoadCloudPCDada(true);

    }

    /**
     * Scans pcList for the smallest non-null min ping, and a tie keeps the earlier PC because only
     * compareTo > 0 replaces it. For example, pings 30, 20 and 20 pick the second PC. The saved
     * pool's PC is preferred over the fastest one, and the progress dialog is closed at the end.
     */
    public void selectFastestPC(List pingResultBeans) {
        for (int i = 0; i < pcList.size(); i++) {
            PCBean pc = pcList.get(i);
            if (pc.getMinPingTime() != null) {
                if (minPing == null) {
                    minPing = pc.getMinPingTime();
                    fastestPC = pc;
                } else {
                    if (minPing.compareTo(pc.getMinPingTime()) > 0) {
                        minPing = pc.getMinPingTime();
                        fastestPC = pc;
                    }
                }
            }
        }
        String selectPoolId = selectedPoolId;
        if (!TextUtils.isEmpty(selectPoolId)) {
            for (PCBean pc : pcList) {
                if (pc.getPoolId().equals(selectPoolId)) {
                    selectedPC = pc;
                    break;
                }
            }
            // The fastest PC is used only while selectedPC is still null, so a PC set by an
            // earlier call is kept.
            if (selectedPC == null) {
                selectedPC = fastestPC;
            }
        } else {
            selectedPC = fastestPC;
        }
        showPC(selectedPC);
        dismiss();
    }

    /**
     * Sorts PCs with a ping into three buckets: below level 1 is low, below level 2 is mid, and
     * the rest is high. Only the lowest non-empty bucket goes into queueList, so if low is empty
     * and mid holds two PCs, queueList gets those two. Nothing here clears the lists, so each call
     * appends to what earlier calls added.
     */
    public void groupPCsByPing(List pingResultBeans) {
        for (int i = 0; i < pcList.size(); i++) {
            PCBean pc = pcList.get(i);
            if (pc.getMinPingTime() != null) {
                if (pc.getMinPingTime().compareTo(GameUtils.INSTANCE.getPingByLevel(1)) < 0) {
                    lowPingList.add(pc);
                } else if (pc.getMinPingTime().compareTo(GameUtils.INSTANCE.getPingByLevel(2)) < 0) {
                    midPingList.add(pc);
                } else {
                    highPingList.add(pc);
                }
            }
        }
        SpUtil.flush();
        if (lowPingList.size() > 0) {
            queueList.addAll(lowPingList);
        } else if (midPingList.size() > 0) {
            queueList.addAll(midPingList);
        } else {
            queueList.addAll(highPingList);
        }
        dismiss();
    }

    /**
     * A null PC leaves the view unchanged. Spec texts are set only when pcInfo exists, so
     * otherwise the previous PC's specs stay on screen.
     */
    public final void showPC(PCBean pc) {
        if (pc == null) {
            return;
        }
        Glide.with(activity).load(pc.getPcUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(activity, 3.0F))))
                .into(pcImage);
        pcNameText.setText(pc.getName());
        //区域
        areaText.setText(pc.getLocation());
        if (pc.getPcInfo() != null) {
            memoryText.setText(pc.getPcInfo().getRam());
            cpuText.setText(pc.getPcInfo().getCpu());
            gpuText.setText(pc.getPcInfo().getGpu());
            //系统
            systemText.setText(pc.getPcInfo().getOs());
        }
        if (pc.getMinPingTime() != null) {
            // The ping is shown through the R.string.ms format, and the field is blanked when the
            // ping is unknown.
            delayText.setText(getString(R.string.ms, pc.getMinPingTime().toString()));
        } else {
            delayText.setText("");
        }

        // The queue length is shown only to a logged-in user, and others see the string that has
        // no number.
        if (SpUtil.isLogin(requireActivity())) {
            lineText.setText(getString(R.string.pc_line_number_with_login, pc.getQueueLen()));
        } else {
            lineText.setText(getString(R.string.pc_line_number_without_login));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SimpleMarker event) {
        refreshPlayState("onEvent");
        Log.e("MainPCFragment",
                "changePCStatus");
        if (selectType!=-1){
        currentSelectText.setText(selectType == 0 ? "当前选择：智能选择" :
                selectType == 1 ? "当前选择：手动选择" : "当前选择：未知");
        }

        if (newPC != null) {
            selectedPC = newPC;
            newPC = null;
            showPC(selectedPC);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketPCQueueModel response) {
        // Ignored while paused, but the progress dialog is still closed.
        if (!resumed) {
            dismiss();
            return;
        }
        if (response.mData!=null&&response.mData.pcQueues.size()>0) {
            for (int i = 0; i < response.mData.pcQueues.size(); i++) {
                SocketPCQueueModel.SocketPCQueueBean pcQueue = response.mData.pcQueues.get(i);
                // GameUtils copies each socket entry's queue length onto the matching PCs in
                // queueList.
                GameUtils.INSTANCE.setQueueLen(pcQueue, queueList);
            }
        }
        // A negative length counts as unknown: a negative current pick is replaced by the next PC,
        // and otherwise only a smaller non-negative length wins. With lengths -1, 4 and 2 the pick
        // goes -1, then 4, then 2. The pick carries over from earlier events because it is never
        // reset.
        for (PCBean pc : queueList)
        {
            if (shortestQueuePC == null) {
                shortestQueuePC = pc;
            } else {
                if (shortestQueuePC.getQueueLen() < 0) {
                    shortestQueuePC = pc;
                } else if (shortestQueuePC.getQueueLen() > pc.getQueueLen()) {
                    if (pc.getQueueLen() >= 0) {
                        shortestQueuePC = pc;
                    }
                }
            }
        }
        String selectPoolId = selectedPoolId;

        if (!TextUtils.isEmpty(selectPoolId)) {
            for (PCBean pc : pcList) {
                if (pc.getPoolId().equals(selectPoolId)) {
                    selectedPC = pc;
                    break;
                }
            }
            // If the saved pool is not in the list and no PC was selected before, the saved pool
            // is cleared and the smart pick is used.
            if (selectedPC == null) {
                SpUtil.putString(requireActivity(), "user_select_pc_pool_id", "");
                selectedPC = shortestQueuePC;
            } else {
                // 更新等待队列
                 if (response.mData!=null&&response.mData.pcQueues.size()>0) {
                     for (int i = 0; i < response.mData.pcQueues.size(); i++) {
                         SocketPCQueueModel.SocketPCQueueBean
                                 pcQueue = response.mData.pcQueues.get(i);
                         // Copies the queue length from the socket entry whose poolID matches the
                         // selected PC.
                         if (pcQueue.poolID.equals(selectedPC.getPoolId())) {
                             selectedPC.setQueueLen(pcQueue.queueLen);
                             break;
                         }
                     }
                 }
            }
        } else {
            selectedPC = shortestQueuePC;
        }
        showPC(selectedPC);

        if (firstLoad && selectedPC != null) {
            firstLoad = false;
            // Waits until a PC has been picked above before comparing its pool.
            if (!TextUtils.isEmpty(GameManager.instance.getRunningPoolId()) && !selectedPC.getPoolId().equals(GameManager.instance.getRunningPoolId())) {
                // Another pool is running, so the button offers a fresh start for the shown PC.
                running = false;
                statusButton.setText(getString(R.string.pc_start));
            }
        }
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(VisibilityState event) {
        // A hidden visibility state puts the button back to its start state.
        if (!event.visible) {
            running = false;
            statusButton.setText(getString(R.string.pc_start));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SizeSpec clearEvent) {
        // Drops any pending pick from the select screen, so a later SimpleMarker event does not
        // apply it.
        newPC = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_pc_change:
                // Passes the current PC, the smart pick, isp and the PC type 1 to the selection
                // screen.
                Intent intent = new Intent(activity, PCSelectActivity.class);
                intent.putExtra("PC", selectedPC);
                intent.putExtra("SmartPC", shortestQueuePC);
                intent.putExtra("ISP", isp);
                intent.putExtra("currentPCType", 1);
                pcSelectLauncher.launch(intent);
                break;
            case R.id.id_pc_status:
                if (running) {
                    return;
                }
                // Checked here because startGame reads selectedPC without a null check.
                if (selectedPC == null) {
                    Toast.makeText(requireActivity(), "当前云电脑为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                /*
                判断是否登录 未登录直接跳转登录
                 */
                if (!SpUtil.isLogin(activity)) {
                    LoginActivity.start(activity);
                    return;
                }

                // Stores the two certification flags from a successful status reply, then starts
                // the game. A failed request also starts the game, with the stored flags left as
                // they were.
                ApiClient.ApiClientHolder.instance.getService().getRealCertStatus().enqueue(new ApiCallback() {
                    @Override
                    public void onSuccess(BaseModel model) {

                        RealCertStatusModel      realCertStatusModel =(RealCertStatusModel) model;
                        SpUtil.putBoolean(resolveActivityForCert(MainPCFragment.this), "cert_switch_open",
                                realCertStatusModel.mData.certSwitch == 1);
                        SpUtil.putBoolean(activity, "user_cert",
                                realCertStatusModel.mData.certUserStatus != 0);
                        startGame(MainPCFragment.this);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        startGame(MainPCFragment.this);


                    }
                });
                   
               
                break;
        }
    }

    /**
     * Except for "callback", when a pool is running and differs from the selected PC's pool, the
     * button shows start and running is cleared. In every other case the state comes from
     * applyPlayState.
     */
    public final void refreshPlayState(String type) {
        if (type.equals("callback")) {
            applyPlayState(type);
        } else {
            if (!TextUtils.isEmpty(GameManager.instance.getRunningPoolId()) && selectedPC != null && !GameManager.instance.getRunningPoolId().equals(selectedPC.getPoolId())) {
                Log.e("MainPCFragment","wy1"+type);
                running = false;
                statusButton.setText(getString(R.string.pc_start));
            } else {
                applyPlayState(type);
            }
        }
    }

    public final void applyPlayState(String type) {
        Log.e("MainPCFragment","wy2"+type);

        // State 1 shows the queue label, states 10 and 3 show running, state 5 shows restarting,
        // and any other state shows start. Only that last case clears running.
        if (CloudStateManager.getInstance().state == 1) {
            running = true;
            statusButton.setText(getString(R.string.pc_line));
        } else if (CloudStateManager.getInstance().state == 10 || CloudStateManager.getInstance().state == 3) {
            running = true;
            statusButton.setText(getString(R.string.pc_running));
        }else if (CloudStateManager.getInstance().state == 5) {
            running = true;
            statusButton.setText(getString(R.string.restart_ing));
        }  else {
            running = false;
            statusButton.setText(getString(R.string.pc_start));
        }
    }

    /**
     * These three helpers each return the same activity field.
     */
    public static FragmentActivity resolveActivityForToast(MainPCFragment fragment) {
        return fragment.activity;
    }

    public static FragmentActivity resolveActivityForLogin(MainPCFragment fragment) {
        return fragment.activity;
    }

    public static FragmentActivity resolveActivityForCert(MainPCFragment fragment) {
        return fragment.activity;
    }

    /**
     * Requires a non-null selectedPC and starts a session on its pool with game id 0.
     */
    public static void startGame(MainPCFragment fragment) {
        GameBean gameBean = new GameBean();
        gameBean.gameID = 0;
        gameBean.poolId = fragment.selectedPC.getPoolId();
        GameManager.instance.startGame(fragment.activity, gameBean);
    }

    public static void loadPCQueue(MainPCFragment fragment) {
        // Requests queue data with type 1 and the current isp, and PCQueueCallback handles the
        // reply.
        ApiClient.ApiClientHolder.instance.getService().getPCQueue(1, fragment.isp).enqueue(new PCQueueCallback(fragment));
    }
}

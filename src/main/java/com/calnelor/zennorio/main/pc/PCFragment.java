/*
 * Shows one cloud PC on the home page with its hardware, ping and queue details, and lets the user
 * start it, switch to another, or pull to refresh the PC data and the banner. Data loads along
 * refreshPcData → ISP code → setIspType → loadPcList → PingTimeTask. When the user is logged in,
 * the task's listener sorts PCs into ping tiers for candidateList, and onEvent(SocketPCQueueModel)
 * later fills in queue lengths and picks currentPc. When logged out, selectPcByPing picks the
 * lowest ping directly. currentPc, pendingPc, pcBusy and selectType are shared by the
 * selection-result callback, the click handler and the main-thread EventBus subscribers.
 * refreshStatus and setButtonStatus derive pcBusy and the button text from GameWindowManager and
 * GameStartPresenter, and CloudPCHelper's need-load flag decides whether refreshPcData reaches the
 * network.
 */
package com.calnelor.zennorio.main.pc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnelor.zennorio.BaseWebViewActivity;
import com.calnelor.zennorio.CloudPCHelper;
import com.calnelor.zennorio.ISPCodeHelper;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.http.bean.LoopImageBean;
import com.calnelor.zennorio.http.bean.PCBean;
import com.calnelor.zennorio.http.bean.PCBeans;
import com.calnelor.zennorio.http.bean.ShareBean;
import com.calnelor.zennorio.http.model.ISPModel;
import com.calnelor.zennorio.http.model.PCModel;
import com.calnelor.zennorio.login.LoginActivity;
import com.calnelor.zennorio.socket.response.SocketPCQueueModel;
import com.calnelor.zennorio.topic.TopicHomeActivity;
import com.calnelor.zennorio.widget.WuYunTitleBar;
import com.calnelor.zennorio.window.GameStartPresenter;
import com.calnelor.zennorio.BaseFragment;
import com.calnelor.widget.BannerIndicator;
import com.youth.banner.Banner;

import app.util.AppUtils;
import app.webview.PingTimeTask;
import app.binding.ImageLoadHelper;
import app.util.DisplayUtils;
import app.pc.LoopImageCallback;
import app.pc.IspCallback;
import app.main.pc.PcOutlineProvider;
import app.pc.TabPageChangeListener;
import app.game.start.GameWindowManager;
import app.model.SizeSpec;
import app.model.VisibilityState;
import app.model.PositionHolder;
import app.model.SimpleMarker;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import com.youth.banner.Transformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/** 首页 云电脑页 */
public class PCFragment extends BaseFragment implements View.OnClickListener {

    // titleBar
    public WuYunTitleBar titleBar = null;
    /**
     * Filled by setupBanner; the banner is clipped to PcOutlineProvider's outline in onCreateView.
     */
    public Banner banner;
    public BannerIndicator bannerIndicator;
    public TextView bannerTitle;

    // 运营商类型
    public int isp;

    /**
     * Null until onCreateView runs, which is why every finishRefresh call is guarded.
     */
    public SmartRefreshLayout refreshLayout = null; // 下拉刷新

    // 当前选择
    public TextView currentSelectText = null;
    // PC图片
    public ImageView pcImage = null;
    // PC的name
    public TextView pcNameText = null;
    // 延迟时间
    public TextView delayText = null;
    // 排队人数
    public TextView queueText = null;
    // PC的位置区域
    public TextView areaText = null;
    // PC的系统
    public TextView systemText = null;
    // PC的CPU
    public TextView cpuText = null;
    // PC的GPU
    public TextView gpuText = null;
    // PC的存储
    public TextView memoryText = null;
    // Button：启动或者正在使用
    public TextView statusButton = null;

    /**
     * Written by the selection callback, the queue event, selectPcByPing and
     * onEvent(SimpleMarker); when it is null, tapping the status button shows a toast instead of
     * starting anything.
     */
    public PCBean currentPc = null; // 用户正在使用的PC，所有的流程都是围绕这个PC进行的
    /**
     * Recomputed on each non-ping SocketPCQueueModel event as the candidate with the smallest
     * non-negative queue length, and passed to PCSelectActivity when the user changes PC.
     */
    public PCBean smartPc = null; // 智能选择的PC也就是推荐PC
    /**
     * Loaded from preferences in onCreateView; a non-empty poolId marks a manual choice, so that
     * pool is looked up in pcList instead of taking the automatic pick.
     */
    public PCBean userPc = null; // 用户手动选择的PC
    /**
     * Holds the selection-page result while a PC is busy, so the choice is applied by the next
     * SimpleMarker event instead of interrupting the running session.
     */
    public PCBean pendingPc = null; // 选择页返回、尚未应用的PC

    /**
     * True while GameWindowManager reports a cloud-PC session queueing, running, restarting or
     * waiting; while true, the start button ignores taps and a new selection starts straight away
     * instead of just being shown.
     */
    public boolean pcBusy = false; // 是否在使用PC

    /**
     * Stays -1 until a selection result arrives; 0 and 1 choose the label text, and 1 also makes
     * pull-to-refresh re-ping currentPc instead of reloading the whole list.
     */
    public int selectType = -1; // 表示当前用户选择PC的类型

    /**
     * Cleared by the first non-ping queue event, the only point where the button is reset because
     * a different pool is running.
     */
    public boolean firstLoad = true; // 表示是否第一次加载数据

    /**
     * Set by pull-to-refresh in manual mode so that the next SocketPCQueueModel event only updates
     * currentPc's queue length rather than choosing a PC again.
     */
    public boolean pingRefreshing = false; // 是否处于Ping值刷新中

    // 服务器返回的PC列表
    public List<PCBean> pcList;

    // 根据Ping排序的三个列表
    public List<PCBean> pingLowList; // 低Ping
    public List<PCBean> pingMidList; // 中Ping
    public List<PCBean> pingHighList; // 高Ping

    // ping测试后的备选pc
    public List<PCBean> candidateList;

    // 最小PING值和与之对应的云电脑
    public PCBean minPingPc = null;
    /**
     * Running minimum kept across selectPcByPing calls; a later list replaces it only with a
     * strictly lower ping.
     */
    public BigDecimal minPingTime = null;

    /**
     * Registered in a field initializer so it exists before the fragment starts, which
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> pcSelectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled result with no Intent leaves every field unchanged.
                    if (result.getData() != null) {
                        pendingPc = (PCBean) result.getData().getSerializableExtra("newPC");
                        // Uses the same mapping as setIspType: 0→1, 1→2, 2→3, anything else →0; a
                        // missing extra defaults to 0 and so gives isp 1. isp is updated even when
                        // no PC comes back.
                        int ips = result.getData().getIntExtra("backIPS",0);
                        switch(ips){
                            case 0:
                                isp = 1;
                                break;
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
                        if(pendingPc != null){
                            // A missing SelectType extra gives -1, which falls to the default
                            // label.
                            selectType = result.getData().getIntExtra("SelectType",-1);
                            AppUtils.logTagged("PCFragment", "selectType" + selectType);
                            // 刷新按钮状态
                            refreshStatus("callback");
                            // 更改选择的文字
                            switch (selectType) {
                                case 0:
                                    currentSelectText.setText("\u5f53\u524d\u9009\u62e9\uff1a\u667a\u80fd\u9009\u62e9");
                                    break;
                                case 1:
                                    currentSelectText.setText("\u5f53\u524d\u9009\u62e9\uff1a\u624b\u52a8\u9009\u62e9");
                                    break;
                                default:
                                    currentSelectText.setText("\u5f53\u524d\u9009\u62e9\uff1a\u672a\u77e5");
                                    break;
                            }
                            // 更新PC或者启动选择的PC
                            if(pendingPc.getPoolId().equals(GameStartPresenter.instance.getPoolId())){
                                // 正在游戏的PC
                                currentPc = pendingPc;
                                // Same pool as the running session: adopt it directly. pendingPc
                                // is not cleared here, so the next SimpleMarker event assigns it
                                // again.
                                showPcInfo(currentPc);
                            }else{
                                // Idle: show the new choice. Busy on another PC: start the chosen
                                // one right away; pendingPc is applied later by onEvent(SimpleMarker).
                                if(!pcBusy){
                                    // 没在游戏中挂机
                                    currentPc = pendingPc;
                                    showPcInfo(currentPc);
                                }else{
                                    // 已经在别的PC游戏中
                                    startPcGame(pendingPc);
                                }
                            }

                        }
                    }
                }
            });

    // 点击事件
    @Override public void onClick(View v) {
        // Only the change button and the status button use this listener.
        switch (v.getId()) {
            case R.id.tv_pc_change:
                // 点击更换PC
                Intent intent = new Intent(activity, PCSelectActivity.class);
                // The current PC, the smart choice and isp go to PCSelectActivity; its answer
                // comes back through pcSelectLauncher's callback.
                intent.putExtra("PC", currentPc);
                intent.putExtra("SmartPC",smartPc);
                intent.putExtra("ISP", isp);
                pcSelectLauncher.launch(intent);
                return;
            case R.id.tv_pc_status:
                // 开始使用PC或者正在使用PC。正在使用的必须等待PC启动或者暂停
                if(pcBusy){
                    // While busy, the button only shows status, so taps do nothing.
                    return;
                }else{
                    if(currentPc == null){
                        Toast.makeText(activity, "\u5f53\u524d\u4e91\u7535\u8111\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                    }else{
                        // 登录校验
                        if (!AppUtils.isLoggedIn(activity)) {
                            // Opens login and stops; the user has to tap again after logging in.
                            LoginActivity.start(activity);
                            return;
                        }
                        startPcGame(currentPc);
                    }
                }
                return;
         }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lasts from onCreate to onDestroy, not for the view's lifetime, and the
        // subscribers write to views bound in onCreateView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Binds the views first, because refreshStatus, refreshPcData and the network callbacks
        // all write to them. It then restores the manual-choice label, sets the button state and
        // starts the PC and banner requests.
        final ViewGroup group = (ViewGroup) inflater.inflate(R.layout.fragment_pc, container, false);
        // 获取状态栏控件
        titleBar = group.findViewById(R.id.wu_yun_bar);

        //banner 轮播图
        banner = group.findViewById(R.id.banner_pc);
        bannerIndicator = group.findViewById(R.id.v_banner_indicator);
        bannerTitle = group.findViewById(R.id.tv_banner_title);

        //轮播图切圆角
        banner.setOutlineProvider(new PcOutlineProvider(this));
        banner.setClipToOutline(true);

        refreshLayout = group.findViewById(R.id.srl_refresh);
        //禁止加载更多
        refreshLayout.setEnableLoadMore(false);
        //启用下拉刷新功能
        refreshLayout.setEnableRefresh(true);
        //刷新监听
        refreshLayout.setOnRefreshListener(layout -> {
            //判断间隔
            if (AppUtils.isIntervalPassed(5000L)) {
                //刷新轮播图
                ApiClient.ApiClientHolder.instance.getService().getContentIndex(1, 1).enqueue(new LoopImageCallback(this));
                // 根据不同的选择类型有不同的刷新行为
                if (selectType == 1) {
                    // 根据Ping值选择
                    pingRefreshing = true;
                    // Manual mode re-pings only currentPc and closes the spinner at once;
                    // pingRefreshing routes the next queue event to the short update path.
                    CloudPCHelper.INSTANCE.setPingTime(currentPc);
                    AppUtils.clearPingCache();
                    // 完成刷新
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                } else {
                    // 根据服务器选择
                    CloudPCHelper.INSTANCE.setNeedLoadCloudPCDada(true);
                    // Forcing the need-load flag makes refreshPcData go to the network instead of
                    // only closing the spinner.
                    refreshPcData();
                }
            } else {
                // Pulled again inside the 5000 ms interval: close the spinner without loading
                // anything.
                layout.finishRefresh();
            }
        });

        // PC选择按钮
        group.findViewById(R.id.tv_pc_change).setOnClickListener(this);
        currentSelectText = group.findViewById(R.id.tv_current_select);
        pcImage = group.findViewById(R.id.iv_pc_pic);
        pcNameText = group.findViewById(R.id.tv_pc_name);
        delayText = group.findViewById(R.id.tv_delay);
        queueText = group.findViewById(R.id.tv_queue);
        areaText = group.findViewById(R.id.tv_pc_area_value);
        systemText = group.findViewById(R.id.tv_pc_system_value);
        cpuText = group.findViewById(R.id.tv_pc_cpu_value);
        gpuText = group.findViewById(R.id.tv_pc_gpu_value);
        memoryText = group.findViewById(R.id.tv_pc_memory_value);
        statusButton = group.findViewById(R.id.tv_pc_status);
        statusButton.setOnClickListener(this);

        // 初始化用户设置的PC
        userPc = (PCBean) AppUtils.getObjectPref(requireActivity(), "user_select_pc_bean");

        // A stored PC with a non-empty poolId counts as a manual choice and gets the same label as
        // selectType 1; otherwise the selectType 0 label is used.
        if (userPc != null && !TextUtils.isEmpty(userPc.getPoolId())) {
            currentSelectText.setText("\u5f53\u524d\u9009\u62e9\uff1a\u624b\u52a8\u9009\u62e9");
        } else {
            currentSelectText.setText("\u5f53\u524d\u9009\u62e9\uff1a\u667a\u80fd\u9009\u62e9");
        }
        //初始化开机状态和信息
        refreshStatus("onResume");
        //刷新PC相关的信息
        refreshPcData();


        //刷新轮播图
        ApiClient.ApiClientHolder.instance.getService().getContentIndex(1, 1).enqueue(new LoopImageCallback(this));
        // Both the PC data request and the banner request are asynchronous, so the view is
        // returned before either answers.
        return group;

    }


    /**
     * Unregisters both this fragment and the title bar from EventBus.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        //解绑eventBus
        titleBar.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Override public void onDetach() {
        super.onDetach();
        // Marks the data as stale so that a re-attached fragment reloads the PC list instead of
        // trusting the flag left by the last load.
        CloudPCHelper.INSTANCE.setNeedLoadCloudPCDada(true);
    }

    /**
     * Resyncs pcBusy and the button from the game window, reapplies the selection label, then
     * applies any pendingPc held back while a session ran. A SizeSpec event arriving first clears
     * pendingPc, so nothing is switched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(SimpleMarker msg) {
        refreshStatus("onEvent");
        AppUtils.logTagged("PCFragment", "changePCStatus");
        // 显示选择类型文本
        if(selectType != -1){
            switch (selectType) {
                case 0:
                    currentSelectText.setText("\u5f53\u524d\u9009\u62e9\uff1a\u667a\u80fd\u9009\u62e9");
                    break;
                case 1:
                    currentSelectText.setText("\u5f53\u524d\u9009\u62e9\uff1a\u624b\u52a8\u9009\u62e9");
                    break;
                default:
                    currentSelectText.setText("\u5f53\u524d\u9009\u62e9\uff1a\u672a\u77e5");
                    break;
            }
        }
        // 应用之前选择的PC
        if(pendingPc != null){
            currentPc = pendingPc;
            pendingPc = null;
            showPcInfo(currentPc);
        }
    }

    /**
     * visible=true forces a full reload of the PC data; false resets the button to start and
     * clears pcBusy without consulting GameWindowManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onLoginSuccess(VisibilityState pageShowDismissEvent) {
        if (pageShowDismissEvent.visible) {
            CloudPCHelper.INSTANCE.setNeedLoadCloudPCDada(true);
            refreshPcData();
        } else {
            pcBusy = false;
            statusButton.setText(getString(R.string.pc_start));
        }
    }

    // 云电脑页显示时刷新
    @Subscribe(threadMode = ThreadMode.MAIN) public void onPCPageShow(PositionHolder eventModel) {
        // Acts only when the event's position equals 2; any other position is ignored.
        if (eventModel.position == 2) {
            //刷新状态
            refreshStatus("onResume");
            //刷新PC相关的信息
            refreshPcData();
        }
    }

    // 从网络获取PC相关的数据
    public final void refreshPcData() {

        AppUtils.logTagged("PCFragment", "isNeedLoadCloudPCDada:" + CloudPCHelper.INSTANCE.isNeedLoadCloudPCDada());
        // The flag becomes false once a list load starts pinging, and true again through onDetach,
        // login, pull-to-refresh or a load error. While it is false, nothing is fetched and an
        // open spinner is simply closed.
        if (CloudPCHelper.INSTANCE.isNeedLoadCloudPCDada()) {

            // A cached ISP bean skips the lookup; otherwise ISPCodeHelper fetches it with an
            // IspCallback bound to this fragment.
            ISPModel.ISPBean currentISPBean = ISPCodeHelper.INSTANCE.currentISPBean;
            if (currentISPBean == null) {
                ISPCodeHelper.INSTANCE.getIspCode(new IspCallback(this));
            } else {
                setIspType(currentISPBean.getIspCode());
            }

        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    // 获取PC列表
    public final void loadPcList() {
        // Requests the pool list for the stored user code and the current isp; the answer feeds a
        // PingTimeTask whose listener depends on the login state.
        ApiClient.ApiClientHolder.instance.getService()
                .getHostPoolList(AppUtils.getStringPref(ZennoRioApplication.instance, "user_code", ""),
                        1,
                        isp).enqueue(new ApiCallback() {
                    @Override public void onSuccess(BaseModel model) {
                        PCModel pcModel = (PCModel) model;
                        PCBeans result = pcModel.data;

                        // A null body or null list only shows a toast; the need-load flag keeps
                        // its current value, so a later refresh can try again.
                        if (result != null && result.cloudPCBeanList != null) {
                            pcList = result.cloudPCBeanList;
                            if (pcList.size() > 0) {
                                // At least one PC must have a non-empty IP list; if none does, a
                                // toast is shown and the method returns before any pinging.
                                boolean checkPlcIP = false;
                                for (PCBean pcBean : pcList) {
                                    if (pcBean.getPcIPList().size() > 0) {
                                        checkPlcIP = true;
                                        break;
                                    }
                                }
                                if (!checkPlcIP) {
                                    Toast.makeText(activity, "IP List is null", Toast.LENGTH_SHORT).show();
                                    if (AppUtils.debugLevel == 1) {
                                    }
                                    return;
                                }
                            } else {
                                // An empty list for a specific isp triggers one more request with
                                // isp 0; when isp is already 0, the empty result is reported and
                                // processing stops.
                                if (isp != 0) {
                                    isp = 0;
                                    loadPcList();
                                } else {
                                    Toast.makeText(activity, "PC List is null", Toast.LENGTH_SHORT).show();
                                    if (AppUtils.debugLevel == 1) {
                                    }
                                    return;
                                }

                            }
                            // 加载完所有的后台数据，请求PING
                            // 清除低Ping表Ping
                            if (AppUtils.isLoggedIn(requireActivity())) {
                                // The tier lists and the candidate list are reused and emptied
                                // before each ping run so that PCs from an earlier list do not
                                // carry over.
                                if (pingLowList == null) {
                                    pingLowList = new ArrayList<>();
                                } else {
                                    pingLowList.clear();
                                }
                                // 清除中Ping表Ping
                                if (pingMidList == null) {
                                    pingMidList = new ArrayList<>();
                                } else {
                                    pingMidList.clear();
                                }
                                // 清除高Ping表Ping
                                if (pingHighList == null) {
                                    pingHighList = new ArrayList<>();
                                } else {
                                    pingHighList.clear();
                                }
                                // 清除备选表
                                if (candidateList == null) {
                                    candidateList = new ArrayList<>();
                                } else {
                                    candidateList.clear();
                                }
                                PingTimeTask task = new PingTimeTask();
                                // Logged in: the ping results go to classifyPcByPing, which fills
                                // candidateList for the smart choice made in
                                // onEvent(SocketPCQueueModel).
                                task.listener = mPcList -> classifyPcByPing(mPcList);
                                task.execute(pcList);
                            } else {
                                // 根据最小Ping值选择
                                PingTimeTask task = new PingTimeTask();
                                // Logged out: queue data plays no part; selectPcByPing picks the
                                // lowest ping and shows it directly.
                                task.listener = sortedPcList -> selectPcByPing(sortedPcList);
                                task.execute(pcList);
                            }
                            // Set when the ping task starts, not when it finishes; later
                            // refreshPcData calls skip the network until something sets the flag
                            // back to true.
                            CloudPCHelper.INSTANCE.setNeedLoadCloudPCDada(false);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }

                        } else {
                            Toast.makeText(activity, "后台数据返回为空", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override public void onError(ApiError error) {
                        if (AppUtils.debugLevel == 1) {
                        }
                        Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show();

                        // An error shows its message and sets the need-load flag so that the next
                        // refresh tries again.
                        CloudPCHelper.INSTANCE.setNeedLoadCloudPCDada(true);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }

                    }
                });
    }

    /**
     * Builds the URL and title lists in the same order as list, so a banner position indexes all
     * three lists alike.
     */
    public static void setupBanner(PCFragment fragment, List<LoopImageBean> list) {
        List<String> picUrlList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (LoopImageBean data : list) {
            picUrlList.add(data.picUrl);
            titleList.add(data.title);
        }
        fragment.banner.setImageLoader(new BannerImageLoader(fragment));
        fragment.banner.setImages(picUrlList);
        fragment.banner.setBannerAnimation(Transformer.Default.class);
        fragment.banner.setOnBannerListener(position -> {
            LoopImageBean data = list.get(position);

            //banner跳转事件
            if (data.type ==5) {
                // 过滤不需要跳转的帖子
                if (!TextUtils.isEmpty(data.jumpUrlOrId) && TextUtils.isDigitsOnly(data.jumpUrlOrId)) {
                    // A type 5 item opens a topic only when jumpUrlOrId is non-empty and all
                    // digits; any other type 5 item does nothing on click.
                    TopicHomeActivity.startTopicHome(fragment.requireActivity(), Integer.valueOf(data.jumpUrlOrId).intValue());
                }
            } else {
                // Every other type opens jumpUrlOrId in the web view, with share data taken from
                // the same item.
                ShareBean share = new ShareBean();
                share.shareTitle = data.title;
                share.sharePicPath = data.picUrl;
                share.shareDes = data.summary;
                share.shareUrl = data.jumpUrlOrId;
                BaseWebViewActivity.launch(fragment.requireActivity(), "详情", data.jumpUrlOrId, share);
            }
        });

        //指示器
        fragment.banner.setOnPageChangeListener(new TabPageChangeListener(fragment,titleList));
        // The indicator is sized to the image count, and TabPageChangeListener receives the titles
        // to follow page changes.
        fragment.bannerIndicator.setupIndicators(picUrlList.size());
        // Called last, once the loader, images, animation and listeners are all set.
        fragment.banner.start();
    }

    /**
     * Maps 0→1, 1→2, 2→3 and any other code to 0, then loads the list with that isp; for example,
     * ispCode 7 loads with isp 0.
     */
    public final void setIspType(int ispCode) {

        // 将运营商代码转换为平台内的运营商类型
        switch (ispCode) {
            case 0:
                isp = 1;
                break;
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
        loadPcList();

    }

    // 清除尚未应用的PC
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(SizeSpec event) {
        // Drops a selection that has not been applied yet, so a later SimpleMarker event will not
        // switch currentPc to it.
        pendingPc = null;
    }

    // 收到排队返回，Ping值返回，和PC选择都会刷新PC状态
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(SocketPCQueueModel event) {
        // Two modes, chosen by pingRefreshing. After a manual-mode pull, only currentPc's queue
        // length is updated and shown, then the flag is cleared. Otherwise, queue lengths are
        // applied to candidateList and a PC is chosen.
        if (pingRefreshing) {
            // 分为两种情况，第一种情况是PING测试
            if (event.mData != null && event.mData.pcQueues != null && event.mData.pcQueues.size() > 0) {
                for (int i = 0; i < event.mData.pcQueues.size(); i++) {
                    SocketPCQueueModel.SocketPCQueueBean bean = event.mData.pcQueues.get(i);
                    // currentPc must be non-null here, since its poolId is read for each queue
                    // entry; the loop stops at the first match.
                    if (bean.poolID.equals(currentPc.getPoolId())) {
                        currentPc.setQueueLen(bean.queueLen);
                        break;
                    }
                }
            }

            // 显示PC信息
            showPcInfo(currentPc);
            // 关闭PING测试刷新中
            pingRefreshing = false;

        } else {
            // 第二种情况就是正常行为，获取PC和PC选择
            // 所有后台返回队列信息
            if (event.mData != null && event.mData.pcQueues != null && event.mData.pcQueues.size() > 0) {
                for (int i = 0; i < event.mData.pcQueues.size(); i++) {
                    SocketPCQueueModel.SocketPCQueueBean bean = event.mData.pcQueues.get(i);
                    // Each queue entry is handed to CloudPCHelper.setQueueLen together with
                    // candidateList before the smart choice is computed.
                    CloudPCHelper.INSTANCE.setQueueLen(bean, candidateList);
                }
            }
            // 智能选择，开始的时候主动获取
            smartPc = null;
            // The smallest non-negative queue wins, and a negative smartPc is replaced by the next
            // PC. Queues 3, -1, 2 give 3 first, then skip -1 because it is below 0, then switch to
            // 2. Ties keep the earlier PC, and an empty candidateList leaves smartPc null.
            for (PCBean pc : candidateList) {
                // 选出排队人数最少且有效的PC
                    if(smartPc == null){
                        smartPc = pc;
                    }else if(smartPc.getQueueLen() < 0){
                        smartPc = pc;
                    }else if(smartPc.getQueueLen() > pc.getQueueLen() && pc.getQueueLen() >= 0){
                        smartPc = pc;
                    }
            }
            // 用户选择
            if (userPc != null && !TextUtils.isEmpty(userPc.getPoolId())) {
                // 开始的时候从服务器重新拉取当前选择的PC的信息
                for (PCBean pc : pcList) {
                    // Swaps in the freshly loaded pcList entry with the same poolId, so the name,
                    // ping and queue shown are current.
                    if (pc.getPoolId().equals(userPc.getPoolId())) {
                        currentPc = pc;
                        break;
                    }
                }
                // 这一步是容错，如果之前选择的PC不在啦，就使用智能选择
                if (currentPc == null) {
                    // When currentPc is null at this point, the stored manual choice is deleted
                    // and the smart choice is used.
                    AppUtils.putObjectPref(requireActivity(), "user_select_pc_bean", null);
                    currentPc = smartPc;
                }else{
                    // 更新用户所选PC的排队人数
                    if (event.mData != null && event.mData.pcQueues != null && event.mData.pcQueues.size() > 0) {
                        for (int i = 0; i < event.mData.pcQueues.size(); i++) {
                            SocketPCQueueModel.SocketPCQueueBean bean = event.mData.pcQueues.get(i);
                            if (bean.poolID.equals(currentPc.getPoolId())) {
                                currentPc.setQueueLen(bean.queueLen);
                                break;
                            }
                        }
                    }
                }
            } else {
                // Automatic mode always follows smartPc, which is null when candidateList is
                // empty.
                currentPc = smartPc;

            }
            // 刷新信息和开机状态
            showPcInfo(currentPc);
            // Only on the first automatic pick: if another pool is running and currentPc is not
            // that pool, the button is reset to start.
            if(firstLoad){
                firstLoad = false;
                // 如果有正在运行的PC
                if(!TextUtils.isEmpty(GameStartPresenter.instance.getPoolId())){
                    // 当前PC不是正在运行的PC，则重置按钮状态
                    if(currentPc == null || !currentPc.getPoolId().equals(GameStartPresenter.instance.getPoolId())){
                        pcBusy = false;
                        statusButton.setText(getString(R.string.pc_start));
                    }
                }
            }

        }
        if (AppUtils.debugLevel == 1) {

        }

    }

    // 显示PC的信息
    public final void showPcInfo(PCBean pc) {
        // A null PC changes nothing on screen; the hardware fields are also left untouched when
        // getPcInfo is null.
        if (pc != null) {
            // PC的图片
            ImageLoadHelper.loadCornerImage(pcImage, pc.getPcUrl(),DisplayUtils.dpToPx(activity, 3.0F), R.mipmap.icon_pc_small, false);
            // PC的名字
            pcNameText.setText(pc.getName());
            // PC的位置，如：鹤岗市
            areaText.setText(pc.getLocation());
            if (pc.getPcInfo() != null) {
                // PC的内存
                memoryText.setText(pc.getPcInfo().getRam());
                // PC的cpu
                cpuText.setText(pc.getPcInfo().getCpu());
                // PC的显卡
                gpuText.setText(pc.getPcInfo().getGpu());
                // PC的系统，如windows 7
                systemText.setText(pc.getPcInfo().getOs());
            }
            // PC的Ping值
            if (pc.getMinPingTime() != null) {
                // A null ping clears the delay text; otherwise CloudPCHelper formats the value.
                delayText.setText(CloudPCHelper.INSTANCE.getDelayTimeText(activity, pc.getMinPingTime()));
            } else {
                delayText.setText("");
            }
            // Queue counts are shown only to logged-in users: a negative length shows
            // pc_line_error, and 0 or more goes through getQueueText.
            if (AppUtils.isLoggedIn(requireActivity())) {
                // PC的排队人数
                if (pc.getQueueLen() >= 0) {
                    queueText.setText(CloudPCHelper.INSTANCE.getQueueText(activity, pc.getQueueLen()));
                } else {
                    queueText.setText(getString(R.string.pc_line_error));
                }
            } else {
                queueText.setText(getString(R.string.pc_line_number_without_login));
            }

        }
    }

    // 根据正在运行的PC刷新按钮状态
    public final void refreshStatus(String msg) {
        // "callback" always defers to setButtonStatus. Any other message first checks whether a
        // different pool is running; for example, running pool A with currentPc pool B clears
        // pcBusy and shows pc_start.
        if (msg.equals("callback")) {
            setButtonStatus(msg);
        } else if (!TextUtils.isEmpty(GameStartPresenter.instance.getPoolId()) &&
                currentPc != null &&
                !GameStartPresenter.instance.getPoolId().equals(currentPc.getPoolId())) {
            AppUtils.logTagged("PCFragment", "changePCStatus Message:" + msg);
            // 正在运行的不是当前PC
            pcBusy = false;
            statusButton.setText(getString(R.string.pc_start));
        } else {

            setButtonStatus(msg);
        }
    }

    // 设置PC按钮状态：排队中、运行中、重启中、等待进入、可以开始
    public final void setButtonStatus(String msg) {
        AppUtils.logTagged("PCFragment", "setButtonStatus message:" + msg);
        // Acts only when GameWindowManager holds a cloud-PC session, marked by gameID 0 as
        // startPcGame sets it; with no session or a game session, pcBusy and the button keep their
        // previous values.
        if (GameWindowManager.getInstance().gameBean != null && GameWindowManager.getInstance().gameBean.gameID == 0) {
            // Status maps to button text: 1 gives pc_line; 10 or 3 gives on_hook or pc_running
            // depending on hangUpStatus; 5 gives restart_ing; 2 gives wait_enter; any other value
            // gives pc_start with pcBusy cleared.
            if (GameWindowManager.getInstance().status == 1) {
                pcBusy = true;
                statusButton.setText(getString(R.string.pc_line));
            } else if (GameWindowManager.getInstance().status == 10
                    || GameWindowManager.getInstance().status == 3) {
                pcBusy = true;
                // 根据挂机按钮状态来，正在使用与开始挂机
                if (GameStartPresenter.instance.hangUpStatus == 1) {
                    // 点击了开始挂机
                    statusButton.setText(getString(R.string.on_hook));
                } else {
                    statusButton.setText(getString(R.string.pc_running));
                }
            } else if (GameWindowManager.getInstance().status == 5) {
                // 重启中
                pcBusy = true;
                statusButton.setText(getString(R.string.restart_ing));
            } else if (GameWindowManager.getInstance().status == 2) {
                // 等待中
                pcBusy = true;
                statusButton.setText(getString(R.string.wait_enter));
            } else {
                pcBusy = false;
                statusButton.setText(getString(R.string.pc_start));
            }
        }
    }

    // 按Ping值把PC分为低、中、高三级，并选出备选列表
    public void classifyPcByPing(List<PCBean> sortedList) {
        // PING值分类
        for (int i = 0; i < pcList.size(); i++) {
            // Iterates pcList. Pings below getPingByLevel(1) go to the low tier, pings below
            // getPingByLevel(2) to mid, and the rest to high; a ping equal to a threshold is not
            // below it, and PCs without a ping join no tier.
            PCBean item = pcList.get(i);
            if (item.getMinPingTime() != null) {
                if (item.getMinPingTime().compareTo(CloudPCHelper.INSTANCE.getPingByLevel(1)) < 0) {
                    // 添加到低Ping表
                    pingLowList.add(item);
                } else {
                    if (item.getMinPingTime().compareTo(CloudPCHelper.INSTANCE.getPingByLevel(2)) < 0) {
                        // 添加到中Ping表
                        pingMidList.add(item);
                    } else {
                        // 添加到高Ping表
                        pingHighList.add(item);
                    }
                }
            }
        }
        // 清除缓存
        AppUtils.clearPingCache();
        // candidateList takes only the best non-empty tier: low, else mid, else high, which may
        // itself be empty and leave no smart choice.
        if (pingLowList.size() > 0) {
            candidateList.addAll(pingLowList);
        } else if (pingMidList.size() > 0) {
            candidateList.addAll(pingMidList);
        } else {
            candidateList.addAll(pingHighList);
        }
    }

    // 启动云电脑界面
    public final void startPcGame(PCBean pc) {
        // Wraps the PC as a GameBean with gameID 0, the marker setButtonStatus uses for cloud-PC
        // sessions, and hands it to GameStartPresenter; button state is updated later through
        // refreshStatus.
        GameBean gameBean = new GameBean();
        gameBean.gameID = 0;
        gameBean.poolId = pc.getPoolId();
        gameBean.gameName = pc.getName();
        gameBean.iconUrl = pc.getPcUrl();
        gameBean.vipLevel = 0;
        GameStartPresenter.instance.startGame(activity, gameBean);
    }

    public void selectPcByPing(List<PCBean> sortedPcList) {

        // 直接对比最短值
        for (int i = 0; i < pcList.size(); i++) {
            // Only a strictly smaller ping replaces the minimum, so ties keep the earlier PC and
            // PCs without a ping are skipped; pings 40, 25, 25 pick the second PC.
            PCBean item = pcList.get(i);
            if (item.getMinPingTime() != null) {
                if (minPingTime == null) {
                    minPingTime = item.getMinPingTime();
                    minPingPc = item;
                } else {
                    if (minPingTime.compareTo(item.getMinPingTime()) > 0) {
                        minPingTime = item.getMinPingTime();
                        minPingPc = item;
                    }
                }
            }
        }
        // A manual choice is looked up by poolId in the fresh list; if currentPc is still null
        // afterwards, the lowest-ping PC is used.
        if (userPc != null && !TextUtils.isEmpty(userPc.getPoolId())) {
            // 开始的时候从服务器重新拉取当前选择的PC的信息
            for (PCBean pc : pcList) {
                if (pc.getPoolId().equals(userPc.getPoolId())) {
                    currentPc = pc;
                    break;
                }
            }
            if (currentPc == null) {
                currentPc = minPingPc;
            }
        } else {
            currentPc = minPingPc;
        }
        showPcInfo(currentPc);
        if (AppUtils.debugLevel == 1) {
        }
    }

}

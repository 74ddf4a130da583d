/*
 * Shows a web page in a bridged WebView and, in the background, settles on a PC pool id that
 * tryEnterGame uses when starting or switching a game. A pool id saved in preferences is used as
 * is. When it is empty, a PC list request starts, and sortPcsByPing splits PCs into fast, medium
 * and slow groups and keeps the fastest non-empty group as candidates. SocketPCQueueModel events
 * posted on EventBus then fill in queue lengths and pick the candidate with the shortest known
 * queue. The resumed flag limits that choice to times the screen is in the foreground.
 */
package com.calnelor.zennorio.main.info;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calnelor.core.base.BaseActivity;
import com.calnelor.zennorio.GameUtils;
import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.gameplay.GamePlayActivity;
import com.calnelor.zennorio.helper.ZennoRioHelper;
import app.network.ApiClient;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.http.bean.PCBean;
import com.calnelor.zennorio.main.info.jsBridge.InfoBridgeWebView;
import com.calnelor.zennorio.manager.GameStartManager;
import com.calnelor.zennorio.manager.QueueStateManager;
import com.calnelor.zennorio.socket.response.SocketPCQueueModel;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import com.calnelor.cloudpc.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class InfoDetailActivity extends BaseActivity implements View.OnClickListener {

    public String url;
    public TextView pageTitle;
    public InfoBridgeWebView webView;

    /**
     * Set in onResume and cleared in onPause; queue events that arrive while this is false only
     * dismiss the progress dialog.
     */
    public boolean resumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtils.setStatusBar(this,true, R.color.c_ffffff);
        setContentView(R.layout.activity_info_delail_view);
        // Registered before any request starts so no queue event is missed; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Filled by start() under the same "params_url" key; launching without it passes null to
        // loadUrl.
        url = getIntent().getStringExtra("params_url");
        findViewById(R.id.id_back).setOnClickListener(this);
        pageTitle = findViewById(R.id.id_page_text);
        pageTitle.setText("详情");
        //找到WebView的唯一id
        webView = findViewById(R.id.web_view);
        // Handles bridge messages that name no handler; the registered "webCallNativeMethod"
        // handler takes the named ones.
        webView.setDefaultHandler(new JsMessageHandler());
        ZennoRioHelper.initWebView(webView);
        webView.loadUrl(url);
        ((BridgeWebView) webView).registerHandler("webCallNativeMethod", new NativeMethodHandler(this));
        webView.setOnKeyListener(new WebViewKeyListener(this));
        game = new GameBean();
        SharedPreferences preferences =
                getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
        // An empty string means no pool has been chosen yet; only then is the PC list fetched and
        // the progress dialog shown.
        poolId = preferences.getString("user_select_pc_pool_id", "");
        if(TextUtils.isEmpty(poolId)) {
            showProgress("请稍等……");
            ApiClient.ApiClientHolder.instance.getService().getPCList().enqueue(new PCListCallback(this));
        }
    }

    public class JsMessageHandler implements BridgeHandler {
        /**
         * Answers two fixed data strings with fixed callback values; any other data is only
         * logged. data must not be null, since equals is called on it.
         */
        @Override
        public void handler(String data, CallBackFunction function) {
            String str = "接收html发送给Java的消息（通过data的值区分是哪个消息）：";
            Log.i("InfoDetailActivity", str + data);

            if (data.equals("onPageFinished"))
            {
                //表示：onPageFinished方法执行后js发送给java消息后，java回调给js的
                String jsCallbackValue = "这个是onPageFinished方法执行后js发送给java消息后，java回调给js的初始值";
                if (function != null){function.onCallBack(jsCallbackValue);}
            }else if (data.equals("getNewData")) {
                String jsCallbackValue = "这个是js发送给java消息后返回的数据";
                if (function != null){function.onCallBack(jsCallbackValue);}
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_back) {
            // Back moves through the page's own history first and closes the activity only when
            // there is none left.
            if (webView.canGoBack()) {
                webView.goBack();//返回上个页面
            }else {
                finish();
            }
        }
    }

    /**
     * The only way shown to pass the page address, under "params_url".
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, InfoDetailActivity.class);
        intent.putExtra("params_url", url);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // The page is blanked and history cleared before the view is detached from its parent and
        // destroyed. detach comes before destroy so the view is no longer in the layout when it is
        // torn down.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * State for choosing a pool: allPcs is split into the three speed lists, candidatePcs keeps
     * the chosen group, and bestPc and poolId hold the result.
     */
    public List<PCBean> allPcs;
    public List<PCBean> fastPcs;
    public List<PCBean> mediumPcs;
    public List<PCBean> slowPcs;
    public List<PCBean> candidatePcs = new ArrayList<>();
    public PCBean bestPc;
    public int pageNumber;
    public GameBean game;
    public String poolId;
    /**
     * Asks for the pool page given by pageNumber; the response is handled by PCPoolPageCallback.
     */
    public static void loadPcPools(InfoDetailActivity activity) {
        ApiClient.ApiClientHolder.instance.getService().getPCPools(1, activity.pageNumber)
                .enqueue(new PCPoolPageCallback(activity));
    }
    /**
     * The loop reads allPcs, and allPcs, fastPcs, mediumPcs and slowPcs must all be non-null
     * before the call. A PC whose minimum ping is below the level-1 value is fast, one below the
     * level-2 value is medium, and any other non-null ping is slow. PCs with no ping are skipped.
     */
    public void sortPcsByPing(List pcs) {
        for (int i = 0; i < allPcs.size(); i++) {
            PCBean pc = allPcs.get(i);
            if(pc.getMinPingTime() != null) {
                if (pc.getMinPingTime().compareTo(GameUtils.INSTANCE.getPingByLevel(1)) < 0) {
                    fastPcs.add(pc);
                } else if (pc.getMinPingTime().compareTo(GameUtils.INSTANCE.getPingByLevel(2)) < 0) {
                    mediumPcs.add(pc);
                } else {
                    slowPcs.add(pc);
                }
            }
        }
        //这里排列好了快，中，慢的服务器
        ZennoRioHelper.startPing();
        // Only the fastest non-empty group becomes candidates. For example, 2 fast and 3 medium
        // PCs give 2 candidates, while 0 fast and 3 medium give 3. candidatePcs is added to and
        // never cleared here.
        if (fastPcs.size() > 0) {
            candidatePcs.addAll(fastPcs);
        } else if (mediumPcs.size() > 0) {
            candidatePcs.addAll(mediumPcs);
        } else {
            candidatePcs.addAll(slowPcs);
        }
        dismissProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketPCQueueModel socketPCQueueModel) {
        if(!resumed) {
            dismissProgress();
            return;
        }
        SocketPCQueueModel.SocketPCQueueBeans data = socketPCQueueModel.mData;
        // Each queue entry updates the matching candidates' queue lengths through
        // GameUtils.setQueueLen before the choice below.
        if (data != null && data.pcQueues.size() > 0) {
            for (int i = 0; i < socketPCQueueModel.mData.pcQueues.size(); i++) {
                SocketPCQueueModel.SocketPCQueueBean pcQueueData = socketPCQueueModel.mData.pcQueues.get(i);
                GameUtils.INSTANCE.setQueueLen(pcQueueData, candidatePcs);
            }
        }
        // Picks the smallest non-negative queue length, where a negative length counts as unknown.
        // bestPc carries over from earlier events and is compared too. For example, candidates
        // with lengths -1, 5 and 2 and no earlier best go -1, then 5 (the previous best was
        // negative), then 2 (smaller and non-negative).
        for(PCBean pc : candidatePcs){
            if(bestPc == null){
                bestPc = pc;
            } else if (bestPc.getQueueLen() < 0){
                bestPc = pc;
            } else if(bestPc.getQueueLen() > pc.getQueueLen() && pc.getQueueLen() >= 0){
                bestPc = pc;
            }
        }
        // With no candidates bestPc stays null, and the pool id is kept as it was.
        if (bestPc != null) {
            poolId = bestPc.getPoolId();
        }
        Log.e("InfoDetailActivity", "SmartSelectPCPoolId:" + poolId);
        dismissProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    public static void tryEnterGame(InfoDetailActivity activity) {
        // User states 0 and 4 start the game directly, with gameID 0 and the pool chosen on this
        // screen. In every other state the branch depends on whether this device holds the current
        // game and whether that game is a cloud PC.
        if(GameStartManager.instance.userInfo.userState == 0 || GameStartManager.instance.userInfo.userState == 4) {
            // 直接进游戏
            activity.game.gameID = 0;
            activity.game.poolId = activity.poolId;
            GameStartManager.instance.startGame(activity, activity.game);
        } else {
            if(GameStartManager.instance.currentGame == null) {
                // Without a current game nothing happens, since every branch below reads it.
                return;
            }
            if(GameStartManager.instance.isCurrentDevice()) {
                if(GameStartManager.isCloudPC(GameStartManager.instance.currentGame.gameID)) {
                    // Queue state 1 is the in-queue state, 10 or 3 open the running session or
                    // offer a switch, and 5 is the reboot state; any other state does nothing.
                    if(QueueStateManager.getInstance().state == 1 /*STATE_IN_QUEUE*/ ){
                        Toast.makeText(activity,"当前已在排队，请耐心等待",Toast.LENGTH_SHORT).show();
                    } else if(QueueStateManager.getInstance().state == 10 || QueueStateManager.getInstance().state == 3) {
                        QueueStateManager queueStateManager = QueueStateManager.getInstance();
                        // The play screen is reopened with the game and session kept by
                        // QueueStateManager, not with this screen's game.
                        GamePlayActivity.start(ZennoRioApplication.appContext, queueStateManager.game.gameID, queueStateManager.session);
                    } else if(QueueStateManager.getInstance().state == 5 /* state reboot*/) {
                        Toast.makeText(activity,"机器正在重启，请稍后再试",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if(QueueStateManager.getInstance().state == 1 /*STATE_IN_QUEUE*/ ){
                        DialogFactory.createDialog(activity,"是否切换", "确定", "取消",
                                "当前你正在排队" + GameStartManager.instance.currentGame.gameName +"游戏，切换需要重新排队",
                                v -> {
                                    // Switching asks for this screen's game and pool, which means
                                    // queuing again.
                                    ZennoRioHelper.switchGame(activity.game.gameID, activity.poolId);
                                }, null).show();
                    } else if(QueueStateManager.getInstance().state == 10 || QueueStateManager.getInstance().state == 3) {
                        DialogFactory.createDialog(activity,"是否切换", "确定", "取消",
                                "当前你正在玩" + GameStartManager.instance.currentGame.gameName +"游戏，切换需要重新排队",
                                v -> {
                                    ZennoRioHelper.switchGame(activity.game.gameID, activity.poolId);
                                }, null).show();
                    }
                }
            } else {
                // On another device with a cloud PC, the dialog takes over that device's current
                // game and pool instead of this screen's.
                if(GameStartManager.isCloudPC(GameStartManager.instance.currentGame.gameID)) { // on cloud pc
                    if(QueueStateManager.getInstance().state == 1 /*STATE_IN_QUEUE*/){
                        DialogFactory.createDialog(activity,"是否切换至此排队", "确定", "取消",
                                "检测到你的另一端正在排队"+GameStartManager.instance.currentGame.gameName+"云电脑",
                                v -> {
                                    ZennoRioHelper.takeOverGame(GameStartManager.instance.currentGame.gameID,GameStartManager.instance.currentGame.poolId);
                                }, null).show();
                    } else if(QueueStateManager.getInstance().state == 10 || QueueStateManager.getInstance().state == 3) {
                        DialogFactory.createDialog(activity,"是否强制进入", "确定", "取消",
                                "检测到你的另一端正在玩"+GameStartManager.instance.currentGame.gameName+"云电脑",
                                v -> {
                                    // forceEnter is set before the takeover so the game start that
                                    // follows knows the other device is already playing.
                                    GameStartManager.instance.forceEnter = true;
                                    ZennoRioHelper.takeOverGame(GameStartManager.instance.currentGame.gameID,GameStartManager.instance.currentGame.poolId);
                                }, null).show();
                    } else if(QueueStateManager.getInstance().state == 5) {
                        Toast.makeText(activity,"机器重启中，无法切换，请稍后再试",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if(QueueStateManager.getInstance().state == 1 /*STATE_IN_QUEUE*/ ){
                        DialogFactory.createDialog(activity,"是否切换", "确定", "取消",
                                "检测到你的另一端正在排队"+GameStartManager.instance.currentGame.gameName+"游戏，切换需要重新排队",
                                v -> {
                                    // For an ordinary game on another device, the takeover uses
                                    // this screen's game and pool, so queuing starts again.
                                    ZennoRioHelper.takeOverGame(activity.game.gameID, activity.poolId);
                                }, null).show();
                    } else if(QueueStateManager.getInstance().state == 10 || QueueStateManager.getInstance().state == 3) {
                        DialogFactory.createDialog(activity,"是否切换", "确定", "取消",
                                "检测到你的另一端正在玩"+GameStartManager.instance.currentGame.gameName+"游戏，切换需要重新排队",
                                v -> {
                                    ZennoRioHelper.takeOverGame(activity.game.gameID, activity.poolId);
                                }, null).show();
                    }
                }
            }
        }
    }
}

/*
 * Shows one game's details and chooses the cloud PC pool that the game will be launched on.
 * onCreate sets up the views and tab, reads the saved pool choice and requests ISP info;
 * onIspSelected maps the ISP code to ispType and requests the PC list, which handlePcBeans then
 * ping-tests. For logged-in users the ping results form candidatePCs, and queue pushes in
 * onEvent(SocketPCQueueModel) pick currentPC; guests get the lowest-ping PC directly. A saved pool
 * id overrides either choice when it matches a listed PC, the PC selection screen can replace
 * currentPC through pcSelectLauncher, and the enter button hands currentPC's pool id to
 * GameLaunchManager.
 */
package com.calnelor.zennorio.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import c.i.a.GameUtils;
import c.i.a.PingTestTask;
import c.i.a.a0.SpUtil;
import app.util.DisplayUtils;
import c.i.a.j0.GameLaunchManager;
import c.i.a.j0.QueueStateManager;
import app.model.SimpleMarker;
import c.i.a.s.GameDetailCallback;
import c.i.a.s.GameDetailPresenter;
import c.i.a.s.GameDetailView;
import c.i.a.s.IspListCallback;
import c.i.a.s.PcListCallback;
import app.network.ApiClient;
import c.i.a.v.ErrorInfo;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import com.google.android.material.tabs.TabLayout;
import com.calnelor.zennorio.BaseFragment;
import com.calnelor.zennorio.http.bean.GameBean;
import com.calnelor.zennorio.http.bean.GameDetailBean;
import com.calnelor.zennorio.http.bean.PCBean;
import com.calnelor.zennorio.http.bean.PCBeans;
import com.calnelor.zennorio.http.model.ISPModel;
import com.calnelor.zennorio.main.PCSelectActivity;
import com.calnelor.zennorio.mvp.BaseMvpActivity;
import com.calnelor.zennorio.socket.response.SocketPCQueueModel;
import com.calnelor.zennorio.widget.ScrollViewPager;
import com.calnelor.cloudpc.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 游戏详情
 */

public class GameDetailActivity extends BaseMvpActivity implements GameDetailView,
        View.OnClickListener, GameDetailFragment.DetailCallback {
    /** 游戏ID*/
    public int                 gameId;
    /**
     * Passed together with gameId to the game-detail request.
     */
    public int                 sourceId;
    /** 内容区*/
    public View                contentLayout;
    /**
     * Null until showGameDetail runs; the enter button does nothing while it is null.
     */
    public GameDetailBean      gameDetail;
    /** 详情*/
    public GameDetailFragment  detailFragment;

    /**
     * PC whose ping and queue are shown and whose pool id is used at launch; it is set by the
     * guest ping callback, by queue pushes or by the selection screen.
     */
    public PCBean              currentPC;
    /**
     * Candidate with the shortest known queue; it is kept across pushes and is also sent to the
     * selection screen as its smart choice.
     */
    public PCBean              shortestQueuePC;
    /** 存储用户选择记忆*/
    public String              userSelectedPoolId;

    /**
     * Both extras are read back in onCreate, each defaulting to 0 when absent.
     */
    public static void start(Context context, int gameId, int sourceId) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("source_id", sourceId);
        context.startActivity(intent);
    }

    private static final int SELECT_TYPE_AUTO = 0;
    private static final int SELECT_TYPE_USER = 1;

    public int              selectType;    //选择类型  0 智能排队 1 用户排队

    /**
     * Line type: ISP codes 0, 1 and 2 become 1, 2 and 3, and any other code, or the fallback PC
     * list request, uses 0.
     */
    public int              ispType;
    public List<PCBean>     cloudPCBeans;
    /**
     * Ping tiers rebuilt by each logged-in ping run; candidatePCs holds the best non-empty tier
     * and stays null until the first run, which gates the queue pushes.
     */
    public List<PCBean>     lowPingPCs;
    public List<PCBean>     midPingPCs;
    public List<PCBean>     highPingPCs;
    public List<PCBean>     candidatePCs;

    public PCBean           pickedPC;
    public ImageView        gameLogo;
    public TextView         gameNameText;
    public TextView         gameNumberText;
    public TextView         gameDetailTipText;
    public LinearLayout     gameSelectLayout;
    public TextView         delayText;
    public TextView         lineText;
    public TextView         enterGameButton;
    public TextView         currentSelectText;   // 当前选择

    /** 当前界面是否获取焦点，避免不可见之后还去刷新*/
    public boolean          resumed       = false;
    public boolean          inGame        = false;

    /**
     * Registered as a field initializer so it exists before the activity starts, as the
     * activity-result API requires; a result without data changes nothing.
     */
    public ActivityResultLauncher<Intent> pcSelectLauncher = prepareCall(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // 处理返回
                    if (result.getData() != null) {
                        Intent intent = result.getData();
                        pickedPC = (PCBean) intent.getSerializableExtra("newPC");
                        int isp = intent.getIntExtra("backIPS", 0);
                        // Same mapping as onIspSelected: 0 (also the default when the extra is
                        // missing) gives 1, 1 gives 2, 2 gives 3, and any other value gives 0.
                        if (isp != 0) {
                            if (isp == 1) {
                                ispType = 2;
                            } else if (isp == 2) {
                                ispType = 3;
                            } else {
                                ispType = 0;
                            }
                        } else {
                            ispType = 1;
                        }
                        // A missing newPC keeps the current PC on screen, while ispType and the
                        // label still update.
                        if (pickedPC != null) {
                            currentPC = pickedPC;
                            showPcInfo(currentPC);
                        }
                        // A missing SelectType yields -1 and the unknown label.
                        selectType = intent.getIntExtra("SelectType", -1);
                        switch (selectType) {
                            case SELECT_TYPE_AUTO:
                                currentSelectText.setText("当前选择：智能选择");
                                break;
                            case SELECT_TYPE_USER:
                                currentSelectText.setText("当前选择：手动选择");
                                break;
                            default:
                                currentSelectText.setText("当前选择：未知");
                        }
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtils.setStatusBar(this, true, R.color.c_ffffff);
        setContentView(R.layout.activity_game_detail);
        // Paired with unregister in onDestroy; both subscribers below run on the main thread.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        gameId = getIntent().getIntExtra("game_id", 0);
        sourceId = getIntent().getIntExtra("source_id", 0);

        contentLayout = findViewById(R.id.id_content_layout);
        View backBtn = findViewById(R.id.id_back);
        backBtn.setOnClickListener(this);
        View levelTitle = findViewById(R.id.id_pc_change);
        levelTitle.setOnClickListener(this);
        enterGameButton = (TextView) findViewById(R.id.id_enter_game);
        enterGameButton.setOnClickListener(this);
        gameLogo = (ImageView) findViewById(R.id.id_game_logo);
        gameNameText = (TextView) findViewById(R.id.id_game_name);
        gameNumberText = (TextView) findViewById(R.id.id_game_number);
        gameDetailTipText = (TextView) findViewById(R.id.id_game_detail_tip);
        gameSelectLayout = (LinearLayout) findViewById(R.id.game_select_layout);
        delayText = (TextView) findViewById(R.id.id_delay);
        lineText = (TextView) findViewById(R.id.id_line);
        currentSelectText = (TextView) findViewById(R.id.id_current_select);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.id_tablayout);
        ScrollViewPager viewPager = (ScrollViewPager) findViewById(R.id.id_viewpager);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.board_description));
        List<BaseFragment> fragments = new ArrayList<>();
        detailFragment = new GameDetailFragment();
        fragments.add(detailFragment);
        GameDetailPagerAdapter adapter = new GameDetailPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Sets the button from QueueStateManager before any SimpleMarker event arrives.
        refreshEnterButton();
        SharedPreferences sp = getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
        // An empty saved pool id means automatic selection; a non-empty one is matched against the
        // PC list later.
        userSelectedPoolId = sp.getString("user_select_game_pool_id", "");
        if (TextUtils.isEmpty(userSelectedPoolId)) {
            currentSelectText.setText("当前选择：智能选择");
        } else {
            currentSelectText.setText("当前选择：手动选择");
        }
        // 加载运营商信息
        GameDetailPresenter gameDetailPresenter = (GameDetailPresenter) presenter;
        // The ISP response is handled through the presenter, and PC loading continues in
        // onIspSelected.
        ApiClient.ApiClientHolder.instance.getService().getIspInfo().enqueue(new IspListCallback(gameDetailPresenter));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SimpleMarker event) {
        refreshEnterButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketPCQueueModel model) {
        // Pushes are ignored from onStop until the next onResume, but the progress dialog is still
        // closed.
        if (!resumed) {
            dismissProgress();
            return;
        }
        if (candidatePCs == null) {
            dismissProgress();
            return;
        }
        if (model.mData != null && model.mData.pcQueues.size() > 0) {
            for (int i = 0; i < model.mData.pcQueues.size(); i++) {
                SocketPCQueueModel.SocketPCQueueBean queueBean = model.mData.pcQueues.get(i);
                // Each queue entry is passed with the candidates to GameUtils.setQueueLen before
                // the loop below reads getQueueLen on those same candidates.
                GameUtils.INSTANCE.setQueueLen(queueBean, candidatePCs);
            }
        }
        // candidatePCs is only filled by the ping callback for logged-in users; until it exists
        // the push is skipped above.
        for (PCBean pc : candidatePCs) {
            // A negative queue length counts as unknown and is replaced by any other candidate;
            // otherwise only a strictly shorter non-negative length wins. The previous push's pick
            // is the starting point. With lengths -1, 5, 3 and no previous pick, the result is the
            // PC with 3.
            if (shortestQueuePC == null) {
                shortestQueuePC = pc;
            } else {
                if (shortestQueuePC.getQueueLen() < 0) {
                    shortestQueuePC = pc;
                } else if (shortestQueuePC.getQueueLen() > pc.getQueueLen() && pc.getQueueLen() >= 0) {
                    shortestQueuePC = pc;
                }
            }
        }
        if (!TextUtils.isEmpty(userSelectedPoolId)) {
            // cloudPCBeans is set whenever candidatePCs exists, since both come from
            // handlePcBeans; a matching saved pool wins over the shortest queue.
            for (PCBean pcBean : cloudPCBeans) {
                if (pcBean.getPoolId().equals(userSelectedPoolId)) {
                    currentPC = pcBean;
                    break;
                }
            }
            // Reached when no PC has been chosen and no listed PC matches the saved pool; the
            // stored key is cleared and the shortest queue is used.
            if (currentPC == null) {
                // 轮询的时候，清理掉非法poolId
                SpUtil.putString(this, "user_select_game_pool_id", "");
                currentPC = shortestQueuePC;
            } else {
                // 发现用户select PC的排队人数
                if (model.mData != null && model.mData.pcQueues.size() > 0) {
                    for (int i = 0; i < model.mData.pcQueues.size(); i++) {
                        SocketPCQueueModel.SocketPCQueueBean queueBean = model.mData.pcQueues.get(i);
                        // The user's PC may sit outside candidatePCs, so its queue length is
                        // copied straight from the push by matching pool id.
                        if (queueBean.poolID.equals(currentPC.getPoolId())) {
                            currentPC.setQueueLen(queueBean.queueLen);
                            break;
                        }
                    }
                }
            }
        } else {
            currentPC = shortestQueuePC;
        }
        showPcInfo(currentPC);
        dismissProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed becomes false only in onStop, so a paused but still visible screen keeps
        // accepting pushes.
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new GameDetailPresenter();
    }

    @Override
    public void showGameDetail(GameDetailBean data) {
        // Fills the header and the detail fragment's views directly, so detailFragment's view
        // fields must already be set.
        dismissProgress();
        this.gameDetail = data;
        contentLayout.setVisibility(View.VISIBLE);
        com.bumptech.glide.Glide.with(this).load(data.logoPath).apply(RequestOptions.bitmapTransform(new RoundedCorners(UiUtil.dp2px(this, 3.0F)))).into(gameLogo);
        gameNameText.setText(data.gameName);
        gameNumberText.setText(GameUtils.INSTANCE.getHotValue(data.playNumber));
        if (TextUtils.isEmpty(data.gameDetailTip)) {
            gameDetailTipText.setVisibility(View.GONE);
        } else {
            gameDetailTipText.setVisibility(View.VISIBLE);
            gameDetailTipText.setText(data.gameDetailTip);
        }
        List<String> mobileCoverPath = data.mobileCoverPath;
        // A null or empty cover list leaves the recycler without a new adapter.
        if (mobileCoverPath != null && mobileCoverPath.size() > 0) {
            GameDetailRecyclerAdapter coverAdapter = new GameDetailRecyclerAdapter(data.mobileCoverPath);
            detailFragment.coverRecyclerView.setAdapter(coverAdapter);
        }
        detailFragment.introductionText.setText(data.introduction);
        detailFragment.platformText.setText(data.platform);
        detailFragment.operationText.setText(data.operation);
        detailFragment.issueDateText.setText(data.issueDate);
        // The title and the row hide together when there is no source text.
        if (TextUtils.isEmpty(data.gameFrom)) {
            detailFragment.gameFromTitle.setVisibility(View.GONE);
            detailFragment.gameFromLayout.setVisibility(View.GONE);
        } else {
            detailFragment.gameFromTitle.setVisibility(View.VISIBLE);
            detailFragment.gameFromLayout.setVisibility(View.VISIBLE);
            detailFragment.gameFromText.setText(data.gameFrom);
        }
        // 云存档：0 不显示，1 支持，2 不支持
        int cloudSave = data.cloudSave;
        // Values outside 0 to 2 leave both views' visibility as it was.
        if (cloudSave == 0) {
            detailFragment.cloudSaveTitle.setVisibility(View.GONE);
            detailFragment.cloudSaveLayout.setVisibility(View.GONE);
        } else if (cloudSave == 1) {
            detailFragment.cloudSaveTitle.setVisibility(View.VISIBLE);
            detailFragment.cloudSaveLayout.setVisibility(View.VISIBLE);
            detailFragment.cloudSaveText.setText(detailFragment.getString(R.string.support));
        } else if (cloudSave == 2) {
            detailFragment.cloudSaveTitle.setVisibility(View.VISIBLE);
            detailFragment.cloudSaveLayout.setVisibility(View.VISIBLE);
            detailFragment.cloudSaveText.setText(detailFragment.getString(R.string.not_support));
        }
    }

    @Override
    public void onDetailCreated() {
        // The detail request is sent from the fragment's callback rather than from onCreate;
        // showGameDetail or onDetailError closes the progress dialog shown after it.
        GameDetailPresenter presenter = (GameDetailPresenter) this.presenter;
        ApiClient.ApiClientHolder.instance.getService().getGameDetail(gameId, sourceId).enqueue(new GameDetailCallback(presenter));
        showProgress(getString(R.string.loading_data));
    }

    @Override
    public void onDetailError(ErrorInfo error) {
        dismissProgress();
        // A failed detail load hides the content area, whereas onLoadError only shows the message.
        contentLayout.setVisibility(View.GONE);
        Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadError(ErrorInfo error) {
        dismissProgress();
        Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_back) {
            finish();
        } else if (id == R.id.id_pc_change) {
            // PC changes are blocked while refreshEnterButton reports that this game is queuing or
            // running.
            if (inGame) {
                Toast.makeText(this, getString(R.string.forbid_change_pc), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, PCSelectActivity.class);
            // The selection screen gets the current and smart PCs plus ispType, and its answer
            // returns through pcSelectLauncher.
            intent.putExtra("PC", currentPC);
            intent.putExtra("ISP", ispType);
            intent.putExtra("SmartPC", shortestQueuePC);
            intent.putExtra("currentPCType", 0);
            pcSelectLauncher.launch(intent);
        } else if (id == R.id.id_enter_game) {
            // Ignored until the detail response has arrived.
            if (gameDetail == null) {
                return;
            }

            GameBean game = new GameBean();
            game.gameID = gameDetail.gameID;
            game.gameName = gameDetail.gameName;
            game.iconUrl = gameDetail.logoPath;
            // Without a chosen PC, the manager's previous selectedPoolId is left in place.
            if (currentPC != null) {
                GameLaunchManager.instance.selectedPoolId = currentPC.getPoolId();
            }
            GameLaunchManager.instance.startGame(this, game);

        }
    }
    public final void refreshEnterButton() {
        // Acts only when the queued game is this one; otherwise the button text and inGame stay as
        // they are. State 1 shows queuing, 10 or 3 shows in game, and anything else re-enables
        // entering.
        if (QueueStateManager.getInstance().currentGame == null || QueueStateManager.getInstance().currentGame.gameID != gameId) {
            ;
        } else if (QueueStateManager.getInstance().state == 1) {
            enterGameButton.setText(R.string.queue_ing);
            inGame = true;
        } else if (QueueStateManager.getInstance().state == 10 || QueueStateManager.getInstance().state == 3) {
            enterGameButton.setText(R.string.game_ing);
            inGame = true;
        } else {
            enterGameButton.setText(R.string.enter_game);
            inGame = false;
        }
    }

    /**
     * Running minimum for the guest ping path, kept in fields across calls.
     */
    public PCBean fastestPC = null;
    public BigDecimal minPing = null;


    @Override
    public void onIspSelected(ISPModel.ISPBean ispBean) {
        // ISP codes 0, 1 and 2 map to ispType 1, 2 and 3, and anything else maps to 0; the first
        // argument, 2, is the same in every PC list request.
        switch (ispBean.getIspCode()) {
            case 0:
                ispType = 1;
                break;
            case 1:
                ispType = 2;
                break;
            case 2:
                ispType = 3;
                break;
            default:
                ispType = 0;
        }
        GameDetailPresenter presenter = (GameDetailPresenter) this.presenter;
        ApiClient.ApiClientHolder.instance.getService().getPcList(2, ispType).enqueue(new PcListCallback(presenter));
    }

    @Override
    public void handlePcBeans(PCBeans data) {
        Boolean hasIPList = false;
        cloudPCBeans = data.cloudPCBeanList;
        // A non-empty list needs at least one PC with IP addresses before it can go on.
        if (cloudPCBeans.size() > 0) {
            for (int i = 0; i < cloudPCBeans.size(); i++) {
                PCBean pcBean = cloudPCBeans.get(i);
                if (pcBean.getPcIPList().size() > 0) {
                    hasIPList = true;
                    break;
                }
            }
            if (!hasIPList) {
                Toast.makeText(this, "IP List is null", Toast.LENGTH_SHORT).show();
                dismissProgress();
                return;
            }
        } else {
            // An empty list is requested once more with ispType 0; if that result also comes back
            // here empty, ispType is already 0 and the method stops with a toast.
            if (ispType == 0) {
                Toast.makeText(this, "PC List is null", Toast.LENGTH_SHORT).show();
                dismissProgress();
                return;
            }
            ispType = 0;
            GameDetailPresenter presenter = (GameDetailPresenter) this.presenter;
            ApiClient.ApiClientHolder.instance.getService().getPcList(2, 0).enqueue(new PcListCallback(presenter));
        }
        gameSelectLayout.setVisibility(View.VISIBLE);
        // Logged-in users get tiered candidates and wait for queue pushes to pick currentPC;
        // guests get the lowest-ping PC as soon as pinging ends.
        if (SpUtil.isLogin(this)) {
            // 已登录
            if (lowPingPCs == null){
                lowPingPCs = new ArrayList<>();
            } else {
                lowPingPCs.clear();
            }
            if (midPingPCs == null){
                midPingPCs = new ArrayList<>();
            } else {
                midPingPCs.clear();
            }
            if (highPingPCs == null){
                highPingPCs = new ArrayList<>();
            } else {
                highPingPCs.clear();
            }
            if (candidatePCs == null){
                candidatePCs = new ArrayList<>();
            } else {
                candidatePCs.clear();
            }
            PingTestTask pingTestTask = new PingTestTask();
            pingTestTask.callback = list -> {
                for (int i = 0; i < cloudPCBeans.size(); i++) {
                    PCBean pcBean = cloudPCBeans.get(i);
                    if (pcBean.getMinPingTime() != null) {
                        // PCs without a ping result are left out. A ping below the level-1
                        // threshold is low, below the level-2 threshold is mid, and anything else
                        // is high.
                        if (pcBean.getMinPingTime().compareTo(GameUtils.INSTANCE.getPingByLevel(1)) < 0) {
                            lowPingPCs.add(pcBean);
                        } else if (pcBean.getMinPingTime().compareTo(GameUtils.INSTANCE.getPingByLevel(2)) < 0) {
                            midPingPCs.add(pcBean);
                        } else {
                            highPingPCs.add(pcBean);
                        }
                    }
                }
                SpUtil.flush();
                // Only the best non-empty tier becomes candidates: with two low-ping and five
                // mid-ping PCs, only the two low ones can be chosen.
                if (lowPingPCs.size() > 0) {
                    candidatePCs.addAll(lowPingPCs);
                } else if (midPingPCs.size() > 0) {
                    candidatePCs.addAll(midPingPCs);
                } else {
                    candidatePCs.addAll(highPingPCs);
                }
                dismissProgress();
            };
            pingTestTask.execute(cloudPCBeans);
        } else {
            PingTestTask pingTestTask = new PingTestTask();
            pingTestTask.callback = list -> {
                for (int i = 0; i < cloudPCBeans.size(); i++) {
                    PCBean pcBean = cloudPCBeans.get(i);
                    if (pcBean.getMinPingTime() != null) {
                        if (minPing == null) {
                            minPing = pcBean.getMinPingTime();
                            fastestPC = pcBean;
                        } else {
                            // Only a strictly lower ping replaces the pick, so ties keep the
                            // earlier PC: pings of 30, 20 and 20 choose the second PC.
                            if (minPing.compareTo(pcBean.getMinPingTime()) > 0) {
                                minPing = pcBean.getMinPingTime();
                                fastestPC = pcBean;
                            }
                        }
                    }
                }
                // A PC from the saved pool wins over the fastest one; if none matches and no PC
                // was chosen before, the fastest is used.
                if (!TextUtils.isEmpty(userSelectedPoolId)) {
                    for (PCBean pcBean : cloudPCBeans) {
                        if (pcBean.getPoolId().equals(userSelectedPoolId)) {
                            currentPC = pcBean;
                            break;
                        }
                    }
                    if (currentPC == null) {
                        currentPC = fastestPC;
                    }
                } else {
                    currentPC = fastestPC;
                }
                showPcInfo(currentPC);
                dismissProgress();
            };
            pingTestTask.execute(cloudPCBeans);
        }
    }


    /**
     * 展示PC的延迟和排队信息
     */
    public final void showPcInfo(PCBean pcBean) {
        if (pcBean == null) {
            return;
        }
        // Without a ping result the delay text is blanked.
        if (pcBean.getMinPingTime() != null) {
            delayText.setText(getString(R.string.ms, pcBean.getMinPingTime().toString()));
        } else {
            delayText.setText("");
        }
        // The queue length is shown only to logged-in users, the same users whose path fills queue
        // data.
        if (SpUtil.isLogin(this)) {
            lineText.setText(getString(R.string.pc_line_number_with_login, pcBean.getQueueLen()));
        } else {
            lineText.setText(getString(R.string.pc_line_number_without_login));
        }
    }
}

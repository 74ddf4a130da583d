/*
 * Shows the game page: a GameViewHolder builds a header view that is added to the inflated layout,
 * and its data is loaded when the view is created. Between onCreate and onDestroy the fragment is
 * registered on EventBus and refreshes the holder when a VisibilityState event reports visible.
 * While resumed, the holder's auto-scroll task is posted with a 3000 ms delay, and it is removed
 * again on pause.
 */
package com.calnelor.zennorio.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.model.VisibilityState;
import cloud.client.app.home.GameViewHolder;

import com.calnelor.zennorio.BaseFragment;
import com.calnelor.cloudpc.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainGameFragment extends BaseFragment{

    public GameViewHolder gameHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so the holder exists before onCreateView calls createView and
        // loadData on it.
        gameHolder = new GameViewHolder(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_main_game, container, false);
        View   headView =gameHolder.createView(inflater,container);
        view.addView(headView);
        gameHolder.loadData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the holder has no top loop holder.
        if (gameHolder.topLoopHolder != null){
            gameHolder.topLoopHolder.handler.postDelayed( gameHolder.topLoopHolder.autoScrollTask, 3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gameHolder.topLoopHolder != null) {
            // Removing the task here pairs with the post in onResume, so a pause and resume leaves
            // no second pending post from this fragment.
            gameHolder.topLoopHolder.handler.removeCallbacks(gameHolder.topLoopHolder.autoScrollTask);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VisibilityState event) {
        if (event.visible){
            gameHolder.refresh(true);
        }
    }

}

/*
 * Shows a small, undimmed, non-cancelable dialog for a game sync state. The AlertDialog is created
 * on the first showSyncState call and reused afterwards, so later calls update the same bound
 * view. State 1 shows the in-progress icon with a rotation animation; any other state stops the
 * animation and starts a one-second timer that dismisses the dialog.
 */
package app.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;

import com.calnelor.zennorio.databinding.DialogGameSyncBinding;
import com.calnelor.cloudpc.R;

import app.util.DisplayUtils;

public class GameSyncDialog {
    public Context context;
    public final DialogGameSyncBinding binding;
    public AlertDialog dialog;
    public Animation rotateAnim;

    /**
     * One 1000 ms run with a 1000 ms tick interval, so only onFinish matters; restarting it pushes
     * the dismissal a full second later.
     */
    public final CountDownTimer autoDismissTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Do nothing
        }

        @Override
        public void onFinish() {
            if (dialog != null) {
                autoDismissTimer.cancel();
                dialog.dismiss();
            }
        }
    };

    public GameSyncDialog(Context context) {
        // Inflated with no parent, so the root has no layout params until setView and show attach
        // it, which is why its size is set only after show below.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_game_sync, null);
        binding = DataBindingUtil.bind(v);
        this.context = context;
    }

    public void showSyncState(int state) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setView(binding.getRoot());
        }

        // Sizing follows show(); if getWindow returns null the method returns here, and the state
        // update below is skipped as well.
        dialog.show();
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams attributes = window.getAttributes();
        int width = DisplayUtils.dpToPx(context,100);
        int height = DisplayUtils.dpToPx(context,70);
        attributes.width = width;
        attributes.height = height;
        window.setAttributes(attributes);
        window.setDimAmount(0F);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The root view gets the same pixel size so the content fills the 100 by 70 dp window.
        binding.getRoot().getLayoutParams().width = width;
        binding.getRoot().getLayoutParams().height = height;

        if (binding != null && dialog != null && dialog.isShowing()){
            binding.setSyncStatus(state);

            // States 2 and 3 share the success icon and 1 uses the in-progress icon; any other
            // value keeps whatever icon was set last, though setSyncStatus still receives it.
            if (state == 2){
                binding.icon.setImageResource(R.mipmap.ic_game_sync_archive_success);
            }else if (state == 1){
                binding.icon.setImageResource(R.mipmap.ic_game_sync_archive_ing);
            }else if (state == 3){
                binding.icon.setImageResource(R.mipmap.ic_game_sync_archive_success);
            }

            //同步中需要显示动画
            if (state == 1){
              // Loaded once and reused; the linear interpolator keeps the rotation at a constant
              // speed.
              if (rotateAnim == null){
                  rotateAnim = AnimationUtils.loadAnimation(context,R.anim.anim_game_sync_rotate);
                  LinearInterpolator linearInterpolator = new LinearInterpolator();
                  rotateAnim.setInterpolator(linearInterpolator);
              }

              // Attached only when the icon has none, so repeated state-1 calls do not attach it
              // again.
              if(binding.icon.getAnimation() == null){
              binding.icon.setAnimation(rotateAnim);
              }

              // Cancel, reset and start restart the shared animation from its beginning on each
              // state-1 call.
              rotateAnim.cancel();
              rotateAnim.reset();
              rotateAnim.start();
            }else{
                // Any state other than 1 clears the animation and restarts the timer, so the
                // dialog closes one second after the latest such call; a later state-1 call does
                // not cancel a pending timer.
                if(binding.icon.getAnimation() != null){
                    binding.icon.clearAnimation();
                }

                autoDismissTimer.cancel();
                autoDismissTimer.start();
            }
        }
    }
}

/*
 * A full-size overlay that shows game loading progress and the scale and fade animations.
 * startProgressAnimation moves the progress bar from its current value toward a target with a
 * CountDownTimer that updates it every 100ms. When the timer ends at 100%, the overlay hides
 * itself one second later and asks GamePlayActivity to show its guide. hideLayout cancels the
 * timer and the animations before hiding, so no tick updates a gone view.
 */
package com.calnelor.zennorio.gameplay;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.databinding.LayoutGameLoadingStatusBinding;

/**
 * 游戏加载提示
 */
public class GamePlayLoadingStatusLayout extends FrameLayout {
    public final Context context;
    public LayoutGameLoadingStatusBinding binding;
    public CountDownTimer timer = null;

    public int loadStatus = 0; // 当前loading状态
    public int baseProgress; // 当前loading状态下已经加载的进度
    public LoadOperationListener loadOperationListener;

    public GamePlayLoadingStatusLayout(@NonNull Context context) {
        this(context, null);
    }

    public GamePlayLoadingStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated without attaching it and then added explicitly, so its root sits as
     * the only child of this FrameLayout.
     */
    public GamePlayLoadingStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 创建布局
        binding = DataBindingUtil.bind(LayoutInflater.from(context)
                .inflate(R.layout.layout_game_loading_status, this, false));

        // 添加布局
        this.addView(binding.getRoot());
    }


    /**
     * Only animations currently set on the two views are cancelled, and a view with no animation
     * is skipped.
     */
    public final void stopAnimations() {
        // 取消动画
        Animation scaleViewAnimation = binding.scaleView.getAnimation();
        Animation alphaViewAnimation = binding.alphaView.getAnimation();
        if (scaleViewAnimation != null) scaleViewAnimation.cancel();
        if (alphaViewAnimation != null) alphaViewAnimation.cancel();
    }

    /**
     * The scale and alpha animations share one interpolator and both repeat forever. The set's
     * 1500ms duration is pushed to both children, and scaling is centred on the view.
     */
    public final AnimationSet createAnimationSet(float startScale, float endScale, float startAlpha, float endAlpha) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(startScale, endScale, startScale, endScale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(startAlpha, endAlpha);
        int duration = 1500;
        scaleAnimation.setDuration(duration);
        scaleAnimation.setRepeatCount(Animation.INFINITE); // 设置重复次数为无限
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.setDuration(duration);

        // 将两个动画添加到AnimationSet中
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * The field is nulled so a second cancel, or a new start, sees no timer.
     */
    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setLoadOperationListener(LoadOperationListener loadOperationListener) {
        this.loadOperationListener = loadOperationListener;
    }

    public interface LoadOperationListener {

    }

    /**
     * 进度条动画
     *
     * @param targetProgress 目标进度
     * @param duration       进度持续时间
     */
    public final void startProgressAnimation(int targetProgress, long duration) {
        // Any running timer is stopped first, so only one progress animation drives the bar. A
        // target or duration of zero or less leaves it stopped.
        cancelTimer();
        if (targetProgress <= 0 || duration <= 0) {
            return;
        }
        // Targets above 100 are clamped to 100, and the step is measured from the bar's current
        // value.
        targetProgress = targetProgress > 100 ? 100 : targetProgress;
        baseProgress = binding.progressBar.getProgress();
        int progressIncrement = targetProgress - baseProgress;
        timer = new CountDownTimer(duration, 100) {
            // A loadStatus of 258 forces the bar to 100 at the end. Otherwise the overlay only
            // hides if the ticks themselves reached 100.
            @Override
            public void onFinish() {
                // 动画结束
                if (loadStatus == 258) {
                    binding.progressBar.setProgress(100);
                }

                if (binding.progressBar.getProgress() == 100) {
                    // The overlay waits one second at 100% before hiding.
                    postDelayed(() -> {
                        // 将loading布局隐藏
                        hideLayout(GamePlayLoadingStatusLayout.this);
                        if (loadOperationListener != null) {
                            // The listener must be a GamePlayActivity.LoadOperation, because it is
                            // cast to reach that activity.
                            GamePlayActivity.showGuideStatic(((GamePlayActivity.LoadOperation) loadOperationListener).activity);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The progress is the base plus 1 plus the elapsed share of the increment. For
                // example, base 20, target 80, duration 3000 and 1500ms left give 20 + 1 +
                // (int)(60 × 0.5) = 51.
                int progress = baseProgress + 1 + (int) (progressIncrement * ((float) (duration - millisUntilFinished) / (float) duration));
                binding.progressBar.setProgress(progress);
                binding.setPercent(progress);
            }
        }.start();
    }

    /**
     * The timer and animations are stopped before the view goes GONE, so no later tick changes it.
     */
    public static void hideLayout(GamePlayLoadingStatusLayout layout) {
        layout.cancelTimer();
        layout.stopAnimations();
        layout.setVisibility(GONE);
    }
}

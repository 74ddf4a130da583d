/*
 * Shows the user's remaining experience time in whole minutes and hosts a view built by
 * ExperienceTimeAdapter. The starting value comes from the "remain_time" argument in onCreate.
 * Later values arrive as SocketRemainTimeModel events over EventBus. Both paths divide by 60 and
 * then go through updateRemainTime. The fragment stays registered with EventBus from onCreate
 * until onDestroy, and updateRemainTime writes into minuteText, which onCreateView assigns before
 * its first call.
 */
package com.calnelor.zennorio.experience;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DisplayUtils;
import app.task.ExperienceTimeAdapter;

import com.calnelor.zennorio.BaseFragment;
import com.calnelor.zennorio.socket.response.SocketRemainTimeModel;
import com.calnelor.cloudpc.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 体验时长页面
 */

public class ExperienceTimeFragment extends BaseFragment {
    /**
     * Created in onCreate so that onCreateView can ask it for its view and then reload it.
     */
    public ExperienceTimeAdapter     presenter;
    /** 剩余时长*/
    public int                       remainMinutes = 0;
    /** 剩余时长文字*/
    public TextView                  minuteText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DisplayUtils.setStatusBar(activity, true, R.color.c_ffffff);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            remainMinutes = bundle.getInt("remain_time", 0);
        }
        // Integer division truncates, so an argument of 150 gives 2 minutes; a missing bundle or
        // key leaves 0.
        remainMinutes = remainMinutes / 60;
        presenter = new ExperienceTimeAdapter(this);
        // Paired with unregister in onDestroy; onEvent is delivered on the main thread.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_experience_time, container, false);
        root.findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        TextView pageText = (TextView) root.findViewById(R.id.id_page_text);
        pageText.setText(R.string.experience_time);
        root.findViewById(R.id.id_save).setVisibility(View.GONE);
        // Assigned before updateRemainTime runs, since that method writes its text here.
        minuteText = root.findViewById(R.id.id_time_minute);
        updateRemainTime();
        FrameLayout frameLayout = root.findViewById(R.id.id_controller_layout);
        // The adapter builds its view inside the controller frame, and reload runs only after that
        // view has been attached.
        View holder = presenter.createView(inflater, frameLayout);
        frameLayout.addView(holder);
        presenter.reload();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketRemainTimeModel model) {
        if (model.mData != null) {
            // Uses the same truncation as onCreate, so 179 gives 2; a push with null mData leaves
            // the old value and text unchanged.
            remainMinutes = (int) (model.mData.remainTime / 60);
            updateRemainTime();
        }
    }

    public final void updateRemainTime() {
        TextAppearanceSpan left = new TextAppearanceSpan(getContext(), R.style.RemainTimeLeft);
        TextAppearanceSpan right = new TextAppearanceSpan(getContext(), R.style.RemainTimeRight);
        String text = String.format(getString(R.string.remain_time_minute), remainMinutes);
        SpannableString spannable = new SpannableString(text);
        int length = spannable.length();
        // The split is purely positional: the last two characters of the formatted
        // remain_time_minute text take RemainTimeRight, and everything before them takes
        // RemainTimeLeft.
        spannable.setSpan(left, 0, length - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(right, length - 2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        minuteText.setText(spannable);
    }
}

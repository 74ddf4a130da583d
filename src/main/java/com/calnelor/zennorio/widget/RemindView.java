/*
 * Shows a reminder bar with a toast text and, for type 2 only, an action button. An optional timed
 * dismissal hides the bar and tells the time-over listener. The text setters write straight to the
 * two inflated views, and the action button's clicks go to a RemindClickListener built around this
 * view.
 */
package com.calnelor.zennorio.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnelor.zennorio.R;

import app.ui.widget.RemindClickListener;

public class RemindView extends ConstraintLayout {
    public Context context;
    public int type = 0;
    public OnRemindTimeOverListener timeOverListener;
    public OnRemindActionListener actionListener;

    public TextView actionView;
    public TextView toastView;

    public RemindView(Context context, int type) {
        super(context, null);
        this.context = context;
        this.type = type;
        setVisibility(this.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // The layout is attached to this view, so the lookups below search its new children.
        View view = inflater.inflate(R.layout.layout_remind_view, this);
        toastView = view.findViewById(R.id.tv_toast);
        actionView = view.findViewById(R.id.tv_action);
        // only type 2 shows the action button
        if (this.type != 2) {
            actionView.setVisibility(GONE);
        } else {
            actionView.setVisibility(VISIBLE);
        }
        actionView.setOnClickListener(new RemindClickListener(this));
    }

    public void setDismissSec(long sec) {
        if (sec > 0) {
            // The Handler binds to the calling thread's Looper, so this must be called on a thread
            // that has one, normally the main thread. postDelayed reads the value as milliseconds,
            // so 3000 hides the view after three seconds. Each call posts again and nothing
            // cancels earlier posts, so two calls run the dismissal twice.
            Handler handler = new Handler();
            handler.postDelayed(dismissRunnable, sec);
        }
    }

    public void setRemindTimeOverListener(OnRemindTimeOverListener listener) {
        timeOverListener = listener;
    }

    public void setRemindActionListener(OnRemindActionListener listener) {
        actionListener = listener;
    }

    public void setToast(String toast) {
        if (toastView != null) {
            toastView.setText(toast);
        }
    }

    public void setAction(String action) {
        if (actionView != null) {
            actionView.setText(action);
        }
    }

    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
            if (timeOverListener != null) {
                timeOverListener.onTimeOver();
            }
        }
    };

    public interface OnRemindTimeOverListener {
        void onTimeOver();
    }

    public interface OnRemindActionListener {
        void onAction();
    }
}

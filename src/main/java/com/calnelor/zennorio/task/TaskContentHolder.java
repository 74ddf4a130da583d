/*
 * Renders one task row and wires its action button from the task's type and status. bind picks a
 * label, a style through styleButton and a click action: type 1 always opens the invite screen,
 * type 2 opens the shop for the task's id unless already bought, and every other type can claim
 * its award through claimTask. claimTask posts to the server and hands the response to
 * TaskCompleteCallback with this holder and task. The icon, name and summary are filled the same
 * way for every type.
 */
package com.calnelor.zennorio.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.TaskListModel;
import com.calnelor.zennorio.invite.InviteFragment;
import com.calnelor.zennorio.shop.ShopFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.network.ApiClient;
import app.task.TaskAdapter;
import app.task.TaskCompleteCallback;
import app.util.DisplayUtils;
import app.util.AppUtils;

public class TaskContentHolder extends TaskHolder {
    public ImageView icon;
    public TextView nameText;
    public TextView infoText;
    public TextView statusText;
    public TaskAdapter contentProvider;

    public TaskContentHolder(View itemView, TaskAdapter provider) {
        super(itemView);
        contentProvider = provider;
        icon = itemView.findViewById(R.id.iv_task);
        nameText = itemView.findViewById(R.id.tv_task_name);
        infoText = itemView.findViewById(R.id.tv_task_info);
        statusText = itemView.findViewById(R.id.tv_task_status);
    }


    @Override
    public void bind(final TaskListModel.TaskBean item) {
        // Holders are recycled, so every branch resets text, style and click state;
        // setOnClickListener also makes the view clickable again, so the enabled branches need no
        // separate setClickable(true).
        if (item.taskType == 1) {
            statusText.setText(R.string.goto_invite);
            styleButton(statusText, true);
            statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentContainerActivity.start(statusText.getContext(), InviteFragment.class.getName(), null);
                }
            });
        } else if (item.taskType == 2) {
            if (item.taskStatus == 1) {
                statusText.setText(R.string.already_buy);
                styleButton(statusText, false);
                // An earlier bind may have left a listener attached; turning clickability off
                // keeps it from firing on touch.
                statusText.setClickable(false);
            } else {
                statusText.setText(R.string.goto_buy);
                styleButton(statusText, true);
                statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // taskId is read at click time and reused as the shop goods id; zero or
                        // negative ids stop here with a short toast instead of opening the shop.
                        int productId = item.taskId;
                        if (productId <= 0) {
                            Toast.makeText(statusText.getContext(), "商品ID获取错误", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("goods_id", productId);
                        FragmentContainerActivity.start(statusText.getContext(), ShopFragment.class.getName(), bundle);
                    }
                });
            }
        } else {
            // For other types, status 1 can be claimed, status 2 has already been claimed, and any
            // other status is shown as not yet complete.
            if (item.taskStatus == 1) {
                statusText.setText(R.string.receive);
                styleButton(statusText, true);
                statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        claimTask(TaskContentHolder.this, item);
                    }
                });
            } else if (item.taskStatus == 2) {
                statusText.setText(R.string.already_receive);
                statusText.setClickable(false);
                styleButton(statusText, false);
            } else {
                statusText.setText(R.string.incomplete);
                statusText.setClickable(false);
                styleButton(statusText, false);
            }
        }
        // Award image with 3 dp rounded corners, converted to pixels for the current screen
        // density.
        Glide.with(icon.getContext())
                .load(item.awardImg)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dip2px(icon.getContext(), 3.0F))))
                .into(icon);
        nameText.setText(item.taskName);
        infoText.setText(item.taskSummary);
    }

    /**
     * Sends the completion request with the stored user_code preference, or an empty string when
     * none is saved, and the task id. The call is queued asynchronously, and TaskCompleteCallback
     * receives the holder and task to act on the result.
     */
    public static void claimTask(final TaskContentHolder holder, final TaskListModel.TaskBean bean) {
        ApiClient.ApiClientHolder.instance.getService().
                completeTaskAward(AppUtils.getStringPref(holder.itemView.getContext(), "user_code", ""),
                        bean.taskId)
                .enqueue(new TaskCompleteCallback(holder, bean));
    }

    /**
     * Primary gives white text on the gradient background; otherwise a neutral background with the
     * c_666666 text color. Both branches set the text color and the background, so a recycled row
     * never keeps the other style.
     */
    public final void styleButton(TextView btn, boolean primary) {
        if (primary) {
            btn.setTextColor(0xffffffff);
            btn.setBackgroundResource(R.drawable.shape_gradient_4f74ff_6686ff_20);
        } else {
            btn.setBackgroundResource(R.drawable.shape_eeeef9_20);
            btn.setTextColor(itemView.getContext().getResources().getColor(R.color.c_666666));
        }
    }
}

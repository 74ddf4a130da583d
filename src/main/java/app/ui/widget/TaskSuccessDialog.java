/*
 * Shows a task reward dialog. The constructor builds a borderless, centered window four fifths of
 * the screen wide, inflates the layout, loads the task's award image with 3 dp rounded corners,
 * and sends both buttons to onClick. The close button only dismisses. The action button dismisses
 * and, when a listener is set, posts a bag RedRemindEvent with false and opens BackpackFragment in
 * FragmentContainerActivity.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.task.TaskDialogListener;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.event.RedRemindEvent;
import com.calnelor.zennorio.http.model.TaskListModel;
import com.calnelor.zennorio.shop.BackpackFragment;
import com.calnelor.cloudpc.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.util.DisplayUtils;

public class TaskSuccessDialog extends Dialog implements View.OnClickListener {

    public TextView doButton;

    public TaskSuccessListener listener;

    public ImageView giftImage;

    public TaskSuccessDialog(@NonNull Context context, TaskListModel.TaskBean awardTask) {
        super(context);
        // Only touches outside the window are kept from dismissing the dialog; this call does not
        // change the back key.
        setCanceledOnTouchOutside(false);
        View contentView = View.inflate(getContext(), R.layout.dialog_task_success, null);
        Window window = getWindow();
        if (window != null) {
            Point point = DisplayUtils.getScreenSize(getContext());
            // requestFeature must run before setContentView, or Android throws, so the window
            // setup comes first.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The division happens first in integer math: a 1080 px wide screen gives 1080/5*4 =
            // 864 px.
            params.width = point.x / 5 * 4;
            params.gravity = Gravity.CENTER;
            window.setDimAmount(0.2f);
            window.setAttributes(params);
            // A transparent window background lets the inflated layout's own shape show in place
            // of the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(contentView);

        //click
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        contentView.findViewById(R.id.tv_do).setOnClickListener(this);

        //init
        giftImage = (ImageView) contentView.findViewById(R.id.iv_gift);
        TextView titleTv = (TextView) contentView.findViewById(R.id.tv_remind);

        doButton = (TextView) contentView.findViewById(R.id.tv_do);

        // Glide loads the award image asynchronously into giftImage, with corner radius converted
        // from 3 dp to pixels.
        Glide.with(context).load(awardTask.awardImg).apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(context, 3.0f)))).into(giftImage);
        doButton.setText(R.string.goto_bag_use);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_do:
                dismiss();

                if (null != listener) {
                    // The listener must be a TaskDialogListener; any other implementation makes
                    // this cast throw ClassCastException.
                    TaskDialogListener taskListener = (TaskDialogListener) listener;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RedRemindEvent(RedRemindEvent.RedLocationType.BAG, false));
                    // The activity is started from the context of the listener's holder item view,
                    // not from the dialog's own context.
                    FragmentContainerActivity.start(taskListener.holder.itemView.getContext(), BackpackFragment.class.getName(), null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Has no methods; onClick only checks it for null before the cast.
     */
    public interface TaskSuccessListener {
    }
}

/*
 * Binds one experience-time record into a list row: the record text, either its start time or a
 * start~end range, and the used time converted from seconds to whole minutes, with a sign and
 * color set by direction.
 */
package com.calnelor.zennorio.task;

import android.view.View;
import android.widget.TextView;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.ExperienceTimeBean;
import com.calnelor.zennorio.refresh.BaseViewHolder;

import java.math.BigDecimal;

public class ExperienceTimeHolder extends BaseViewHolder {

    public final TextView useTimeView;
    public final TextView startTimeView;
    public final TextView experienceTextView;
    /**
     * Divisor for the seconds-to-minutes conversion in bind; a BigDecimal so the division can take
     * a rounding mode.
     */
    public BigDecimal secondsPerMinute = new BigDecimal("60");

    public ExperienceTimeHolder(View view) {
        super(view);
        experienceTextView = view.findViewById(R.id.id_experience_text);
        startTimeView = view.findViewById(R.id.id_experience_start);
        useTimeView = view.findViewById(R.id.id_experience_time);

    }

    @Override
    public void bind(Object item) {
        ExperienceTimeBean bean = (ExperienceTimeBean) item;
        if (bean != null) {
            experienceTextView.setText(bean.experienceText);
            // Equal start and end show a single time; otherwise both are joined with a tilde.
            if (bean.startTime.equals(bean.endTime)) {
                startTimeView.setText(bean.startTime);
            } else {
                startTimeView.setText(bean.startTime + "~" + bean.endTime);
            }
            // seconds to whole minutes, rounding mode 0 (ROUND_UP)
            BigDecimal useTime = new BigDecimal(bean.useTime);
            // For whole-second input the result has no decimal places and rounds away from zero:
            // 90 gives 1.5, shown as 2; -90 gives -1.5, shown as -2.
            String displayTime = useTime.divide(secondsPerMinute, 0).toString();
            // Only positive values get a plus sign and the c_4F74FF color; negative values already
            // carry a minus from toString, and zero also takes the second branch, shown as 0.
            if (bean.useTime > 0) {
                useTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_4F74FF));
                useTimeView.setText("+" + displayTime);
            } else {
                useTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ff6f3d));
                useTimeView.setText("" + displayTime);
            }
        }
    }
}

/*
 * Binds one experience-time record into a list row: its description, a start time or a start~end
 * range, and the used time converted to minutes, with a sign and a color that separate positive
 * values from the rest.
 */
package com.calnelor.zennorio.experience;

import android.view.View;
import android.widget.TextView;

import com.calnelor.zennorio.http.bean.ExperienceTimeBean;
import com.calnelor.zennorio.refresh.BaseViewHolder;
import com.calnelor.cloudpc.R;

import java.math.BigDecimal;

/**
 * @Description: 体验时长holder
 */

public class ExperienceTimeHolder extends BaseViewHolder {
    public TextView   experienceTextView;
    public TextView   startTimeView;
    public BigDecimal minuteDivisor = new BigDecimal("60");
    public TextView   useTimeView;

    public ExperienceTimeHolder(View itemView) {
        super(itemView);
        experienceTextView = (TextView) itemView.findViewById(R.id.id_experience_text);
        startTimeView = (TextView) itemView.findViewById(R.id.id_experience_start);
        useTimeView = (TextView) itemView.findViewById(R.id.id_experience_time);
    }

    @Override
    public void bind(Object data) {
        ExperienceTimeBean bean = (ExperienceTimeBean) data;
        if (bean == null) {
            return;
        }
        experienceTextView.setText(bean.experienceText);
        // Equal start and end times show a single time instead of a range.
        if (bean.startTime.equals(bean.endTime)) {
            startTimeView.setText(bean.startTime);
        } else {
            startTimeView.setText(bean.startTime + "~" + bean.endTime);
        }
        BigDecimal useTime = new BigDecimal(bean.useTime);
        // Rounding mode 0 is BigDecimal.ROUND_UP, which rounds away from zero at the dividend's
        // scale; for a whole-number useTime, 90 gives "2" and -30 gives "-1".
        String useMinute = useTime.divide(minuteDivisor, 0).toString();
        // Positive values get a plus sign and the blue color; zero and negative values keep their
        // own sign and get the red color.
        if (bean.useTime > 0) {
            useTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_2BABE7));
            useTimeView.setText("+" + useMinute);
        } else {
            useTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_F45757));
            useTimeView.setText("" + useMinute);
        }
    }
}

/*
 * Shows a confirmation after a VIP purchase. It reads the expiry from the expire_time extra in
 * seconds, formats it as a date inside open_vip_validate, and colours the text from index 10
 * onward. The back button is hidden, so id_wuyun_vip is the on-screen way to close.
 */
package com.calnelor.zennorio.vip;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.calnelor.zennorio.R;
import com.calnelor.core.base.BaseActivity;

import app.util.AppUtils;

public class OpenVipSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to 0 when the extra is absent, which formats as time zero.
        int expireTime = getIntent().getIntExtra("expire_time", 0);

        setContentView(R.layout.activity_open_vip_success);
        findViewById(R.id.id_back).setVisibility(View.GONE);

        TextView validateView = findViewById(R.id.id_vip_validate);
        String validateText = getString(R.string.open_vip_validate,
                AppUtils.formatDate(((long)expireTime) * 1000, "yyyy-MM-dd"));
        SpannableString spanText = new SpannableString(validateText);
        // The coloured span starts at a fixed index of 10, so the text before the date must be
        // exactly ten characters long.
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_4F74FF)), 10, validateText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        validateView.setText(spanText);

        findViewById(R.id.id_wuyun_vip).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_wuyun_vip) {
            finish();
        }
    }
}

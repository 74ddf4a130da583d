/*
 * Message notification screen: the presenter comes from createPresenter, and onCreate builds a
 * page with a white status bar and a title. The back button closes the activity through onClick.
 */
package com.calnelor.zennorio.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.core.setting.MessageNotifyPresenter;
import app.util.DisplayUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import com.calnelor.zennorio.mvp.BaseMvpActivity;
import com.calnelor.cloudpc.R;

/**
 * 消息通知界面
 */
public class MessageNotifyActivity extends BaseMvpActivity implements View.OnClickListener {

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MessageNotifyPresenter();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.id_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtils.setStatusBarColor(this, true, R.color.c_ffffff);
        // The layout must be set before the findViewById calls below, otherwise those lookups
        // return null.
        setContentView(R.layout.activity_message_notify);


        TextView pageText = findViewById(R.id.id_page_text);
        pageText.setText(R.string.message_notify);

        findViewById(R.id.id_back).setOnClickListener(this);

    }
}

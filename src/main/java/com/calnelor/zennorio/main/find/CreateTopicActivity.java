/*
 * Shows a static page about creating a circle, with a titled header whose back button closes the
 * screen.
 */
package com.calnelor.zennorio.main.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnelor.core.base.BaseActivity;
import com.calnelor.zennorio.R;

/**
 * 创建圈子: 圈子由平台创建, 这里告知用户如何申请
 */
public class CreateTopicActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreateTopicActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_topic);
        // The back button is the only click this screen handles.
        findViewById(R.id.id_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.id_page_text)).setText(R.string.create_topic);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_back) {
            finish();
        }
    }
}

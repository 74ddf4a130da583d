package com.calnelor.zennorio.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calnelor.zennorio.R;

/** The main screen: the tab content above the bottom bar. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /** Called after the mode (game or PC) changed: lays the screen out again for the new mode. */
    public void switchTab(boolean pcMode) {
        recreate();
    }

    public void setBottomVisible(boolean visible) {
        findViewById(R.id.main_bottom).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

package com.vellevel.simulator.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/**
 * Base of the screens with a white status bar: the bar is white with dark icons. Everything else
 * is as in BaseActivity.
 */
public abstract class BaseWhiteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so any status bar setting that BaseActivity.onCreate makes
        // comes later and takes precedence.
        getWindow().setStatusBarColor(Color.WHITE);
        // This replaces every system UI flag with this one alone, giving dark icons on the white
        // bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
    }
}

/*
 * Shows the bundled terms page in a WebView inside the shared privacy-policy layout; unlike the
 * help page it keeps the default close transition.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellevel.simulator.R;

/**
 * 用户协议：显示 assets 中的协议页面（与隐私政策页同一布局）
 */
public class TermsActivity extends AppCompatActivity {
    private WebView web_view;
    private FrameLayout web_view_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gt_activity_privacy_policy);
        web_view_container = findViewById(R.id.web_view_container);
        ImageView img_back = findViewById(R.id.img_privacy_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The WebView is created on the application context and held in a field with its
        // container, so onDestroy can detach it and destroy it.
        web_view = new WebView(getApplicationContext());
        web_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        web_view.setWebViewClient(new WebViewClient());
        web_view_container.addView(web_view);
        web_view.loadUrl("file:///android_asset/terms.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from the container before destroy() is called on it.
        web_view_container.removeAllViews();
        web_view.destroy();
    }
}

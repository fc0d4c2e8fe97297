/*
 * Shows the privacy policy bundled as an HTML file in the app's assets. The WebView is created in
 * code and placed in a container, and the back image closes the screen. On destroy the WebView is
 * detached from the container before it is destroyed.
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

public class PrivacyPolicyActivity extends AppCompatActivity {
    private WebView web_view;
    private ImageView img_privacy_back;
    private FrameLayout web_view_container;
    private void initView() {
        web_view_container = findViewById(R.id.web_view_container);
        img_privacy_back = findViewById(R.id.img_privacy_back);

        img_privacy_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Built with the application context rather than the activity and sized to fill the
        // container, since it is not part of the inflated layout.
        web_view = new WebView(getApplicationContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        web_view.setLayoutParams(layoutParams);
        // With a plain WebViewClient, links clicked in the page load inside this WebView instead
        // of being handed to another app.
        web_view.setWebViewClient(new WebViewClient());
        web_view_container.addView(web_view);
        web_view.loadUrl("file:///android_asset/privacy_policy.html");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gt_activity_privacy_policy);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from the view tree before destroying it.
        web_view_container.removeAllViews();
        web_view.destroy();
    }
}

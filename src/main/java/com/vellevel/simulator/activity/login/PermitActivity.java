package com.vellevel.simulator.activity.login;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;

/**
 * Shows a permit or agreement page: the title comes from the "titleName" extra and the page from
 * the "linkAddr" extra. The views are bound by PermitActivity_ViewBinding.
 */
public class PermitActivity extends BaseActivity {

    LinearLayout ll_back;
    TextView tv_title;
    WebView webview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permit;
    }

    @Override
    public void initView() {
        webview.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, a link tapped in the page would open in a separate browser app
        // instead of this WebView.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing "titleName" extra leaves the title empty.
        tv_title.setText(intent.getStringExtra("titleName"));
        String linkAddr = intent.getStringExtra("linkAddr");
        // Without "linkAddr" the page stays blank, but the title is still set.
        if (linkAddr != null) {
            webview.loadUrl(linkAddr);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // This releases the WebView, so nothing may use webview after this line.
        webview.destroy();
        super.onDestroy();
    }
}

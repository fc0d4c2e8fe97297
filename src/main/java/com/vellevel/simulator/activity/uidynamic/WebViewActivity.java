/*
 * Shows a web page in a WebView. initData reads the linkAddr intent extra, normalises it into
 * wetUrl and calls initWebView, which configures the settings and clients and then loads the page.
 * The WebViewClient shows the loading dialog when a page starts and dismisses it when the page
 * finishes or an error arrives, and it keeps http navigation inside this view. onDestroy detaches
 * and destroys the WebView.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

public class WebViewActivity extends BaseActivity {

    LinearLayout ll_back;
    TextView tv_title;
    WebView webview;
    private WebSettings settings;
    private Context mContext;
    private Dialog loadingDialog;
    private String linkAddr; // 连接地址
    /**
     * This is the URL loaded by initWebView; initData sets it from linkAddr before that call.
     */
    private String wetUrl = "";

    private void initWebView() {

        settings = webview.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The height is read only for logging.
                int webHeight = view.getHeight();
                LogUtils.e(" view.getMeasuredHeight()   " + webHeight);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog is shown at every page start, including navigations loaded through
                // shouldOverrideUrlLoading.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }

            // This overload, and the error code and description read from WebResourceError,
            // require API 23 (M) or later.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                LogUtils.e("加载失败" + "   " + error.getErrorCode() + "    " + error.getDescription());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("  显示链接 " + url);
                // Every URL is consumed by returning true: ones starting with http, which also
                // matches https, are loaded in this same view, and other schemes are not loaded at
                // all.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // The title-following client is installed only if the title view is blank at this point,
        // so a title already present is kept.
        if (TextUtils.isEmpty(tv_title.getText().toString().trim())) {
            webview.setWebChromeClient(new WebChromeClient() {
                // 根据H5中的文本更改标题名称
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // The title comes from the current back/forward history entry rather than from
                    // the title argument, and nothing changes when there is no current entry.
                    WebHistoryItem historyItem = webview.copyBackForwardList().getCurrentItem();
                    if (historyItem != null) {
                        tv_title.setText(historyItem.getTitle());
                    }
                }
            });
        }
        webview.loadUrl(wetUrl);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
        // linkAddr must be present, because getStringExtra returns null for a missing extra and
        // the contains call would then throw.
        linkAddr = getIntent().getStringExtra("linkAddr");
        wetUrl = linkAddr.contains("http") ? linkAddr.substring(linkAddr.indexOf("http")) : "http://" + linkAddr;
        LogUtils.e("wetUrl:    " + wetUrl);
        initWebView();

    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        webview = findViewById(R.id.web_view);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {

        // The WebView is removed from its parent before destroy and is nulled afterwards, so
        // nothing may use it after onDestroy.
        super.onDestroy();
        webview.removeAllViews();
        ((ViewGroup) webview.getParent()).removeView(webview);
        webview.setTag(null);
        webview.clearHistory();
        webview.destroy();
        webview = null;
    }


}

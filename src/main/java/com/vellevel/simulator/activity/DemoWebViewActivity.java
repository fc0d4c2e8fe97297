/*
 * Shows one web page in a WebView screen with a back button and a fixed title. initView creates
 * the loading dialog and sets the title, and initData calls initWebView, which applies the
 * settings, installs a WebViewClient and loads wetUrl. That client shows the dialog when a page
 * starts and hides it when the page finishes or an error arrives. It also sends every link the
 * page follows back into the same WebView.
 */
package com.vellevel.simulator.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

public class DemoWebViewActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.web_common_details)
    WebView webview;

    @BindView(R.id.ll_data_view)
    LinearLayout ll_data_view;
    /**
     * Taken from webview at the start of initWebView; the later settings calls all go through it.
     */
    private WebSettings settings;
    /**
     * Created in initView; each page callback checks it for null, so they do nothing if it was
     * never created.
     */
    private Dialog loadingDialog;

    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_demo_web_view;
    }


    /**
     * Start page, passed to webview.loadUrl as the last step of initWebView.
     */
    private String wetUrl = "http://203.0.113.1:8080/#/question";


    /**
     * initData carries the same API 23 annotation because it calls this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initWebView() {
        settings = webview.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }
            });
        } else {
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }
            });
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        //支持javascript
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        // JavaScript is switched on here; together with DOM storage above, page scripts can run
        // and use local storage.
        settings.setJavaScriptEnabled(true);
        // 设置将网页设置成自适应
        settings.setUseWideViewPort(true);
        // 设置网页的加载模式
        settings.setLoadWithOverviewMode(true);

        // 不支持缩放
        settings.setSupportZoom(false);
        // 是否支持变焦，如果其值为true，setSupportZoom 的值必须为 true
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);

        // 设置是否缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置允许加载本地 html 文件
        settings.setAllowFileAccess(true);
        // 使用 JavaScript 打开新窗口，默认为 false。
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 如果设置为 true，则 WebView 会自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 设置默认的文本编码名称
        settings.setDefaultTextEncodingName("utf-8");

        // 允许 JavaScript 自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e(" view.getMeasuredHeight()   " + view.getHeight());
                // The isShowing check makes repeated finish callbacks harmless.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Skipping show when the dialog is already up keeps nested page starts from
                // showing it twice.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload is called for sub-resources such as images as well as the main
                // page, so a failed image also hides the dialog.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                LogUtils.e("加载失败");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String str) {
                LogUtils.e("  显示链接 " + str);
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing the URL to another app.
                view.loadUrl(str);
                return true;
            }
        });

        // Runs only after settings and client are in place, so the first load already triggers
        // onPageStarted and the dialog.
        webview.loadUrl(wetUrl);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData() {
        // Relies on loadingDialog from initView for the progress display; the callbacks still work
        // if it is null.
        initWebView();

    }

    @Override
    public void initView() {
        mContext = this;
        // The dialog returned here is the one shown and hidden by the page callbacks in
        // initWebView.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        tv_title.setText(UIUtils.getString(R.string.me_type_0));
    }


    @OnClick({R.id.ll_back})
    public void onClick(View v) {
        // Only ll_back is bound to this handler, so the switch has one case, which closes the
        // screen.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

}

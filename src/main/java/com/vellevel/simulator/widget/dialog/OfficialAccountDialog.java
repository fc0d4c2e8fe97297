/*
 * A bottom-sheet dialog that lists account entries and hands the chosen profile URL back to the
 * caller. The constructor shows one of two entry groups depending on the stored language flag,
 * routes every entry and both buttons to onClick, and shows itself at once. A tap on an entry
 * stores that entry's fixed URL in accountInfo and passes it to the listener. The confirm button
 * passes whatever accountInfo holds at that moment. Because the dialog is already visible when the
 * constructor returns, the caller must register setViewListener straight after construction.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.UserConfig;

public class OfficialAccountDialog extends Dialog implements View.OnClickListener {

    /**
     * Starts equal to the URL of the fifth entry in the "zh" group, so pressing confirm before
     * picking anything returns that address.
     */
    private String accountInfo = "https://weibo.com/u/1000000000";
    private TextView tv_cancel;
    private TextView tv_ensure;
    private LinearLayout ll_account1;
    private LinearLayout ll_account2, ll_account1_en, ll_account2_en;
    private LinearLayout ll_account3, ll_account3_en;
    private LinearLayout ll_account4, ll_account4_en;
    private LinearLayout ll_account5, ll_account5_en;
    private LinearLayout ll_account_view;
    private LinearLayout ll_account_view1;
    private LinearLayout ll_account6_en;
    private LinearLayout ll_account7_en;
    private Context mContext;

    private onClickViewListener viewListener;

    public OfficialAccountDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;

        setContentView(R.layout.dialog_official_account);
        Window window = getWindow();
        // Full width, content height and bottom gravity make the dialog a sheet across the lower
        // part of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ensure = findViewById(R.id.tv_ensure);

        ll_account1 = findViewById(R.id.ll_account1);
        ll_account2 = findViewById(R.id.ll_account2);
        ll_account3 = findViewById(R.id.ll_account3);
        ll_account4 = findViewById(R.id.ll_account4);
        ll_account5 = findViewById(R.id.ll_account5);
        ll_account_view = findViewById(R.id.ll_account_view);
        ll_account_view1 = findViewById(R.id.ll_account_view1);

        ll_account1_en = findViewById(R.id.ll_account1_en);
        ll_account2_en = findViewById(R.id.ll_account2_en);
        ll_account3_en = findViewById(R.id.ll_account3_en);
        ll_account4_en = findViewById(R.id.ll_account4_en);
        ll_account5_en = findViewById(R.id.ll_account5_en);
        ll_account6_en = findViewById(R.id.ll_account6_en);
        ll_account7_en = findViewById(R.id.ll_account7_en);


        tv_cancel.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        ll_account1.setOnClickListener(this);
        ll_account2.setOnClickListener(this);
        ll_account3.setOnClickListener(this);
        ll_account4.setOnClickListener(this);
        ll_account5.setOnClickListener(this);

        ll_account1_en.setOnClickListener(this);
        ll_account2_en.setOnClickListener(this);
        ll_account3_en.setOnClickListener(this);
        ll_account4_en.setOnClickListener(this);
        ll_account5_en.setOnClickListener(this);
        ll_account6_en.setOnClickListener(this);
        ll_account7_en.setOnClickListener(this);

        // Only the exact flag "zh" selects the first group. Any other value, such as "zh-CN" or
        // "en", shows the second group. Entries in both groups get listeners, but only the visible
        // group can be tapped.
        if (UserConfig.getLanguageFlag().equals("zh")) {
            ll_account_view.setVisibility(View.VISIBLE);
            ll_account_view1.setVisibility(View.GONE);
        } else {
            ll_account_view1.setVisibility(View.VISIBLE);
            ll_account_view.setVisibility(View.GONE);
        }

        // The dialog shows itself from the constructor, so callers don't call show().
        this.show();
    }


    /**
     * Stores the URL first so that a later confirm would return the same value, then notifies the
     * listener, and only then closes the dialog.
     */
    private void skipWebPage(String url) {
        accountInfo = url;
        viewListener.onClickEnsure(accountInfo);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Cancel closes without any callback. Confirm returns the current accountInfo. Every entry
        // case goes through skipWebPage with its own fixed URL.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ensure:
                // Returns the last URL chosen, or the initial default if no entry was tapped.
                viewListener.onClickEnsure(accountInfo);
                dismiss();
                break;
            case R.id.ll_account1:
                skipWebPage("https://www.xiaohongshu.com/user/profile/000000000000000000000000");
                break;
            case R.id.ll_account2:
                skipWebPage("https://www.douyin.com/user/self?showTab=post");
                break;
            case R.id.ll_account3:
                skipWebPage("https://www.brand.example/");
                break;
            case R.id.ll_account4:
                skipWebPage("https://space.bilibili.com/10000000");
                break;
            case R.id.ll_account5:
                skipWebPage("https://weibo.com/u/1000000000");
                break;

            // Entries for the group shown when the language flag is not "zh".
            case R.id.ll_account1_en:
                skipWebPage("https://www.racing-brand.example");
                break;
            case R.id.ll_account2_en:
                skipWebPage("https://www.tiktok.com/@brandofficial");
                break;
            case R.id.ll_account3_en:
                skipWebPage("https://www.youtube.com/@BrandOfficial/");
                break;
            case R.id.ll_account4_en:
                skipWebPage("https://twitter.com/BrandOfficial");
                break;
            case R.id.ll_account5_en:
                skipWebPage("https://www.facebook.com/BrandOfficial/");
                break;
            case R.id.ll_account6_en:
                skipWebPage("https://www.instagram.com/brand_official/");
                break;
            case R.id.ll_account7_en:
                skipWebPage("https://discord.gg/example");
                break;
        }
    }

    public void setViewListener(onClickViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Receives the selected URL. It is called both from entry taps and from the confirm button.
     */
    public interface onClickViewListener {
        void onClickEnsure(String accountInfo);
    }
}

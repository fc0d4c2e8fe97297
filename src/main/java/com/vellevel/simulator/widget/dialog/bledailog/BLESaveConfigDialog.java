/*
 * Shows a full-screen dialog where the user names a configuration and picks a game, and reports
 * each action to a host through onClickSaveConfig. Each constructor fills the views and calls
 * show() itself, so the host attaches the listener with setSaveConfig right after construction.
 * Tapping the game label asks the host to pick a game, which the host hands back through
 * setTvGameName.
 */
package com.vellevel.simulator.widget.dialog.bledailog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.UIUtils;

public class BLESaveConfigDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    EditText save_ed;
    TextView save_tv_sure;
    TextView game_cancel;
    ImageView save_iv_cancel;
    TextView tv_game_name;
    TextView tvTitle;
    private boolean updateFlag;
    private String oldName;
    /**
     * gameId and gameName stay 0 and null until a constructor receives a positive id with a
     * non-empty name, or setTvGameName is called. Confirm refuses to proceed while gameName is
     * empty.
     */
    private long gameId;
    private String gameName;

    public BLESaveConfigDialog(@NonNull Context context, String title, String name, boolean flag, long gameId, String gameName) {
        super(context, R.style.loading_dialog);
        mContext = context;
        setContentView(R.layout.dialog_ble_save_config);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.initViewId();
        // The caller's title only survives in create mode; with flag true it is replaced by the
        // save_config string just below.
        tvTitle.setText(title);
        updateFlag = flag;
        if (updateFlag) {
            tvTitle.setText(UIUtils.getString(R.string.save_config));
            oldName = name;
            save_ed.setText(oldName);
            // Both checks must pass for the game to be prefilled. For example, gameId 0 with a
            // name leaves gameName null, so confirm shows the select_game toast until
            // setTvGameName supplies one.
            if (gameId > 0 && !TextUtils.isEmpty(gameName)) {
                this.gameId = gameId;
                this.gameName = gameName;
                tv_game_name.setText(gameName);
            }
            game_cancel.setText(UIUtils.getString(R.string.save_as));
        } else {
            save_ed.setText("");
        }
        show();
    }

    /**
     * Looks up the views used by both constructors and routes all four clickable ones to onClick.
     * It must run before tvTitle or save_ed is touched.
     */
    private void initViewId() {
        tvTitle = findViewById(R.id.save_tv_1);
        save_ed = findViewById(R.id.save_ed);
        save_tv_sure = findViewById(R.id.save_tv_sure);
        save_iv_cancel = findViewById(R.id.save_iv_cancel);
        game_cancel = findViewById(R.id.game_cancel);
        tv_game_name = findViewById(R.id.tv_game_name);

        save_tv_sure.setOnClickListener(this);
        game_cancel.setOnClickListener(this);
        save_iv_cancel.setOnClickListener(this);
        tv_game_name.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_iv_cancel:
                saveConfig.onCancel();
                break;
            case R.id.save_tv_sure:
                // The game is checked before the name, so when both are missing only the
                // select_game toast appears.
                if (TextUtils.isEmpty(gameName)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.select_game));
                    return;
                }
                // The name is trimmed before the check, so a name of only spaces counts as empty.
                String configName = save_ed.getText().toString().trim();
                if (TextUtils.isEmpty(configName)) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.file_name_null));
                    return;
                }
                // updateFlag picks the callback: onUpdate in update mode, onSure for a new save.
                if (updateFlag) {
                    saveConfig.onUpdate(configName, gameName, gameId);
                } else {
                    saveConfig.onSure(configName, gameName, gameId);
                }
                break;
            // In update mode this button is relabelled save-as and repeats the confirm validation,
            // but reports onSure rather than onUpdate. In create mode it is a plain cancel.
            case R.id.game_cancel:
                if (updateFlag) {
                    if (TextUtils.isEmpty(gameName)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.select_game));
                        return;
                    }
                    String newName = save_ed.getText().toString().trim();
                    if (TextUtils.isEmpty(newName)) {
                        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.file_name_null));
                        return;
                    }
                    saveConfig.onSure(newName, gameName, gameId);
                } else {
                    saveConfig.onCancel();
                }
                break;
            case R.id.tv_game_name:
                saveConfig.selectGame();
                break;
        }
    }

    private onClickSaveConfig saveConfig;

    public void setSaveConfig(onClickSaveConfig saveConfig) {
        this.saveConfig = saveConfig;
    }

    public interface onClickSaveConfig {
        void selectGame();

        void onSure(String name, String gameName, long gameId);

        void onUpdate(String name, String gameName, long gameId);

        void onCancel();
    }

    /**
     * Always opens with the save_config title and an empty name, yet still takes updateFlag from
     * flag. So flag true here makes confirm report onUpdate, while game_cancel keeps the layout's
     * own label.
     */
    public BLESaveConfigDialog(@NonNull Context context, String title, boolean flag, long gameId, String gameName) {
        super(context, R.style.loading_dialog);
        mContext = context;
        setContentView(R.layout.dialog_ble_save_config);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.initViewId();
        tvTitle.setText(UIUtils.getString(R.string.save_config));
        oldName = "";
        updateFlag = flag;
        save_ed.setText("");
        if (gameId > 0 && !TextUtils.isEmpty(gameName)) {
            this.gameId = gameId;
            this.gameName = gameName;
            tv_game_name.setText(gameName);
        }
        show();
    }

    /**
     * Unlike the constructors, this takes the name and id without checks. Passing an empty name
     * still leaves confirm blocked by the select_game toast.
     */
    public void setTvGameName(String name, long gameId) {
        tv_game_name.setText(name);
        gameName = name;
        this.gameId = gameId;
    }
}

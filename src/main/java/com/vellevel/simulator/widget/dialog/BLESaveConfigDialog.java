/*
 * Full-screen dialog for naming and saving a configuration tied to a chosen game, shown as soon as
 * it is constructed. It only validates input and calls back through onClickSaveConfig. Nothing
 * here dismisses it, so the listener set with setSaveConfig decides when it closes, and that
 * listener must be set before any click because onClick calls it without a null check. The game
 * can come from the constructor or later from setTvGameName after the selectGame callback. In
 * update mode the confirm button reports onUpdate and the second button acts as save-as via
 * onSure; otherwise the second button cancels.
 */
package com.vellevel.simulator.widget.dialog;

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
    TextView tvTitle;
    EditText save_ed;
    TextView save_tv_sure;
    ImageView save_iv_cancel;
    TextView game_cancel;
    TextView tv_game_name;
    private String oldName;
    private onClickSaveConfig saveConfig;
    private Context mContext;
    private boolean updateFlag;
    private String gameName;
    private long gameId;

    /**
     * Edit-or-new constructor. With updateFlag true, the given title is overwritten by the
     * save_config text, the old name is prefilled and the second button is relabelled save_as.
     * With updateFlag false, the given title stays and the name field starts empty.
     */
    public BLESaveConfigDialog(
            @NonNull Context context, String title, String oldName, boolean updateFlag, long gameId,
            String gameName) {
        super(context, R.style.loading_dialog);
        mContext = context;
        setContentView(R.layout.dialog_ble_save_config);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViewId();
        tvTitle.setText(title);
        this.updateFlag = updateFlag;
        if (updateFlag) {
            tvTitle.setText(UIUtils.getString(R.string.save_config));
            this.oldName = oldName;
            save_ed.setText(oldName);
            // The game is kept only when gameId is positive and gameName is non-empty; otherwise
            // gameName stays null, and confirming shows the select_game toast until setTvGameName
            // supplies one.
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
     * New-name constructor: the title is always save_config and the name starts empty. updateFlag
     * still decides which callback the buttons fire, but the second button keeps its layout text
     * rather than save_as.
     */
    public BLESaveConfigDialog(
            @NonNull Context context, String title, boolean updateFlag, long gameId, String gameName) {
        super(context, R.style.loading_dialog);
        mContext = context;
        setContentView(R.layout.dialog_ble_save_config);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViewId();

        tvTitle.setText(UIUtils.getString(R.string.save_config));
        this.oldName = "";
        this.updateFlag = updateFlag;
        save_ed.setText("");
        if (gameId > 0 && !TextUtils.isEmpty(gameName)) {
            this.gameId = gameId;
            this.gameName = gameName;
            tv_game_name.setText(gameName);
        }
        show();
    }

    private void initViewId() {
        tvTitle = (TextView) findViewById(R.id.save_tv_1);
        save_ed = (EditText) findViewById(R.id.save_ed);
        save_tv_sure = (TextView) findViewById(R.id.save_tv_sure);
        save_iv_cancel = (ImageView) findViewById(R.id.save_iv_cancel);
        game_cancel = (TextView) findViewById(R.id.game_cancel);
        tv_game_name = (TextView) findViewById(R.id.tv_game_name);

        save_tv_sure.setOnClickListener(this);
        game_cancel.setOnClickListener(this);
        save_iv_cancel.setOnClickListener(this);
        tv_game_name.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_tv_sure:
                // The checks run in order, game first and then the trimmed name, so a name made
                // only of spaces counts as empty and stops here.
                if (TextUtils.isEmpty(gameName)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.select_game));
                    return;
                }
                final String s = save_ed.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.file_name_null));
                    return;
                }
                if (updateFlag) {
                    saveConfig.onUpdate(s, gameName, gameId);
                } else {
                    saveConfig.onSure(s, gameName, gameId);
                }
                break;
            case R.id.game_cancel:
                // In update mode this button saves as a new entry: it runs the same checks, then
                // calls onSure instead of onUpdate with the same gameId.
                if (updateFlag) {
                    if (TextUtils.isEmpty(gameName)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.select_game));
                        return;
                    }
                    final String s1 = save_ed.getText().toString().trim();
                    if (TextUtils.isEmpty(s1)) {
                        UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.file_name_null));
                        return;
                    }
                    saveConfig.onSure(s1, gameName, gameId);
                } else {
                    saveConfig.onCancel();
                }
                break;
            case R.id.save_iv_cancel:
                saveConfig.onCancel();
                break;
            case R.id.tv_game_name:
                saveConfig.selectGame();
                break;
        }
    }

    public void setSaveConfig(onClickSaveConfig saveConfig) {
        this.saveConfig = saveConfig;
    }

    /**
     * Replaces the game used by later confirm clicks; unlike the constructors, it accepts any id,
     * including zero or a negative value.
     */
    public void setTvGameName(String name, long id) {
        tv_game_name.setText(name);
        this.gameName = name;
        this.gameId = id;
    }

    public interface onClickSaveConfig {
        void onSure(String name, String gameName, long id);

        void onCancel();

        void onUpdate(String name, String gameName, long id);

        void selectGame();
    }
}

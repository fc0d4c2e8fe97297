/*
 * Shows a full-screen form asking for a name in a text field and a game chosen through a separate
 * tappable label, then hands the name, game name and game id to onSure. Tapping the label only
 * calls onSelectGameName with that view; the chosen game is recorded solely through setTvGameName,
 * which stores name and id and shows the name. Confirm checks the text first and then the game,
 * toasting a string resource and staying open on either failure; the constructor calls show()
 * itself.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.UIUtils;

public class GeneralEdit3Dialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    EditText et_text;
    TextView tv_title;
    TextView tv_input_title;
    TextView tv_game_name;
    TextView tv_cancel;
    TextView tv_sure;
    private onClickGeneral general;
    private int textType;
    private String gameName;
    /**
     * Stays 0 until setTvGameName runs; confirm is blocked until then because gameName is still
     * null.
     */
    private int gameId;

    public interface onClickGeneral {
        void onSure(String msg, String gameName, int gameId);

        void onCancel();

        void onSelectGameName(TextView tv_game_name);
    }

    public GeneralEdit3Dialog(@NonNull Context context, int type, String title, String inputTitle) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        this.textType = type;
        setContentView(R.layout.dialog_general_edit3);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_input_title = (TextView) this.findViewById(R.id.tv_input_title);
        et_text = (EditText) this.findViewById(R.id.et_text);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) this.findViewById(R.id.tv_sure);
        tv_game_name = (TextView) this.findViewById(R.id.tv_game_name);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_game_name.setOnClickListener(this);

        tv_title.setText(title);
        tv_input_title.setText(inputTitle);
        show();
    }

    public void setTvGameName(String name, int id){
        this.gameName = name;
        this.gameId = id;
        // Writing text into tv_game_name by other means does not set gameName, so it would not
        // satisfy the confirm check.
        tv_game_name.setText(name);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                general.onCancel();
                dismiss();
                break;
            case R.id.tv_game_name:
                // No dismiss here: the dialog stays open while the listener handles the selection.
                general.onSelectGameName(tv_game_name);
                break;
            case R.id.tv_sure:
                String msg = et_text.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    UIUtils.showToastCenter(mContext, mContext.getString(R.string.input_meter_name));
                    return;
                }
                // An empty name passed to setTvGameName also fails this check.
                if (TextUtils.isEmpty(gameName)) {
                    UIUtils.showToastCenter(mContext, mContext.getString(R.string.select_game));
                    return;
                }
                general.onSure(msg, gameName, gameId);
                dismiss();
                break;
        }
    }

    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }
}

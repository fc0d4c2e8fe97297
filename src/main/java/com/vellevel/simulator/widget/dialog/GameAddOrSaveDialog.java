/*
 * Bottom sheet whose two controls only forward taps to an onClickGeneral listener: the add icon
 * calls onCancel and the confirm text calls onSure. The constructor already shows the dialog, so
 * the caller sets the listener with setGeneral afterwards.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

/**
 * Describe:dialog添加
 */
public class GameAddOrSaveDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView iv_add;
    private TextView tv_sure;
    private GameAddOrSaveDialog.onClickGeneral general;

    public GameAddOrSaveDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_game_add_or_save);
        Window window = getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        iv_add =  findViewById(R.id.iv_add);
        tv_sure =  findViewById(R.id.tv_sure);

        iv_add.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        show();
    }

    @Override
    public void onClick(View v) {

        // Neither branch dismisses the dialog, so closing it is left to the listener or to a tap
        // outside; setGeneral must have been called before the first tap.
        switch (v.getId()) {
            case R.id.iv_add:
                general.onCancel();
                break;
            case R.id.tv_sure:
                general.onSure();
                break;
        }
    }


    public void setGeneral(GameAddOrSaveDialog.onClickGeneral general) {
        this.general = general;
    }

    public interface onClickGeneral {
        void onCancel();

        void onSure();

    }

}

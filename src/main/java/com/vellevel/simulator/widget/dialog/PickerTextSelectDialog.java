/*
 * A full-screen dialog for choosing a time range within one day, using four pickers: start hour,
 * start minute, end hour and end minute. The constructor fills two label arrays, gives each array
 * to both its start and its end picker, and shows itself. On confirm, the selected indexes are the
 * hour and minute values themselves. They are checked so the end is not earlier than the start.
 * Only a valid range reaches the listener set with setSelectTime, after which the dialog closes.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.PickerView;

public class PickerTextSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * Labels are indexed by value, 0 to 23 for hours and 0 to 59 for minutes, so a picker's
     * selected index is directly the number.
     */
    private String[] shi = new String[24];
    private String[] fen = new String[60];

    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_sure;
    private PickerView pv_hour_start;
    private PickerView pv_hour_end;
    private PickerView pv_minute_start;
    private PickerView pv_minute_end;
    private onClickSelectTime selectTime;
    private Context mContext;

    public PickerTextSelectDialog(@NonNull Context context, String title) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        setContentView(R.layout.dialog_picker_text_select);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        pv_hour_start = findViewById(R.id.pv_hour_start);
        pv_minute_start = findViewById(R.id.pv_minute_start);
        pv_hour_end = findViewById(R.id.pv_hour_end);
        pv_minute_end = findViewById(R.id.pv_minute_end);
        tv_title = findViewById(R.id.tv_title);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_title.setText(title);

        for (int i = 0; i < 24; i++) {
            // Values 0 to 9 get a leading zero to stay two digits wide. For example, 7 becomes
            // "07" followed by the hour suffix, while 15 stays "15".
            if (i <= 9) {
                shi[i] = "0" + i + "时";
            } else {
                shi[i] = i + "时";
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i <= 9) {
                fen[i] = "0" + i + "分";
            } else {
                fen[i] = i + "分";
            }
        }

        // The same arrays back both the start and the end pickers, so the two always offer
        // identical choices.
        pv_hour_start.setTextString(shi);
        pv_minute_start.setTextString(fen);
        pv_hour_end.setTextString(shi);
        pv_minute_end.setTextString(fen);

        this.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                int hourStart = pv_hour_start.getSelectedTextIndex();
                int minuteStart = pv_minute_start.getSelectedTextIndex();
                int hourEnd = pv_hour_end.getSelectedTextIndex();
                int minuteEnd = pv_minute_end.getSelectedTextIndex();
                // Hours are compared first, and minutes only when the hours match. So 09:30 to
                // 09:15 is rejected, 09:30 to 10:00 passes, and an equal start and end such as
                // 09:30 to 09:30 is accepted. A range that runs past midnight, such as 22:00 to
                // 01:00, is rejected.
                if (hourEnd < hourStart) {
                    UIUtils.showToastSafe("结束时间不能小于开始时间");
                    return;
                } else if (hourEnd == hourStart) {
                    if (minuteEnd < minuteStart) {
                        UIUtils.showToastSafe("结束时间不能小于开始时间");
                        return;
                    }
                }

                // Passes the raw indexes, which are the hour and minute numbers. The dialog closes
                // only after a valid range; otherwise it stays open with a toast.
                selectTime.onSelectTime(hourStart, minuteStart, hourEnd, minuteEnd);
                dismiss();
                break;
        }
    }

    public void setSelectTime(onClickSelectTime selectTime) {
        this.selectTime = selectTime;
    }

    public interface onClickSelectTime {
        void onSelectTime(int hourStart, int minuteStart, int hourEnd, int minuteEnd);
    }
}

/*
 * Centred dialog for choosing an event location. The radio group's listener keeps lineFlag in step
 * with the offline button, and confirm reads lineFlag together with the trimmed address field.
 * Offline with an empty address is refused with a toast; otherwise onSure receives the flag and
 * whatever address was typed, and the dialog closes. The add-location button switches to offline
 * and asks the listener for a place, while the dialog itself stays open.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.UIUtils;

/**
 * 活动地点: online (check_rb_1) or at an address (check_rb_2). onSure gets true with the address
 * for an offline event, false for an online one. Shown from the constructor.
 */
public class SelectActivityLocationDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.check_rg)
    RadioGroup check_rg;
    @BindView(R.id.check_rb_1)
    RadioButton check_rb_1;//线上
    @BindView(R.id.check_rb_2)
    RadioButton check_rb_2;//线下
    @BindView(R.id.edt_address)
    EditText edt_address;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private Context mContext;
    private onClickGeneral general;
    private boolean lineFlag = false; // false 线上，true 线下(填写地址)

    public interface onClickGeneral {
        void onCancel();

        void onAddLocation();

        void onSure(boolean lineFlag, String address);
    }

    public SelectActivityLocationDialog(@NonNull Context context, String title) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_select_activity_location);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        // Outside taps are ignored, so the choice only ends through cancel or confirm.
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);

        tvTitle.setText(title);
        // This button is checked before the change listener is attached, so no callback fires for
        // the initial choice; lineFlag already starts as false to match it.
        check_rb_1.setChecked(true);
        check_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than check_rb_2 counts as online, so the flag follows whatever the
                // group reports.
                lineFlag = checkedId == R.id.check_rb_2;
            }
        });
        show();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure, R.id.tv_add_location})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (general != null) {
                    general.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_add_location:
                // Picking a place on the map selects the offline choice; the result comes back
                // through setAddLocation.
                check_rb_2.setChecked(true);
                if (general != null) {
                    general.onAddLocation();
                }
                break;
            case R.id.tv_sure:
                String address = edt_address.getText().toString().trim();
                // An online choice passes even with an empty field. For example, online with ""
                // reaches onSure(false, ""), while offline with "" stops here.
                if (lineFlag && TextUtils.isEmpty(address)) {
                    UIUtils.showToastSafe("请输入活动地址");
                    return;
                }
                if (general != null) {
                    general.onSure(lineFlag, address);
                }
                dismiss();
                break;
        }
    }

    public void setAddLocation(String address) {
        // Checking check_rb_2 fires the group listener, which sets lineFlag to true before the
        // address is filled in, so a following confirm treats the choice as offline.
        check_rb_2.setChecked(true);
        edt_address.setText(address);
        edt_address.setSelection(edt_address.getText().length());
    }

    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }
}

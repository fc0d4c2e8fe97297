/*
 * Inflates its layout, puts the single item-name field into listEdit and applies the default
 * fillType so the tick image matches. The delete and required taps both go to the listener, and
 * nothing changes here until the caller answers, for example by calling setFillType with the
 * toggled value. getViewType, getListEdit and getFillType let the caller read the item back in the
 * same shape as the other sign-up item views.
 */
package com.vellevel.simulator.widget.uicustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vellevel.simulator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义报名项: 输入项. One field for the item name, a "required" switch and a delete button; both
 * buttons only tell the listener, which decides what changes.
 */
public class InputCustomView extends LinearLayout implements View.OnClickListener {

    private EditText edt_item_name;
    private LinearLayout ll_fillout_view;
    private ImageView iv_check_flag;
    private ImageView iv_input_cancel;
    private List<EditText> listEdit = new ArrayList<>();
    /**
     * Only "1" shows as required; the raw string is kept and handed back through onSettFillType
     * and getFillType.
     */
    private String fillType = "1";//1必填
    private onClickInputCancel inputCancel;

    public interface onClickInputCancel {
        void onInputCancel();

        void onSettFillType(String fillType);
    }

    public InputCustomView(Context context) {
        this(context, null);
    }

    public InputCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_input_view, this, true);
        edt_item_name = view.findViewById(R.id.edt_item_name);
        ll_fillout_view = view.findViewById(R.id.ll_fillout_view);
        iv_check_flag = view.findViewById(R.id.iv_check_flag);
        iv_input_cancel = view.findViewById(R.id.iv_input_cancel);
        ll_fillout_view.setOnClickListener(this);
        iv_input_cancel.setOnClickListener(this);
        // Nothing in this class adds to the list later, so it holds just this field unless a
        // caller changes the returned list.
        listEdit.add(edt_item_name);
        setFillType(fillType);
    }

    @Override
    public void onClick(View v) {
        // With no listener, neither tap has any effect, not even on the tick image.
        if (inputCancel == null) {
            return;
        }
        if (v.getId() == R.id.iv_input_cancel) {
            inputCancel.onInputCancel();
        } else if (v.getId() == R.id.ll_fillout_view) {
            // The current value is passed, not a toggled one; the listener works out the new
            // state.
            inputCancel.onSettFillType(fillType);
        }
    }

    /**
     * 1 输入项
     */
    public int getViewType() {
        return 1;
    }

    /**
     * The item-name field alone.
     */
    public List<EditText> getListEdit() {
        return listEdit;
    }

    public String getFillType() {
        return fillType;
    }

    /**
     * "1" means required and ticks the switch; anything else leaves it unticked.
     */
    public void setFillType(String fillType) {
        this.fillType = fillType;
        iv_check_flag.setImageResource("1".equals(fillType) ? R.mipmap.select_choice : R.mipmap.select_unchoice);
    }

    public void setInputCancel(onClickInputCancel inputCancel) {
        this.inputCancel = inputCancel;
    }
}

/*
 * Inflates its layout, collects the item-name field and the two option fields into listEdit, then
 * applies the default fillType so the tick image matches it. Tapping the add view grows the form
 * here through onClickAddView before telling the listener. The delete and required taps change
 * nothing here and only pass the request or the current fillType on. Callers read the item back
 * through getListEdit, getFillType and getViewType, and set a new required state through
 * setFillType.
 */
package com.vellevel.simulator.widget.uicustom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义报名项: 多选. A field for the item name, two option fields to start with and a button that
 * adds more, plus a "required" switch and a delete button that only tell the listener.
 */
public class CheckboxCustomView extends LinearLayout implements View.OnClickListener {

    private EditText edt_item_name;
    private LinearLayout ll_input_view;
    private TextView tv_addview;
    private LinearLayout ll_fillout_view;
    private ImageView iv_check_flag;
    private ImageView iv_input_cancel;
    /**
     * Index 0 is the item name, the rest are the options in order.
     */
    private List<EditText> listEdit = new ArrayList<>();
    /**
     * Only the exact string "1" shows as required; the value is stored as given and handed back
     * unchanged.
     */
    private String fillType = "1";//1必填
    private onClickInputCancel inputCancel;

    public interface onClickInputCancel {
        void onInputCancel();

        void onAddInputView();

        void onSettFillType(String fillType);
    }

    public CheckboxCustomView(Context context) {
        this(context, null);
    }

    public CheckboxCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_checkbox_view, this, true);
        edt_item_name = view.findViewById(R.id.edt_item_name);
        ll_input_view = view.findViewById(R.id.ll_input_view);
        tv_addview = view.findViewById(R.id.tv_addview);
        ll_fillout_view = view.findViewById(R.id.ll_fillout_view);
        iv_check_flag = view.findViewById(R.id.iv_check_flag);
        iv_input_cancel = view.findViewById(R.id.iv_input_cancel);
        tv_addview.setOnClickListener(this);
        ll_fillout_view.setOnClickListener(this);
        iv_input_cancel.setOnClickListener(this);
        // onClickAddView copies from the last entry of this list, which these adds guarantee is
        // never empty.
        listEdit.add(edt_item_name);
        listEdit.add((EditText) view.findViewById(R.id.edt_option1));
        listEdit.add((EditText) view.findViewById(R.id.edt_option2));
        // Runs once here so the tick image shows the default "1" from the start.
        setFillType(fillType);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_addview) {
            onClickAddView("");
            if (inputCancel != null) {
                inputCancel.onAddInputView();
            }
        } else if (inputCancel != null && v.getId() == R.id.iv_input_cancel) {
            inputCancel.onInputCancel();
        } else if (inputCancel != null && v.getId() == R.id.ll_fillout_view) {
            inputCancel.onSettFillType(fillType);
        }
    }

    /**
     * Adds one more option field, holding text, after the last one.
     */
    public void onClickAddView(String text) {
        // Each new field copies the previous last one; e.g. the first added field copies option 2,
        // and the next copies that new field.
        EditText lastEdit = listEdit.get(listEdit.size() - 1);
        EditText editText = new EditText(getContext());
        // getLayoutParams is typed as ViewGroup.LayoutParams, so this constructor overload takes
        // only its width and height.
        editText.setLayoutParams(new LinearLayout.LayoutParams(lastEdit.getLayoutParams()));
        editText.setHint(lastEdit.getHint());
        // getTextSize returns pixels, so the size is set back in pixels to avoid scaling it a
        // second time.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, lastEdit.getTextSize());
        editText.setSingleLine(true);
        editText.setText(text);
        ll_input_view.addView(editText);
        listEdit.add(editText);
    }

    /**
     * 3 多选
     */
    public int getViewType() {
        return 3;
    }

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

/*
 * Builds a horizontal row of pinLength single-character EditText boxes from XML attributes and
 * joins their text into one code. Each box gets a text watcher that moves focus forward on input
 * and a key listener that steps back on delete. Both listeners find neighbouring boxes through the
 * box's captured index into editTextList. Whenever the boxes together hold pinLength characters,
 * the registered listener is told: fromUser is true for typing and false for setValue, which
 * raises settingValue so that the watchers ignore its own setText calls. With forceKeyboard, the
 * first box takes focus on creation and the soft keyboard is requested once the view is attached.
 */
package com.vellevel.simulator.widget.uiview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vellevel.simulator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of one-character boxes for codes. Typing moves to the next box, delete on an empty box
 * goes back one. When every box is filled the listener gets onDataEntered.
 */
public class PinView extends LinearLayout {

    /**
     * Number of boxes; the attribute can replace the default of 4, and it must be settled before
     * createEditTexts runs, since that is the only place boxes are made.
     */
    private int pinLength = 4;
    private int pinWidth;
    private int pinHeight;
    private int splitWidth;
    /**
     * Drawable resource for each box; 0, the default, keeps the EditText's own background.
     */
    private int pinBackground;
    private boolean password;
    private boolean cursorVisible;
    /**
     * When true, the first box takes focus as soon as the boxes exist, and the soft keyboard is
     * requested on attach.
     */
    private boolean forceKeyboard = true;
    private String hint;
    /**
     * Any value other than 0 gives number input, not only 1.
     */
    private int inputType = 1;// 0 文本, 1 数字
    /**
     * Boxes in left-to-right order; a box's position here equals the index its listeners captured,
     * which they use to reach the box before or after it.
     */
    private final List<EditText> editTextList = new ArrayList<>();
    /**
     * May stay null; every call site checks it first.
     */
    private PinViewEventListener listener;
    /**
     * Set while setValue fills the boxes, so the watchers neither move focus nor report user input.
     */
    private boolean settingValue;

    /**
     * fromUser is true when typing completed the code and false when setValue did.
     */
    public interface PinViewEventListener {
        void onDataEntered(PinView pinview, boolean fromUser);
    }

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Pixel defaults, used as fallbacks when an attribute is absent or when the view is built
        // in code without attrs.
        pinWidth = dp2px(50);
        pinHeight = dp2px(50);
        splitWidth = dp2px(20);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PinView, defStyleAttr, 0);
            pinLength = array.getInt(R.styleable.PinView_pinLength, pinLength);
            // getDimension gives float pixels; the cast truncates them.
            pinWidth = (int) array.getDimension(R.styleable.PinView_pinWidth, pinWidth);
            pinHeight = (int) array.getDimension(R.styleable.PinView_pinHeight, pinHeight);
            splitWidth = (int) array.getDimension(R.styleable.PinView_splitWidth, splitWidth);
            pinBackground = array.getResourceId(R.styleable.PinView_pinBackground, 0);
            password = array.getBoolean(R.styleable.PinView_password, false);
            cursorVisible = array.getBoolean(R.styleable.PinView_cursorVisible, false);
            forceKeyboard = array.getBoolean(R.styleable.PinView_forceKeyboard, true);
            hint = array.getString(R.styleable.PinView_hint);
            inputType = array.getInt(R.styleable.PinView_inputType, inputType);
            array.recycle();
        }
        // Boxes are built after the attributes are read, because each box copies its size,
        // background, hint and input type from these fields.
        createEditTexts();
    }

    private int dp2px(int dp) {
        // Converts with the display density and truncates; at density 2, dp2px(50) gives 100.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void createEditTexts() {
        // Starts from an empty row so that the child views and editTextList stay in step.
        removeAllViews();
        editTextList.clear();
        for (int i = 0; i < pinLength; i++) {
            // Copied to a final local so that each listener keeps its own box position.
            final int index = i;
            EditText editText = new EditText(getContext());
            LayoutParams params = new LayoutParams(pinWidth, pinHeight);
            // Only boxes after the first get the gap, so four 50dp boxes with a 20dp split span
            // 4*50 + 3*20 = 260dp.
            if (i > 0) {
                params.leftMargin = splitWidth;
            }
            editText.setLayoutParams(params);
            editText.setGravity(Gravity.CENTER);
            editText.setPadding(0, 0, 0, 0);
            editText.setCursorVisible(cursorVisible);
            // One character per box; this is what makes the length of getValue equal the number of
            // filled boxes.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            if (pinBackground != 0) {
                editText.setBackgroundResource(pinBackground);
            }
            if (hint != null) {
                editText.setHint(hint);
            }
            // Example: inputType 1 with password gives TYPE_CLASS_NUMBER |
            // TYPE_NUMBER_VARIATION_PASSWORD.
            int type = inputType == 0 ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER;
            if (password) {
                type |= inputType == 0 ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_NUMBER_VARIATION_PASSWORD;
            }
            editText.setInputType(type);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (settingValue) {
                        return;
                    }
                    // Only a box that now holds a character and is not the last passes focus on;
                    // clearing a box leaves focus where it is.
                    if (s.length() == 1 && index < editTextList.size() - 1) {
                        editTextList.get(index + 1).requestFocus();
                    }
                    // The code is complete only when every box holds its character; this check
                    // runs on each change, so clearing and retyping one box of a full code reports
                    // it again.
                    if (getValue().length() == pinLength && listener != null) {
                        listener.onDataEntered(PinView.this, true);
                    }
                }
            });
            editText.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Delete in an empty box clears the box before it and moves there.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && editTextList.get(index).length() == 0 && index > 0) {
                        EditText previous = editTextList.get(index - 1);
                        // Clearing the previous box runs its watcher with empty text, which moves
                        // no focus and cannot report a full code.
                        previous.setText("");
                        previous.requestFocus();
                        // Consuming the event keeps the delete from also being handled by the
                        // empty box.
                        return true;
                    }
                    return false;
                }
            });
            editTextList.add(editText);
            addView(editText);
        }
        // Guarded because pinLength 0 leaves no boxes.
        if (forceKeyboard && !editTextList.isEmpty()) {
            editTextList.get(0).requestFocus();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (forceKeyboard && !editTextList.isEmpty()) {
            final EditText first = editTextList.get(0);
            // Posted so that the keyboard request runs after the attach pass finishes rather than
            // inside it.
            first.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(first, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }
    }

    /**
     * The characters typed so far, from the first box on; empty boxes add nothing.
     */
    public String getValue() {
        // Empty boxes add nothing, so a gap shifts later characters left: boxes "1", "", "3", "4"
        // give "134".
        StringBuilder builder = new StringBuilder();
        for (EditText editText : editTextList) {
            builder.append(editText.getText().toString());
        }
        return builder.toString();
    }

    /**
     * Fills the boxes from value (extra characters are dropped, missing ones leave boxes empty).
     * A complete value is reported with fromUser false.
     */
    public void setValue(String value) {
        settingValue = true;
        for (int i = 0; i < editTextList.size(); i++) {
            // Example with four boxes: "12" fills 1, 2, empty, empty; "123456" fills 1, 2, 3, 4;
            // null clears all.
            String text = value != null && i < value.length() ? String.valueOf(value.charAt(i)) : "";
            editTextList.get(i).setText(text);
        }
        // Lowered before the check below so that later typing is handled normally again.
        settingValue = false;
        // Partial, empty and null values never report; "12" on four boxes leaves a value of length
        // 2.
        if (!TextUtils.isEmpty(value) && getValue().length() == pinLength && listener != null) {
            listener.onDataEntered(this, false);
        }
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }
}

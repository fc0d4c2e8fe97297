/*
 * Inflates one layout into this vertical LinearLayout and reads the styled attributes once in the
 * constructor. editType then decides which side views are visible and how the field is typed. A
 * text watcher and a focus listener on the inner EditText both report through the one
 * SuperEditTextListener, while onClick handles the clear, eye and image-code views. Password
 * masking lives only in updatePwdType, which reads showPwd; the constructor and the eye tap are
 * its only callers.
 */
package com.vellevel.simulator.widget.inputedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;

/**
 * Input row with an optional title above it, an optional icon, a clear button while there is
 * text, and by super_edit_type: super_account (0) plain text, super_pass_word (1) a masked
 * password with an eye toggle, super_phone (2) digits, super_verification (3) text plus an image
 * code that asks the listener for a new one when tapped.
 */
public class SuperEdittext extends LinearLayout implements View.OnClickListener {

    /**
     * Values of the super_edit_type attribute; the account type, 0, has no constant because
     * nothing special is done for it.
     */
    private static final int TYPE_PASS_WORD = 1;
    private static final int TYPE_PHONE = 2;
    private static final int TYPE_VERIFICATION = 3;

    private TextView super_edit_text_top;
    private EditText super_edit_text_input_et;
    private ImageView super_edit_text_clean;
    private ImageView super_edit_text_status;
    private ImageView super_edit_get_verification_img;
    /**
     * Set only from attributes, so a view built without attrs stays 0 and behaves as the plain
     * text type.
     */
    private int editType;
    /**
     * False at start, so a password field begins masked; only the eye tap flips it.
     */
    private boolean showPwd = false;
    private InterfaceUtil.SuperEditTextListener superEditTextListener;

    public SuperEdittext(Context context) {
        this(context, null);
    }

    public SuperEdittext(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_edittext_view, this, true);
        super_edit_text_top = view.findViewById(R.id.super_edit_text_top);
        super_edit_text_input_et = view.findViewById(R.id.super_edit_text_input_et);
        super_edit_text_clean = view.findViewById(R.id.super_edit_text_clean);
        super_edit_text_status = view.findViewById(R.id.super_edit_text_status);
        super_edit_get_verification_img = view.findViewById(R.id.super_edit_get_verification_img);

        // Defaults used when attrs is null: no hint, no title, title hidden and no icon.
        String hint = null;
        String top = null;
        boolean topDisplay = false;
        Drawable icon = null;
        if (attrs != null) {
            // defStyleAttr is passed through, so a theme style can supply the same attributes as
            // the XML tag.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SuperEdittext, defStyleAttr, 0);
            hint = array.getString(R.styleable.SuperEdittext_super_edit_text_hint);
            icon = array.getDrawable(R.styleable.SuperEdittext_super_edit_text_icon);
            top = array.getString(R.styleable.SuperEdittext_super_edit_text_top);
            topDisplay = array.getBoolean(R.styleable.SuperEdittext_super_edit_text_top_display, false);
            editType = array.getInt(R.styleable.SuperEdittext_super_edit_type, 0);
            array.recycle();
        }
        super_edit_text_top.setText(top);
        super_edit_text_top.setVisibility(topDisplay ? VISIBLE : GONE);
        super_edit_text_input_et.setHint(hint);
        super_edit_text_input_et.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        super_edit_text_clean.setVisibility(GONE);
        super_edit_text_status.setVisibility(editType == TYPE_PASS_WORD ? VISIBLE : GONE);
        super_edit_get_verification_img.setVisibility(editType == TYPE_VERIFICATION ? VISIBLE : GONE);
        // Only one of this branch and updatePwdType ever changes the input type, because each
        // checks a different editType.
        if (editType == TYPE_PHONE) {
            super_edit_text_input_et.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        // Applies the initial masked state for the password type; for any other type it returns at
        // once.
        updatePwdType();

        super_edit_text_clean.setOnClickListener(this);
        super_edit_text_status.setOnClickListener(this);
        super_edit_get_verification_img.setOnClickListener(this);
        super_edit_text_input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText from the clear button and from
                // initInputEt, so the clear icon also hides when the text is set to empty in code.
                super_edit_text_clean.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (superEditTextListener != null) {
                    superEditTextListener.onChanged(SuperEdittext.this, true, s.toString());
                }
            }
        });
        super_edit_text_input_et.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (superEditTextListener != null) {
                    // Reported both when focus is gained and when it is lost; hasFocus is not
                    // passed on, so a listener that needs it must ask the view itself.
                    superEditTextListener.onChanged(SuperEdittext.this, false, super_edit_text_input_et.getText().toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.super_edit_text_clean) {
            // Clearing goes through setText, which fires the watcher, so the listener receives an
            // empty string and the clear icon hides.
            super_edit_text_input_et.setText("");
        } else if (v.getId() == R.id.super_edit_text_status) {
            showPwd = !showPwd;
            updatePwdType();
        } else if (v.getId() == R.id.super_edit_get_verification_img) {
            if (superEditTextListener != null) {
                superEditTextListener.getImgVerificationCode();
            }
        }
    }

    /**
     * Only the password type is masked; the eye shows whether the text can be read.
     */
    private void updatePwdType() {
        if (editType != TYPE_PASS_WORD) {
            return;
        }
        if (showPwd) {
            super_edit_text_input_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            super_edit_text_status.setImageResource(R.mipmap.icon_open_eye);
        } else {
            super_edit_text_input_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            super_edit_text_status.setImageResource(R.mipmap.icon_close_eye);
        }
        // Keeps the cursor at the end of the text after the input type is swapped.
        super_edit_text_input_et.setSelection(super_edit_text_input_et.getText().length());
    }

    /**
     * Replaces the text (an empty string clears it) and puts the cursor at the end.
     */
    public void initInputEt(String text) {
        // Null and empty both give an empty field; either way the watcher fires and reports the
        // new text to the listener.
        super_edit_text_input_et.setText(TextUtils.isEmpty(text) ? "" : text);
        super_edit_text_input_et.setSelection(super_edit_text_input_et.getText().length());
    }

    public void setSuperEditTextListener(InterfaceUtil.SuperEditTextListener listener) {
        this.superEditTextListener = listener;
    }
}

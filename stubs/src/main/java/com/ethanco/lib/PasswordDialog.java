// Stand-in for PasswordInput (EthanCo, com.ethanco.lib), not served here: only the members this app calls.
package com.ethanco.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.ethanco.lib.abs.ICheckPasswordFilter;
import com.ethanco.lib.abs.OnPositiveButtonListener;

/**
 * An AlertDialog around a PIN layout. The layout given to the Builder is shown as the dialog's
 * view and must hold a PasswordInput (one is added when it does not). The positive button runs the
 * check filter first and keeps the dialog open when the password is refused.
 */
public class PasswordDialog {

    private final AlertDialog dialog;

    private PasswordDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    private static PasswordInput findInput(View view) {
        if (view instanceof PasswordInput) {
            return (PasswordInput) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                PasswordInput found = findInput(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static class Builder {

        private final Context context;
        private final int layoutRes;
        private int titleRes;
        private int iconRes;
        private int boxCount = 4;
        private float borderRadius = -1;
        private float borderWidth = -1;
        private float dotRadius = -1;
        private int backgroundColorRes;
        private int focusedBackgroundColorRes;
        private boolean cancelable = true;
        private boolean passwordVisible;
        private int positiveTextRes = android.R.string.ok;
        private int negativeTextRes = android.R.string.cancel;
        private OnPositiveButtonListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private PasswordInput.TextLenChangeListen textLenChangeListen;
        private ICheckPasswordFilter checkPasswordFilter;

        public Builder(Context context, @LayoutRes int layoutRes) {
            this.context = context;
            this.layoutRes = layoutRes;
        }

        public Builder setTitle(@StringRes int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setIcon(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /** How many digits the password has. */
        public Builder setBoxCount(int boxCount) {
            this.boxCount = boxCount;
            return this;
        }

        /** Corner radius of each box, in dp. */
        public Builder setBorderRadius(float borderRadius) {
            this.borderRadius = borderRadius;
            return this;
        }

        /** Border width of each box, in dp. */
        public Builder setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        /** Radius of the dot of a typed digit, in dp. */
        public Builder setDotRadius(float dotRadius) {
            this.dotRadius = dotRadius;
            return this;
        }

        /** Fill of the boxes. */
        public Builder setBackgroundColor(@ColorRes int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        /** Fill of the box that the next digit goes into. */
        public Builder setFocusedBackgroundColor(@ColorRes int colorRes) {
            this.focusedBackgroundColorRes = colorRes;
            return this;
        }

        /** Whether Back or a tap outside closes the dialog. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether the typed digits show instead of dots. */
        public Builder setPasswordVisible(boolean passwordVisible) {
            this.passwordVisible = passwordVisible;
            return this;
        }

        public Builder setPositiveText(@StringRes int textRes) {
            this.positiveTextRes = textRes;
            return this;
        }

        public Builder setNegativeText(@StringRes int textRes) {
            this.negativeTextRes = textRes;
            return this;
        }

        public Builder setPositiveListener(OnPositiveButtonListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /** Told of every change of the typed password and its length. */
        public Builder setTextLenChangeListener(PasswordInput.TextLenChangeListen listener) {
            this.textLenChangeListen = listener;
            return this;
        }

        /** Checks the password before the positive listener gets it. */
        public Builder setCheckPasswordFilter(ICheckPasswordFilter filter) {
            this.checkPasswordFilter = filter;
            return this;
        }

        public PasswordDialog create() {
            float density = context.getResources().getDisplayMetrics().density;
            View content = LayoutInflater.from(context).inflate(layoutRes, null, false);
            PasswordInput found = findInput(content);
            if (found == null) {
                found = new PasswordInput(context);
                if (content instanceof ViewGroup) {
                    ((ViewGroup) content).addView(found);
                } else {
                    content = found;
                }
            }
            final PasswordInput input = found;
            input.setBoxCount(boxCount);
            if (borderRadius >= 0) {
                input.setBorderRadius(borderRadius * density);
            }
            if (borderWidth >= 0) {
                input.setBorderWidth(borderWidth * density);
            }
            if (dotRadius >= 0) {
                input.setDotRadius(dotRadius * density);
            }
            if (backgroundColorRes != 0) {
                input.setBoxBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
            }
            if (focusedBackgroundColorRes != 0) {
                input.setFocusedBoxBackgroundColor(ContextCompat.getColor(context, focusedBackgroundColorRes));
            }
            input.setPasswordVisible(passwordVisible);
            input.setTextLenChangeListener(textLenChangeListen);

            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setView(content)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveTextRes, null)
                    .setNegativeButton(negativeTextRes, negativeListener);
            if (titleRes != 0) {
                builder.setTitle(titleRes);
            }
            if (iconRes != 0) {
                builder.setIcon(iconRes);
            }
            final AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    input.requestFocus();
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String text = input.getText().toString();
                            if (checkPasswordFilter != null && !checkPasswordFilter.onCheckPassword(context, text)) {
                                return;
                            }
                            if (positiveListener != null) {
                                positiveListener.onPositiveClick(dialog, DialogInterface.BUTTON_POSITIVE, text);
                            }
                            dialog.dismiss();
                        }
                    });
                }
            });
            return new PasswordDialog(dialog);
        }
    }
}

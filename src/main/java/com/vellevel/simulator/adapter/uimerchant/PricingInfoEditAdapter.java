/*
 * Binds editable pricing rules. Each row shows either a title or a time-slot block, depending on
 * the item's time type, plus an enable/disable toggle and five text fields for work and rest
 * current/original prices and duration. Typing is reported upward through five single-method
 * listeners with the row position and the trimmed text, and an empty field is reported as "0". The
 * adapter does not write edited text back into the bean itself. The listeners must be set before
 * the user edits a field, because the watchers call them directly; replaceWatcher keeps one
 * watcher per field across recycling.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.PricingInfoEditBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 * 商户编辑价格信息
 */
public class PricingInfoEditAdapter extends BaseQuickAdapter<PricingInfoEditBean, BaseViewHolder> {
    private Context mContext;

    /**
     * Public listener fields, filled by the setters below, one for each editable field.
     */
    public OnWorkEdit1 onWorkEdit1;
    public OnWorkEdit2 onWorkEdit2;
    public OnRestEdit1 onRestEdit1;
    public OnRestEdit2 onRestEdit2;
    public OnTimeEdit onTimeEdit;

    public void setOnRestEdit1(OnRestEdit1 onRestEdit1) {
        this.onRestEdit1 = onRestEdit1;
    }

    public void setOnRestEdit2(OnRestEdit2 onRestEdit2) {
        this.onRestEdit2 = onRestEdit2;
    }

    public void setOnTimeEdit(OnTimeEdit onTimeEdit) {
        this.onTimeEdit = onTimeEdit;
    }

    public void setOnWorkEdit1(OnWorkEdit1 onWorkEdit1) {
        this.onWorkEdit1 = onWorkEdit1;
    }

    public void setOnWorkEdit2(OnWorkEdit2 onWorkEdit2) {
        this.onWorkEdit2 = onWorkEdit2;
    }

    public PricingInfoEditAdapter(int layoutResId, @Nullable List<PricingInfoEditBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingInfoEditBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        RelativeLayout rl_time_view = helper.getView(R.id.rl_time_view);
        RelativeLayout rl_edit_time_view = helper.getView(R.id.rl_edit_time_view);

        // The on/off toggle is clickable in every state; the edit areas become clickable only
        // while the rule is disabled.
        helper.addOnClickListener(R.id.tv_on_off);
        EditText et_work_edit1 = helper.getView(R.id.et_work_edit1);
        EditText et_work_edit2 = helper.getView(R.id.et_work_edit2);
        EditText et_rest_edit1 = helper.getView(R.id.et_rest_edit1);
        EditText et_rest_edit2 = helper.getView(R.id.et_rest_edit2);
        EditText et_time = helper.getView(R.id.et_time);

        RelativeLayout rl_edit_view = helper.getView(R.id.rl_edit_view);

        // Default to the plain title with the time block hidden, so a recycled time-slot row does
        // not keep its layout; only type "4" swaps them.
        tv_title.setVisibility(View.VISIBLE);
        rl_time_view.setVisibility(View.GONE);

        // getTimeType and getStatus must be non-null, since equals is called on them.
        if (item.getTimeType().equals("1")) {//工作日
            helper.setText(R.id.tv_title, mContext.getResources().getString(R.string.pricing_text6));
        } else if (item.getTimeType().equals("2")) {//法定节假日
            helper.setText(R.id.tv_title, mContext.getResources().getString(R.string.pricing_text12));
        } else if (item.getTimeType().equals("3")) {//休息日
            helper.setText(R.id.tv_title, mContext.getResources().getString(R.string.pricing_text13));
        } else if (item.getTimeType().equals("4")) {///时间段价格设置
            rl_time_view.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
        }
        // Status "1" hides both edit areas and removes their click listeners, so an enabled rule
        // cannot be edited here. Any other status shows the areas, routes their taps to the
        // child-click listener and greys the title.
        if (item.getStatus().equals("1")) {//启用
            rl_edit_view.setVisibility(View.GONE);
            rl_edit_time_view.setVisibility(View.GONE);
            rl_edit_view.setOnClickListener(null);
            rl_edit_time_view.setOnClickListener(null);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.black));
            helper.setText(R.id.tv_on_off, mContext.getResources().getString(R.string.pricing_text7));
        } else {//禁用 暂停计费
            rl_edit_view.setVisibility(View.VISIBLE);
            rl_edit_time_view.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.rl_edit_view);
            helper.addOnClickListener(R.id.rl_edit_time_view);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color9));
            helper.setText(R.id.tv_on_off, mContext.getResources().getString(R.string.pricing_text15));
        }

        //工作时间场景  正价 |原价
        // Zero or negative prices show as an empty field instead of "0"; the same rule applies to
        // every price field and to duration.
        helper.setText(R.id.et_work_edit1, item.getWorkCurrentPrice() <= 0 ? "" : item.getWorkCurrentPrice() + "");
        helper.setText(R.id.et_work_edit2, item.getWorkOriginalPrice() <= 0 ? "" : item.getWorkOriginalPrice() + "");
        //休息时间场景  正价 | 原价
        helper.setText(R.id.et_rest_edit1, item.getRestCurrentPrice() <= 0 ? "" : item.getRestCurrentPrice() + "");
        helper.setText(R.id.et_rest_edit2, item.getRestOriginalPrice() <= 0 ? "" : item.getRestOriginalPrice() + "");
        //时长
        helper.setText(R.id.et_time,  item.getDuration() > 0 ? item.getDuration() + "" : "");

        // Each bind replaces the watcher left on a recycled field, so every field carries a
        // single watcher that reports the current position.
        replaceWatcher(et_work_edit1, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The focus check keeps programmatic text from being reported. The setText calls
                // above run while the previous bind's watcher is still attached, and only a
                // focused field reports. Example: typing " 12 " reports "12", and clearing the
                // field reports "0". The position is read from the holder when the text changes,
                // not captured at bind time.
                if (et_work_edit1.hasFocus()) {
                    if (!editable.toString().trim().equals("")) {
                        onWorkEdit1.workEdit1(helper.getPosition(), editable.toString().trim());
                    } else {
                        onWorkEdit1.workEdit1(helper.getPosition(), "0");
                    }
                }

            }
        });
        replaceWatcher(et_work_edit2, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Same focus guard and empty-to-"0" rule as the first work field, reported to
                // onWorkEdit2.
                if (et_work_edit2.hasFocus()) {
                    if (!editable.toString().trim().equals("")) {
                        onWorkEdit2.workEdit2(helper.getPosition(), editable.toString().trim());
                    } else {
                        onWorkEdit2.workEdit2(helper.getPosition(), "0");
                    }
                }

            }
        });
        replaceWatcher(et_rest_edit1, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Same focus guard and empty-to-"0" rule, reported to onRestEdit1 for the rest
                // current price.
                if (et_rest_edit1.hasFocus()) {
                    if (!editable.toString().trim().equals("")) {
                        onRestEdit1.restEdit1(helper.getPosition(), editable.toString().trim());
                    } else {
                        onRestEdit1.restEdit1(helper.getPosition(), "0");
                    }
                }
            }
        });
        replaceWatcher(et_rest_edit2, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Same focus guard and empty-to-"0" rule, reported to onRestEdit2 for the rest
                // original price.
                if (et_rest_edit2.hasFocus()) {
                    if (!editable.toString().trim().equals("")) {
                        onRestEdit2.restEdit2(helper.getPosition(), editable.toString().trim());
                    } else {
                        onRestEdit2.restEdit2(helper.getPosition(), "0");
                    }
                }

            }
        });

        replaceWatcher(et_time, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same focus guard and empty-to-"0" rule for duration, reported to onTimeEdit as
                // text without parsing.
                if (et_time.hasFocus()) {
                    if (!editable.toString().trim().equals("")) {
                        onTimeEdit.timeEdit(helper.getPosition(), editable.toString().trim());
                    } else {
                        onTimeEdit.timeEdit(helper.getPosition(), "0");
                    }
                }

            }
        });

    }

    /**
     * Stores the current watcher as a tag keyed by the field's own view id, so the next bind of
     * this view finds and removes it before adding the new one. Without this, each rebind would
     * add another watcher, and one keystroke would report once per earlier bind. The field must
     * have a resource id, since setTag with a key requires one.
     */
    private void replaceWatcher(EditText editText, TextWatcher watcher) {
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.setTag(editText.getId(), watcher);
        editText.addTextChangedListener(watcher);
    }

    /**
     * Callback interfaces, one per field, each receiving the adapter position and the trimmed
     * text, or "0" when the field is empty; the text is not parsed or validated here.
     */
    public interface OnWorkEdit1 {
        void workEdit1(int position, String text);
    }

    public interface OnWorkEdit2 {
        void workEdit2(int position, String text);
    }

    public interface OnRestEdit1 {
        void restEdit1(int position, String text);
    }

    public interface OnRestEdit2 {
        void restEdit2(int position, String text);
    }

    public interface OnTimeEdit {
        void timeEdit(int position, String text);
    }


}

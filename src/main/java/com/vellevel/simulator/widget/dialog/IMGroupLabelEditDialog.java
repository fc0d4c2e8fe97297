/*
 * Lets the user edit a comma-separated list of group labels shown as chips in a flow layout, and
 * returns the edited list as one comma-joined string. keyNotes is the model: each entry is a plain
 * label, the edit slot (selected "-1") or the add button (selected "-2"). initDataView rebuilds
 * every chip from it, so after each rebuild a child's index in mFlowLayout equals its list index.
 * Chip taps change keyNotes and rebuild; the sure button reads the list plus the edit slot's text
 * and reports it through onClickGeneral.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.TextTagVo;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class IMGroupLabelEditDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private onClickGeneral general;
    XCFlowLayout mFlowLayout;
    TextView tv_cancel;
    TextView tv_sure;
    /**
     * Unselected entries are labels; a selected "-2" is the add button, kept last; a selected "-1"
     * is the edit slot, inserted just before it.
     */
    private List<TextTagVo> keyNotes;

    public IMGroupLabelEditDialog(@NonNull Context context, String groupKeyword) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_imgroup_lable_edit);
        Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        this.setCanceledOnTouchOutside(true);
        initViewId();
        keyNotes = new ArrayList<>();
        // A null or empty keyword gives just [add]; "a,b" gives [a, b, add]. split drops trailing
        // empty pieces but keeps inner ones, so "a,,b" yields an empty label.
        if (TextUtils.isEmpty(groupKeyword)) {
            keyNotes.add(new TextTagVo("-2", true));
        } else {
            String[] words = groupKeyword.split(",");
            for (int i = 0; i < words.length; i++) {
                keyNotes.add(new TextTagVo(words[i], false));
            }
            keyNotes.add(new TextTagVo("-2", true));
        }
        initDataView();
        this.show();
    }

    private void initViewId() {
        mFlowLayout = findViewById(R.id.flowlayout);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    /**
     * Every change to keyNotes calls this, so text typed into the edit slot is lost unless it was
     * first copied into the list.
     */
    public void initDataView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (mFlowLayout != null) {
            mFlowLayout.removeAllViews();
        }
        for (int i = 0; i < keyNotes.size(); i++) {
            View childView = inflater.inflate(R.layout.flowlayout_label_view, mFlowLayout, false);
            LinearLayout ll_data_view = (LinearLayout) childView.findViewById(R.id.ll_data_view);
            // Unselected means a plain label whatever its text; the "-2" and "-1" checks apply
            // only to selected entries.
            if (!keyNotes.get(i).isSelectFlag()) {
                ll_data_view.setVisibility(View.VISIBLE);
                LinearLayout ll_text_data = (LinearLayout) childView.findViewById(R.id.ll_text_data);
                ll_text_data.setVisibility(View.VISIBLE);
                TextView tv_knowledge = (TextView) childView.findViewById(R.id.tv_knowledge);
                tv_knowledge.setText(keyNotes.get(i).getTextTag());
            } else if (keyNotes.get(i).getTextTag().equals("-2")) {
                ll_data_view.setVisibility(View.GONE);
                ImageView iv_addview = (ImageView) childView.findViewById(R.id.iv_addview);
                iv_addview.setVisibility(View.VISIBLE);
            } else if (keyNotes.get(i).getTextTag().equals("-1")) {
                ll_data_view.setVisibility(View.VISIBLE);
                EditText edt_label = (EditText) childView.findViewById(R.id.edt_label);
                edt_label.setVisibility(View.VISIBLE);
            }
            childView.setTag(i);
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the tapped chip by identity; since children were built in list order,
                    // that index is also its keyNotes index. targetIndex is the last child, the
                    // add button.
                    int childCount = mFlowLayout.getChildCount();
                    int targetIndex = childCount - 1;
                    for (int i = 0; i < childCount; i++) {
                        View itemView = mFlowLayout.getChildAt(i);
                        if (itemView == v) {
                            if (i < 5) {
                                // Any chip other than the add button, the edit slot included, is
                                // deleted on tap.
                                if (!keyNotes.get(i).getTextTag().equals("-2") || !keyNotes.get(i).isSelectFlag()) {
                                    //删除
                                    keyNotes.remove(i);
                                    initDataView();
                                } else {
                                    //添加
                                    if (targetIndex >= 1) {
                                        if (keyNotes.get(targetIndex - 1).getTextTag().equals("-1")
                                                && keyNotes.get(targetIndex - 1).isSelectFlag()) {
                                            String inputWord = ((EditText) mFlowLayout.getChildAt(targetIndex - 1).findViewById(R.id.edt_label)).getText().toString().trim();
                                            if (!TextUtils.isEmpty(inputWord)) {
                                                keyNotes.add(targetIndex - 1, new TextTagVo(inputWord, false));
                                                initDataView();
                                            } else {
                                                UIUtils.showToastSafe("标签不能为空");
                                            }
                                        } else {
                                            keyNotes.add(targetIndex, new TextTagVo("-1", true));
                                            initDataView();
                                        }
                                    } else {
                                        keyNotes.add(targetIndex, new TextTagVo("-1", true));
                                        initDataView();
                                    }
                                }
                            } else {
                                // Taps at position 5 or later never remove or insert. A filled
                                // edit slot is turned into a label in place: tapping add at
                                // position 5 in [a, b, c, d, edit("e"), add] gives [a, b, c, d, e,
                                // add].
                                UIUtils.showToastSafe("最多可添加5个标签");
                                if (keyNotes.get(targetIndex - 1).getTextTag().equals("-1")
                                        && keyNotes.get(targetIndex - 1).isSelectFlag()) {
                                    String inputWord = ((EditText) mFlowLayout.getChildAt(targetIndex - 1).findViewById(R.id.edt_label)).getText().toString().trim();
                                    if (!TextUtils.isEmpty(inputWord)) {
                                        keyNotes.set(targetIndex - 1, new TextTagVo(inputWord, false));
                                        initDataView();
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            });
            mFlowLayout.addView(childView);
        }
        mFlowLayout.invalidate();
        mFlowLayout.postInvalidate();
    }

    @Override
    public void onClick(View v) {
        // general is used without a null check, so setGeneral must be called before either button
        // is tapped.
        switch (v.getId()) {
            case R.id.iv_cancel:
            case R.id.tv_cancel:
                general.onCancel();
                dismiss();
                break;
            case R.id.tv_sure:
                // Labels are appended with trailing commas, then the edit slot's text with none.
                // The loop stops at the slot, and the add button is skipped. [a, b, edit("c"),
                // add] gives "a,b,c"; [a, b, add] gives "a,b," and is trimmed to "a,b".
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < keyNotes.size(); i++) {
                    if (!keyNotes.get(i).isSelectFlag()) {
                        buffer.append(keyNotes.get(i).getTextTag()).append(",");
                    } else {
                        if (keyNotes.get(i).getTextTag().equals("-1")
                                && keyNotes.get(i).isSelectFlag()) {
                            String inputWord = ((EditText) mFlowLayout.getChildAt(i).findViewById(R.id.edt_label)).getText().toString().trim();
                            if (!TextUtils.isEmpty(inputWord)) {
                                buffer.append(inputWord);
                            }
                            break;
                        }
                    }
                }
                String groupWord = buffer.toString();
                // With no labels and an empty slot, the dialog stays open after the toast.
                if (TextUtils.isEmpty(groupWord)) {
                    UIUtils.showToastSafe("标签不能为空");
                    return;
                }
                if (groupWord.endsWith(",")) {
                    groupWord = groupWord.substring(0, groupWord.length() - 1);
                }
                general.onSure(groupWord);
                dismiss();
                break;
        }
    }

    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }

    public interface onClickGeneral {
        void onCancel();

        void onSure(String groupKeyword);
    }
}

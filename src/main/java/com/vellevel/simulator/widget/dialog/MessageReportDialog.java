/*
 * Shows a bottom sheet of four report options. Tapping option n calls onShareItem(n), with n from
 * 0 to 3, then dismisses; cancel or a tap outside only dismisses. A non-empty state string
 * replaces the first option's text. setClickShareItem must be called first, as the listener is
 * used without a null check.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

public class MessageReportDialog extends Dialog implements View.OnClickListener {

  private Context mContext;
  private onClickShareItem clickShareItem;
  TextView tv_item0;
  TextView tv_item1;
  TextView tv_item2;
  TextView tv_item3;
  TextView tv_cancel;

  public MessageReportDialog(@NonNull Context context, String state) {
    super(context, R.style.ActionSheetDialogStyle);
    this.mContext = context;
    setContentView(R.layout.dialog_message_report);
    Window window = this.getWindow();
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    window.setGravity(Gravity.BOTTOM);
    this.setCanceledOnTouchOutside(true);
    initViewId();
    // For null or empty state, the first option keeps the text from the layout.
    if (!TextUtils.isEmpty(state)) {
      tv_item0.setText(state);
    }
    this.show();
  }

  private void initViewId() {
    tv_item0 = findViewById(R.id.tv_item0);
    tv_item1 = findViewById(R.id.tv_item1);
    tv_item2 = findViewById(R.id.tv_item2);
    tv_item3 = findViewById(R.id.tv_item3);
    tv_cancel = findViewById(R.id.tv_cancel);
    tv_item0.setOnClickListener(this);
    tv_item1.setOnClickListener(this);
    tv_item2.setOnClickListener(this);
    tv_item3.setOnClickListener(this);
    tv_cancel.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_item0:
        // The listener gets 0 for the first option even when state has relabelled it.
        clickShareItem.onShareItem(0);
        dismiss();
        break;
      case R.id.tv_item1:
        clickShareItem.onShareItem(1);
        dismiss();
        break;
      case R.id.tv_item2:
        clickShareItem.onShareItem(2);
        dismiss();
        break;
      case R.id.tv_item3:
        clickShareItem.onShareItem(3);
        dismiss();
        break;
      case R.id.tv_cancel:
        dismiss();
        break;
    }
  }

  public void setClickShareItem(onClickShareItem clickShareItem) {
    this.clickShareItem = clickShareItem;
  }

  public interface onClickShareItem {
    void onShareItem(int position);
  }
}

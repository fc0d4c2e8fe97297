/*
 * Builds the editable form for an activity application, one row per question. Text questions show
 * an edit field whose watcher writes each change back into the item, so the data list itself holds
 * the answers. Choice questions show a nested list driven by ActivitiesInfoEditChildAdapter. Its
 * click handler flips the option flags on the item and redraws the nested list. Because rows are
 * recycled, convert removes the watcher kept in the field's tag before it binds new text.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyInfo;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyOption;
import com.vellevel.simulator.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Info: 活动 信息编辑列表
 */
public class ActivitiesInfoEditAdapter extends BaseQuickAdapter<ActivitesApplyInfo, BaseViewHolder> {

    private Context mContext;
    /**
     * Holds the edit field of the most recently bound row. Each convert call overwrites it.
     */
    private EditText edt_value;

    public ActivitiesInfoEditAdapter(int layoutResId, @Nullable List<ActivitesApplyInfo> data, Context mContext) {
        super(layoutResId, data);

        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitesApplyInfo item) {
        edt_value = helper.getView(R.id.edt_value);
        RecyclerView rlv_select_view = helper.getView(R.id.rlv_select_view);
        // The old watcher has to go before setText below. Otherwise the new text would be written
        // into the item that last used this row.
        Object oldWatcher = edt_value.getTag(R.id.edt_value);
        if (oldWatcher instanceof TextWatcher) {
            edt_value.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Both input views start hidden, and the item type then reveals one of them.
        edt_value.setVisibility(View.GONE);
        rlv_select_view.setVisibility(View.GONE);
        String fillType = "";
        if (item.getFillType().equals("1")) {
            fillType = "*";
        }
        // The title joins the required mark, the one-based position and the question name. For
        // example, a required third question "City" reads "*3：City".
        helper.setText(R.id.tv_title, fillType + (helper.getLayoutPosition() + 1) + "：" + item.getItemName());
        if (item.getItemType().equals("1")) {
            edt_value.setVisibility(View.VISIBLE);
            // Position 0 is limited to 10 characters. Position 1 gets the phone keyboard and a
            // 15-character limit. Other positions have no length limit.
            edt_value.setFilters(new InputFilter[0]);
            // The empty filter array set just above keeps a limit from an earlier position off a
            // recycled field. The input type is also set on every bind, so only position 1 gets
            // the phone keyboard.
            if (helper.getLayoutPosition() <= 0) {
                InputFilter[] filters = {new InputFilter.LengthFilter(10)};
                edt_value.setFilters(filters);
            }
            if (helper.getLayoutPosition() == 1){
                edt_value.setInputType( InputType.TYPE_CLASS_PHONE);
                InputFilter[] filters = {new InputFilter.LengthFilter(15)};
                edt_value.setFilters(filters);
            } else {
                edt_value.setInputType( InputType.TYPE_CLASS_TEXT);
            }

            // The stored value is set before the new watcher is attached, so loading it does not
            // write back into the item.
            edt_value.setText(item.getItemValue());

            // The watcher is kept on the view so it can be removed when the view is bound again.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field stores "" in the item.
                    if (!TextUtils.isEmpty(s)) {
                        item.setItemValue(s.toString());
                    } else {
                        item.setItemValue("");
                    }
                }
            };
            edt_value.addTextChangedListener(watcher);
            edt_value.setTag(R.id.edt_value, watcher);
        } else {
            rlv_select_view.setVisibility(View.VISIBLE);
            // A new layout manager and child adapter are created on every bind. The child adapter
            // works over the item's own option list, so flag changes reach the item directly.
            rlv_select_view.setLayoutManager(new LinearLayoutManager(mContext));

            LogUtils.e(" item.getList():    " + item.getList().size());

            ActivitiesInfoEditChildAdapter activitiesInfoEditChildAdapter = new ActivitiesInfoEditChildAdapter(R.layout.adapter_activities_info_edit_child, item.getList(), item.getItemType(), mContext);
            activitiesInfoEditChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Type "2" is single choice, so every other option is cleared before the
                    // clicked one is toggled. Other types toggle only the clicked option, which
                    // allows several choices. Clicking the already selected single-choice option
                    // clears it and leaves none selected.
                    if (item.getItemType().equals("2")) {
                        for (int i = 0; i < item.getList().size(); i++) {
                            if(i !=position){
                                ActivitesApplyOption activitesApplyOption = item.getList().get(i);
                                activitesApplyOption.setHasOption("0");
                            }
                        }
                    }
                    ActivitesApplyOption activitesApplyOption = item.getList().get(position);
                    if (activitesApplyOption.getHasOption().equals("0")) {
                        activitesApplyOption.setHasOption("1");
                    }else {
                        activitesApplyOption.setHasOption("0");
                    }
                    // This puts back the same object, which was already changed in place.
                    item.getList().set(position, activitesApplyOption);
                    activitiesInfoEditChildAdapter.notifyDataSetChanged();
                }
            });

            rlv_select_view.setAdapter(activitiesInfoEditChildAdapter);
        }


    }


}

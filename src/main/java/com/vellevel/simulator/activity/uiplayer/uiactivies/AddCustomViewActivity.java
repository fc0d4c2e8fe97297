/*
 * Builds a list of custom form items and hands it back through an EventBus AddCustomTitleEvent.
 * There are three kinds of item: text input, single choice and multiple choice. Each item is a
 * custom view in ll_data_view, wrapped in a DynamicCustomViewVo that is kept in listCustomView in
 * display order. Items can be rebuilt from the ActivitesApplyInfo list passed in the intent,
 * starting at its third entry, or added blank with the three item buttons. Every add method
 * registers callbacks that remove the item or toggle its fill type between "1" and "2". On
 * confirm, getSureChick reads each item's text fields into a CustomTtileVo. It stops at the first
 * empty field; otherwise it posts the result and finishes.
 */
package com.vellevel.simulator.activity.uiplayer.uiactivies;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.dynamic.AddCustomTitleEvent;
import com.vellevel.simulator.model.dynamicvo.CustomTtileVo;
import com.vellevel.simulator.model.dynamicvo.DynamicCustomViewVo;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyInfo;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uicustom.CheckboxCustomView;
import com.vellevel.simulator.widget.uicustom.InputCustomView;
import com.vellevel.simulator.widget.uicustom.RadioCustomView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCustomViewActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_right_view;
    LinearLayout ll_data_view;
    LinearLayout ll_item0;
    LinearLayout ll_item1;
    LinearLayout ll_item2;
    TextView tv_sure;
    //brief 上下文
    private Context mContext;
    /**
     * Before each add this equals listCustomView.size(), so after the new entry is appended,
     * get(inputCount) returns it. Each remove callback decrements it along with the list. For
     * example, with two items it is 2, and the third item lands at index 2.
     */
    private int inputCount = 0;
    private List<DynamicCustomViewVo> listCustomView;
    /**
     * Filled only during confirm. It is a field, so a failed confirm must clear it, or the next
     * attempt would repeat the earlier entries.
     */
    private List<CustomTtileVo> listCustomTitle;
    private List<ActivitesApplyInfo> applyInfoList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_custom_view;
    }

    @Override
    public void initData() {
        listCustomTitle = new ArrayList<>();

        initAddCustomView();


    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);
        ll_data_view = findViewById(R.id.ll_data_view);
        ll_item0 = findViewById(R.id.ll_item0);
        ll_item1 = findViewById(R.id.ll_item1);
        ll_item2 = findViewById(R.id.ll_item2);
        tv_sure = findViewById(R.id.tv_sure);
        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        ll_item0.setOnClickListener(this);
        ll_item1.setOnClickListener(this);
        ll_item2.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        tv_title.setText(UIUtils.getString(R.string.custom_options));
        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setText(UIUtils.getString(R.string.dialog_store_sure));

        listCustomView = new ArrayList<>();

        // An unchecked cast of the serialized extra. initAddCustomView reads its size directly.
        applyInfoList = (List<ActivitesApplyInfo>) getIntent().getSerializableExtra("applyInfoList");
    }


    private void initAddCustomView() {


        // The first two entries are never rebuilt. With five entries, only indices 2, 3 and 4
        // become views, in the same order.
        if (applyInfoList.size() > 2) {
            for (int i = 2; i < applyInfoList.size(); i++) {
                ActivitesApplyInfo applyinfo = applyInfoList.get(i);
                //itemType 1 是输入项 ，2单选 ；3 复选。
                if (applyinfo.getItemType().equals("1")) {
                    addInputView(true, applyinfo);
                } else if (applyinfo.getItemType().equals("2")) {
                    addRadioView(true, applyinfo);
                } else if (applyinfo.getItemType().equals("3")) {
                    addCheckboxView(true, applyinfo);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (UIUtils.isFastClick()) {

            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                // The title-bar confirm and the bottom button both run the same confirm logic.
                case R.id.tv_right_view:
                    getSureChick();
                    break;
                case R.id.tv_sure:
                    getSureChick();
                    break;
                case R.id.ll_item0:
                    addInputView(false, null);
                    break;
                case R.id.ll_item1:
                    addRadioView(false, null);
                    break;
                case R.id.ll_item2:
                    addCheckboxView(false, null);
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns every item into a CustomTtileVo, whose list holds the item's field texts in order. On
     * the first empty field it shows a toast and stops both loops, then clears the partial result
     * and returns without finishing, so the user can fill the field in. With no items at all,
     * nothing is posted and the activity simply closes.
     */
    private void getSureChick() {
        if (listCustomView.size() > 0) {
            boolean isTile = false;
            for (int i = 0; i < listCustomView.size(); i++) {
                List<EditText> listEdit = null;
                // Stays "1" only when the item's viewType matches none of the three kinds.
                String type = "1";
                if (listCustomView.get(i).getViewType() == 1) {
                    listEdit = listCustomView.get(i).getInputCustomView().getListEdit();
                    type = listCustomView.get(i).getInputCustomView().getFillType();
                } else if (listCustomView.get(i).getViewType() == 2) {
                    listEdit = listCustomView.get(i).getRadioCustomView().getListEdit();
                    type = listCustomView.get(i).getRadioCustomView().getFillType();
                } else if (listCustomView.get(i).getViewType() == 3) {
                    listEdit = listCustomView.get(i).getCheckboxCustomView().getListEdit();
                    type = listCustomView.get(i).getCheckboxCustomView().getFillType();
                }
                CustomTtileVo ttileVo = new CustomTtileVo();
                ttileVo.setFillType(type);

                // Only items rebuilt from the intent carry an applyInfo; items added by hand leave
                // it unset.
                if (listCustomView.get(i).getApplyInfo() != null) {
                    ttileVo.setApplyInfo(listCustomView.get(i).getApplyInfo());
                }
                List<String> listName = new ArrayList<>();
                for (int m = 0; m < listEdit.size(); m++) {
                    String name = listEdit.get(m).getText().toString();

                    if (TextUtils.isEmpty(name)) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.input_entry_item_name));

                        // The break only leaves the field loop. The half-filled vo is still added
                        // below, and the flag then stops the outer loop; the clear afterwards
                        // discards it.
                        isTile = true;
                        break;
                    } else {
                        listName.add(name);
                    }
                }

                ttileVo.setListTitle(listName);
                ttileVo.setViewType(listCustomView.get(i).getViewType());
                //1 输入项 2单选 3 多选
                listCustomTitle.add(ttileVo);


                if (isTile) {
                    break;
                }
            }

            // Example: if the second item's third field is empty, the first item's vo and the
            // partial vo are both in the list, and both are discarded here.
            if (isTile) {
                listCustomTitle.clear();
                return;
            } else {
                EventBus.getDefault().post(new AddCustomTitleEvent(listCustomTitle));
            }
        }
        finish();
    }

    /**
     * When editing with an applyInfo, the first field shows the item name and the fill type comes
     * from the stored data. A new item starts with fill type "1".
     */
    private void addInputView(boolean isEdit, ActivitesApplyInfo applyInfo) {
        final DynamicCustomViewVo viewVo = new DynamicCustomViewVo();
        final InputCustomView inputCustomView = new InputCustomView(mContext);
        viewVo.setInputCustomView(inputCustomView);
        //1 输入项 2单选 3 多选
        viewVo.setViewType(inputCustomView.getViewType());


        if (isEdit && applyInfo != null) {
            List<EditText> list = inputCustomView.getListEdit();
            list.get(0).setText(applyInfo.getItemName());
            viewVo.setListEdit(list);

            inputCustomView.setFillType(applyInfo.getFillType());
            viewVo.setApplyInfo(applyInfo);
        } else {
            viewVo.setListEdit(inputCustomView.getListEdit());
            inputCustomView.setFillType("1");
        }

        listCustomView.add(viewVo);

        // Cancel removes the view from the container and its entry from listCustomView, and
        // decrements inputCount so the index rule above still holds.
        viewVo.getInputCustomView().setInputCancel(new InputCustomView.onClickInputCancel() {
            @Override
            public void onInputCancel() {
                ll_data_view.removeView(viewVo.getInputCustomView());
                ll_data_view.invalidate();
                listCustomView.remove(viewVo);
                inputCount--;
            }

            @Override
            public void onSettFillType(String fillType) {
                // The callback passes the current fill type: "1" becomes "2", and any other value
                // becomes "1".
                if (fillType.equals("1")) {
                    inputCustomView.setFillType("2");
                } else {
                    inputCustomView.setFillType("1");
                }
                inputCustomView.invalidate();
            }
        });

        // By the inputCount rule, this is the vo appended just above.
        ll_data_view.addView(listCustomView.get(inputCount).getInputCustomView());
        inputCount++;

    }


    private void addRadioView(boolean isEdit, ActivitesApplyInfo applyInfo) {
        final DynamicCustomViewVo viewVo = new DynamicCustomViewVo();
        final RadioCustomView radioCustomView = new RadioCustomView(mContext);
        viewVo.setRadioCustomView(radioCustomView);
        //1 输入项 2单选 3 多选
        viewVo.setViewType(radioCustomView.getViewType());


        viewVo.setListEdit(radioCustomView.getListEdit());
        // Only the fill type and applyInfo are set before the view is attached. The text fields
        // are filled after addView, further down.
        if (isEdit && applyInfo != null) {
            radioCustomView.setFillType(applyInfo.getFillType());
            viewVo.setApplyInfo(applyInfo);
        } else {
            radioCustomView.setFillType("1");
        }
        listCustomView.add(viewVo);
        viewVo.getRadioCustomView().setInputCancel(new RadioCustomView.onClickInputCancel() {
            @Override
            public void onInputCancel() {
                ll_data_view.removeView(viewVo.getRadioCustomView());
                ll_data_view.invalidate();
                listCustomView.remove(viewVo);
                inputCount--;
            }

            @Override
            public void onAddInputView() {
                ll_data_view.invalidate();
            }

            @Override
            public void onSettFillType(String fillType) {
                if (fillType.equals("1")) {
                    radioCustomView.setFillType("2");
                } else {
                    radioCustomView.setFillType("1");
                }
                radioCustomView.invalidate();
            }
        });

        ll_data_view.addView(listCustomView.get(inputCount).getRadioCustomView());
        inputCount++;

        // Field 0 takes the item name, and fields 1 and 2 take the first two option names. Each
        // further option is added through onClickAddView. With four options, options 0 and 1 fill
        // fields 1 and 2, and options 2 and 3 each add a new row. This requires a new radio view
        // to have at least three fields whenever two or more options are given.
        if (isEdit && applyInfo != null) {
            List<EditText> list = radioCustomView.getListEdit();
            list.get(0).setText(applyInfo.getItemName());
            for (int i = 0; i < applyInfo.getList().size(); i++) {
                if (i < 2) {
                    list.get(i + 1).setText(applyInfo.getList().get(i).getOptionName());
                } else {
                    radioCustomView.onClickAddView(applyInfo.getList().get(i).getOptionName());
                }

            }
            ll_data_view.invalidate();
        }


    }

    /**
     * Works the same way as addRadioView, but for the multiple-choice view.
     */
    private void addCheckboxView(boolean isEdit, ActivitesApplyInfo applyInfo) {
        final DynamicCustomViewVo viewVo = new DynamicCustomViewVo();
        final CheckboxCustomView checkboxCustomView = new CheckboxCustomView(mContext);
        viewVo.setCheckboxCustomView(checkboxCustomView);
        //1 输入项 2单选 3 多选
        viewVo.setViewType(checkboxCustomView.getViewType());

        viewVo.setListEdit(checkboxCustomView.getListEdit());
        if (isEdit && applyInfo != null) {
            checkboxCustomView.setFillType(applyInfo.getFillType());
            viewVo.setApplyInfo(applyInfo);
        } else {
            checkboxCustomView.setFillType("1");
        }
        listCustomView.add(viewVo);
        viewVo.getCheckboxCustomView().setInputCancel(new CheckboxCustomView.onClickInputCancel() {
            @Override
            public void onInputCancel() {
                ll_data_view.removeView(viewVo.getCheckboxCustomView());
                ll_data_view.invalidate();
                listCustomView.remove(viewVo);
                inputCount--;
            }

            @Override
            public void onAddInputView() {
                ll_data_view.invalidate();
            }

            @Override
            public void onSettFillType(String fillType) {
                if (fillType.equals("1")) {
                    checkboxCustomView.setFillType("2");
                } else {
                    checkboxCustomView.setFillType("1");
                }
                checkboxCustomView.invalidate();
            }
        });

        ll_data_view.addView(listCustomView.get(inputCount).getCheckboxCustomView());
        inputCount++;

        // Prefills the same way as the radio item: the name goes in field 0, the first two options
        // in fields 1 and 2, and any later options are added through onClickAddView.
        if (isEdit && applyInfo != null) {
            List<EditText> list = checkboxCustomView.getListEdit();
            list.get(0).setText(applyInfo.getItemName());
            for (int i = 0; i < applyInfo.getList().size(); i++) {
                if (i < 2) {
                    list.get(i + 1).setText(applyInfo.getList().get(i).getOptionName());
                } else {
                    checkboxCustomView.onClickAddView(applyInfo.getList().get(i).getOptionName());
                }

            }
            ll_data_view.invalidate();
        }

    }
}

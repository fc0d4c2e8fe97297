/*
 * Builds a search screen with three parts. A text field shows its clear icon only while it holds
 * text. A four-column grid of content categories allows one selection at a time, and a list of hot
 * terms fills the field when one is tapped. initView looks up the views, attaches the text watcher
 * and builds both lists, while initData does nothing. The search icon shows a toast when the query
 * is blank.
 */
package com.vellevel.simulator.activity.uiplayer;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uiplayer.SearchHotContentAdapter;
import com.vellevel.simulator.adapter.uiplayer.SrarchSetfieldAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.playervo.SetfieldTextVo;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Decs：自定义内容搜索
 */
public class PlayerSearchActivity extends BaseActivity implements View.OnClickListener{

    LinearLayout ll_back;
    ImageView iv_search,iv_delete;
    EditText et_search_text;
    RecyclerView rlv_setfield,rlv_hot_search;

    private Context mContext;
    private Dialog loadingDialog;

    private SrarchSetfieldAdapter setfieldAdapter;
    private List<SetfieldTextVo> listSetfield;
    /**
     * Seven labels. In the four-column grid below they fill one row of four and a second row of
     * three.
     */
    private String[] setfieldText = {"圈子","话题","用户","文章","问答","动态","视频"};

    private SearchHotContentAdapter hotContentAdapter;
    /**
     * Hot terms shown in rlv_hot_search. The list starts empty in initAdapter, and the tap handler
     * reads terms from it by position.
     */
    private List<String> listHot;

    @Override
    public int getLayoutId() {
      return R.layout.activity_player_search;
    }

    @Override
    public void initData() {}

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        // Views must be found first, because the watcher and both adapters use these fields.
        initViewId();
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText calls, so the delete icon tracks
                // whether the field holds any character; spaces count too.
                if (s.toString().length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
        initAdapter();
    }

    private void initAdapter(){
        //内容搜索区域
        GridLayoutManager setfieldManager=new GridLayoutManager(mContext,4);
        rlv_setfield.setLayoutManager(setfieldManager);
        listSetfield = new ArrayList<>();
        // One unselected SetfieldTextVo per label, in array order, so a grid position equals the
        // label's index.
        for (int i=0;i<setfieldText.length;i++){
            listSetfield.add(new SetfieldTextVo(setfieldText[i],false));
        }
        setfieldAdapter = new SrarchSetfieldAdapter(R.layout.adapter_search_setfield_item,listSetfield,mContext);
        setfieldAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: all flags are cleared, the tapped one is set and the grid is
                // redrawn. Tapping the already selected item keeps it selected.
                for (int i=0;i<listSetfield.size();i++){
                    listSetfield.get(i).setSelect(false);
                }
                listSetfield.get(position).setSelect(true);
                setfieldAdapter.notifyDataSetChanged();
            }
        });
        rlv_setfield.setAdapter(setfieldAdapter);

        //热门搜索内容区域
        rlv_hot_search.setLayoutManager(new LinearLayoutManager(this));
        listHot = new ArrayList<>();
        hotContentAdapter = new SearchHotContentAdapter(R.layout.adapter_search_hot_item,listHot,mContext);
        hotContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String input = listHot.get(position);
                // Setting the text fires the watcher above, so the delete icon appears for any
                // non-empty term.
                et_search_text.setText(input);
            }
        });
        rlv_hot_search.setAdapter(hotContentAdapter);
    }

    private void initViewId(){
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        et_search_text = (EditText) findViewById(R.id.et_search_text);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        rlv_setfield = (RecyclerView) findViewById(R.id.rlv_setfield);
        rlv_hot_search = (RecyclerView) findViewById(R.id.rlv_hot_search);

        ll_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_search:
                // The text is trimmed before the check, so a query of only spaces also gets the
                // input_content toast.
                if(TextUtils.isEmpty(et_search_text.getText().toString().trim())){
                    ToastUtils.showShort(UIUtils.getString(R.string.input_content));
                    return;
                }
                break;
            case R.id.iv_delete:
                // Clearing the field fires afterTextChanged with empty text, which hides the
                // delete icon again.
                et_search_text.setText("");
                break;
        }
    }
}

/*
 * Hosts five MeCollectFragment tabs for the collection screen and switches between them. initView
 * binds the views and click listeners, then initData installs the search-box watcher, builds and
 * adds all five fragments, and highlights the tab at itemIndex. initItemView restyles the tab
 * headers, asks the selected fragment to load its data, and calls replese to hide every fragment
 * but that one. itemIndex is the shared state: tab clicks set it, and initItemView and replese
 * read it.
 */
package com.vellevel.simulator.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.fragment.mineui.MeCollectFragment;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我得收藏
 */
public class MeCollectActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private Dialog loadingDialog;
    LinearLayout ll_back;
    TextView tv_title;
    ImageView iv_search;
    EditText et_search_text;
    LinearLayout ll_delete_view;

    TextView tv_item0;
    View ll_line_view0;
    TextView tv_item1;
    View ll_line_view1;
    TextView tv_item2;
    View ll_line_view2;
    TextView tv_item3;
    View ll_line_view3;

    TextView tv_item4;
    View ll_line_view4;

    FrameLayout mFragment;
    /**
     * Index (0-4) of the selected tab; it picks the header to highlight, the fragment whose data
     * is loaded, and the position in mFragmentList to show.
     */
    private int itemIndex = 0;
    /**
     * Holds the five fragments in tab order, so get(n) is the fragment built with index n; replese
     * relies on this order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Fetched once when the activity object is constructed and used for every transaction here.
     */
    private FragmentManager supportFragmentManager = getSupportFragmentManager();
    TextView tv_search;
    ImageView iv_delete;

    RelativeLayout rl_item0;
    RelativeLayout rl_item1;
    RelativeLayout rl_item2;
    RelativeLayout rl_item3;
    RelativeLayout rl_item4;

    /**
     * Kept as separate fields so initItemView can call getLoadData on the selected tab directly;
     * the same objects are also in mFragmentList.
     */
    private MeCollectFragment collectFragment0;
    private MeCollectFragment collectFragment1;
    private MeCollectFragment collectFragment2;
    private MeCollectFragment collectFragment3;
    private MeCollectFragment collectFragment4;




    /**
     * Adds every fragment in the list to the R.id.mframe container in a single transaction. After
     * that, switching tabs only hides and shows them and never re-adds them, so this must run only
     * once and only after mFragmentList is filled.
     */
    private void AddFragment() {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        for (int i = 0; i < mFragmentList.size(); i++) {
            transaction.add(R.id.mframe, mFragmentList.get(i));
        }
        transaction.commit();
    }

    /**
     * Creates the five fragments with indexes 0 to 4, appends them to the list in that order, and
     * then adds them all to the container.
     */
    private void initFramgnet() {
        collectFragment0 = new MeCollectFragment(0);
        collectFragment1 = new MeCollectFragment(1);
        collectFragment2 = new MeCollectFragment(2);
        collectFragment3 = new MeCollectFragment(3);
        collectFragment4 = new MeCollectFragment(4);

        mFragmentList.add(collectFragment0);
        mFragmentList.add(collectFragment1);
        mFragmentList.add(collectFragment2);
        mFragmentList.add(collectFragment3);
        mFragmentList.add(collectFragment4);
        AddFragment();
    }

    /**
     * 重置所有标签样式，高亮当前标签并加载对应数据
     */
    private void initItemView() {
        // Every header is first reset to grey, normal weight and a hidden underline, so only the
        // tab chosen by the switch below ends up highlighted.
        tv_item0.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        tv_item0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ll_line_view0.setVisibility(View.GONE);

        tv_item1.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        tv_item1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ll_line_view1.setVisibility(View.GONE);

        tv_item2.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        tv_item2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ll_line_view2.setVisibility(View.GONE);

        tv_item3.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        tv_item3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ll_line_view3.setVisibility(View.GONE);

        tv_item4.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        tv_item4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ll_line_view4.setVisibility(View.GONE);
        // Highlights the header at itemIndex with the scan_item colour, bold text and a visible
        // underline, and triggers that fragment's data load; an index outside 0-4 falls to default
        // and nothing is highlighted.
        switch (itemIndex) {
            case 0:
                tv_item0.setTextColor(mContext.getResources().getColor(R.color.scan_item));
                tv_item0.setTypeface(Typeface.DEFAULT_BOLD);
                ll_line_view0.setVisibility(View.VISIBLE);
                collectFragment0.getLoadData();
                break;
            case 1:
                tv_item1.setTextColor(mContext.getResources().getColor(R.color.scan_item));
                tv_item1.setTypeface(Typeface.DEFAULT_BOLD);
                ll_line_view1.setVisibility(View.VISIBLE);
                collectFragment1.getLoadData();
                break;
            case 2:
                tv_item2.setTextColor(mContext.getResources().getColor(R.color.scan_item));
                tv_item2.setTypeface(Typeface.DEFAULT_BOLD);
                ll_line_view2.setVisibility(View.VISIBLE);
                collectFragment2.getLoadData();
                break;
            case 3:
                tv_item3.setTextColor(mContext.getResources().getColor(R.color.scan_item));
                tv_item3.setTypeface(Typeface.DEFAULT_BOLD);
                ll_line_view3.setVisibility(View.VISIBLE);
                collectFragment3.getLoadData();
                break;
            case 4:
                tv_item4.setTextColor(mContext.getResources().getColor(R.color.scan_item));
                tv_item4.setTypeface(Typeface.DEFAULT_BOLD);
                ll_line_view4.setVisibility(View.VISIBLE);
                collectFragment4.getLoadData();
                break;
            default:
                break;
        }

        // Shows the matching fragment. For example, itemIndex 2 leaves tv_item2 bold and
        // underlined, calls collectFragment2.getLoadData(), and shows only mFragmentList.get(2).
        replese(itemIndex);
    }


    /**
     * 显示
     *
     * @param num 要显示的fragment
     */
    private void replese(int num) {
        // Hides every fragment and shows the one at num in a single committed transaction; num
        // must be a valid index into mFragmentList (0-4).
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        for (int i = 0; i < mFragmentList.size(); i++) {
            transaction.hide(mFragmentList.get(i));
        }
        transaction.show(mFragmentList.get(num)).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_collect;
    }

    @Override
    public void initData() {
        // Uses views bound in initView, so initView must run first.
        tv_title.setText(UIUtils.getString(R.string.shart_item5));
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete control is visible only while the box holds text; INVISIBLE rather
                // than GONE keeps its space in the layout.
                if (s.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    ll_delete_view.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The fragments must exist and be added before initItemView runs, because it calls
        // getLoadData on them and passes itemIndex (0 at start) to replese.
        initFramgnet();
        initItemView();
    }

    @Override
    public void initView() {
        // Binds every view and registers this activity as the single click listener for the back,
        // search, delete and five tab controls.
        mContext = MeCollectActivity.this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        iv_search = findViewById(R.id.iv_search);
        et_search_text = findViewById(R.id.et_search_text);
        ll_delete_view = findViewById(R.id.ll_delete_view);
        tv_item0 = findViewById(R.id.tv_item0);
        ll_line_view0 = findViewById(R.id.ll_line_view0);

        tv_item1 = findViewById(R.id.tv_item1);
        ll_line_view1 = findViewById(R.id.ll_line_view1);

        tv_item2 = findViewById(R.id.tv_item2);
        ll_line_view2 = findViewById(R.id.ll_line_view2);

        tv_item3 = findViewById(R.id.tv_item3);
        ll_line_view3 = findViewById(R.id.ll_line_view3);
        tv_item4 = findViewById(R.id.tv_item4);
        ll_line_view4 = findViewById(R.id.ll_line_view4);
        mFragment = findViewById(R.id.mframe);
        tv_search = findViewById(R.id.tv_search);
        iv_delete = findViewById(R.id.iv_delete);

        rl_item0 = findViewById(R.id.rl_item0);
        rl_item1 = findViewById(R.id.rl_item1);
        rl_item2 = findViewById(R.id.rl_item2);
        rl_item3 = findViewById(R.id.rl_item3);
        rl_item4 = findViewById(R.id.rl_item4);


        ll_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        rl_item0.setOnClickListener(this);
        rl_item1.setOnClickListener(this);
        rl_item2.setOnClickListener(this);
        rl_item3.setOnClickListener(this);
        rl_item4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click goes ahead only when UIUtils.isFastClick returns true; otherwise a toast is
        // shown and the click is dropped.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_search:
            case R.id.tv_search:
                // Both search controls only hide the keyboard here.
                hideKeyboard();
                break;
            case R.id.iv_delete:
                // Clearing the text fires afterTextChanged with an empty value, which hides the
                // delete control.
                et_search_text.setText("");
                break;
            case R.id.rl_item0:
                // Each tab stores its index and reruns initItemView, so tapping the current tab
                // again reloads its data.
                itemIndex = 0;
                initItemView();
                break;
                case R.id.rl_item1:
                itemIndex = 1;
                initItemView();
                    break;
                case R.id.rl_item2:
                itemIndex = 2;
                    initItemView();
                    break;
                case R.id.rl_item3:
                itemIndex = 3;
                    initItemView();
                    break;
                case R.id.rl_item4:
                itemIndex = 4;
                initItemView();
                    break;
            default:
                break;

        }
    }


}

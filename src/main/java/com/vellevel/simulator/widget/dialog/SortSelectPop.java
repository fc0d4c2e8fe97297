/*
 * Shows a popup list of ClassList entries with single selection, backed by a GameMoreAdapter on a
 * vertical RecyclerView. When an item is tapped, the check flags in the caller's list are cleared,
 * the tapped entry is flagged and the adapter redraws. The position and name then go to the
 * onClickPopItem listener before the popup closes. Both constructors build the same popup and
 * differ only in the background drawable. Neither constructor shows the popup, so callers display
 * it themselves after setting the listener.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uiplayer.GameMoreAdapter;
import com.vellevel.simulator.model.playervo.ClassList;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SortSelectPop extends PopupWindow {
    private Activity activity;
    private onClickPopItem popItem; //pop点击事件监听
    private List<ClassList> listTitle; //数据
    private RecyclerView rlv_more; //pop的布局
    private GameMoreAdapter moreAdapter; //数据适配器


    public SortSelectPop(final Activity activity, final List<ClassList> classList) {
        super(activity);
        this.activity = activity;
        this.listTitle = classList;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout parameters on the root of the XML are not
        // applied.
        View view = inflater.inflate(R.layout.pop_sort_more_view, null);
        setContentView(view);
        // A background drawable is set so that outside touches can dismiss the popup on older
        // platform levels, where PopupWindow needs one for that.
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.mipmap.bg_more_2)); //设置背景图
        // Being focusable lets the popup take key events, so the back key closes it; together with
        // outside-touchable, a tap outside also dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);

        rlv_more = (RecyclerView) view.findViewById(R.id.rlv_more);
        rlv_more.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets the same list instance that the click handler changes, so the new flags
        // appear after notifyDataSetChanged.
        moreAdapter = new GameMoreAdapter(R.layout.pop_sort_more_item, classList);
        rlv_more.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared before one is set, so at most one entry is checked. The
                // flags live in the caller's ClassList objects, so the choice stays marked if the
                // same list is shown again.
                for (int i = 0; i < classList.size(); i++) {
                    classList.get(i).setCheckFlag(false);
                }
                classList.get(position).setCheckFlag(true);
                moreAdapter.notifyDataSetChanged();
                // popItem is read at tap time and must be set by then; it runs before dismiss.
                popItem.onPopImte(position, classList.get(position).getName());
                dismiss();
            }
        });
    }

    /**
     * 点击事件
     */
    public void setPopItem(onClickPopItem popItem) {
        this.popItem = popItem;
    }

    /**
     * 定义接口，建立事件的桥梁
     */
    public interface onClickPopItem {
        /**
         * 事件点击
         */
        void onPopImte(int position, String title);
    }

    /**
     * 构造函数，自定义背景图
     */
    public SortSelectPop(final Activity activity, final List<ClassList> classList, int rosurseId) {
        super(activity);
        this.activity = activity;
        this.listTitle = classList;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_sort_more_view, null);
        setContentView(view);
        // Same as the other constructor, except that the background comes from rosurseId, which
        // must name a drawable resource.
        setBackgroundDrawable(ContextCompat.getDrawable(activity, rosurseId)); //设置背景图
        setFocusable(true);
        setOutsideTouchable(true);

        rlv_more = (RecyclerView) view.findViewById(R.id.rlv_more);
        rlv_more.setLayoutManager(new LinearLayoutManager(activity));
        moreAdapter = new GameMoreAdapter(R.layout.pop_sort_more_item, classList);
        rlv_more.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-selection update as in the first constructor: clear all flags, flag
                // the tapped entry, redraw, report, close.
                for (int i = 0; i < classList.size(); i++) {
                    classList.get(i).setCheckFlag(false);
                }
                classList.get(position).setCheckFlag(true);
                moreAdapter.notifyDataSetChanged();
                popItem.onPopImte(position, classList.get(position).getName());
                dismiss();
            }
        });
    }
}

/*
 * Binds the visitor screen, where each outer row holds one group of visitors and nests its own
 * vertical list of them. The row's position picks the group heading, and an empty group hides the
 * whole row. On each bind a fresh MyVisitorItemAdapter is built over that same group list. Child
 * clicks inside the nested list either change the follow relation through
 * ParamCommunityRequest.getUserFollow or open the visitor's personal home page.
 */
package com.vellevel.simulator.adapter.uimine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomeActivity;
import com.vellevel.simulator.model.minevo.VisitorVo;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyVisitorListAdapter extends BaseQuickAdapter<List<VisitorVo>, BaseViewHolder> {

    private Context mContext;

    public MyVisitorListAdapter(int layoutResId, @Nullable List<List<VisitorVo>> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<VisitorVo> list) {
        TextView menuTitle = helper.getView(R.id.tv_title);
        RecyclerView rlv_visitor_comment = helper.getView(R.id.rlv_visitor_comment);
        // An empty group hides both the title and the nested list. Rows are recycled, so the else
        // branch must set both back to VISIBLE.
        if (list.size() <= 0) {
            menuTitle.setVisibility(View.GONE);
            rlv_visitor_comment.setVisibility(View.GONE);
        } else {
            menuTitle.setVisibility(View.VISIBLE);
            rlv_visitor_comment.setVisibility(View.VISIBLE);
            // Position 0 shows the today heading, 1 the yesterday heading and 2 the history
            // heading. Any later position gets no setText, so its title keeps whatever text the
            // reused view held.
            if (helper.getLayoutPosition() == 0) {
                menuTitle.setText(R.string.today);
            } else if (helper.getLayoutPosition() == 1) {
                menuTitle.setText(R.string.yesterday);
            } else if (helper.getLayoutPosition() == 2) {
                menuTitle.setText(R.string.history);
            }

            // A new layout manager and a new adapter are created on every bind, so the nested list
            // always shows the group passed in this call.
            rlv_visitor_comment.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return true;// 开启滚动
                }
            });
            BaseQuickAdapter<VisitorVo, BaseViewHolder> itemListAdapter = new MyVisitorItemAdapter(R.layout.adapter_my_visitor_item_list, list, mContext);
            itemListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the same list that was handed to the item adapter, so it
                    // names the visitor whose child view was tapped.
                    VisitorVo visitorVo = list.get(position);
                    int id = view.getId();
                    if (id == R.id.tv_follow_state) {
                        // A relation of 1 or more asks for confirmation first, and 0 follows at
                        // once. A negative relation does nothing.
                        if (visitorVo.getRela() >= 1) {
                            GeneralBlackDialog dialog = new GeneralBlackDialog(mContext);
                            dialog.getTv_content().setText(mContext.getResources().getString(R.string.no_more_attention));
                            dialog.getTv_cancel().setVisibility(View.VISIBLE);
                            dialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onSure() {
                                    dialog.dismiss();
                                    // Inside this branch rela is at least 1, so the flag is 0 only
                                    // for rela 3: rela 1 or 2 sends 1, and rela 3 sends 0.
                                    int followedFlag = visitorVo.getRela() == 0 || visitorVo.getRela() == 3 ? 0 : 1;
                                    ParamCommunityRequest.getUserFollow(visitorVo.getCustomId(), followedFlag);
                                }
                            });

                            dialog.show();
                        } else if (visitorVo.getRela() == 0) {
                            ParamCommunityRequest.getUserFollow(visitorVo.getCustomId(), 0);
                        }
                    } else if (id == R.id.iv_user_icon) {//个人主页
                        //个人主页
                        Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                        // The personal home activity receives the visitor's custom id under the
                        // "userId" extra.
                        intent.putExtra("userId",visitorVo.getCustomId());
                        mContext.startActivity(intent);
                    }
                }
            });

            rlv_visitor_comment.setAdapter(itemListAdapter);
        }

    }

}

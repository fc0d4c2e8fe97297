/*
 * Binds each shared-configuration post: pinned badge, avatar, author name, signature, like,
 * comment and read counts, and two nested non-scrolling lists built from the post's ConfigVo. The
 * configuration JSON is parsed into a CustomEquipConfVO, whose values become eleven label/value
 * rows for DynamicParamInfoAdapter. Five summary strings in a fixed order feed
 * DynamicParamItemTitleAdapter, which picks an icon for each by its position. Tapping any row of
 * either nested list opens DynamicParamDetailsActivity with the post id under "dynamicId". Both
 * nested lists are emptied at the start of every bind and are refilled only when their data is
 * present.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicParamDetailsActivity;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.dynamicvo.ConfigVo;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicParamInfo;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DynamicParamAdapter extends BaseQuickAdapter<DynamicDetailsVo, BaseViewHolder> {
    private Context mContext;

    /**
     * Like the two fields below, this is reassigned on each bind and ends up pointing at the last
     * row bound; the click listeners read the captured item instead.
     */
    private DynamicParamItemTitleAdapter itemTitleAdapter;
    private List<String> listTitleData;
    private RecyclerView rl_param_title;

    public DynamicParamAdapter(int layoutResId, @Nullable List<DynamicDetailsVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    /**
     * Labels for the parameter rows, resolved when the adapter is constructed. Each label's index
     * is the case number in convert that picks its value, so adding or reordering labels needs a
     * matching change to the switch.
     */
    private String[] paramName = {
            UIUtils.getString(R.string.ble_basice_setting_text6),
            UIUtils.getString(R.string.help_text_5_1),
            UIUtils.getString(R.string.help_text_6),
            UIUtils.getString(R.string.help_text_8),
            UIUtils.getString(R.string.help_text_12),
            UIUtils.getString(R.string.help_text_10),
            UIUtils.getString(R.string.help_text_14),
            UIUtils.getString(R.string.basice_title7),
            UIUtils.getString(R.string.basice_title8),
            UIUtils.getString(R.string.basice_title6),
            UIUtils.getString(R.string.game_correction)};

    /**
     * These ids route taps on the share menu, like, download, comment and avatar to the owner's
     * item-child click listener.
     */
    @Override
    protected void convert(BaseViewHolder holer, DynamicDetailsVo item) {
        holer.addOnClickListener(R.id.iv_share_menu);
        holer.addOnClickListener(R.id.ll_like_view);
        holer.addOnClickListener(R.id.tv_download);
        holer.addOnClickListener(R.id.ll_comment_view);
        holer.addOnClickListener(R.id.iv_user_icon);

        TextView tvTopFlag = holer.getView(R.id.tv_top_flag);
        // Hidden first so a recycled row does not keep the badge; it is shown only when hasTop is
        // positive.
        tvTopFlag.setVisibility(View.GONE);
        if (item.getHasTop() > 0)
            tvTopFlag.setVisibility(View.VISIBLE);

        ImageView ivUserIcon = holer.getView(R.id.iv_user_icon);
        // The default face is set before loading, so a row with no avatar URL does not show a
        // recycled user's picture.
        ivUserIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_face));
        if (!TextUtils.isEmpty(item.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHandImg(), ivUserIcon);
        }
        holer.setText(R.id.tv_user_name, item.getNickname());

        TextView tvTitle = holer.getView(R.id.tv_title);
        if (!TextUtils.isEmpty(item.getSignature())) {
            tvTitle.setVisibility(View.VISIBLE);
            holer.setText(R.id.tv_title, item.getSignature());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // Clear the nested lists first so a recycled row does not keep the previous post's entries.
        ((RecyclerView) holer.getView(R.id.rl_param_info)).setAdapter(null);
        ((RecyclerView) holer.getView(R.id.rl_param_title)).setAdapter(null);
        if (item.getConfigVo() != null) {
            ConfigVo configVo = item.getConfigVo();
            // When parsing yields null, the parameter rows are skipped, but the title list is
            // still built with fallback strings.
            CustomEquipConfVO confVO = GsonUtil.parseJsonToBean(configVo.getConfJson(), CustomEquipConfVO.class);
            if (confVO != null) {
                List<DynamicParamInfo> listData = new ArrayList<>();
                // Indices 0 to 6 get a colon after the label and 7 to 10 do not. The angle gets a
                // degree sign and every other value a percent sign; for example, an angle of 900
                // becomes "900°" and a torque of 80 becomes "80%".
                for (int i = 0; i < paramName.length; i++) {
                    switch (i) {
                        case 0:
                            listData.add(new DynamicParamInfo(paramName[i] + ":", confVO.getAngle() + "°"));
                            break;
                        case 1:
                            listData.add(new DynamicParamInfo(paramName[i] + ":", confVO.getTorque() + "%"));
                            break;
                        case 2:
                            listData.add(new DynamicParamInfo(paramName[i] + ":", confVO.getFeedback() + "%"));
                            break;
                        case 3:
                            listData.add(new DynamicParamInfo(paramName[i] + ":", confVO.getDamp() + "%"));
                            break;
                        case 4:
                            listData.add(new DynamicParamInfo(paramName[i] + ":", confVO.getInertia() + "%"));
                            break;
                        case 5:
                            listData.add(new DynamicParamInfo(paramName[i] + ":", confVO.getFriction() + "%"));
                            break;
                        case 6:
                            listData.add(new DynamicParamInfo(paramName[i] + ":", confVO.getSpeed() + "%"));
                            break;
                        case 7:
                            listData.add(new DynamicParamInfo(paramName[i], confVO.getFilter() + "%"));
                            break;
                        case 8:
                            listData.add(new DynamicParamInfo(paramName[i], confVO.getFilterStrength() + "%"));
                            break;
                        case 9:
                            listData.add(new DynamicParamInfo(paramName[i], confVO.getGameFriction() + "%"));
                            break;
                        case 10:
                            listData.add(new DynamicParamInfo(paramName[i], confVO.getGameSpring() + "%"));
                            break;
                    }
                }
                RecyclerView rl_param_info = holer.getView(R.id.rl_param_info);
                // Vertical scrolling is turned off so scroll gestures go to the outer list rather
                // than the nested one.
                rl_param_info.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                DynamicParamInfoAdapter paramInfoAdapter = new DynamicParamInfoAdapter(R.layout.adapter_dynamic_param_info, listData, mContext);
                paramInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mContext, DynamicParamDetailsActivity.class);
                        intent.putExtra("dynamicId", item.getId());
                        mContext.startActivity(intent);
                    }
                });
                rl_param_info.setAdapter(paramInfoAdapter);
            }

            rl_param_title = holer.getView(R.id.rl_param_title);
            // The five entries are added in this exact order: configuration name, product name,
            // game name, car type, and a label for confType. DynamicParamItemTitleAdapter picks
            // icons by these positions, so the order must not change.
            listTitleData = new ArrayList<>();
            listTitleData.add(configVo.getConfName());
            // A missing product name (including when confVO is null) or a missing game name falls
            // back to not_distinguish; a missing car type falls back to wide_application.
            if (confVO != null && !TextUtils.isEmpty(confVO.getProductName()))
                listTitleData.add(confVO.getProductName());
            else
                listTitleData.add(UIUtils.getString(R.string.not_distinguish));

            if (!TextUtils.isEmpty(configVo.getGameName()))
                listTitleData.add(configVo.getGameName());
            else
                listTitleData.add(UIUtils.getString(R.string.not_distinguish));

            if (!TextUtils.isEmpty(configVo.getCarType())) {
                listTitleData.add(configVo.getCarType());
            } else {
                listTitleData.add(mContext.getString(R.string.wide_application));
            }

            // confType 1, 2 and 3 map to recreation, real and hardcore; any other value, including
            // 0, shows not_distinguish.
            if (configVo.getConfType() == 1) {
                listTitleData.add(UIUtils.getString(R.string.recreation));
            } else if (configVo.getConfType() == 2) {
                listTitleData.add(UIUtils.getString(R.string.real));
            } else if (configVo.getConfType() == 3) {
                listTitleData.add(UIUtils.getString(R.string.hardcore));
            } else {
                listTitleData.add(UIUtils.getString(R.string.not_distinguish));
            }
            rl_param_title.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            itemTitleAdapter = new DynamicParamItemTitleAdapter(R.layout.adapter_dynamic_param_title_item, listTitleData, mContext);
            itemTitleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, DynamicParamDetailsActivity.class);
                    intent.putExtra("dynamicId", item.getId());
                    mContext.startActivity(intent);
                }
            });
            rl_param_title.setAdapter(itemTitleAdapter);
        }

        //点赞按钮
        ImageView ivLikeState = holer.getView(R.id.iv_like_state);
        // A hasLiked of 0 shows the unliked icon, and any other value shows the liked one.
        if (item.getHasLiked() == 0) {
            ivLikeState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zan));
        } else {
            ivLikeState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zaned));
        }
        holer.setText(R.id.tv_like_count, item.getLikeCount() + "");
        holer.setText(R.id.tv_comment_count, item.getCommentCount() + "");
        holer.setText(R.id.tv_time, item.getTime());
        // The read count is formatted into the no_ever_saw_before string resource rather than
        // shown as a bare number.
        holer.setText(R.id.tv_look_count, mContext.getResources().getString(R.string.no_ever_saw_before, item.getReadCount()));
    }
}

/*
 * Shows the images attached to a feedback form, where an entry whose URL equals addImgFlag is an
 * "add" tile drawn with the upload button. Taps go to one OnFeedBackClick with a type code: 0 for
 * the add tile, 1 for the delete icon and 2 for any other image. The delete icon is hidden on the
 * last cell unless six entries are present and the sixth is a real image.
 */
package com.vellevel.simulator.adapter.uiother;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.commonvo.FeedbackImgBean;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FeedBackImgAdapter extends BaseQuickAdapter<FeedbackImgBean, BaseViewHolder> {

    private Context mContext;
    /**
     * A marker URL, not a real address: an entry holding it is drawn and handled as the add tile.
     */
    private String addImgFlag = "addImgFlag";
    /**
     * Must be set before any tap, because the click handlers call it without a null check.
     */
    private OnFeedBackClick click;

    /**
     * The list given to the constructor; a null list would make the size checks throw.
     */
    private List<FeedbackImgBean> mData;

    public FeedBackImgAdapter(int layoutResId, @Nullable List<FeedbackImgBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
        this.mData = data;
    }

    public void setOnFeedBackClickListener(OnFeedBackClick click) {
        this.click = click;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackImgBean bean) {
        ImageView imgBack = helper.getView(R.id.item_feedback_select_img);
        ImageView imgDel = helper.getView(R.id.item_feedback_select_del);

        // The position is read when the tap happens, not at bind time, so a row that has moved
        // reports where it is now.
        imgBack.setOnClickListener(v -> {
            // Type 0 only when the last cell is tapped and holds the marker; every other image tap
            // reports type 2.
            if (mData.size() - 1 == helper.getLayoutPosition()) {
                if (mData.get(mData.size() - 1).getImageUrl().equals(addImgFlag)) {

                    click.onFeedBack(helper.getLayoutPosition(), 0);
                } else {
                    click.onFeedBack(helper.getLayoutPosition(), 2);
                }
            } else {
                click.onFeedBack(helper.getLayoutPosition(), 2);
            }
        });

        imgDel.setOnClickListener(v -> {
            click.onFeedBack(helper.getLayoutPosition(), 1);
        });

        // Four entries (three photos plus the add tile) hide delete at position 3. Six entries
        // with a real sixth image show it at position 5.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            if (mData.size() == 6) {
                if (mData.get(5).getImageUrl().equals(addImgFlag)) {
                    imgDel.setVisibility(View.GONE);
                } else {
                    imgDel.setVisibility(View.VISIBLE);
                }
            } else {
                imgDel.setVisibility(View.GONE);
            }
        } else {
            imgDel.setVisibility(View.VISIBLE);
        }

        LogUtils.d("地址：" + bean.getImageUrl() + "===>" + helper.getAdapterPosition());
        // The marker entry shows the upload button drawable instead of loading a URL through
        // Glide.
        if (!bean.getImageUrl().equals(addImgFlag)) {
            GlideLoadUtils.getInstance().glideLoad(mContext, bean.getImageUrl(), imgBack);
        } else {
            imgBack.setImageResource(R.mipmap.button_opinion_upload);
        }
    }

    /**
     * type is 0 to add, 1 to delete and 2 for a tap on an existing image; position is the tapped
     * cell's layout position.
     */
    public interface OnFeedBackClick {
        void onFeedBack(int position, int type);
    }


}

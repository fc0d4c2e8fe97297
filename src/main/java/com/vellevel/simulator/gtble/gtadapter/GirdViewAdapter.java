/*
 * Builds grid cells that each pair a string from data with an icon, and draws one highlighted
 * position with an icon from selectImg, white text and an orange background, while the other cells
 * get grey text, their icon from imgId and a drawable background. The highlighted position lives
 * in a static field, so selectItem(pos) changes it for every instance of this adapter. Nothing
 * here triggers a redraw, so the caller has to refresh the grid to show the change. Cells are
 * recycled through an ItemViewHolder kept as each view's tag.
 */
package com.vellevel.simulator.gtble.gtadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;

public class GirdViewAdapter extends BaseAdapter {

    private Context context = null;

    LayoutInflater inflater;
    private String[] data = null;
    private int[] imgId = null;

    /**
     * Static, so all instances share one highlighted position; the default 0 highlights the first
     * cell until selectItem is called.
     */
    private static int selectItem = 0; //设置需要选中的item的position


    //使用构造函数传递所需数据
    public GirdViewAdapter(Context cnt, String[] text, int[] imageId) {
        inflater = LayoutInflater.from(cnt);
        this.context = cnt;
        this.data = text;
        this.imgId = imageId;


    }

    //设置界面中数据条目。
    @Override
    public int getCount() {
        // The count comes from data alone, but getView indexes imgId and the nine-entry selectImg
        // with the same position, so both must be at least as long as data.
        return data.length;
    }

    //设置数据条目对应的对象
    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the string shown in the cell.
        return position;
    }


    @Override
    public long getItemId(int position) {

        return position;
    }


    private int [] selectImg={R.mipmap.w_girdview_sportadd,R.mipmap.w_girdview_race,R.mipmap.w_girdview_drag,R.mipmap.w_girdview_sport,R.mipmap.w_girdview_normal,
            R.mipmap.w_girdview_i_auto,R.mipmap.w_girdview_valet,R.mipmap.w_girdview_anti_slip,R.mipmap.w_girdview_econ};

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder = null;  //声明一个ViewHolder，用于展示界面。
        if (convertView == null) {

            // Inflated without a parent; later calls reuse the view and read its holder back from
            // the tag, which skips the findViewById lookups.
            convertView = inflater.inflate(R.layout.gt_activity_girdview_item, null);

            itemViewHolder = new ItemViewHolder();
            itemViewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_item);
            itemViewHolder.textView = (TextView) convertView.findViewById(R.id.tv_item);
            itemViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.li_girdview);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }

        //判断是否为选中条目
        if (selectItem == position) {
            itemViewHolder.textView.setText(data[position]);
            itemViewHolder.imageView.setImageResource(selectImg[position]);
            itemViewHolder.textView.setTextColor(Color.parseColor("#ffffff"));// 设置选中条目的文字颜色
            itemViewHolder.layout.setBackgroundColor(Color.parseColor("#FF9205"));
        } else {
            itemViewHolder.textView.setText(data[position]);
            itemViewHolder.textView.setTextColor(Color.parseColor("#CCCCCC"));
            itemViewHolder.imageView.setImageResource(imgId[position]);
            itemViewHolder.layout.setBackgroundResource(R.drawable.gridview_select);
        }

        return convertView;

    }

    public void selectItem(int pos) {
        // Writes the shared static field, which affects every instance of this adapter.
        GirdViewAdapter.selectItem = pos;
    }

    private class ItemViewHolder {

        ImageView imageView;
        TextView textView;
        LinearLayout layout;

    }

}

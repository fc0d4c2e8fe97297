/*
 * Drives a RecyclerView of nine fixed mode tiles. Each bind picks a Chinese or English label from
 * UserConfig.getLanguage() and an icon from the selected or unselected array, depending on whether
 * the position equals a static selected index. Taps go to the listener given to
 * setOnItemClickListener; onClick calls it without a null check, so it has to be set before a tile
 * can be tapped. selectItem only stores the index, and the caller must rebind the tiles to see the
 * change.
 */
package com.vellevel.simulator.gtble.gtadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.gtble.gtconfig.UserConfig;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.IconViewHolder> {

    private Context context;

    /**
     * Parallel arrays in one index order: position 0 is Normal in the labels and in both icon
     * arrays. getItemCount uses texten, so all four arrays must hold nine entries.
     */
    private String[] texten = {"Normal","Sport","Sport+","Race","Drag","i-AUTO","Valet","Anti slip","Econ"};
    private String[] textzh = {"原车模式","运动模式","超运模式","赛车模式","牵引模式","智能模式","泊车模式","防滑模式","省油模式"};

    /**
     * Static, so the selected tile is shared by every MyAdapter instance; it starts at tile 0.
     */
    private  static int selectItem = 0;
    private OnItemClickListener onItemClickListener;

    int [] noSelectimg={R.mipmap.normal,R.mipmap.sport,R.mipmap.sportadd,R.mipmap.race,R.mipmap.drag,
            R.mipmap.i_auto,R.mipmap.valet,R.mipmap.anti_slip,R.mipmap.econ};

    int [] Selectimg={R.mipmap.select_normal,R.mipmap.select_sport,R.mipmap.select_sportadd,R.mipmap.select_race,R.mipmap.select_drag,
            R.mipmap.select_i_auto,R.mipmap.select_valet,R.mipmap.select_anti_slip,R.mipmap.select_econ};


    public MyAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return texten.length;
    }

    public void selectItem(int pos){
        selectItem = pos;
    }


    // 设置监听
    public  void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        String  text;
        // 0 selects the Chinese labels and any other value selects English. The setting is read on
        // every bind, so a rebind picks up a language change.
        if (UserConfig.getLanguage() == 0){
            text=textzh[position];
        }else {
            text=texten[position];
        }

        holder.nameView.setText(text);


        // 设置要处理的监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });


       // Both branches set icon and text colour, so a recycled holder loses the highlight of its
       // previous position.
       if (selectItem == position) {
            holder.iconView.setImageResource(Selectimg[position]);
            holder.nameView.setTextColor(Color.parseColor("#ff9205"));

        }else{
           holder.iconView.setImageResource(noSelectimg[position]);
           holder.nameView.setTextColor(Color.parseColor("#ffffff"));

       }




    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the item layout's params without adding the
        // view twice.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gt_icon_item, parent, false);
        return new IconViewHolder(itemView);

    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    class IconViewHolder extends RecyclerView.ViewHolder{

        TextView nameView;
        ImageView iconView;


        /**
         * Looks up the label and icon once per holder, so binds reuse them.
         */
        public IconViewHolder(View view)  {
            super(view);
            nameView = (TextView) view.findViewById(R.id.icon_name);
            iconView = view.findViewById(R.id.icon_image);}
            }

    // 条目点击监听接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

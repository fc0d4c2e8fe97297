/*
 * Feeds a banner carousel with images from a list of URL strings. Each bound row loads its URL
 * with Glide into the image view of the item_image layout and reports taps, by list index, to an
 * optional BannerLayout listener. The listener may be set before or after binding, because the
 * click handler reads the field only when a tap happens. A null list gives zero rows, and binding
 * then does nothing.
 */
package com.vellevel.simulator.adapter.uivenue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.example.library.banner.BannerLayout;

import java.util.List;

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.ImageViewHolder> {

    private Context context;

    /**
     * May be null; both getItemCount and onBindViewHolder check for that.
     */
    private List<String> urlList;

    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public WebBannerAdapter(Context context, List<String> urlList) {
        super();
        this.context = context;
        this.urlList = urlList;
    }

    @Override
    public int getItemCount() {
        return urlList != null ? urlList.size() : 0;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        if (urlList != null && !urlList.isEmpty()) {
            // The modulo maps any position into the list, so position 7 with 3 URLs gives index 1;
            // while the item count equals the list size, the index equals the position.
            final int index = position % urlList.size();
            String url = urlList.get(index);
            final ImageView imageView = holder.imageView;
            com.bumptech.glide.Glide.with(context).load(url).into(imageView);
            // Each bind replaces the view's previous click listener, so a recycled view reports
            // the index of its current item.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing while no listener is set.
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClickListener(index);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves RecyclerView to add the view itself, while the
        // parent still supplies the layout params.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image,parent,false));
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        ImageViewHolder(final View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
        }

    }
}

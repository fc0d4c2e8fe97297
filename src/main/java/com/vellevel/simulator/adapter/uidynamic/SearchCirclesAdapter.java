package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.a_2;

import java.util.List;

/**
 * convert binds nothing, so rows show only what the layout itself defines.
 */
public class SearchCirclesAdapter extends BaseQuickAdapter<String, a_2> {

    private Context mContext;

    public SearchCirclesAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull a_2 holder, String item) {

    }
}

/*
 * Binds a string array to RecyclerView rows, one inflated item layout per entry, and reports each
 * tap through a CommonCallback with the row position. The array is held by reference, not copied,
 * so getItemCount and binding follow whatever that array holds; the activity passes a shared
 * static array.
 */
package com.android.qmui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.common.interfaces.CommonCallback;
import com.android.qmui.R;
import com.android.qmui.vh.ListActivityViewHolder;

public class ListActivityAdapter extends RecyclerView.Adapter<ListActivityViewHolder> {

    private String[] datas;
    private Context context;
    private CommonCallback commonCallback;

    public ListActivityAdapter(String[] datas, Context context, CommonCallback commonCallback) {
        this.datas = datas;
        this.context = context;
        this.commonCallback = commonCallback;
    }

    @NonNull
    @Override
    public ListActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item the parent's layout params without
        // adding it, because RecyclerView attaches rows itself.
        View item = LayoutInflater.from(context).inflate(R.layout.activity_list_item_layout, parent, false);
        return new ListActivityViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ListActivityViewHolder vh, int position) {
        vh.itemTv.setText(datas[position]);
        vh.itemLayout.setOnClickListener(v -> {
            commonCallback.result("", position);
        });
    }

    @Override
    public int getItemCount() {
        return datas.length;
    }
}

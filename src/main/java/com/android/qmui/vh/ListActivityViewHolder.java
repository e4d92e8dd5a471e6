/*
 * Holds one RecyclerView row's text view and constraint layout, looked up once when the holder is
 * created so that binding code reuses them without searching the row again.
 */
package com.android.qmui.vh;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.qmui.R;

public class ListActivityViewHolder extends RecyclerView.ViewHolder {
    public ListActivityViewHolder(@NonNull View itemView) {
        super(itemView);
        itemTv = itemView.findViewById(R.id.item_tv);
        itemLayout = itemView.findViewById(R.id.item_layout);
    }

    public TextView itemTv;
    public ConstraintLayout itemLayout;

}

// Stands in for thoughtbot expandable-recycler-view
// (com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder).
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseChildViewHolder extends RecyclerView.ViewHolder {

    public BaseChildViewHolder(View itemView) {
        super(itemView);
    }
}

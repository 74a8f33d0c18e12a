/*
 * Holder for a row with no bound views or data; it only wraps the given view.
 */
package com.dalvivex.module.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class IGrayHBarViewHolder extends RecyclerView.ViewHolder {

    public IGrayHBarViewHolder(View view) {
        super(view);
    }

}

/*
 * Shows a vertical list of twenty image rows with no backing data, whose look alternates by
 * position. initViews gives recyclerView a LinearLayoutManager and the inner adapter. The adapter
 * inflates item_home_recycler_view into ViewHolders, which bind imgView through ButterKnife and
 * log their positions when tapped.
 */
package com.dalvivex.module.home.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;

public class RecyclerViewAct extends BaseActivity {

    @Bind(R.id.id_recycler_view)
    RecyclerView recyclerView;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.home_recycler_view_act;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("RecyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HomeAdapter());
    }

    /**
     * getItemCount fixes the size at 20, and each row's look depends only on its position.
     */
    class HomeAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Passing the parent with attachToRoot false gives the item the parent's layout params
            // but leaves attaching it to the RecyclerView.
            return new ViewHolder(LayoutInflater.from(RecyclerViewAct.this).inflate(R.layout.item_home_recycler_view, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // Even positions (0, 2, …) show bg_morentu on #ffffff, and odd ones clear the image
            // and use #ff3388. Both branches set both the image and the background, so a recycled
            // holder never keeps the other branch's look.
            if (position % 2 == 0) {
                viewHolder.imgView.setImageResource(R.drawable.bg_morentu);
                viewHolder.imgView.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                viewHolder.imgView.setImageBitmap(null);
                viewHolder.imgView.setBackgroundColor(Color.parseColor("#ff3388"));
            }
        }

        @Override
        public int getItemCount() {
            return 20;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        ImageView imgView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listener setup below, which dereferences imgView.
            ButterKnife.bind(this, itemView);

            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the adapter, layout and older getPosition values, which can differ
                    // while adapter updates are pending.
                    L.i("getAdapterPosition = " + getAdapterPosition() + " getLayoutPosition = " + getLayoutPosition() + " getPosition = " + getPosition());
                }
            });
        }
    }

}

/*
 * Shows one advert in a RecyclerView row and starts ContentAct on tap. The constructor binds the
 * views and keeps the given context, which the click listener set in setData later uses to start
 * the activity. setData sets the image and texts, hides the icon and the top and bottom views, and
 * replaces the click listener with one tied to the current advert.
 */
package com.dalvivex.module.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.module.club.activity.ContentAct;
import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.utils.ImageLoaderUtil;

public class ShowPastHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_one_big_img_name)
    TextView tv_one_big_img_name;
    @Bind(R.id.tv_one_big_img_desc)
    TextView tv_one_big_img_desc;
    @Bind(R.id.tv_lable)
    TextView tv_lable;
    @Bind(R.id.iv_one_big_img_pic)
    ImageView iv_one_big_img_pic;
    @Bind(R.id.iv_one_big_img_name_icon)
    ImageView iv_one_big_img_name_icon;
    @Bind(R.id.v_one_big_img_top)
    View v_one_big_img_top;
    @Bind(R.id.v_one_big_img_bottom)
    View v_one_big_img_bottom;
    @Bind(R.id.ll_one_big_img)
    LinearLayout ll_one_big_img;

    private Context context;

    public ShowPastHolder(Context context, View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
    }

    public void setData(final Advert advert) {
        ImageLoaderUtil.getImageLoader().displayImage(advert.getAdvertImg(),
                iv_one_big_img_pic);
        tv_one_big_img_name.setText(advert.getAdvertTitle());
        tv_one_big_img_desc.setText(advert.getAdvertText());

        // These three are hidden on every call, so their visibility never depends on a recycled
        // holder's previous item.
        iv_one_big_img_name_icon.setVisibility(View.GONE);
        v_one_big_img_top.setVisibility(View.GONE);
        v_one_big_img_bottom.setVisibility(View.GONE);
        ll_one_big_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ContentAct.class);
                // String.valueOf turns the id into text, so the receiver reads this extra as a
                // String, next to an int extra of 0.
                intent.putExtra("reviews_id", String.valueOf(advert.getAdvertId()));
                intent.putExtra("is_topic_content", 0);
                context.startActivity(intent);
            }
        });

    }


}

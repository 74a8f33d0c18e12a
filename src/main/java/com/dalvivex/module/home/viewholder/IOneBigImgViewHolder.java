/*
 * Shows one advert as a large image with an optional titled header and description, and passes
 * taps to Utils.dealWithUrl. The constructor binds the views, sizes the image to the screen width
 * and installs a single click listener. setData then tags the layout with the advert the listener
 * reads, so a tap acts on the advert last bound, and it chooses which optional parts are visible.
 */
package com.dalvivex.module.home.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaldevia.android.lib.utils.DimensUtil;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.Utils;

public class IOneBigImgViewHolder extends RecyclerView.ViewHolder{
    @Bind(R.id.v_one_big_img_top)
    View v_one_big_img_top;
    @Bind(R.id.ll_one_big_img)
    LinearLayout ll_one_big_img;
    @Bind(R.id.iv_one_big_img_pic)
    ImageView iv_one_big_img_pic;
    @Bind(R.id.ll_one_big_img_name)
    LinearLayout ll_one_big_img_name;
    @Bind(R.id.iv_one_big_img_name_icon)
    ImageView iv_one_big_img_name_icon;
    @Bind(R.id.tv_one_big_img_name)
    TextView tv_one_big_img_name;
    @Bind(R.id.tv_one_big_img_desc)
    TextView tv_one_big_img_desc;
    @Bind(R.id.v_one_big_img_bottom)
    View v_one_big_img_bottom;
    private Context context;

    public IOneBigImgViewHolder(Context context, View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;

        int screenWidth = DimensUtil.getScreenWidth(App.getContext());
        ViewGroup.LayoutParams layoutParams = iv_one_big_img_pic.getLayoutParams();
        // Height keeps a 500:720 ratio to the screen width, multiplying before dividing in integer
        // math: 1080 wide gives 750, 720 gives 500.
        layoutParams.height = screenWidth * 500 / 720;
        iv_one_big_img_pic.setLayoutParams(layoutParams);

        // Created once per holder; the advert comes from the view tag, so recycling the holder
        // only needs a new setData call.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Advert advert = ((Advert)v.getTag(R.id.tag_public_first));
                Utils.dealWithUrl(IOneBigImgViewHolder.this.context, advert.getAdvertUrl(), false);
            }
        };
        ll_one_big_img.setOnClickListener(mOnClickListener);
    }

    public void setData(Advert advert) {
        ll_one_big_img.setTag(R.id.tag_public_first, advert);
        v_one_big_img_top.setVisibility(advert.isShowTopLine() ? View.VISIBLE : View.GONE);
        ImageLoaderUtil.getImageLoader().displayImage(advert.getAdvertImg(), iv_one_big_img_pic);
        // An empty or null title hides the whole name row, icon included, without checking the
        // icon; the icon is loaded only when the title is shown and the icon URL is not empty.
        if(TextUtils.isEmpty(advert.getAdvertTitle())) {
            ll_one_big_img_name.setVisibility(View.GONE);
        }else {
            ll_one_big_img_name.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(advert.getAdvertIcon())) {
                iv_one_big_img_name_icon.setVisibility(View.GONE);
            }else{
                iv_one_big_img_name_icon.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getImageLoader().displayImage(advert.getAdvertIcon(), iv_one_big_img_name_icon);
            }
            tv_one_big_img_name.setText(advert.getAdvertTitle());
        }
        // The description and the bottom spacer are never shown together: the spacer appears only
        // when there is no description text.
        if(TextUtils.isEmpty(advert.getAdvertText())) {
            tv_one_big_img_desc.setVisibility(View.GONE);
            v_one_big_img_bottom.setVisibility(View.VISIBLE);
        }else{
            tv_one_big_img_desc.setVisibility(View.VISIBLE);
            v_one_big_img_bottom.setVisibility(View.GONE);
            tv_one_big_img_desc.setText(advert.getAdvertText());
        }

    }
}

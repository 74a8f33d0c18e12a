/*
 * Shows one or two advert images side by side, each with an optional caption. The constructor
 * sizes both images for a two-column row and attaches one shared click listener. setData stores
 * each advert as a tag on its image under a separate key, and the listener uses the clicked view's
 * id to choose the key, then opens that advert's URL through Utils.dealWithUrl. When there is no
 * second advert, the second slot is hidden and its listener removed.
 */
package com.dalvivex.module.home.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalvivex.views.SelectableRoundedImageView;

import java.util.List;

public class ITwoImgViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.ll_two_img) LinearLayout ll_two_img;
    @Bind(R.id.riv_two_img_pic1) SelectableRoundedImageView riv_two_img_pic1;
    @Bind(R.id.riv_two_img_pic2) SelectableRoundedImageView riv_two_img_pic2;
    @Bind(R.id.tv_two_img_name1) TextView tv_two_img_name1;
    @Bind(R.id.tv_two_img_name2) TextView tv_two_img_name2;
    private Context mContext;

    /**
     * Each image has its own tag key, so the case for an image's id must read the key that setData
     * writes for that image.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.riv_two_img_pic1:
                    Advert advert = (Advert) v.getTag(R.id.tag_public_first);
                    Utils.dealWithUrl(mContext, advert.getAdvertUrl(), false);
                    break;
                case R.id.riv_two_img_pic2:
                    Advert advert2 = (Advert) v.getTag(R.id.tag_public_second);
                    Utils.dealWithUrl(mContext, advert2.getAdvertUrl(), false);
                    break;
                default:
                    break;
            }
        }
    };

    public ITwoImgViewHolder(Context context, View view) {
        super(view);
        ButterKnife.bind(this,view);
        mContext = context;

        int screenWidth = DimensUtil.getScreenWidth(App.getContext());
        // The image width is the screen width minus 10 dp on both sides and a 5 dp gap, halved; at
        // 1080 px and 3x density that is (1080 - 60 - 15) / 2 = 502 px.
        int imgWidth = (screenWidth - DimensUtil.dip2px(App.getContext(),10) * 2 - DimensUtil.dip2px(App.getContext(),5)) / 2;

        ViewGroup.LayoutParams layoutParams = riv_two_img_pic1.getLayoutParams();
        // Multiplying before dividing keeps the 350:335 height ratio in integer maths: 502 * 350 /
        // 335 gives 524 px.
        layoutParams.height = imgWidth * 350 / 335;
        riv_two_img_pic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = riv_two_img_pic2.getLayoutParams();
        layoutParams2.height = imgWidth * 350 / 335;
        riv_two_img_pic2.setLayoutParams(layoutParams2);

        riv_two_img_pic1.setOnClickListener(mOnClickListener);
        riv_two_img_pic2.setOnClickListener(mOnClickListener);
    }

    public void setData(List<Advert> adverts, boolean isFirst){
        // The first row gets no top padding; every later row gets 9 dp of space above it.
        if(isFirst){
            ll_two_img.setPadding(0,0,0,0);
        }else{
            ll_two_img.setPadding(0,DimensUtil.dip2px(App.getContext(),9),0,0);
        }

        // Requires at least one advert, because get(0) throws on an empty list.
        ImageLoaderUtil.getImageLoader().displayImage(adverts.get(0).getAdvertImg(),riv_two_img_pic1);
        if(TextUtils.isEmpty(adverts.get(0).getAdvertText())){
            tv_two_img_name1.setVisibility(View.GONE);
        }else{
            tv_two_img_name1.setVisibility(View.VISIBLE);
            tv_two_img_name1.setText(adverts.get(0).getAdvertText());
        }
        // The tag is set on every bind so a click opens this advert and not the one from the
        // holder's previous binding.
        riv_two_img_pic1.setTag(R.id.tag_public_first,adverts.get(0));

        if(adverts.size() > 1){
            riv_two_img_pic2.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getImageLoader().displayImage(adverts.get(1).getAdvertImg(),riv_two_img_pic2);
            if(TextUtils.isEmpty(adverts.get(1).getAdvertText())){
                tv_two_img_name2.setVisibility(View.GONE);
            }else{
                tv_two_img_name2.setVisibility(View.VISIBLE);
                tv_two_img_name2.setText(adverts.get(1).getAdvertText());
            }
            riv_two_img_pic2.setTag(R.id.tag_public_second, adverts.get(1));
            // The listener is attached again here because the single-advert branch removes it on a
            // recycled holder.
            riv_two_img_pic2.setOnClickListener(mOnClickListener);
        }else{
            // INVISIBLE, unlike GONE, keeps the second slot's space in the layout; with the
            // listener removed, the empty slot does nothing when clicked.
            riv_two_img_pic2.setVisibility(View.INVISIBLE);
            tv_two_img_name2.setVisibility(View.INVISIBLE);
            riv_two_img_pic2.setOnClickListener(null);

        }


    }


}

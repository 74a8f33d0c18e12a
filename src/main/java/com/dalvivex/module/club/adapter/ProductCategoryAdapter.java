/*
 * Feeds a RecyclerView with a banner slider at position 0, followed by rows that each hold up to
 * two categories. getItemViewType picks the type by position, onCreateViewHolder inflates the
 * matching layout by enum ordinal, and onBindViewHolder maps each row to a pair of category
 * indices.
 */
package com.dalvivex.module.club.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvivex.R;
import com.dalvivex.module.club.domain.CategoryList;
import com.dalvivex.module.club.viewholder.ProductCategoryViewHolder;
import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.module.home.viewholder.ISliderViewHolder;

import java.util.List;

/**
 * 类描述：商品分类
 */
public class ProductCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CategoryList> category;

    /**
     * The ordinals serve as view-type ints, ITEM_ROLL = 0 and ITEM_PROD = 1. Creation and type
     * lookup both compare ordinals, so they stay consistent.
     */
    public enum ITEM_TYPE {
        ITEM_ROLL,
        ITEM_PROD,
    }

    private final LayoutInflater mLayoutInflater;
    private Context context;
    private List<Advert> bannerLists;
    public ProductCategoryAdapter(Context context, List<CategoryList> categoryList,List<Advert> bannerLists) {

        this.category=categoryList;
        this.bannerLists=bannerLists;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == ITEM_TYPE.ITEM_PROD.ordinal()
                ? new ProductCategoryViewHolder(mLayoutInflater.inflate(R.layout.item_frg_category, parent, false))
                : new ISliderViewHolder(context,  mLayoutInflater.inflate(R.layout
                .item_home_slider, parent, false));
    }


    /**
     * 第0项为轮播图，之后每项显示两个分类
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductCategoryViewHolder) {
            // Row p covers categories 2(p − 1) and 2(p − 1) + 1. With 5 categories, row 3 gives i
            // = 4, and since i + 1 equals the size, the second slot gets null.
            int i=(position-1)*2;
            ((ProductCategoryViewHolder) holder).setData(context,category.get(i),i+1==category.size()?null:category.get(i+1),position);
        } else if (holder instanceof ISliderViewHolder) {
            ((ISliderViewHolder) holder).setData(bannerLists);
        }
    }
    @Override
    public int getItemCount() {
        int size=category.size();
        // Half the categories rounded up, plus one slider row. 5 categories give 2 + 1 + 1 = 4
        // rows; 0 categories give 1 row holding only the slider.
        return size/2+size%2+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the slider; every later position is a category row.
        return position == 0 ? ITEM_TYPE.ITEM_ROLL.ordinal() : ITEM_TYPE.ITEM_PROD.ordinal();
    }
}

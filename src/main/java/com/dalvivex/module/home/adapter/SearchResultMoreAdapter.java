/*
 * Backs the "more results" RecyclerView of a search, showing either products or articles, never
 * both. isProd, fixed at construction, decides which list sets the row count and which single view
 * type every row gets. onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * dispatches on the holder's class.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvivex.R;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.module.home.viewholder.SearchArticleViewHolder;
import com.dalvivex.module.home.viewholder.SearchProdViewHolder;

import java.util.List;

public class SearchResultMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Product> products;
    private List<Reviews> reviews;
    private final LayoutInflater mLayoutInflater;

    /**
     * Fixed at construction. The list it does not select is never read, so that list may be null.
     */
    private boolean isProd;

    public SearchResultMoreAdapter(Context context, List<Product> products, List<Reviews> reviews, boolean isProd) {
        this.context = context;
        this.products = products;
        this.reviews = reviews;
        this.isProd = isProd;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A product type gets a grid product holder and an article type gets an article holder.
        // Any other type returns null.
        return viewType == ITEM_TYPE.ITEM_PROD.ordinal() ?
                new SearchProdViewHolder(mLayoutInflater.inflate(R.layout.item_product_list_grad, parent, false)) :
                viewType == ITEM_TYPE.ITEM_ARTICLE.ordinal() ?
                        new SearchArticleViewHolder(mLayoutInflater.inflate(R.layout.item_search_article, parent, false)) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Product holders also receive the position. Article holders get only the review.
        if (holder instanceof SearchProdViewHolder) {
            ((SearchProdViewHolder) holder).setData(products.get(position), position);
        } else if (holder instanceof SearchArticleViewHolder) {
            ((SearchArticleViewHolder) holder).setData(reviews.get(position));
        }
    }

    public enum ITEM_TYPE {
        ITEM_PROD, ITEM_ARTICLE
    }

    @Override
    public int getItemCount() {
        // Worked example: with isProd true, 4 products and 9 reviews give 4 rows.
        return isProd ? products.size() : reviews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, so a list never mixes products and articles.
        return isProd ? ITEM_TYPE.ITEM_PROD.ordinal() : ITEM_TYPE.ITEM_ARTICLE.ordinal();
    }
}

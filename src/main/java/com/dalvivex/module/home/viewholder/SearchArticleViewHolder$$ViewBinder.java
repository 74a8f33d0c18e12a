/*
 * Connects SearchArticleViewHolder's title, favourites count, image and clickable container to the
 * views of a search-result article row, and nulls them on unbind. Each id is looked up as a
 * required view and cast to the field's declared type, so a layout missing any of the four ids, or
 * holding a view of another class under one, fails while binding.
 */
package com.dalvivex.module.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.R;

public class SearchArticleViewHolder$$ViewBinder<T extends SearchArticleViewHolder> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The single local is reused for each of the four lookups, and the field description is
        // what a failed lookup or cast reports.
        View view;
        view = finder.findRequiredView(source, R.id.tx_search_article_title, "field 'tx_search_article_title'");
        target.tx_search_article_title = finder.castView(view, R.id.tx_search_article_title, "field 'tx_search_article_title'");
        view = finder.findRequiredView(source, R.id.tx_search_article_collect, "field 'tx_search_article_collect'");
        target.tx_search_article_collect = finder.castView(view, R.id.tx_search_article_collect, "field 'tx_search_article_collect'");
        view = finder.findRequiredView(source, R.id.iv_search_article_image, "field 'iv_search_article_image'");
        target.iv_search_article_image = finder.castView(view,R.id.iv_search_article_image, "field 'iv_search_article_image'");
        view = finder.findRequiredView(source,R.id.ll_aritcle,"field 'll_aritcle'");
        target.ll_aritcle = finder.castView(view,R.id.ll_aritcle, "field 'll_aritcle'");
        
    }

    @Override
    public void unbind(T target) {
        // Each field bound above is cleared one for one, releasing the row's views from the
        // holder.
        target.tx_search_article_title = null;
        target.tx_search_article_collect = null;
        target.iv_search_article_image = null;
        target.ll_aritcle = null;
    }
}

/*
 * A mutable holder pairing a payload object with one of two tag kinds. Constructors taking a
 * HomeListType fill type, those taking a SearchResultType fill itemProdTitle, and the other tag
 * stays null; index is null unless passed in.
 */
package com.dalvivex.module.home.domain;

import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.module.home.enums.HomeListType;
import com.dalvivex.module.home.enums.SearchResultType;

public class CardItem {
    public HomeListType type;
    public Object item;
    public SearchResultType itemProdTitle;
    public Index index;

    public enum Index {
        FIRST, LAST, BOTH
    }

    public CardItem(HomeListType type, Object o) {
        this.type = type;
        this.item = o;
    }

    public CardItem(HomeListType type, Object o, Index index) {
        this.type = type;
        this.item = o;
        this.index = index;
    }
    public CardItem(SearchResultType type, Object o) {
        this.itemProdTitle = type;
        this.item = o;
    }
    /**
     * Java picks this overload or the Reviews one by the static type of the second argument, so a
     * bare null there does not compile.
     */
    public CardItem(SearchResultType type, ProductList productList, Index index) {
        this.itemProdTitle = type;
        this.item = productList;
        this.index = index;
    }
    public CardItem(SearchResultType itemReviewsTitle, Reviews reviews, Index index) {
        this.itemProdTitle = itemReviewsTitle;
        this.item = reviews;
        this.index = index;
    }
}

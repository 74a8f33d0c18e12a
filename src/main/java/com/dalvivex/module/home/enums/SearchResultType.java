/*
 * Constants naming the row kinds of a search result list, split between products and articles.
 */
package com.dalvivex.module.home.enums;

public enum SearchResultType {

    ITEM_PROD_TITLE,

    ITEM_ARTICLE_TITLE,

    ITEM_PROD,

    ITEM_ARTICLE

}

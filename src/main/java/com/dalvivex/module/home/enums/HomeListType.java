/*
 * Row styles for the home and club lists; CardItemFactory tags each generated list row with one of
 * these.
 */
package com.dalvivex.module.home.enums;

/**
 * 首页列表的Item样式
 *
 */

public enum HomeListType {

    /**——————首页——————**/
    ROLL_IMAGE,

    GRAY_HEIGHT_BAR,

    TITLE_NORMAL,

    ONE_BIG_IMAGE,

    TWO_IMAGE,

    IMAGE_TEXT_SIMPLE,

    CARD_INTRODUCE,

    /**——————乐说会——————**/
    SHOW_VIDEO,

    SHOW_PAST

}

/*
 * Flattens the cards of a HomeCard into one list of CardItem rows for a RecyclerView-style home or
 * club list. Each card is chosen by its template number (4, 2, 1, 3, 8 or 9); cards with any other
 * number, or with no products or adverts, add nothing. A kept card adds an optional title row, its
 * content rows with FIRST, LAST or BOTH position marks, an optional introduction row, and then a
 * gray separator bar. Templates 1, 8 and 9 also set a top-line flag on the input Advert objects,
 * so the passed-in data is changed in place.
 */
package com.dalvivex.module.home.factory;

import android.text.TextUtils;

import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.module.home.domain.Card;
import com.dalvivex.module.home.domain.CardItem;
import com.dalvivex.module.home.domain.HomeCard;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.module.home.enums.HomeListType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder for the static list-building method.
 */
public class CardItemFactory {

    /**
     * isClub only matters for templates 1, 8 and 9, where true stops the first advert from getting
     * a top line. Rows are appended in card order, so the output order follows getCardList().
     */
    public static List<CardItem> genCardItemList(HomeCard data, boolean isClub) {
        ArrayList<CardItem> cardItems = new ArrayList<>();

        for (Card card : data.getCardList()) {
            /** 图文精简 **/
            // 图文精简样式+产品个数>0时，数据生成—标题>小格子总条目
            if (card.getCardTpl() == 4) {
                List<Product> productList = card.getProductList();
                // An empty product list skips the whole card, so no title, introduction or gray
                // bar is emitted for it.
                if (productList == null || productList.size() == 0) continue;

                HomeListType imageTextSimple = HomeListType.IMAGE_TEXT_SIMPLE;

                // 标题
                if (!TextUtils.isEmpty(card.getCardName())) {
                    // The title row gets a fresh Card holding only name, icon and end time, not
                    // the source card.
                    Card cardTitle = new Card(
                            card.getCardName(), card.getCardIcon(), card.getEndTime());
                    cardItems.add(new CardItem(HomeListType.TITLE_NORMAL, cardTitle));
                }

                // 显示方式
                if (productList.size() == 1) {
                    // A single product is both first and last, so it is marked BOTH rather than
                    // FIRST or LAST.
                    cardItems.add(new CardItem(imageTextSimple, productList.get(0), CardItem.Index.BOTH));
                } else {
                    int length = productList.size();

                    // Example with 3 products: index 0 gets FIRST, index 1 gets no mark, and index
                    // 2 gets LAST. With 2 products the rows are FIRST and LAST, with no unmarked
                    // row between them.
                    for (int i = 0; i < length; i++) {
                        if (i == 0) {
                            cardItems.add(new CardItem(imageTextSimple, productList.get(i), CardItem.Index.FIRST));
                        } else if (i == length - 1) {
                            cardItems.add(new CardItem(imageTextSimple, productList.get(i), CardItem.Index.LAST));
                        } else {
                            cardItems.add(new CardItem(imageTextSimple, productList.get(i)));
                        }
                    }
                }

                // 介绍
                if (!TextUtils.isEmpty(card.getCardIntrod())) {
                    cardItems.add(new CardItem(HomeListType.CARD_INTRODUCE, card.getCardIntrod()));
                }

                // Gray Bar 分隔
                cardItems.add(new CardItem(HomeListType.GRAY_HEIGHT_BAR, null));
            }

            /** 图特色 **/
            // 图特色样式，TWO_IMAGE.FIRST，TWO_IMAGE
            else if (card.getCardTpl() == 2) {
                // Templates 2, 1, 3, 8 and 9 read adverts instead of products and skip the card
                // when there are none.
                if (card.getAdvert() == null || card.getAdvert().size() == 0) continue;

                HomeListType twoImage = HomeListType.TWO_IMAGE;

                if (!TextUtils.isEmpty(card.getCardName())) {
                    Card cardTitle = new Card(
                            card.getCardName(), card.getCardIcon(), card.getEndTime());
                    cardItems.add(new CardItem(HomeListType.TITLE_NORMAL, cardTitle));
                }

                int length = card.getAdvert().size();
                // Adverts are grouped two per row. With 5 adverts the rows hold [0,1] marked
                // FIRST, then [2,3], then [4] alone. No row is marked LAST here.
                for (int i = 0; i < length; i += 2) {
                    ArrayList<Advert> advertList = new ArrayList<>();
                    advertList.add(card.getAdvert().get(i));

                    // With an odd count the last pass starts at length - 1, so this check leaves a
                    // one-advert final row instead of reading past the end.
                    if (i + 1 != length) {
                        advertList.add(card.getAdvert().get(i + 1));
                    }

                    if (i == 0) {
                        cardItems.add(new CardItem(twoImage, advertList, CardItem.Index.FIRST));
                    } else {
                        cardItems.add(new CardItem(twoImage, advertList));
                    }
                }

                // 介绍
                if (!TextUtils.isEmpty(card.getCardIntrod())) {
                    cardItems.add(new CardItem(HomeListType.CARD_INTRODUCE, card.getCardIntrod()));
                }

                // Gray Bar 分隔
                cardItems.add(new CardItem(HomeListType.GRAY_HEIGHT_BAR, null));
            }

            /** 图通栏 **/
            // 图通栏样式，若有标题，则显示【标题】
            // 图通栏样式，TITLE_NORMAL;ONE_BIG_IMAGE,ONE_BIG_IMAGE.LAST
            else if (card.getCardTpl() == 1) {
                if (card.getAdvert() == null || card.getAdvert().size() == 0) continue;

                HomeListType oneBigImage = HomeListType.ONE_BIG_IMAGE;
                // Stays true only when there is no title. In that case the first advert is drawn
                // with a top line in place of the title.
                boolean firstIndex = true;

                if (!TextUtils.isEmpty(card.getCardName())) {
                    firstIndex = false;    //消除标题更多图片上的分割线
                    Card cardTitle = new Card(
                            card.getCardName(), card.getCardIcon(), card.getIsMore(), card.getId());
                    cardItems.add(new CardItem(HomeListType.TITLE_NORMAL, cardTitle));
                }

                int length = card.getAdvert().size();
                for (int i = 0; i < length; i++) {
                    Advert temp = card.getAdvert().get(i);
                    // The top line is set on the shared Advert itself. It is never set in club
                    // mode or when a title row precedes the adverts.
                    if (i == 0 && firstIndex && !isClub) {
                        temp.setShowTopLine(true);
                    }

                    // Only the final advert is marked, with LAST. A lone advert therefore gets
                    // LAST and never FIRST.
                    if (i == length - 1) {
                        cardItems.add(new CardItem(oneBigImage, temp, CardItem.Index.LAST));
                    } else {
                        cardItems.add(new CardItem(oneBigImage, temp));
                    }
                }

                // 介绍
                if (!TextUtils.isEmpty(card.getCardIntrod())) {
                    cardItems.add(new CardItem(HomeListType.CARD_INTRODUCE, card.getCardIntrod()));
                }

                // Gray Bar 分隔
                cardItems.add(new CardItem(HomeListType.GRAY_HEIGHT_BAR, null));
            }

            /** 图轮播 **/
            // 图轮播样式
            else if (card.getCardTpl() == 3) {
                if (card.getAdvert() == null || card.getAdvert().size() == 0) continue;

                // A carousel card becomes a single row that holds the whole card, with all its
                // adverts inside it.
                cardItems.add(new CardItem(HomeListType.ROLL_IMAGE, card));
                // 介绍
                if (!TextUtils.isEmpty(card.getCardIntrod())) {
                    cardItems.add(new CardItem(HomeListType.CARD_INTRODUCE, card.getCardIntrod()));
                }

                // Gray Bar 分隔
                cardItems.add(new CardItem(HomeListType.GRAY_HEIGHT_BAR, null));
            }

            /** 说直播视频 **/
            // 说直播视频
            else if (card.getCardTpl() == 8) {
                // Templates 8 and 9 repeat the template 1 logic with SHOW_VIDEO or SHOW_PAST rows.
                // Their title Card holds only name and icon.
                if (card.getAdvert() == null || card.getAdvert().size() == 0) continue;

                HomeListType showVideo = HomeListType.SHOW_VIDEO;
                boolean firstIndex = true;

                if (!TextUtils.isEmpty(card.getCardName())) {
                    firstIndex = false;    //消除标题更多图片上的分割线
                    Card cardTitle = new Card(
                            card.getCardName(), card.getCardIcon());
                    cardItems.add(new CardItem(HomeListType.TITLE_NORMAL, cardTitle));
                }

                int length = card.getAdvert().size();
                for (int i = 0; i < length; i++) {
                    Advert temp = card.getAdvert().get(i);
                    if (i == 0 && firstIndex && !isClub) {
                        temp.setShowTopLine(true);
                    }

                    if (i == length - 1) {
                        cardItems.add(new CardItem(showVideo, temp, CardItem.Index.LAST));
                    } else {
                        cardItems.add(new CardItem(showVideo, temp));
                    }
                }

                // 介绍
                if (!TextUtils.isEmpty(card.getCardIntrod())) {
                    cardItems.add(new CardItem(HomeListType.CARD_INTRODUCE, card.getCardIntrod()));
                }

                // Gray Bar 分隔
                cardItems.add(new CardItem(HomeListType.GRAY_HEIGHT_BAR, null));
            }

            /** 说过往精彩 **/
            // 说过往精彩
            else if (card.getCardTpl() == 9) {
                if (card.getAdvert() == null || card.getAdvert().size() == 0) continue;

                HomeListType showPast = HomeListType.SHOW_PAST;
                boolean firstIndex = true;

                if (!TextUtils.isEmpty(card.getCardName())) {
                    firstIndex = false;    //消除标题更多图片上的分割线
                    Card cardTitle = new Card(
                            card.getCardName(), card.getCardIcon());
                    cardItems.add(new CardItem(HomeListType.TITLE_NORMAL, cardTitle));
                }

                int length = card.getAdvert().size();
                for (int i = 0; i < length; i++) {
                    Advert temp = card.getAdvert().get(i);
                    if (i == 0 && firstIndex && !isClub) {
                        temp.setShowTopLine(true);
                    }

                    if (i == length - 1) {
                        cardItems.add(new CardItem(showPast, temp, CardItem.Index.LAST));
                    } else {
                        cardItems.add(new CardItem(showPast, temp));
                    }
                }

                // 介绍
                if (!TextUtils.isEmpty(card.getCardIntrod())) {
                    cardItems.add(new CardItem(HomeListType.CARD_INTRODUCE, card.getCardIntrod()));
                }

                // Gray Bar 分隔
                cardItems.add(new CardItem(HomeListType.GRAY_HEIGHT_BAR, null));
            }
        }

        // Every kept card adds at least one content row plus a gray bar, so the list is either
        // empty or ends with a bar. Removing the last element drops the separator after the final
        // card.
        if (cardItems.size() > 1) {
            cardItems.remove(cardItems.size() - 1);
        }

        return cardItems;
    }
}

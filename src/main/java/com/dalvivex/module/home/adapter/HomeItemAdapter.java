/*
 * Feeds a RecyclerView of home page cards from a flat list of CardItem, where each entry carries a
 * HomeListType and an item object whose class depends on that type. getItemViewType turns the
 * entry's type into its ordinal. onCreateViewHolder maps that ordinal to a holder class and
 * layout, and onBindViewHolder picks the branch by the holder's class and casts the entry's item
 * to what that holder expects. For example, an entry of type SHOW_VIDEO yields a
 * ShowVideoViewHolder built from item_home_video, and it is bound with its item cast to Advert.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvivex.R;
import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.module.home.domain.Card;
import com.dalvivex.module.home.domain.CardItem;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.module.home.enums.HomeListType;
import com.dalvivex.module.home.viewholder.ICardIntroduceViewHolder;
import com.dalvivex.module.home.viewholder.IGrayHBarViewHolder;
import com.dalvivex.module.home.viewholder.IImgTextSimpleViewHolder;
import com.dalvivex.module.home.viewholder.IOneBigImgViewHolder;
import com.dalvivex.module.home.viewholder.ISliderViewHolder;
import com.dalvivex.module.home.viewholder.ITitleNormalViewHolder;
import com.dalvivex.module.home.viewholder.ITwoImgViewHolder;
import com.dalvivex.module.home.viewholder.ShowPastHolder;
import com.dalvivex.module.home.viewholder.ShowVideoViewHolder;

import java.util.List;

public class HomeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CardItem> cardItems;

    private final LayoutInflater mLayoutInflater;
    /**
     * Handed to each ShowVideoViewHolder when it is created, not when it is bound.
     */
    private ShowVideoViewHolder.OnVideoViewHolderListener mOnVideoViewHolderListener;

    public HomeItemAdapter(Context context, List<CardItem> cardItems) {
        this.context = context;
        this.cardItems = cardItems;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Call this before the list creates its video rows, because holders that already exist keep
     * the listener, possibly null, that was set when they were created.
     */
    public void setOnVideoViewHolderListener(ShowVideoViewHolder.OnVideoViewHolderListener listener) {
        mOnVideoViewHolderListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType is the ordinal returned by getItemViewType, so both methods must compare
        // against the same HomeListType constants.
        if (viewType == HomeListType.IMAGE_TEXT_SIMPLE.ordinal()) {
            holder = new IImgTextSimpleViewHolder(context, mLayoutInflater.inflate(R.layout.item_home_img_text_sim, parent, false));
        } else if (viewType == HomeListType.ROLL_IMAGE.ordinal()) {
            holder = new ISliderViewHolder(context, mLayoutInflater.inflate(R.layout.item_home_slider, parent, false));
        } else if (viewType == HomeListType.ONE_BIG_IMAGE.ordinal()) {
            holder = new IOneBigImgViewHolder(context, mLayoutInflater.inflate(R.layout.item_home_one_big_img, parent, false));
        } else if (viewType == HomeListType.TWO_IMAGE.ordinal()) {
            holder = new ITwoImgViewHolder(context, mLayoutInflater.inflate(R.layout.item_home_two_img, parent, false));
        } else if (viewType == HomeListType.TITLE_NORMAL.ordinal()) {
            holder = new ITitleNormalViewHolder(context, mLayoutInflater.inflate(R.layout.item_home_card_title, parent, false));
        } else if (viewType == HomeListType.GRAY_HEIGHT_BAR.ordinal()) {
            holder = new IGrayHBarViewHolder(mLayoutInflater.inflate(R.layout.item_home_gray_bar, parent, false));
        } else if (viewType == HomeListType.CARD_INTRODUCE.ordinal()) {
            holder = new ICardIntroduceViewHolder(mLayoutInflater.inflate(R.layout.item_home_card_introduce, parent, false));
        } else if (viewType == HomeListType.SHOW_VIDEO.ordinal()) {
            ShowVideoViewHolder showVideoHolder = new ShowVideoViewHolder(context, mLayoutInflater.inflate(R.layout.item_home_video, parent, false));
            showVideoHolder.setOnVideoViewHolderListener(mOnVideoViewHolderListener);
            holder = showVideoHolder;
        } else if (viewType == HomeListType.SHOW_PAST.ordinal()) {
            holder = new ShowPastHolder(context, mLayoutInflater.inflate(R.layout.item_past_image, parent, false));
        }
        // A HomeListType with no branch above leaves holder null, and it is returned as is.
        return holder;
    }


    @Override
    public int getItemCount() {
        return cardItems.size();
    }

    /**
     * The item's class must match the holder; an entry whose type and item disagree throws
     * ClassCastException at the cast.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ISliderViewHolder) {
            // Slider entries hold a Card, and only its advert data reaches the holder; title
            // entries also hold a Card but pass it whole.
            Card card = (Card) cardItems.get(position).item;
            ((ISliderViewHolder) holder).setData(card.getAdvert());
        } else if (holder instanceof IOneBigImgViewHolder) {
            Advert advert = (Advert) cardItems.get(position).item;
            ((IOneBigImgViewHolder) holder).setData(advert);
        } else if (holder instanceof ITitleNormalViewHolder) {
            Card card = (Card) cardItems.get(position).item;
            ((ITitleNormalViewHolder) holder).setData(card);
        } else if (holder instanceof ITwoImgViewHolder) {
            // Two-image entries hold a List of Advert; the boolean tells the holder whether the
            // entry's index is CardItem.Index.FIRST.
            List<Advert> adverts = (List<Advert>) cardItems.get(position).item;
            ((ITwoImgViewHolder) holder).setData(adverts, cardItems.get(position).index == CardItem.Index.FIRST);
        } else if (holder instanceof IImgTextSimpleViewHolder) {
            // Product entries pass their index on unchanged for the holder to use.
            CardItem cardItem = cardItems.get(position);
            Product product = (Product) cardItem.item;
            ((IImgTextSimpleViewHolder) holder).setData(product, cardItem.index);
        } else if (holder instanceof ICardIntroduceViewHolder) {
            String introduce = (String) cardItems.get(position).item;
            ((ICardIntroduceViewHolder) holder).setData(introduce);
        } else if (holder instanceof ShowVideoViewHolder) {
            Advert advert = (Advert) cardItems.get(position).item;
            ((ShowVideoViewHolder) holder).setData(advert);
        } else if (holder instanceof ShowPastHolder) {
            Advert advert = (Advert) cardItems.get(position).item;
            ((ShowPastHolder) holder).setData(advert);
        }
    }

    /**
     * The type enum's ordinal serves as the view type, so entries sharing a type share recycled
     * holders.
     */
    @Override
    public int getItemViewType(int position) {
        return cardItems.get(position).type.ordinal();
    }
}

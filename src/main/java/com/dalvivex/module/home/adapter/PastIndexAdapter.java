/*
 * Feeds a RecyclerView list of past items. Row 0 is a banner fed from the advert list, row 1 is a
 * title, and the remaining rows show one review each. getItemViewType picks the row kind from the
 * position, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * dispatches on the holder's class to hand over its data.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvivex.R;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.module.home.domain.Advert;
import com.dalvivex.module.home.viewholder.PastIndexRollViewHolder;
import com.dalvivex.module.home.viewholder.PastIndexTitleViewHolder;
import com.dalvivex.module.home.viewholder.PastIndexViewHolder;

import java.util.List;

public class PastIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum ITEM_TYPE {
        ITEM_ROLL, ITEM_PAST_LIST, ITEM_PAST_TITLE
    }

    private Context context;
    /**
     * The whole banner list goes to the single roll row. Its size does not affect the row count.
     */
    private List<Advert> bannerList;
    private List<Reviews> reviews;
    private final LayoutInflater mLayoutInflater;

    public PastIndexAdapter(Context context, List<Advert> bannerList, List<Reviews> reviews) {
        this.bannerList = bannerList;
        this.context = context;
        this.reviews = reviews;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Maps type ordinals back to holders. Any type that is neither roll nor title falls
        // through to a list row.
        return viewType == ITEM_TYPE.ITEM_ROLL.ordinal() ?
                //滚动广告
                new PastIndexRollViewHolder(mLayoutInflater.inflate(R.layout.item_home_roll_img, parent, false)) :
                //过往标题
                viewType == ITEM_TYPE.ITEM_PAST_TITLE.ordinal() ?
                        new PastIndexTitleViewHolder(mLayoutInflater.inflate(R.layout.item_home_card_title, parent, false)) :
                        //过往列表
                        new PastIndexViewHolder(mLayoutInflater.inflate(R.layout.item_past_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Worked example: adapter position 2 binds reviews index 0 and position 6 binds index 4.
        // The banner and title holders receive their full lists.
        if (holder instanceof PastIndexRollViewHolder) {
            ((PastIndexRollViewHolder) holder).setData(bannerList, position);
        } else if (holder instanceof PastIndexTitleViewHolder) {
            ((PastIndexTitleViewHolder) holder).setData(reviews, position);
        } else {
            ((PastIndexViewHolder) holder).setData(reviews, position - 2);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the banner, 1 is the title, and every later position is a list row.
        // List rows receive their index into reviews, the others the raw adapter position.
        return position == 0 ? ITEM_TYPE.ITEM_ROLL.ordinal() : position == 1 ? ITEM_TYPE.ITEM_PAST_TITLE.ordinal() : ITEM_TYPE.ITEM_PAST_LIST.ordinal();
    }

    @Override
    public int getItemCount() {
        // The count is the one banner row, the title and the reviews, e.g. 3 banners and 5 reviews
        // give 7 rows.
        return reviews.size() + 2;
    }
}

/*
 * Feeds a ListView with club cards that appear to repeat without end. getCount reports
 * Integer.MAX_VALUE, and every lookup wraps the position modulo the card list's size. Each row
 * shows a cover image, the group avatar, the group name and leader, an optional topic count and an
 * optional focus button. It also holds a nested ListView of hot posts, backed by a new
 * HotTopicAdapter on every bind. Inflated rows are reused through a ViewHolder stored as the
 * view's tag.
 */
package com.dalvivex.module.club.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.club.domain.ClubCard;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.views.CircleImageView;
import com.dalvivex.views.SelectableRoundedImageView;

import java.util.List;

/**
 * 类描述：官方咖啡馆首页
 */

public class ClubCardAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference. An empty list makes every modulo below divide by zero, so getItem and
     * getView throw ArithmeticException.
     */
    private List<ClubCard> clubCards;
    public ClubCardAdapter(Context context, List<ClubCard> cardItems) {

        this.context = context;
        this.clubCards = cardItems;
    }

    /**
     * 无限循环，位置按卡片数量取模
     */
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
    @Override
    public Object getItem(int position) {
        // Maps the virtual position onto a real card. With 3 cards, position 7 gives 7 % 3 = 1,
        // the second card.
        return clubCards.get(position % clubCards.size());
    }

    @Override
    public long getItemId(int position) {
        // Returns the virtual position, so two rows showing the same card still get different ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // The layout is inflated and the lookups are cached only for a new row. A recycled row
        // reads its holder back from the tag, so findViewById runs once per row view.
        if (convertView == null) {
            holder=new ViewHolder();
            convertView = View.inflate(context, R.layout.item_club_card, null);
            holder.tv_topic_name = (TextView)convertView.findViewById(R.id.tv_topic_name);
            holder.tv_topic_leader = (TextView)convertView.findViewById(R.id.tv_topic_leader);
            holder.tv_topic_num = (TextView)convertView.findViewById(R.id.tv_topic_num);
            holder.img_gallery = (SelectableRoundedImageView) convertView.findViewById(R.id.img_gallery);
            holder.cv_group_header = (CircleImageView) convertView.findViewById(R.id.cv_group_header);
            holder.lv_topic_list = (ListView) convertView.findViewById(R.id.lv_topic_list);
            holder.bt_focus = (Button) convertView.findViewById(R.id.bt_focus);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        ImageLoaderUtil.getImageLoader().displayImage(clubCards.get(position % clubCards.size()).getTitlePage(), holder.img_gallery);
        ImageLoaderUtil.getImageLoader().displayImage(clubCards.get(position % clubCards.size()).getUserImg(), holder.cv_group_header);
        holder.tv_topic_name.setText(clubCards.get(position % clubCards.size()).getGroupName());
        String topicNum=clubCards.get(position % clubCards.size()).getTopicNum();
        // parseInt throws on a null or non-numeric count. The count shows only above 99: "150"
        // displays "150个话题", while "99" hides the view. Both branches set visibility because a
        // recycled row keeps the previous card's state.
        if(Integer.parseInt(topicNum)>99){
            holder.tv_topic_num.setVisibility(View.VISIBLE);
            holder.tv_topic_num.setText(topicNum + "个话题");
        } else {
            holder.tv_topic_num.setVisibility(View.GONE);
        }
        String groupLeader=clubCards.get(position % clubCards.size()).getGroupLeader();
        holder.tv_topic_leader.setText("(组长:" + groupLeader + ")");
        // Rebuilt on each bind so the nested list shows this card's reviews and hands this card's
        // leader to topic clicks.
        final HotTopicAdapter hotTopicAdapter=new HotTopicAdapter(context,clubCards.get(position % clubCards.size()).getReviews(),groupLeader);
        holder.lv_topic_list.setAdapter(hotTopicAdapter);

        int  isAttention=clubCards.get(position % clubCards.size()).getIsAttention();
        // Only the value 1 shows the button; any other value hides it.
        if (isAttention==1){
            holder.bt_focus.setVisibility(View.VISIBLE);
        } else {
            holder.bt_focus.setVisibility(View.GONE);
        }
        return convertView;
    }

    static   class   ViewHolder{

        SelectableRoundedImageView img_gallery;
        CircleImageView cv_group_header;
        TextView tv_topic_name;
        TextView tv_topic_leader;
        TextView tv_topic_num;
        ListView lv_topic_list;
        Button bt_focus;
    }

}

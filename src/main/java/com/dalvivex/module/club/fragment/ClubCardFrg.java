/*
 * Shows the interest groups as cards in a MyGallery, under a custom title bar with cart and news
 * buttons. Every onStart requests the group list through ClubDataTool.getClubCard and refreshes
 * the cart badge. On success, fillData loads the list into cardItems, which backs a
 * ClubCardAdapter created on the first fill. Clicking a card opens TopicListAct with that group's
 * id, name, leader, leader image and attention flag. TCAgent records an event once the activity is
 * created, and records page start and end on resume and pause.
 */
package com.dalvivex.module.club.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.tendcloud.tenddata.TCAgent;
import com.dalvivex.R;
import com.dalvivex.base.BaseFragment;
import com.dalvivex.config.GlobalVariable;
import com.dalvivex.module.club.activity.NewsAct;
import com.dalvivex.module.club.activity.TopicListAct;
import com.dalvivex.module.club.adapter.ClubCardAdapter;
import com.dalvivex.module.club.domain.ClubCard;
import com.dalvivex.module.club.domain.ClubHome;
import com.dalvivex.module.club.factory.ClubDataTool;
import com.dalvivex.module.home.activity.CartAct;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.T;
import com.dalvivex.utils.UIUtil;
import com.dalvivex.views.MyGallery;

import java.util.List;

public class ClubCardFrg extends BaseFragment {

    /**
     * On the first fill this becomes the response's own list. Later fills clear and refill it in
     * place, so the adapter built from it sees the new items on notifyDataSetChanged.
     */
    private List<ClubCard> cardItems;
    @Bind(R.id.mg_gallery)
    MyGallery mg_gallery;
    private ClubCardAdapter clubCardAdapter;

    @Bind(R.id.rl_title_news)
    RelativeLayout rl_title_news;
    @Bind(R.id.rl_title_shopping_cart)
    RelativeLayout rl_title_shopping_cart;
    @Bind(R.id.tv_title_subscript)
    TextView tv_title_subscript;
    @Bind(R.id.tv_normal_title)
    TextView tv_normal_title;

    public static ClubCardFrg getInstance() {
        return new ClubCardFrg();
    }

    /**
     * Returning false opts out of BaseFragment's default title; the title views bound here are set
     * up in initViews instead.
     */
    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_club_card;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TCAgent.onEvent(getActivity(), "兴趣小组");
    }

    @Override
    protected void initViews() {
        getActivity().getWindow().setBackgroundDrawable(null);
        tv_normal_title.setText(R.string.main_tab_club_text);
        rl_title_shopping_cart.setOnClickListener(this);
        rl_title_news.setOnClickListener(this);
        // The position is taken modulo the list size, so with 3 cards a gallery position of 7 maps
        // to card 1. That card's fields are sent as the intent extras.
        mg_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TopicListAct.class);
                intent.putExtra("club_group_id", cardItems.get(position % cardItems.size()).getGroupId());
                intent.putExtra("group_title", cardItems.get(position % cardItems.size()).getGroupName());
                intent.putExtra("group_leader", cardItems.get(position % cardItems.size()).getGroupLeader());
                intent.putExtra("group_leader_head", cardItems.get(position % cardItems.size()).getUserImg());
                intent.putExtra("isAttention", cardItems.get(position % cardItems.size()).getIsAttention());
                startActivity(intent);
            }
        });
    }

    /**
     * A null response is ignored, an unsuccessful one shows its data text as a short toast, and a
     * network failure is only logged.
     */
    private void getData(Context context) {
        ClubDataTool.getInstance().getClubCard(context, new VolleyCallBack<ClubHome>() {
            @Override
            public void loadSucceed(ClubHome clubHome) {
                if (null != clubHome) {
                    if (clubHome.isSuccess()) {
                        fillData(clubHome);
                    } else {
                        T.instance.tShort(clubHome.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                L.e(error.toString());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        getData(getActivity());
        setShoppingCartNum();
    }

    private void fillData(ClubHome clubHome) {
        if (null == cardItems) {
            cardItems = clubHome.getGroupList();
        } else {
            cardItems.clear();
            cardItems.addAll(clubHome.getGroupList());
        }
        // The adapter is set on the gallery only once; afterwards the refilled list is just
        // announced as changed.
        if (null == clubCardAdapter) {
            clubCardAdapter = new ClubCardAdapter(getActivity(), cardItems);
            mg_gallery.setAdapter(clubCardAdapter);
        } else {
            clubCardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_title_shopping_cart:
                startActivity(new Intent(getActivity(), CartAct.class));
                break;
            case R.id.rl_title_news:
                startActivity(new Intent(getActivity(), NewsAct.class));
                break;
        }
    }

    public void setShoppingCartNum() {
        // A global count of -1 hands the badge to UIUtil.getShoppingCartSubscript; any other value
        // is written straight into the badge by UIUtil.setShoppingCartNum.
        if (GlobalVariable.shoppingCartNum == -1) {
            UIUtil.getShoppingCartSubscript(null, tv_title_subscript);
        } else {
            UIUtil.setShoppingCartNum(tv_title_subscript, GlobalVariable.shoppingCartNum);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both this fragment and ClubFrg report the page name ClubFrg, so analytics counts them as
        // one page.
        TCAgent.onPageStart(getActivity(), "ClubFrg");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), "ClubFrg");
    }

}

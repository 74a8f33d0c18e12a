/*
 * Shows the reviews of one content pool, chosen by the "entry_id" intent extra, in a list under
 * pull-down refresh. initViews fetches the pool through HomeDataTool once, and the same fetch runs
 * again on each header pull. The success callback replaces the contents of the shared reviewses
 * list, which the adapter displays and the item click reads by position to open ContentAct.
 * onStart updates the cart count badge, and the two title buttons either close the screen or open
 * the cart.
 */
package com.dalvivex.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.tallenor.kmpullrefresh.KMPullRefreshVIewHolder;
import com.tallenor.kmpullrefresh.KMPullRefreshView;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.config.GlobalVariable;
import com.dalvivex.module.club.activity.ContentAct;
import com.dalvivex.module.club.domain.Reviews;
import com.dalvivex.module.home.adapter.PastListAdapter;
import com.dalvivex.module.home.domain.ContentPools;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.NetConnectUtil;
import com.dalvivex.utils.T;
import com.dalvivex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 内容池item 点进去后的展示
 */
public class ContentPoolsAct extends BaseActivity implements KMPullRefreshView.OnHeaderRefreshListener {

    @Bind(R.id.iv_title_left)
    ImageView iv_title_left;// 左箭头
    @Bind(R.id.iv_shopping_cart_icon)
    ImageView iv_shopping_cart_icon;// 购物车
    @Bind(R.id.content_pool_title)
    TextView content_pool_title;// 标题
    @Bind(R.id.tv_title_subscript)
    TextView tv_title_subscript;//购物车数量
    @Bind(R.id.lv_content_pool)
    ListView lv_content_pool;
    @Bind(R.id.kr_content_pool)
    KMPullRefreshView kr_content_pool;

    /**
     * Shared with the adapter: getData clears and refills this same list instance, so the adapter
     * built over it sees new data after notifyDataSetChanged.
     */
    List<Reviews> reviewses = new ArrayList<>();

    private PastListAdapter adapter;

    private String entryId;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_content_pool;
    }

    @Override
    protected void initViews() {
        // Kept in a field so that every header refresh requests the same pool.
        entryId = getIntent().getStringExtra("entry_id");
        getData(this, entryId);
        kr_content_pool.setOnHeaderRefreshListener(this);
        // Only pull-down refresh is turned on, because getData has no paging cursor and each
        // request reloads the whole pool.
        kr_content_pool.enableFooterRefresh(false);
        kr_content_pool.enableHeaderRefresh(true);
        kr_content_pool.setRefreshViewHolder(new KMPullRefreshVIewHolder(this));
        initListener();
    }

    private void initListener() {
        lv_content_pool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ContentPoolsAct.this, ContentAct.class);
                // position indexes reviewses directly because the adapter was built over that same
                // list.
                intent.putExtra("reviews_id", reviewses.get(position).getId());
                intent.putExtra("is_topic_content", 0);
                startActivity(intent);
            }
        });
        // Both title buttons route to this activity's onClick, which dispatches on the view id.
        iv_shopping_cart_icon.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);
    }

    private void getData(Context context, String entryId) {
        // With no network the request is skipped, but onRefreshComplete still runs so that a
        // pull-down indicator stops.
        if (NetConnectUtil.isNetworkConnected(this)) {
            HomeDataTool.getInstance().getContentPools(context, entryId, new VolleyCallBack<ContentPools>() {
                @Override
                public void loadSucceed(ContentPools result) {
                    if (result != null) {
                        // The indicator stops for any non-null reply, whether or not isSuccess
                        // holds.
                        kr_content_pool.onRefreshComplete();
                        if (result.isSuccess()) {
                            // Clearing before addAll makes a refresh replace the list rather than
                            // append to it; for example, 5 old reviews and a reply of 3 leave 3.
                            reviewses.clear();
                            content_pool_title.setText(result.getTitle());
                            reviewses.addAll(result.getReviews());
                            // The adapter is created on the first successful load and is only
                            // notified after that, since it wraps the same list.
                            if (adapter == null) {
                                adapter = new PastListAdapter(ContentPoolsAct.this, reviewses);
                                lv_content_pool.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // For a reply whose status is not success, the text from getData is
                            // shown as a short toast.
                            T.instance.tShort(result.getData());
                        }
                    }
                }

                @Override
                public void loadFailed(VolleyError error) {
                    L.e(error.toString());
                    kr_content_pool.onRefreshComplete();
                }
            });
        } else {
            T.instance.tShort("请求失败,请检查网络");
            kr_content_pool.onRefreshComplete();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the global count is -1, UIUtil.getShoppingCartSubscript fills the badge; otherwise
        // the stored count is written in directly. Because this runs in onStart, the badge updates
        // each time the screen returns to the foreground.
        if (GlobalVariable.shoppingCartNum == -1) {
            UIUtil.getShoppingCartSubscript(null, tv_title_subscript);
        } else {
            UIUtil.setShoppingCartNum(tv_title_subscript, GlobalVariable.shoppingCartNum);
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so BaseActivity's own handling applies before the two title
        // buttons handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_shopping_cart_icon:
                startActivity(new Intent(this, CartAct.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onHeaderRefresh(KMPullRefreshView view) {
        // A pull refresh passes a null context, while the first load passes the activity; entryId
        // is the value read in initViews.
        getData(null, entryId);
    }
}

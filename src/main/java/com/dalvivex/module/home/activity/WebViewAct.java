/*
 * Shows the page named by the intent extra "web_view_url" in a WebView under its own title bar,
 * which has a back button and a cart icon with a count badge. The URL is read before the layout is
 * inflated. initViews then sets up the title, registers with EventBus and loads the page. Links
 * are first offered to Utils.dealWithUrl. Shop links on the start host that end in login=1 are
 * reloaded with the stored token appended. A PseudoLink event aimed at this class adds a product
 * to the cart, animates toward the cart icon and refreshes the badge.
 */
package com.dalvivex.module.home.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.config.GlobalVariable;
import com.dalvivex.module.home.domain.PseudoLink;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.DimensUtil;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.ShopCartAnimat;
import com.dalvivex.utils.T;
import com.dalvivex.utils.UIUtil;
import com.dalvivex.utils.Utils;

import de.greenrobot.event.EventBus;

public class WebViewAct extends BaseActivity implements ShopCartAnimat.ShopCartAnimCallBack{

    @Bind(R.id.iv_pd_back)
    ImageView iv_pd_back;

    @Bind(R.id.iv_pd_wechat)
    ImageView iv_pd_wechat;

    @Bind(R.id.iv_pd_more)
    ImageView iv_pd_more;

    @Bind(R.id.iv_pd_title_name)
    TextView iv_pd_title_name;

    @Bind(R.id.rl_pd_collect)
    RelativeLayout rl_pd_collect;

    @Bind(R.id.iv_pd_collect)
    ImageView iv_pd_shopping_cart;

    @Bind(R.id.tv_pd_title_subscript)
    TextView tv_pd_title_subscript;

    @Bind(R.id.rl_pd_title)
    RelativeLayout rl_pd_title;

    @Bind(R.id.web_view)
    WebView mWebView;

    /**
     * The start URL from the intent. It is null when the extra is absent, and then
     * isSameHostAsStartUrl returns false for every link.
     */
    private String mUrl;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_web_view;
    }

    @Override
    protected void initBeforeSetContentView(Bundle savedInstanceState) {
        super.initBeforeSetContentView(savedInstanceState);
        // mUrl has to be set before initViews passes it to loadUrl.
        mUrl = getIntent().getStringExtra("web_view_url");
    }

    @Override
    protected void initViews() {
        initTitle();
        // Registered here and unregistered in onDestroy, so PseudoLink events reach
        // onEventMainThread only between those two calls.
        EventBus.getDefault().register(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that Utils.dealWithUrl handles stop here, and the WebView does not
                // navigate to them.
                if (Utils.dealWithUrl(WebViewAct.this,url,true)) return true;
                // Example: a shop link on the start host ending in "?a=b&login=1" is loaded again
                // as "?a=b&login=1&token=" followed by the stored token. The reloaded URL no
                // longer ends in login=1, so it is not rewritten a second time. When no token is
                // stored, the literal text null is appended.
                if (url.endsWith("login=1") && isSameHostAsStartUrl(url) && Utils.isShopUrl(url)){
                    String token = PreferenceHelper.getString("token_string", null);
                    view.loadUrl(url + "&token=" + token);
                    return true;
                }
                // Returning false lets the WebView load the URL itself.
                return false;
            }
        });
        mWebView.loadUrl(mUrl);
    }

    /**
     * Compares hosts without regard to case, so hosts Shop and shop match. Returns false when
     * either URL is null or the start URL has no host.
     */
    private boolean isSameHostAsStartUrl(String url) {
        if (mUrl == null || url == null) {
            return false;
        }
        String startHost = Uri.parse(mUrl).getHost();
        String host = Uri.parse(url).getHost();
        return startHost != null && startHost.equalsIgnoreCase(host);
    }

    /**
     * The wechat and more buttons are hidden but still get listeners. onClick reacts only to the
     * back button and the cart container ids.
     */
    private void initTitle(){
        iv_pd_wechat.setVisibility(View.GONE);
        iv_pd_more.setVisibility(View.GONE);
        iv_pd_title_name.setVisibility(View.VISIBLE);
        rl_pd_title.setBackgroundColor(getResources().getColor(R.color.color_home_background));
        iv_pd_shopping_cart.setImageResource(R.drawable.ic_shopping_cart_icon);
        iv_pd_back.setOnClickListener(this);
        iv_pd_wechat.setOnClickListener(this);
        iv_pd_more.setOnClickListener(this);
        rl_pd_collect.setOnClickListener(this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Passes the activity pause on to the WebView. The null check covers a view field that
            // was never bound or has already been cleared.
            mWebView.onPause();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When GlobalVariable.shoppingCartNum is -1, the badge is filled through
        // UIUtil.getShoppingCartSubscript. Otherwise the stored count is shown directly.
        if (GlobalVariable.shoppingCartNum == -1){
            UIUtil.getShoppingCartSubscript(null,tv_pd_title_subscript);
        }else {
            UIUtil.setShoppingCartNum(tv_pd_title_subscript, GlobalVariable.shoppingCartNum);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_pd_back:
                finish();
                break;
            case R.id.rl_pd_collect:
                startActivity(new Intent(this, CartAct.class));
                break;
        }
    }

    public void onEventMainThread(PseudoLink event) {
        // Only events flagged as add-to-cart and addressed to WebViewAct are handled. Events meant
        // for other screens pass through without effect.
        if (event.isAddCartProd() && event.getClazz() == WebViewAct.class) {
            addToCart(event.getEntityId());
        }
    }

    private void addToCart(String prodId) {
        // Sends the add-to-cart request for prodId through HomeDataTool. The result arrives later
        // on the callback below, not on return.
        HomeDataTool.getInstance().addCartProd(null, prodId, 1, 1, new VolleyCallBack<BaseResponse>() {

            @Override
            public void loadSucceed(BaseResponse result) {
                // A null result is dropped without feedback. On success the add-to-cart drawable
                // animates from the screen centre toward the cart icon and the badge count is
                // fetched again. Otherwise result.getData() is shown as a toast.
                if (result != null) {
                    if (result.isSuccess()) {
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_add_shopping_cart);
                        ShopCartAnimat.excuteAnim(WebViewAct.this, DimensUtil.getScreenWidth(WebViewAct.this) / 2, DimensUtil.getScreenHeight(WebViewAct.this)/2, iv_pd_shopping_cart, drawable, WebViewAct.this);
                        UIUtil.getShoppingCartSubscript(null, tv_pd_title_subscript);
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                // A request failure is logged and a fixed network-error toast is shown.
                L.e(error.toString());
                T.instance.tShort("请求失败,请检查网络");
            }
        });
    }
    @Override
    public void animStart() {

    }

    @Override
    public void animFinish() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the event bus stops delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}

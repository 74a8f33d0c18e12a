/*
 * Drives the product screens under Robolectric against the server that startServer brings up
 * before each test. It covers the category and pool product lists with sorting, paging and the
 * sub-category popup; the product page with collecting, sharing, the detail web page and the sale
 * countdown; the size sheet that adds to the cart or buys at once; the comment list with its photo
 * viewer; and a seller's shop. Each test opens an activity, clicks views, then polls with waitFor
 * until the asynchronous server answer has reached the views. ids reads rows back out of the
 * header adapter, while isMark and Shop.cart read the server directly to confirm what a screen
 * changed.
 */
package com.dalvivex.module.home;

import static com.dalvivex.ServerTestSupport.next;
import static com.dalvivex.ServerTestSupport.open;
import static com.dalvivex.ServerTestSupport.pageToTheEnd;
import static com.dalvivex.ServerTestSupport.text;
import static com.dalvivex.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.ServerTestSupport;
import com.dalvivex.module.home.activity.AccountCenterAct;
import com.dalvivex.module.home.activity.EvaluationListAct;
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.home.activity.ProductListAct;
import com.dalvivex.module.home.activity.SellerShopAct;
import com.dalvivex.module.home.activity.ShowEvaluationImgAct;
import com.dalvivex.module.home.domain.AccountCenterRes;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.module.home.domain.ProductD;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.views.SHeaderRecyclerViewAdapter;
import com.dalvivex.wxapi.WXEntryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.tallenor.kmpullrefresh.KMPullRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The product screens against the stand-in shop server: lists, the product page, sizes, comments, a seller's shop. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {

    /**
     * Robolectric's application context, used only to build the intents that open the activities.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Runs before every test, so each test asks a running server for its data before any
        // activity is opened.
        ServerTestSupport.startServer();
    }

    private static List<String> ids(RecyclerView list) {
        SHeaderRecyclerViewAdapter adapter = (SHeaderRecyclerViewAdapter) list.getAdapter();
        List<String> ids = new ArrayList<>();
        // The header counts in getItemCount but is not a product, so one slot is left out when
        // hasHeader is true. For example, a header and three products give a count of 4, and the
        // loop reads getItem(0) to getItem(2). Every item is cast to Product, so an adapter
        // holding anything else fails here.
        for (int i = 0; i < adapter.getItemCount() - (adapter.hasHeader() ? 1 : 0); i++) ids.add(((Product) adapter.getItem(i)).getProdId());
        return ids;
    }


    private ProductListAct list(String type, String entryId) throws Exception {
        // Tests pass "2" with a category id and "3" with a pool id as the list type.
        ProductListAct list = open(new Intent(context, ProductListAct.class).putExtra("type", type).putExtra("entry_id", entryId));
        RecyclerView rows = list.findViewById(R.id.rv_product_recycler_view);
        // Returns only once the list has an adapter, so callers can call ids without meeting a
        // null adapter.
        waitFor(() -> rows.getAdapter() != null);
        return list;
    }

    private static void tapAndWait(ProductListAct list, int id, List<String> expected) throws Exception {
        RecyclerView rows = list.findViewById(R.id.rv_product_recycler_view);
        list.findViewById(id).performClick();
        // Comparing the whole list checks the order and also that no row was added or lost. If the
        // order never appears, the test fails in waitFor.
        waitFor(() -> ids(rows).equals(expected));
    }

    @Test
    public void aCategoryListSortsByPriceAndSalesAndPicksASubCategoryFromPageZero() throws Exception {
        ProductListAct list = list("2", "c1");
        RecyclerView rows = list.findViewById(R.id.rv_product_recycler_view);
        assertEquals("茶饮", text(list, R.id.prod_title));
        assertEquals(Arrays.asList("p1", "p2"), ids(rows));
        tapAndWait(list, R.id.ll_price, Arrays.asList("p2", "p1")); // 128, then the sale price 148
        tapAndWait(list, R.id.bt_product_sales_volume, Arrays.asList("p1", "p2")); // 326 sold, then 88
        // A second price tap in a row reverses the direction. Price ascending gives p2 then p1,
        // and the next tap gives p1 then p2.
        tapAndWait(list, R.id.ll_price, Arrays.asList("p2", "p1"));
        tapAndWait(list, R.id.ll_price, Arrays.asList("p1", "p2"));
        KMPullRefreshView refresh = list.findViewById(R.id.kr_prod_list_refresh);
        // pageToTheEnd gets the row count so it can tell when loading more adds nothing; this
        // category fits in one page.
        assertEquals(1, pageToTheEnd(list, refresh, () -> ids(rows).size()));

        list.findViewById(R.id.ll_all).performClick();
        // The all button opens a popup window, and Robolectric keeps the latest one, whose content
        // holds the sub-category grid.
        GridView subs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_show_second_category);
        assertEquals(2, subs.getCount());
        // performItemClick needs an item view, so getView builds the second cell fresh; position 1
        // and id 1 pick the second sub-category.
        subs.performItemClick(subs.getAdapter().getView(1, null, subs), 1, 1);
        waitFor(() -> ids(rows).equals(Arrays.asList("p2")));
        assertEquals("黑茶", text(list, R.id.tv_second_category));
        assertEquals(1, pageToTheEnd(list, refresh, () -> ids(rows).size())); // page 1 of 黑茶, not page 2
    }

    @Test
    public void aProductPoolShowsItsHeaderPagesToTheEndAndSwitchesToTheGrid() throws Exception {
        ProductListAct list = list("3", "1");
        RecyclerView rows = list.findViewById(R.id.rv_product_recycler_view);
        assertEquals("春茶专场", text(list, R.id.prod_title));
        // A pool list hides the sort selector and shows the more icon, unlike the category list
        // above.
        assertEquals(View.GONE, list.findViewById(R.id.ll_selector).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_prod_list_more).getVisibility());
        assertTrue(((SHeaderRecyclerViewAdapter) rows.getAdapter()).hasHeader());
        // Two pages load for the pool, ending with three products in the order checked next.
        assertEquals(2, pageToTheEnd(list, (KMPullRefreshView) list.findViewById(R.id.kr_prod_list_refresh), () -> ids(rows).size()));
        assertEquals(Arrays.asList("p1", "p2", "p5"), ids(rows));
        list.findViewById(R.id.ll_choose_pic).performClick();
        // The switch swaps the layout manager on the same RecyclerView at once, so no wait is
        // needed before checking it.
        assertTrue(rows.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(2, ((GridLayoutManager) rows.getLayoutManager()).getSpanSizeLookup().getSpanSize(0)); // the header spans the row
    }

    private ProductDetailsAct product(String prodId) throws Exception {
        ProductDetailsAct page = open(new Intent(context, ProductDetailsAct.class).putExtra("product_id", prodId));
        // The buy button becoming VISIBLE is used as the sign that the detail answer has been
        // applied; checking the title view alone would not be enough.
        waitFor(() -> page.findViewById(R.id.tv_pd_prod_title) != null && page.findViewById(R.id.bt_pd_buy_now).getVisibility() == View.VISIBLE);
        return page;
    }

    private static int isMark(String prodId) throws Exception {
        // Reads the collect flag straight from the server, independent of what the page shows. The
        // loop below expects it to be 0 or 1.
        ProductD product = ServerTestSupport.call(cb -> HomeDataTool.getInstance().getProductDetail(null, prodId, cb));
        return product.getIsMark();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs: decoding a file needs java.io opened
    public void theProductPageShowsTheProductCollectsAndCountsTheSaleDown() throws Exception {
        // Logs in first so the collect toggle acts on this user's mark.
        ServerTestSupport.logIn();
        ProductDetailsAct page = product("p1");
        assertEquals("西湖龙井 明前特级 礼盒装", text(page, R.id.tv_pd_prod_title));
        assertEquals("￥148.0", text(page, R.id.tv_pd_sale_price));
        assertEquals("豆香很足，泡了三泡还有味道。", text(page, R.id.tv_evaluate_content));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_pd_choose_size).getVisibility()); // two sizes

        // The two rounds flip the mark and flip it back, each waiting for its own toast. The check
        // 1 - before holds only for 0 and 1: before 0 gives 1, then before 1 gives 0.
        for (String toast : new String[]{"收藏成功", "已取消收藏"}) {
            int before = isMark("p1");
            page.findViewById(R.id.rl_pd_collect).performClick();
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1 - before, isMark("p1"));
        }
        page.findViewById(R.id.tv_look_more).performClick();
        // next returns the intent that started the named activity, so its extras can be checked.
        assertEquals("p1", next(EvaluationListAct.class).getStringExtra("product_id"));
        page.findViewById(R.id.rl_pd_store_seller).performClick();
        next(SellerShopAct.class);
        // The picture is on disk only, as after a restart: the share decodes it from the file.
        String picture = "http://api.shop.example/img/p1.png?w=720&h=600";
        // Waits until the image loader has written the picture to its disk cache; clearing the
        // memory cache next leaves that file as the only copy.
        waitFor(() -> DiskCacheUtils.findInCache(picture, ImageLoader.getInstance().getDiskCache()) != null);
        ImageLoader.getInstance().clearMemoryCache();
        page.findViewById(R.id.iv_pd_wechat).performClick();
        next(WXEntryActivity.class); // the WeChat stand-in took the share

        ((ViewPager) page.findViewById(R.id.vvp_content)).setCurrentItem(1); // pulled up: the detail page
        // The detail web view exists only once the pager shows its second page, hence the wait for
        // it to appear.
        waitFor(() -> page.findViewById(R.id.wv_pd_content) != null);
        assertEquals("http://api.shop.example/web/tea.html", shadowOf((WebView) page.findViewById(R.id.wv_pd_content)).getLastLoadedUrl());

        // The sale ends 30 hours after the server's start.
        assertTrue(text(page, R.id.tv_pd_sale_remain_time).matches("仅剩2\\d时\\d+分"));
        // idleFor advances the main looper's clock and runs the countdown's posted ticks for that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20 * 60 + 30));
        assertTrue(text(page, R.id.tv_pd_sale_remain_time).matches("仅剩\\d时\\d+分"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(10));
        assertEquals(View.GONE, page.findViewById(R.id.rl_pd_sale_price).getVisibility());
    }

    private static View sku(Dialog sheet, String label) {
        // Every child of the size row is cast to TextView and matched by its label. With no match,
        // the AssertionError names the missing size.
        ViewGroup skus = sheet.findViewById(R.id.sku_view);
        for (int i = 0; i < skus.getChildCount(); i++) {
            if (((TextView) skus.getChildAt(i)).getText().toString().equals(label)) return skus.getChildAt(i);
        }
        throw new AssertionError("no size " + label);
    }

    @Test
    public void theSizeSheetAddsToTheCartOrBuysAtOnce() throws Exception {
        ServerTestSupport.logIn();
        ProductDetailsAct page = product("p1");
        page.findViewById(R.id.bt_pd_add_shopping_cart).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sku(sheet, "250克").performClick();
        assertEquals("￥338", ((TextView) sheet.findViewById(R.id.tv_dialog_pd_now_price)).getText().toString());
        // One tap on add from the starting count gives the 2 that the cart badge and the server
        // cart then show.
        sheet.findViewById(R.id.iv_calculator_add).performClick();
        sheet.findViewById(R.id.bt_dialog_pd_confirm).performClick();
        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "2".equals(text(page, R.id.tv_pd_subscript)));
        // Shop.cart maps SKU id to count, so the 250-gram line is looked up by its SKU id.
        assertEquals(Integer.valueOf(2), Shop.cart().get("p1-250"));

        page.findViewById(R.id.bt_pd_buy_now).performClick();
        // The sheet captured earlier is used again, so this relies on buy now showing the same
        // Dialog instance.
        sku(sheet, "100克").performClick();
        sheet.findViewById(R.id.bt_dialog_pd_confirm).performClick();
        AccountCenterRes settled = (AccountCenterRes) next(AccountCenterAct.class).getSerializableExtra("account_center_res");
        // The settled order holds only the 100-gram SKU at 148, not the 250-gram cart line, so
        // buying at once settles just the chosen size.
        assertEquals(1, settled.getSupplierList().get(0).getProdList().size());
        assertEquals("p1-100", settled.getSupplierList().get(0).getProdList().get(0).getProdId());
        assertEquals(148.0f, settled.getOrderPrice(), 0);
    }

    @Test
    public void theCommentsPageToTheEndAndAPhotoOpensTheViewer() throws Exception {
        EvaluationListAct comments = open(new Intent(context, EvaluationListAct.class).putExtra("product_id", "p1"));
        ListView rows = comments.findViewById(R.id.lv_evaluation_list);
        // The first page holds two comments; paging to the end takes three loads and reaches five
        // rows.
        waitFor(() -> rows.getAdapter() != null && rows.getCount() == 2);
        assertEquals(3, pageToTheEnd(comments, (KMPullRefreshView) comments.findViewById(R.id.pull_refresh_view), rows::getCount));
        assertEquals(5, rows.getCount());

        // getView builds row 0 on its own; tapping its second photo should send index 1 to the
        // viewer.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_evaluate_img2).performClick();
        Intent photos = next(ShowEvaluationImgAct.class);
        assertEquals(1, photos.getIntExtra("img_position", -1));
        // Opening the viewer with the captured intent shows it starts on the tapped photo among
        // the comment's three.
        ShowEvaluationImgAct viewer = open(photos);
        ViewPager pager = viewer.findViewById(R.id.vp_evaluation_img);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aSellersShopShowsItsHeaderAndProducts() throws Exception {
        SellerShopAct shop = open(new Intent(context, SellerShopAct.class).putExtra("supplier_id", "s3"));
        RecyclerView rows = shop.findViewById(R.id.rv_seller_shop);
        // ids works here because the shop's adapter is also an SHeaderRecyclerViewAdapter.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("江南食铺", text(shop, R.id.prod_title));
        assertEquals(Arrays.asList("p4", "p5", "p6"), ids(rows));
    }
}

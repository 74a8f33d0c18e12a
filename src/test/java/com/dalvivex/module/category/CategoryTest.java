/*
 * Drives the category tab and the search screens against a local server that each test starts
 * first. The ServerTestSupport helpers do the waiting and navigation: waitFor polls asynchronous
 * loads, next reads the next started intent, open builds its activity, lay lays out recycler rows
 * and tapRow clicks list rows. search fires the keyboard's search action and waits until the
 * product list shows a result. Counts and ids asserted here are what the server returns for each
 * keyword. Tests that log in first do so because search history is stored per user.
 */
package com.dalvivex.module.category;

import static com.dalvivex.ServerTestSupport.lay;
import static com.dalvivex.ServerTestSupport.next;
import static com.dalvivex.ServerTestSupport.open;
import static com.dalvivex.ServerTestSupport.pageToTheEnd;
import static com.dalvivex.ServerTestSupport.tapRow;
import static com.dalvivex.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.ServerTestSupport;
import com.dalvivex.db.dao.HistorySearchInfoDao;
import com.dalvivex.module.MainTabAct;
import com.dalvivex.module.category.activity.SearchActivity;
import com.dalvivex.module.category.fragment.CategoryFrg;
import com.dalvivex.module.club.activity.ContentAct;
import com.dalvivex.module.home.activity.CartAct;
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.home.activity.ProductListAct;
import com.dalvivex.module.home.activity.SearchResultMoreAct;
import com.tallenor.kmpullrefresh.KMPullRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The category tab, search and the "more" results, against the stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * Runs before every test, so each request made in a test reaches a running server.
     */
    @Before
    public void startServer() throws Exception {
        ServerTestSupport.startServer();
    }

    /** Searches as the keyboard's search key does and waits for the results. */
    private static SearchActivity search(SearchActivity screen, String keyword) throws Exception {
        // shown starts true when the list has no adapter, since the first search sets one;
        // otherwise it turns true when the current adapter reports a change. The one-element array
        // lets the anonymous observer and the lambda share it.
        ListView products = screen.findViewById(R.id.lv_prod);
        boolean[] shown = {products.getAdapter() == null};
        if (!shown[0]) products.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                shown[0] = true;
            }
        });
        EditText input = screen.findViewById(R.id.et_search_input);
        input.setText(keyword);
        // Text is set first, because the search action reads the input box.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The adapter check covers the first search, where shown was already true.
        waitFor(() -> shown[0] && products.getAdapter() != null);
        return screen;
    }

    @Test
    public void theCategoryTabShowsTheBannerAndTwoCategoriesARowAndOpensAList() throws Exception {
        MainTabAct main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        main.findViewById(R.id.ntv_main_tab_category).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The tab's fragment is looked up by the tag MainTabAct gives it.
        CategoryFrg tab = (CategoryFrg) main.getSupportFragmentManager().findFragmentByTag("fragment_tag_category");
        RecyclerView rows = tab.getView().findViewById(R.id.rv_product_category_view);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(1 + 2, rows.getAdapter().getItemCount()); // the banner, then four categories two a row
        // Rows have no view holders until laid out; lay makes position 2 reachable.
        lay(rows);
        View row = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("生鲜", ((TextView) row.findViewById(R.id.tv_product_category_name1)).getText().toString());
        // The second cell of that row is the fourth category, opened with entry_id c4 and type 2.
        row.findViewById(R.id.ll_prod_category2).performClick();
        Intent list = next(ProductListAct.class);
        assertEquals("c4", list.getStringExtra("entry_id"));
        assertEquals("2", list.getStringExtra("type"));

        RecyclerView.Adapter<?> first = rows.getAdapter();
        // onHeaderRefresh is called directly instead of pulling; the reload sets a new adapter, so
        // the wait compares identity with the old one.
        tab.onHeaderRefresh((KMPullRefreshView) tab.getView().findViewById(R.id.kr_category_refresh));
        waitFor(() -> rows.getAdapter() != first);
        tab.getView().findViewById(R.id.rl_title_shopping_cart).performClick();
        next(CartAct.class);
    }

    @Test
    public void aSearchShowsProductsAndArticlesWhichOpenAndKeepsTheWordsUntilDeleted() throws Exception {
        // Logging in makes the searched words stored for a user, so the history list can show them
        // later.
        ServerTestSupport.logIn();
        SearchActivity screen = search(Robolectric.buildActivity(SearchActivity.class).setup().get(), "桂花糕");
        ListView products = screen.findViewById(R.id.lv_prod);
        ListView articles = screen.findViewById(R.id.lv_article);
        // One product and two articles fit in the sections, so both "more" buttons stay hidden.
        waitFor(() -> products.getCount() == 1 && articles.getCount() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.btn_search_more).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_search_article_more).getVisibility());
        tapRow(products, 0);
        assertEquals("p5", next(ProductDetailsAct.class).getStringExtra("product_id"));
        tapRow(articles, 0);
        assertEquals("106", next(ContentAct.class).getStringExtra("reviews_id"));

        // A second search makes 苹果 the newest word; clearing the input brings the history list
        // back.
        search(screen, "苹果");
        ((EditText) screen.findViewById(R.id.et_search_input)).setText("");
        ListView history = screen.findViewById(R.id.lv_search_his);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(1 + 2, history.getCount()); // the header, then the newest word first
        // Index 1 is the older word, 桂花糕, whose search returns p5 again.
        tapRow(history, 1);
        waitFor(() -> products.getCount() == 1 && "p5".equals(((com.dalvivex.module.home.domain.Product) products.getAdapter().getItem(0)).getProdId()));
        // A fresh screen with the history hidden shows that the deletion was stored, not only
        // cleared on screen.
        screen.findViewById(R.id.bt_del_search_history).performClick();
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.lv_search_his).getVisibility());
    }

    @Test
    public void moreResultsPageOneTypeToTheEnd() throws Exception {
        // This keyword returns no products and more articles than the section shows.
        SearchActivity screen = search(Robolectric.buildActivity(SearchActivity.class).setup().get(), "的");
        View more = screen.findViewById(R.id.btn_search_article_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_search_prod).getVisibility());
        more.performClick();
        Intent intent = next(SearchResultMoreAct.class);
        // The article "more" button passes searchType 2.
        assertEquals(2, intent.getIntExtra("searchType", 0));
        SearchResultMoreAct list = open(intent);
        RecyclerView rows = list.findViewById(R.id.rv_search_result_recycler_view);
        // The first page holds 4 rows.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        assertEquals(2, pageToTheEnd(list, (KMPullRefreshView) list.findViewById(R.id.kr_search_result_refresh),
                () -> rows.getAdapter().getItemCount())); // the last article, then an empty page
        // 4 rows from the first page plus the one last article make 5.
        assertEquals(5, rows.getAdapter().getItemCount());
    }

    @Test
    public void aSectionHiddenByOneSearchShowsAgainOnTheNext() throws Exception {
        // This keyword returns no products, so the product list is hidden.
        SearchActivity screen = search(Robolectric.buildActivity(SearchActivity.class).setup().get(), "秘密");
        assertEquals(View.GONE, screen.findViewById(R.id.lv_prod).getVisibility());
        // The next search shows the products again and hides the articles; searching 秘密 once more
        // restores the articles, so visibility is set anew on each search.
        search(screen, "大闸蟹");
        ListView products = screen.findViewById(R.id.lv_prod);
        waitFor(() -> products.getCount() == 1);
        assertEquals(View.VISIBLE, products.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_search_prod).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lv_article).getVisibility());
        search(screen, "秘密");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lv_article).getVisibility());
    }

    @Test
    public void suggestionsReplaceTheHistoryAndTheHistoryComesBackWithOneHeader() throws Exception {
        ServerTestSupport.logIn();
        // Added for the logged-in user, so SearchActivity shows it as history.
        new HistorySearchInfoDao(RuntimeEnvironment.getApplication()).add("龙井"); // a word searched before
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = screen.findViewById(R.id.et_search_input);
        ListView list = screen.findViewById(R.id.lv_search_his);
        input.setText("大");
        // Typing replaces the history with suggestions: the header is removed and both rows are
        // suggestions.
        waitFor(() -> list.getHeaderViewsCount() == 0 && list.getCount() == 2);
        assertEquals("五常大米", list.getAdapter().getItem(1));
        // Clearing twice still leaves one header, so returning to history does not add a second
        // one.
        input.setText("");
        input.setText("");
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(1 + 1, list.getCount());
        assertEquals("龙井", list.getAdapter().getItem(1));
    }
}

/*
 * Exercises MyCollectAct's three tabs of collected products, articles and videos. Each test
 * collects items through the data tools, opens the screen, then uses page to switch tabs and wait
 * for the page's list or its no-data view. Rows are tapped in normal mode and in edit mode. The
 * server's lists, read back through the same tools, confirm what a delete removed and what it
 * left.
 */
package com.dalvivex.module.self;

import static com.dalvivex.ServerTestSupport.call;
import static com.dalvivex.ServerTestSupport.waitFor;
import static com.dalvivex.ServerTestSupport.next;
import static com.dalvivex.ServerTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.ServerTestSupport;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.club.activity.ContentAct;
import com.dalvivex.module.club.factory.ClubDataTool;
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.home.activity.VideoInfoAct;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.self.activity.MyCollectAct;
import com.dalvivex.module.self.domain.MyCollect;
import com.dalvivex.module.self.domain.MyCollectArticle;
import com.dalvivex.module.self.domain.VideoList;
import com.dalvivex.module.self.factory.SelfDataTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user's collections of products, articles and videos, and their edit mode, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Before
    public void startServer() throws Exception {
        // Each test logs in on its own after the server is up.
        ServerTestSupport.startServer();
    }

    /**
     * Fails with the server's data as the message whenever a call is not successful.
     */
    private static void ok(ServerTestSupport.Request<BaseResponse> request) throws Exception {
        BaseResponse response = call(request);
        assertTrue(response.getData(), response.isSuccess());
    }

    private static MyCollectAct open() {
        // Builds the screen with an explicit Intent and runs it through setup, so it is created,
        // started and resumed.
        return Robolectric.buildActivity(MyCollectAct.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectAct.class)).setup().get();
    }

    /** The page of a tab (rl_collect_*), shown and loaded. */
    private static View page(MyCollectAct screen, int tab) throws Exception {
        screen.findViewById(tab).performClick();
        // Idling the main looper lets the tab click switch the ViewPager page and create that
        // page's fragment view.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = screen.findViewById(R.id.vp_collect_container);
        // The shown page is found as the adapter's fragment at the pager's current item.
        View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        // Loading is finished when the list has rows or the no-data view is shown. This covers
        // both full and empty tabs.
        waitFor(() -> ((ListView) page.findViewById(R.id.lv_collect)).getCount() > 0 || page.findViewById(R.id.collect_nodata).isShown());
        return page;
    }

    @Test
    public void theCollectionsOpenTheirItemsAndEditModeDeletesTheSelection() throws Exception {
        ServerTestSupport.logIn();
        // Collects p1 then p2. The list shows the most recent first, so row 0 is p2.
        for (String prodId : new String[]{"p1", "p2"}) ok(cb -> HomeDataTool.getInstance().collectProd(null, prodId, 1, cb));
        ok(cb -> ClubDataTool.getInstance().contentCollect(null, "101", 1, cb));
        // Collects videos 1 and 2, which puts video 1 in row 1 below.
        for (String videoId : new String[]{"1", "2"}) ok(cb -> SelfDataTool.getInstance().videoCollect(null, videoId, 1, cb));
        MyCollectAct screen = open();
        TextView edit = screen.findViewById(R.id.tv_collect_title_right);

        View products = page(screen, R.id.rl_collect_recommend);
        ListView rows = products.findViewById(R.id.lv_collect);
        assertEquals(2, rows.getCount());
        tapRow(rows, 0);
        assertEquals("p2", next(ProductDetailsAct.class).getStringExtra("product_id"));
        // In edit mode the title button reads 取消 and a row tap selects the row instead of opening
        // its detail.
        edit.performClick();
        assertEquals("取消", edit.getText().toString());
        // Selects row 1, which is p1, so the delete leaves only p2 on the server.
        tapRow(rows, 1);
        products.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> rows.getCount() == 1);
        MyCollect left = call(cb -> SelfDataTool.getInstance().getMyCollect(null, 0, cb));
        assertEquals("p2", left.getProductList().get(0).getProdId());
        assertEquals(1, left.getProductList().size());

        View articles = page(screen, R.id.rl_collect_past);
        tapRow((ListView) articles.findViewById(R.id.lv_collect), 0);
        assertEquals("101", next(ContentAct.class).getStringExtra("reviews_id"));
        View videos = page(screen, R.id.rl_collect_video);
        ListView clips = videos.findViewById(R.id.lv_collect);
        // Row 1 opens video 1, since videos are also listed newest first.
        tapRow(clips, 1);
        assertEquals(1, next(VideoInfoAct.class).getIntExtra("video_id", 0));
        // Select all then delete empties the video tab. With nothing left, the edit button is
        // hidden and its label returns to 编辑.
        edit.performClick();
        videos.findViewById(R.id.tv_select_all).performClick();
        videos.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> clips.getCount() == 0);
        assertEquals(View.INVISIBLE, edit.getVisibility());
        assertEquals("编辑", edit.getText().toString());
        // The server has no collected videos left but still has the article, so deleting on one
        // tab leaves the other tabs' collections alone.
        assertEquals(0, ServerTestSupport.<VideoList>call(cb -> SelfDataTool.getInstance().videoList(null, 0, cb)).getAdvertList().size());
        assertEquals(1, ServerTestSupport.<MyCollectArticle>call(cb -> SelfDataTool.getInstance().getMyCollectArticle(null, 0, cb)).getCollectList().size());
    }

    @Test
    public void theEditButtonFollowsThePageShownWhateverTheOtherPagesHold() throws Exception {
        ServerTestSupport.logIn();
        // Only an article is collected, so the product and video tabs stay empty.
        ok(cb -> ClubDataTool.getInstance().contentCollect(null, "101", 1, cb));
        MyCollectAct screen = open();
        TextView edit = screen.findViewById(R.id.tv_collect_title_right);
        page(screen, R.id.rl_collect_past);
        ViewPager pages = screen.findViewById(R.id.vp_collect_container);
        // Waits for page 2's no-data view, so that page is known to be loaded and empty before the
        // button is checked.
        waitFor(() -> ((FragmentPagerAdapter) pages.getAdapter()).getItem(2).getView().findViewById(R.id.collect_nodata).getVisibility() == View.VISIBLE);
        // On the article tab, which has a row, the edit button shows.
        assertEquals(View.VISIBLE, edit.getVisibility());
        page(screen, R.id.rl_collect_video);
        // On each empty tab the button is hidden, whatever the article tab holds.
        assertEquals(View.INVISIBLE, edit.getVisibility());
        page(screen, R.id.rl_collect_recommend);
        assertEquals(View.INVISIBLE, edit.getVisibility());
    }
}

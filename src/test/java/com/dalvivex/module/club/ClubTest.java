/*
 * Drives the club tab, articles, topics and groups against a local server that each test starts
 * first. Tests post comments, likes, collects and shares. They then read the stored detail back
 * through ClubDataTool with ServerTestSupport.call to confirm the change reached the server. logIn
 * returns a LoginRes; calling it twice yields a second user who can reply to the first, and
 * saveBasePrams switches back to the first. Lifecycle runs through ActivityController stand for
 * returning to a screen, so reloads can be observed.
 */
package com.dalvivex.module.club;

import static com.dalvivex.ServerTestSupport.lay;
import static com.dalvivex.ServerTestSupport.next;
import static com.dalvivex.ServerTestSupport.open;
import static com.dalvivex.ServerTestSupport.tapRow;
import static com.dalvivex.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.ServerTestSupport;
import com.dalvivex.module.MainTabAct;
import com.dalvivex.module.club.activity.ContentAct;
import com.dalvivex.module.club.activity.GroupContentAct;
import com.dalvivex.module.club.activity.NewsAct;
import com.dalvivex.module.club.activity.TopicContentAct;
import com.dalvivex.module.club.activity.TopicListAct;
import com.dalvivex.module.club.domain.ClubDetailRes;
import com.dalvivex.module.club.domain.Comment;
import com.dalvivex.module.club.factory.ClubDataTool;
import com.dalvivex.module.club.fragment.ClubCardFrg;
import com.dalvivex.module.club.fragment.ClubFrg;
import com.dalvivex.module.home.enums.HomeListType;
import com.dalvivex.module.self.activity.LoginAct;
import com.dalvivex.module.self.domain.LoginRes;
import com.jaldevia.android.lib.view.PullToRefreshView;
import com.tallenor.kmpullrefresh.KMPullRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The club tab, articles and topics with their comments, and the interest groups, against the
 * stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubTest {

    @Before
    public void startServer() throws Exception {
        ServerTestSupport.startServer();
    }

    /**
     * Builds the intent TopicContentAct reads its topic id from.
     */
    private static Intent topic(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), TopicContentAct.class).putExtra("topic_id", id);
    }

    /**
     * Adapter positions include header views, so the header count is added to index comments from
     * zero.
     */
    private static String comment(ListView list, int row) {
        return ((Comment) list.getAdapter().getItem(list.getHeaderViewsCount() + row)).getCommentContent();
    }

    /** Types the text into the reply box and sends it; waits until the list holds one more row. */
    private static void send(ListView list, EditText box, View send, String text) throws Exception {
        int rows = list.getCount();
        box.setText(text);
        send.performClick();
        waitFor(() -> list.getCount() == rows + 1);
    }

    /** Picks Weibo in the share dialog that is showing; the stand-in accepts the share. */
    private static void shareToWeibo() throws Exception {
        // getLatestDialog is the share dialog just opened; the wait ends at the success toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weibo).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theClubTabShowsItsCardsAndOpensAnArticle() throws Exception {
        MainTabAct main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        main.findViewById(R.id.ntv_main_tab_club).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClubFrg club = (ClubFrg) main.getSupportFragmentManager().findFragmentByTag("fragment_tag_club");
        RecyclerView cards = club.getView().findViewById(R.id.rv_home_recycler_view);
        waitFor(() -> cards.getAdapter() != null);
        // The count before refreshing; the same count afterwards shows the refresh replaced the
        // cards rather than adding to them.
        int count = cards.getAdapter().getItemCount();
        boolean[] reloaded = {false};
        // Set when the adapter reports notifyDataSetChanged, which marks the refresh as applied.
        cards.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        club.onHeaderRefresh((KMPullRefreshView) club.getView().findViewById(R.id.home_recommend_refresh));
        waitFor(() -> reloaded[0]);
        assertEquals(count, cards.getAdapter().getItemCount());
        lay(cards);
        int past = 0;
        while (cards.getAdapter().getItemViewType(past) != HomeListType.SHOW_PAST.ordinal()) past++;
        cards.findViewHolderForAdapterPosition(past).itemView.findViewById(R.id.ll_one_big_img).performClick();
        assertEquals("106", next(ContentAct.class).getStringExtra("reviews_id"));
    }

    @Test
    public void anArticleIsCommentedCollectedSharedAndAddsItsProductToTheCart() throws Exception {
        ServerTestSupport.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentAct.class).putExtra("reviews_id", "106");
        ContentAct article = open(intent);
        ListView list = article.findViewById(R.id.lv_content);
        // Waiting for the title shows the article header has been bound.
        waitFor(() -> ((TextView) list.findViewById(R.id.tv_content_name)).getText().toString().equals("龙井配桂花糕"));
        assertEquals(2, ((GridView) list.findViewById(R.id.gv_content_like)).getAdapter().getCount());

        // Writing a comment opens the reply bar at the bottom.
        list.findViewById(R.id.tv_content_write_comment).performClick();
        assertEquals(View.VISIBLE, article.findViewById(R.id.rl_content_reply).getVisibility());
        send(list, article.findViewById(R.id.et_content_reply), article.findViewById(R.id.bt_content_reply), "好吃");
        CheckBox collect = list.findViewById(R.id.cb_content_praise);
        list.findViewById(R.id.rl_content_praise).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()) && collect.isChecked());
        // Reads the server's copy back: the collect flag is set and the new comment sits at index
        // 0.
        ClubDetailRes again = ServerTestSupport.call(cb -> ClubDataTool.getInstance().getClubDetail(null, "106", null, cb));
        assertTrue(again.getReviews().isPraise());
        assertEquals("好吃", again.getAllComment().get(0).getCommentContent());
        // A second click undoes the collect and the count text returns to 0.
        list.findViewById(R.id.rl_content_praise).performClick();
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()) && "0".equals(collect.getText().toString()));

        WebView body = list.findViewById(R.id.wv_content);
        // Takes the first matching link from the HTML loaded into the body; passing it to the
        // client adds the article's product to the cart, which the badge then shows.
        Matcher link = Pattern.compile("href=\"(yueshiopen[^\"]+)\"").matcher(shadowOf(body).getLastLoadDataWithBaseURL().data);
        assertTrue(link.find());
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, link.group(1));
        TextView badge = article.findViewById(R.id.tv_pd_title_subscript);
        waitFor(() -> "1".equals(badge.getText().toString()));
        // A login link to another host is opened without the token.
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "https://elsewhere.example/page?login=1");
        // Nothing was loaded into the view itself.
        assertNull(shadowOf(body).getLastLoadedUrl());

        // The "more" button opens the share dialog.
        article.findViewById(R.id.iv_pd_more).performClick();
        shareToWeibo();
    }

    @Test
    public void commentsPageAfterTheLastCommentHeld() throws Exception {
        TopicContentAct topic = open(topic("201"));
        ListView list = topic.findViewById(R.id.lv_topic_content);
        // One header and the first 3 comments.
        waitFor(() -> list.getCount() == 1 + 3);
        PullToRefreshView refresh = topic.findViewById(R.id.refresh_topic_view_content);
        // The footer load fetches the comments after the last one held, for 5 in all, in order.
        topic.onFooterRefresh(refresh);
        waitFor(() -> list.getCount() == 1 + 5);
        assertEquals("我的第一杯是在西湖边喝的。", comment(list, 0));
        assertEquals("水温别太高。", comment(list, 4));
    }

    @Test
    public void aReplyToACommenterDropsTheAtNameAndReachesTheirNews() throws Exception {
        // The first user posts a comment that the second user answers below.
        LoginRes first = ServerTestSupport.logIn();
        TopicContentAct topic = open(topic("202"));
        ListView list = topic.findViewById(R.id.lv_topic_content);
        waitFor(() -> list.getAdapter() != null);
        send(list, topic.findViewById(R.id.et_topic_content_reply), topic.findViewById(R.id.rl_topic_send), "新壶用什么茶开？");

        // The second login replaces the current user.
        LoginRes second = ServerTestSupport.logIn();
        topic = open(topic("202"));
        ListView rows = topic.findViewById(R.id.lv_topic_content);
        waitFor(() -> rows.getCount() == 2);
        tapRow(rows, -1); // the header: nothing to answer
        // Tapping the first user's comment fills the box with @, the nickname and a space.
        tapRow(rows, 0);
        EditText box = topic.findViewById(R.id.et_topic_content_reply);
        assertEquals("@" + first.getNickName() + " ", box.getText().toString());
        View send = topic.findViewById(R.id.rl_topic_send);
        // The reply keeps that prefix in the box; the stored text drops it and records the first
        // user as target. The next send, without @, has no target.
        send(rows, box, send, box.getText() + "用熟普");
        send(rows, box, send, "再说一句");
        topic.findViewById(R.id.btn_topic_praise).performClick();
        View like = topic.findViewById(R.id.btn_topic_praise);
        // The like button turns selected once the server accepts, and its count reads 4.
        waitFor(like::isSelected);
        assertEquals("4", ((TextView) like).getText().toString());
        ClubDetailRes stored = ServerTestSupport.call(cb -> ClubDataTool.getInstance().getClubDetail(null, "202", null, cb));
        assertEquals("用熟普", stored.getAllComment().get(1).getCommentContent());
        assertEquals(first.getNickName(), stored.getAllComment().get(1).getTargetUserName());
        assertEquals("再说一句", stored.getAllComment().get(2).getCommentContent());
        assertEquals(null, stored.getAllComment().get(2).getTargetUserName());

        // saveBasePrams on a bare LoginAct stores the first user's login as current, so NewsAct
        // lists that user's replies.
        new LoginAct().saveBasePrams(first);
        NewsAct news = Robolectric.buildActivity(NewsAct.class).setup().get();
        ListView replies = news.findViewById(R.id.lv_news_list);
        waitFor(() -> replies.getAdapter() != null);
        // Only the targeted reply reached the first user's news, so the list holds one row.
        assertEquals(1, replies.getCount());
        tapRow(replies, 0);
        Intent answer = next(TopicContentAct.class);
        assertEquals("202", answer.getStringExtra("topic_id"));
        // The news row opens the topic aimed at the second user, whose nickname fills the reply
        // box.
        assertEquals(second.getUserId(), answer.getStringExtra("target_user_id"));
        TopicContentAct reply = open(answer);
        assertEquals("@" + second.getNickName() + " ", ((EditText) reply.findViewById(R.id.et_topic_content_reply)).getText().toString());
    }

    @Test
    public void theGroupsGalleryOpensAGroupWhichIsFollowedAndIntroduced() throws Exception {
        ServerTestSupport.logIn();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        // ClubCardFrg is hosted in a plain activity; the controller is kept to restart it later.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ClubCardFrg.getInstance()).commitNow();
        Gallery gallery = host.findViewById(R.id.mg_gallery);
        waitFor(() -> gallery.getAdapter() != null);
        // getView builds the first card directly, without layout; it lists 3 topics.
        View card = gallery.getAdapter().getView(0, null, gallery);
        assertEquals("茶友会", ((TextView) card.findViewById(R.id.tv_topic_name)).getText().toString());
        assertEquals(3, ((ListView) card.findViewById(R.id.lv_topic_list)).getAdapter().getCount());
        // Clicking the card opens its group, id 1.
        gallery.performItemClick(card, 0, 0);
        Intent intent = next(TopicListAct.class);
        assertEquals(1, intent.getIntExtra("club_group_id", 0));

        TopicListAct list = open(intent);
        TextView follow = list.findViewById(R.id.bt_focus);
        assertEquals("关注", follow.getText().toString());
        // Follows and then unfollows. After each click the host is restarted so the gallery
        // reloads, and the card's bt_focus shows only while the group is followed. The old card is
        // passed back as the view to reuse.
        for (String now : new String[]{"取消", "关注"}) {
            follow.performClick();
            waitFor(() -> now.equals(follow.getText().toString()));
            controller.pause().stop().restart().start().resume(); // back on the gallery, which reloads
            int shown = now.equals("取消") ? View.VISIBLE : View.GONE;
            waitFor(() -> gallery.getAdapter().getView(0, card, gallery).findViewById(R.id.bt_focus).getVisibility() == shown);
        }

        // The group header opens the group's introduction.
        list.findViewById(R.id.ll_group).performClick();
        GroupContentAct group = open(next(GroupContentAct.class));
        TextView mail = group.findViewById(R.id.tv_group_introduce_email);
        waitFor(() -> "投稿邮箱:chayou@shop.example".equals(mail.getText().toString()));
        assertEquals("以茶会友，聊聊各地好茶、器具与冲泡心得。", ((TextView) group.findViewById(R.id.tv_group_introduce)).getText().toString());
    }

    @Test
    public void aGroupsTopicsPageAreLikedSharedAndLoadOnceOnReturn() throws Exception {
        ServerTestSupport.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicListAct.class)
                .putExtra("club_group_id", 1).putExtra("group_title", "茶友会");
        // TopicListAct reads the group id and title from these extras.
        ActivityController<TopicListAct> controller = Robolectric.buildActivity(TopicListAct.class, intent).setup();
        TopicListAct list = controller.get();
        RecyclerView rows = list.findViewById(R.id.rv_topic_content_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        KMPullRefreshView refresh = list.findViewById(R.id.topic_content_recommend_refresh);
        // The footer load adds two topics, for 5.
        list.onFooterRefresh(refresh);
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        lay(rows);
        // Row 4 holds topic 205, whose like is read back from the server below.
        View like = rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.btn_topic_praise);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        like.performClick();
        waitFor(like::isSelected);
        ClubDetailRes liked = ServerTestSupport.call(cb -> ClubDataTool.getInstance().getClubDetail(null, "205", null, cb));
        assertTrue(liked.getReviews().isLike());

        row.findViewById(R.id.btn_topic_comment).performClick();
        Intent comment = next(TopicContentAct.class);
        assertEquals("201", comment.getStringExtra("topic_id"));
        // The comment button passes is_topic_content 2.
        assertEquals(2, comment.getIntExtra("is_topic_content", 0));
        row.findViewById(R.id.btn_topic_share_all).performClick();
        shareToWeibo();

        controller.pause().stop().restart().start().resume(); // back from a topic: loaded again once
        // Waits for the reload to land, then finds only the first page's 3 rows: the list was
        // replaced by one load, not appended.
        waitFor(() -> rows.getAdapter().getItemCount() != 5);
        assertEquals(3, rows.getAdapter().getItemCount());
    }
}

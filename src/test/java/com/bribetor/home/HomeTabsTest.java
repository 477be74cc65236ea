/*
 * Robolectric tests for the home page's five inner tabs in HomeVPFragment, run against a shared
 * stub server. tab() selects a tab, lets the main looper idle and returns the child fragment at
 * the same index. list() finds that fragment's RecyclerView under either of two ids. inserts()
 * records later insert notifications, so after dragUp triggers a load-more, assertNextPageInserted
 * can require exactly one insert of the new rows after the first ten. Tests check first-page
 * content against the server files, where row clicks lead through nextUrl, and that rebinding a
 * recycled row clears the previous entry's values.
 */
package com.bribetor.home;

import static com.bribetor.home.HomeTestSupport.dragUp;
import static com.bribetor.home.HomeTestSupport.home;
import static com.bribetor.home.HomeTestSupport.nextUrl;
import static com.bribetor.home.HomeTestSupport.part;
import static com.bribetor.home.HomeTestSupport.text;
import static com.bribetor.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bribetor.Routes;
import com.bribetor.home.model.HomeVpLine;
import com.bribetor.home.ui.HomeVPFragment;
import com.bribetor.home.ui.vpfragment_adapter.HomeVpRouteAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.StubServer;

/** The five inner tabs of the home page (HomeVPFragment), reached through the app's main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabsTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /** Lets the answers still in flight land (else they reach the next test's screen), then goes online again. */
    @After
    public void reset() throws Exception {
        // Answers still in flight are drained here, so they never reach the next test's fresh
        // screen.
        Routes.land();
        HomeTestSupport.online();
    }

    /** The tab fragments in tab order; selecting tab i shows fragment i. */
    private static Fragment tab(HomeVPFragment vp, int i) {
        ((TabLayout) vp.getView().findViewById(R.id.tab_layout)).getTabAt(i).select();
        // Idling runs the show/hide transaction the selection triggers before the visibility
        // check.
        HomeTestSupport.idle();
        // This relies on the child fragments being added in tab order.
        Fragment f = vp.getChildFragmentManager().getFragments().get(i);
        assertFalse(f.isHidden());
        return f;
    }

    private static HomeVPFragment vp() {
        return part(home(), R.id.part_vp);
    }

    private static RecyclerView list(Fragment f) {
        // The tab fragments use either recycler_view or recycler as the list's id.
        View v = f.getView().findViewById(R.id.recycler_view);
        return (RecyclerView) (v != null ? v : f.getView().findViewById(R.id.recycler));
    }

    /** The row ranges the list's adapter reports inserted from now on, as "start+count". */
    private static List<String> inserts(RecyclerView list) {
        // The observer attaches to the adapter present now, and the returned list keeps filling as
        // inserts happen. An adapter swapped in later would go unseen.
        List<String> out = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                out.add(start + "+" + count);
            }
        });
        return out;
    }

    /** After a load-more, the next page's rows were reported inserted after the first ten. */
    private static void assertNextPageInserted(List<String> inserted, RecyclerView list) {
        // With 10 rows before and 20 after, the only accepted entry is "10+10". A full refresh, or
        // the page arriving as several inserts, fails this check.
        assertEquals(Collections.singletonList("10+" + (list.getAdapter().getItemCount() - 10)), inserted);
    }

    @Test
    public void guideTabListsSpotsLoadsTheNextPageAndOpensARow() {
        HomeVPFragment vp = vp();
        TabLayout tabs = vp.getView().findViewById(R.id.tab_layout);
        StringBuilder titles = new StringBuilder();
        // Each title is followed by a space, which is why the expected string ends with one.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append(' ');
        }
        assertEquals("玩法 打卡 看点 线路 农家乐 ", titles.toString());
        Fragment guide = vp.getChildFragmentManager().getFragments().get(0);
        // Tab 0 is shown by default and the others start hidden.
        assertTrue(vp.getChildFragmentManager().getFragments().get(1).isHidden());
        RecyclerView list = list(guide);
        waitFor(() -> list.getChildCount() == 10);
        View row = list.getChildAt(0);
        assertEquals("莫高窟", text(row, R.id.item_name_txt));
        assertEquals("敦煌必游之地", text(row, R.id.item_info_txt));
        assertEquals("甘肃省敦煌市", text(row, R.id.tv_dingwei));

        // The observer is registered before the drag, so only the load-more's inserts are
        // recorded.
        List<String> inserted = inserts(list);
        dragUp(guide.getView());
        waitFor(() -> list.getChildCount() > 10);
        assertNextPageInserted(inserted, list);
        assertEquals("官鹅沟", text(list.getChildAt(10), R.id.item_name_txt));
        list.getChildAt(10).performClick();
        assertEquals("http://www.travel-portal.example/#/scenic-view/s11", nextUrl());
    }

    @Test
    public void farmStayTabShowsDistanceTagsAndServices() {
        Fragment farm = tab(vp(), 4);
        RecyclerView list = list(farm);
        waitFor(() -> list.getChildCount() == 10);
        View row = list.getChildAt(0);
        assertEquals("青城农家院", text(row, R.id.item_title_tv));
        assertEquals("榆中县青城镇", text(row, R.id.item_content_tv));
        assertEquals("距您 4km", text(row, R.id.item_juli_tv));
        assertEquals("田园", text(row, R.id.tv_biaoqian1));
        assertEquals("亲子", text(row, R.id.tv_biaoqian2));
        // Service labels carry a trailing space, and tv_tigong_num holds the total service count.
        assertEquals("停车场 ", text(row, R.id.tv_tigong));
        assertEquals("无线网络 ", text(row, R.id.tv_tigong2));
        assertEquals("4", text(row, R.id.tv_tigong_num));
        // 湿地渔家 offers no services
        assertEquals(View.GONE, list.getChildAt(4).findViewById(R.id.ll).getVisibility());
        row.performClick();
        assertEquals("http://www.travel-portal.example/#/business-view/3004/f01", nextUrl());
        List<String> inserted = inserts(list);
        dragUp(farm.getView());
        waitFor(() -> list.getChildCount() > 10);
        assertNextPageInserted(inserted, list);

        // rows reused for other farm stays: 麦积农家乐's (no tags) for 青城农家院, 青城农家院's
        // (three services shown) for 什川梨园人家 (two)
        RecyclerView.ViewHolder noTags = list.getChildViewHolder(list.getChildAt(3));
        // Binding position 0 into a row last bound to an entry without tags must make both tag
        // views visible again.
        list.getAdapter().bindViewHolder(noTags, 0);
        assertEquals(View.VISIBLE, noTags.itemView.findViewById(R.id.tv_biaoqian1).getVisibility());
        assertEquals("亲子", text(noTags.itemView, R.id.tv_biaoqian2));
        assertEquals(View.VISIBLE, noTags.itemView.findViewById(R.id.tv_biaoqian2).getVisibility());
        RecyclerView.ViewHolder services = list.getChildViewHolder(row);
        list.getAdapter().bindViewHolder(services, 1);
        // Binding position 1 must overwrite the second-service text left by position 0, and for
        // that entry it ends empty.
        assertEquals("", text(row, R.id.tv_tigong2));
    }

    @Test
    public void choiceTabListsNotesAndOpensOne() {
        HomeVPFragment vp = vp();
        RecyclerView list = list(vp.getChildFragmentManager().getFragments().get(2));
        // it loads while hidden, as the page is built
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        Fragment choice = tab(vp, 2);
        waitFor(() -> list.getChildCount() == 10);
        assertTrue(text(list.getChildAt(0), R.id.tv_wenzhang).startsWith("文章来源："));
        List<String> inserted = inserts(list);
        dragUp(choice.getView());
        waitFor(() -> list.getChildCount() > 10);
        assertNextPageInserted(inserted, list);
        list.getChildAt(0).performClick();
        String url = nextUrl();
        // Note ids vary, so only the link's shape is checked.
        assertTrue(url, url.matches("http://www\\.travel-portal\\.example/#/str-view/[\\w-]+"));
    }

    @Test
    public void choiceTabOpenedAfterAFailedLoadLoadsItsFirstPageOnce() throws Exception {
        // Offline while the page is built, so the choice tab's first load fails. Opening the tab
        // later, once online, must load the first page again.
        HomeTestSupport.offline();
        HomeVPFragment vp = vp();
        HomeTestSupport.settle();
        HomeTestSupport.online();
        RecyclerView list = list(tab(vp, 2));
        waitFor(() -> list.getChildCount() >= 10);
        // Settling lets any duplicate load land before counting. Ten items with ten distinct
        // titles means the page was not added twice.
        HomeTestSupport.settle();
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.tv_tilte_name));
        }
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(10, titles.size());
    }

    @Test
    public void ticketAndLineTabsPageThroughTheirLists() throws Exception {
        HomeVPFragment vp = vp();
        // the stand-in's files, ten a page
        JsonArray tickets = StubServer.json("dest/tickets.json").getAsJsonArray();
        JsonArray lines = StubServer.json("dest/lines.json").getAsJsonArray();
        Fragment ticket = tab(vp, 1);
        RecyclerView list = list(ticket);
        waitFor(() -> list.getChildCount() == 10);
        JsonObject t0 = tickets.get(0).getAsJsonObject();
        View row = list.getChildAt(0);
        assertEquals(t0.get("name").getAsString(), text(row, R.id.item_name_txt));
        // prices holds "current,original", and the original price is shown struck through with a
        // prefix.
        String[] prices = t0.get("prices").getAsString().split(",");
        assertEquals(prices[0], text(row, R.id.item_qprice_txt));
        TextView original = row.findViewById(R.id.item_oprice_txt);
        assertEquals("原价￥" + prices[1], original.getText().toString());
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        row.performClick();
        assertEquals("http://nav.travel-portal.example/ticket/getTicketDetail?id=" + t0.get("org_id").getAsString(), nextUrl());
        List<String> inserted = inserts(list);
        dragUp(ticket.getView());
        waitFor(() -> list.getChildCount() > 10);
        assertNextPageInserted(inserted, list);
        // Row 10 must be the eleventh ticket, the first of the second page.
        assertEquals(tickets.get(10).getAsJsonObject().get("name").getAsString(), text(list.getChildAt(10), R.id.item_name_txt));

        Fragment route = tab(vp, 3);
        RecyclerView routes = list(route);
        waitFor(() -> routes.getChildCount() == 10);
        JsonObject l0 = lines.get(0).getAsJsonObject();
        View line = routes.getChildAt(0);
        assertEquals(l0.get("name").getAsString(), text(line, R.id.name));
        assertEquals(l0.get("price").getAsString(), text(line, R.id.xianjia));
        // The market price is shown with a 元 suffix, and only the first of the @-separated tags
        // goes into biaoqian1.
        assertEquals(l0.get("market_price").getAsString() + "元", text(line, R.id.yuanjia));
        assertEquals(l0.get("tags").getAsString().split("@")[0], text(line, R.id.biaoqian1));
        line.performClick();
        assertEquals("http://nav.travel-portal.example/travelline/getLineDetail?id=" + l0.get("id").getAsString(), nextUrl());
        List<String> lineInserts = inserts(routes);
        dragUp(route.getView());
        waitFor(() -> routes.getChildCount() > 10);
        assertNextPageInserted(lineInserts, routes);
    }

    @Test
    public void lineWithoutTagsShowsNone() {
        // The adapter is built and bound directly with a single entry whose tags are empty, so no
        // server or screen is needed.
        HomeVpLine.DatasBean bare = StubServer.GSON.fromJson("{\"name\":\"x\",\"tags\":\"\"}", HomeVpLine.DatasBean.class);
        Context app = RuntimeEnvironment.getApplication();
        HomeVpRouteAdapter adapter = new HomeVpRouteAdapter(app, Collections.singletonList(bare));
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(app), 0);
        adapter.bindViewHolder(row, 0);
        // Empty tags must hide the first tag view rather than show an empty label.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.biaoqian1).getVisibility());
    }
}

/*
 * Robolectric tests for the home tab (NavOneFragment) of MainActivity, run on a fixed 360x640dp
 * xhdpi screen. Each test first calls start(), which opens MainActivity, keeps the home fragment's
 * root view in the fields and waits until the travel notes and the first inner list have rows. The
 * tests then check what each section shows, which page each tap opens, and how the inner lists
 * page, retry and refresh. These checks read request and failure state through the inherited
 * members requests, failing and count.
 */
package com.bribetor.zhly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bribetor.zhly.ui.activity.LineListActivity;
import com.bribetor.zhly.ui.activity.ScenicListActivity;
import com.bribetor.zhly.ui.activity.TicketListActivity;
import com.bribetor.zhly.ui.activity.search.SearchActivity;
import com.bribetor.zhly.ui.activity.web.BrowserActivity;
import com.bribetor.zhly.ui.main.activity.MainActivity;
import com.bribetor.zhly.ui.main.fragment.NavOneFragment;
import com.bribetor.zhly.ui.main.fragment.GuideListFragment;
import com.bribetor.zhly.ui.main.fragment.RuralListFragment;
import com.bribetor.zhly.ui.main.fragment.ScenicListFragment;
import com.bribetor.zhly.ui.main.fragment.TicketListFragment;
import com.bribetor.zhly.ui.main.fragment.TravelLineListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NavOneFragmentTest extends ZhlyTestSupport {

    /**
     * The activity and the home fragment's root view from the latest start(). Every test reads
     * both, so start() must run first.
     */
    private MainActivity main;
    private View home;

    /**
     * Waits for both data sets because every test reads them right away. The travel notes must
     * reach exactly 4 rows, and the scenic list only needs at least one. If a test asserted before
     * the data arrived, its counts would read 0.
     */
    private MainActivity start() {
        main = startMain();
        home = fragment(main.getSupportFragmentManager(), NavOneFragment.class).getView();
        RecyclerView notes = home.findViewById(R.id.travelnot_recyclerView);
        waitFor("travel notes", () -> notes.getAdapter().getItemCount() == 4);
        waitFor("the scenic list", () -> scenicList().getAdapter().getItemCount() > 0);
        return main;
    }

    /**
     * Finds the home fragment and then its child ScenicListFragment again on every call, so it
     * returns the list view as it is now rather than one kept from earlier.
     */
    private RecyclerView scenicList() {
        return fragment(fragment(main.getSupportFragmentManager(), NavOneFragment.class).getChildFragmentManager(),
                ScenicListFragment.class).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void homeShowsEverySection() throws Exception {
        start();
        // With the page loaded, each section's count comes from the data that was fetched: 3
        // banner slides, 4 top menu cells, 5 main menu cells, and 3 rows in each topic list.
        assertEquals(3, ((BGABanner) home.findViewById(R.id.top_banner)).getItemCount());
        assertEquals(4, ((GridView) home.findViewById(R.id.top_menu_grid_view)).getCount());
        assertEquals(5, ((GridView) home.findViewById(R.id.main_menu_grid_view)).getCount());
        assertEquals("黄河穿城而过的西北重镇，一碗牛肉面开启丝路之旅。", ((TextView) home.findViewById(R.id.destination_tv)).getText().toString());
        assertEquals("7 other cities twice, 4 a page", 4, ((BGABanner) home.findViewById(R.id.destination_banner)).getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.travelnote_layout).getVisibility());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.topic_recyclerView)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.hot_topic_recyclerView)).getAdapter().getItemCount());
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals("农家乐", tabs.getTabAt(4).getText().toString());
        // The first inner tab shows one page of 10 scenic rows.
        assertEquals(10, scenicList().getAdapter().getItemCount());
        png(main, "home");

        ((AppBarLayout) home.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        // setExpanded(false, false) collapses the app bar with no animation, so a single idle is
        // enough before the header's background is checked.
        idle();
        assertTrue("collapsed: white shade", home.findViewById(R.id.top_header).getBackground() instanceof LayerDrawable);
    }

    @Test
    public void tapsOpenTheirPages() {
        start();
        BGABanner banner = home.findViewById(R.id.top_banner);
        banner.getItemView(0).performClick();
        // next(main) gives the Intent of the activity started last. The first slide opens the
        // browser with its link in the "url" extra.
        assertEquals("http://nav.portal.example/topic/silkroad", next(main).getStringExtra("url"));
        banner.setCurrentItem(2);
        // Moves the clock on 2 seconds so the banner settles on slide 2 before it is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        banner.getItemView(2).performClick();
        // next(main) returns null here, which shows that tapping slide 2 started no activity.
        assertEquals("a link that is no web address opens nothing", null, next(main));

        GridView top = home.findViewById(R.id.top_menu_grid_view);
        // performItemClick takes the cell view, its position and its id. Here the three match:
        // cell 1 of the top grid opens the scenic list with its title in the extra.
        top.performItemClick(top.getChildAt(1), 1, 1);
        Intent scenic = next(main);
        assertEquals(ScenicListActivity.class.getName(), scenic.getComponent().getClassName());
        assertEquals("智能导览", scenic.getStringExtra("title"));
        top.performItemClick(top.getChildAt(3), 3, 3);
        assertEquals(TicketListActivity.class.getName(), next(main).getComponent().getClassName());
        GridView menu = home.findViewById(R.id.main_menu_grid_view);
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        assertEquals(LineListActivity.class.getName(), next(main).getComponent().getClassName());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        assertEquals("http://nav.portal.example/strategy", next(main).getStringExtra("url"));
        home.findViewById(R.id.search_layout).performClick();
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
        RecyclerView notes = home.findViewById(R.id.travelnot_recyclerView);
        notes.getChildAt(0).performClick();
        assertEquals("https://m.mafengwo.cn/i/9001.html", next(main).getStringExtra("url"));

        // 目的地: the destination page picked 酒泉, which the city tab shows.
        top.performItemClick(top.getChildAt(0), 0, 0);
        // The destination cell starts the browser for a result, so its Intent is taken from the
        // list of activities started for a result instead of from next(main).
        Intent destination = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BrowserActivity.class.getName(), destination.getComponent().getClassName());
        HashMap<String, Object> city = new HashMap<>();
        city.put("code", "620900");
        // The result map carries only the code 620900. The asserts below check that MainActivity
        // then switches its pager to page 1, and that the request it sends carries both the city
        // name and that code.
        shadowOf(main).receiveResult(destination, Activity.RESULT_OK, new Intent().putExtra("result", city));
        idle();
        assertEquals(1, ((android.support.v4.view.ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
        assertTrue(requests.contains("gmp/mobile/index/second?cityName=酒泉&cityCode=620900&token=YOUR_API_TOKEN"));
    }

    /** Each inner tab shows its list, whose rows open their detail pages. */
    @Test
    public void innerListsOpenTheirDetails() {
        start();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Inner tabs 0 to 4 hold these five list fragments in this order. The lists array and the
        // details array are read by the same index, so their orders must match.
        FragmentManager children = fragment(main.getSupportFragmentManager(), NavOneFragment.class).getChildFragmentManager();
        @SuppressWarnings("unchecked")
        Class<? extends Fragment>[] lists = new Class[]{ScenicListFragment.class, TicketListFragment.class, TravelLineListFragment.class,
                GuideListFragment.class, RuralListFragment.class};
        String[] details = {"http://nav.portal.example/scenic/1", "http://nav.portal.example/ticket/getTicketDetail?id=1001",
                "http://sjsb.portal.example/travelline/getLineDetail?id=2001", "http://nav.portal.example/GuideReserve/guideDetail/g001",
                "http://sjsb.portal.example//xcly/detail?id=3001"};
        for (int i = 0; i < lists.length; i++) {
            tabs.getTabAt(i).select();
            idle();
            RecyclerView list = fragment(children, lists[i]).getView().findViewById(R.id.recyclerView);
            // Waits until rows are laid out as children, not only counted by the adapter, because
            // getChildAt(0) is clicked next.
            waitFor(tabs.getTabAt(i).getText() + " rows", () -> list.getChildCount() > 0);
            assertEquals("a first page", 10, list.getAdapter().getItemCount());
            list.getChildAt(0).performClick();
            assertEquals(details[i], next(main).getStringExtra("url"));
        }
    }

    /** Load more fetches page 2; a page that failed is asked for again, not skipped. */
    @Test
    public void failedPageIsFetchedAgain() {
        start();
        RecyclerView list = scenicList();
        // Scrolls to row 9, the last row of the 10-row first page, so that the upward drag that
        // follows asks for page 2.
        list.scrollToPosition(9);
        idle();
        // While failing holds the page-2 path, that request fails and the error toast appears.
        // Setting it to "-" lets the next drag succeed.
        failing = "gmp/scenicList/list?pageNo=2";
        drag((View) list.getParent(), -300);
        waitFor("the error toast", () -> "网络错误！请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        failing = "-";
        drag((View) list.getParent(), -300);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 20);
        // Page 2 was asked for twice and the list ends with 20 rows. This shows the failed page
        // was not counted as loaded, since otherwise the second drag would have asked for page 3.
        assertEquals(2, count("gmp/scenicList/list?pageNo=2"));
    }

    /** A list paged to its end loads more again after a pull-to-refresh restarts it. */
    @Test
    public void refreshTurnsLoadMoreBackOn() {
        start();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        FragmentManager children = fragment(main.getSupportFragmentManager(), NavOneFragment.class).getChildFragmentManager();
        @SuppressWarnings("unchecked")
        Class<? extends Fragment>[] lists = new Class[]{ScenicListFragment.class, TicketListFragment.class, RuralListFragment.class};
        // These are the total row counts of the scenic, ticket and rural lists. The rural list is
        // tab 4, hence i == 2 ? 4 : i. Each list loads more until it reaches its total, for
        // example 11 rural rows as page 1 with 10 rows plus page 2 with 1.
        int[] sizes = {27, 24, 11};
        for (int i = 0; i < lists.length; i++) {
            RecyclerView list = innerList(tabs, children, lists[i], i == 2 ? 4 : i);
            while (list.getAdapter().getItemCount() < sizes[i]) {
                int rows = list.getAdapter().getItemCount();
                loadMore(list);
                waitFor("more rows", () -> list.getAdapter().getItemCount() > rows);
            }
        }
        // A single pull on the shared refresh layout must reset all three lists to page 1 with 10
        // rows.
        drag(home.findViewById(R.id.refreshLayout), 400);
        for (int i = 0; i < lists.length; i++) {
            RecyclerView list = innerList(tabs, children, lists[i], i == 2 ? 4 : i);
            waitFor("page 1", () -> list.getAdapter().getItemCount() == 10);
            loadMore(list);
            // After the refresh, page 2 must load again. That gives 20 rows for the 27- and 24-row
            // lists, and min(20, 11) = 11 rows for the rural list.
            int rows = Math.min(20, sizes[i]);
            waitFor("page 2", () -> list.getAdapter().getItemCount() == rows);
        }
    }

    /**
     * Selects the tab and waits for rows before returning, because the tab's fragment may have no
     * data until it is shown.
     */
    private static RecyclerView innerList(TabLayout tabs, FragmentManager children, Class<? extends Fragment> cls, int tab) {
        tabs.getTabAt(tab).select();
        idle();
        RecyclerView list = fragment(children, cls).getView().findViewById(R.id.recyclerView);
        waitFor("rows", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static void loadMore(RecyclerView list) {
        // Scrolls to the last row so that the upward drag on the list's parent is read as a
        // load-more gesture.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        drag((View) list.getParent(), -300);
    }

    /** Each pull-to-refresh reloads every list once. */
    @Test
    public void eachRefreshReloadsTheListsOnce() {
        start();
        // start() has already asked for this first page once. So after i pulls the count must be
        // at least 1 + i, and exactly 4 after three pulls. Any pull that reloaded the list twice
        // would push the total above 4.
        String firstPage = "gmp/scenicList/list?pageNo=1&limit=10";
        for (int i = 1; i <= 3; i++) {
            drag(home.findViewById(R.id.refreshLayout), 400);
            final int expected = 1 + i;
            waitFor("refresh " + i, () -> count(firstPage) >= expected);
            // Moves the clock on 2 seconds between pulls so each refresh finishes before the next
            // drag.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        }
        assertEquals(4, count(firstPage));
    }
}

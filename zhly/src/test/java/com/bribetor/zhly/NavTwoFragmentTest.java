/*
 * Robolectric tests for the city tab (NavTwoFragment), page 1 of MainActivity. start() selects
 * that page, keeps its root view in the city field and waits for the ticket and scenic lists to
 * fill. The small helpers then read lists, labels and the first scenic title from that saved view.
 * The tests cover the located city and its sections, the city picker and "more" links, the wait
 * dialog, and a city code that has no menu.
 */
package com.bribetor.zhly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bribetor.zhly.model.Position;
import com.bribetor.zhly.ui.activity.LineListActivity;
import com.bribetor.zhly.ui.activity.TicketListActivity;
import com.bribetor.zhly.ui.activity.search.SearchActivity;
import com.bribetor.zhly.ui.common.activity.CitySelectorActivity;
import com.bribetor.zhly.ui.main.activity.MainActivity;
import com.bribetor.zhly.ui.main.fragment.NavTwoFragment;
import com.bribetor.zhly.widget.LoadingProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NavTwoFragmentTest extends ZhlyTestSupport {

    private MainActivity main;
    private View city;

    /**
     * MainActivity.select(1) switches to the city page, and idle() lets its fragment attach so
     * that its view can be taken. The two waits are there because every test reads these lists at
     * once.
     */
    private void start() {
        main = startMain();
        main.select(1);
        idle();
        city = fragment(main.getSupportFragmentManager(), NavTwoFragment.class).getView();
        waitFor("the city page", () -> list(R.id.ticket_recycler_view).getAdapter().getItemCount() > 0);
        waitFor("the scenic grid", () -> list(R.id.scenic_recycler_view).getAdapter().getItemCount() > 0);
    }

    /**
     * city is the view saved by start(), so these helpers still read the same page after the city
     * changes.
     */
    private RecyclerView list(int id) {
        return city.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) city.findViewById(id)).getText().toString();
    }

    /**
     * Reads the title of the first laid-out grid cell. It therefore needs at least one child,
     * which the waits provide.
     */
    private String firstScenic() {
        return ((TextView) list(R.id.scenic_recycler_view).getChildAt(0).findViewById(R.id.title)).getText().toString();
    }

    /** The located city (张掖) with its menu, banner, scenic spots (hot, then nearest), tickets, lines and guides. */
    @Test
    public void showsTheLocatedCity() throws Exception {
        // The position is stored in AppConfig before start(), so the page's first load already
        // uses ad code 620702 and these coordinates.
        Position p = new Position();
        p.setAdCode("620702");
        p.setLatitude(38.50);
        p.setLongitude(100.42);
        AppConfig.setPosition(p);
        start();
        assertEquals("张掖", text(R.id.head_city));
        assertEquals("张掖", text(R.id.top_city));
        assertEquals("景点", ((Map) ((GridView) city.findViewById(R.id.main_menu_grid_view)).getItemAtPosition(0)).get("title"));
        assertEquals(2, ((cn.bingoogolapple.bgabanner.BGABanner) city.findViewById(R.id.banner_content)).getItemCount());
        assertEquals(2, list(R.id.ticket_recycler_view).getAdapter().getItemCount());
        int flags = ((TextView) list(R.id.ticket_recycler_view).getChildAt(0).findViewById(R.id.original_price)).getPaintFlags();
        // Masks three paint flags and expects only underline and anti-alias to be set, with
        // strike-through clear.
        assertEquals("original price underlined, other flags kept", Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG,
                flags & (Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG));
        assertEquals(1, list(R.id.line_recyclerView).getAdapter().getItemCount());
        assertEquals(1, list(R.id.guide_recyclerView).getAdapter().getItemCount());
        assertEquals("七彩丹霞", firstScenic());
        png(main, "city");

        ((TabLayout) city.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 sorts by distance, so a different spot moves to the top.
        waitFor("the nearest first", () -> "马蹄寺".equals(firstScenic()));
        // The scenic request must carry the stored coordinates. Latitude 38.50 appears as "38.5"
        // because that is how Java prints the double.
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("gmp/scenicList/list?") && r.contains("longitude=100.42") && r.contains("latitude=38.5")));

        NestedScrollView scroll = city.findViewById(R.id.scroll_view);
        // Scrolling down 800 shows the pinned header, and scrolling back to the top hides it again
        // (GONE).
        scroll.scrollTo(0, 800);
        idle();
        assertEquals("pinned header", View.VISIBLE, city.findViewById(R.id.header).getVisibility());
        scroll.scrollTo(0, 0);
        idle();
        assertEquals(View.GONE, city.findViewById(R.id.header).getVisibility());
    }

    /** The city labels open the picker, whose choice is shown; the "more" entries and search open their pages. */
    @Test
    public void pickerMoreEntriesAndSearch() {
        start();
        // No position is set in this test, so the page falls back to its default city.
        assertEquals("no location: 兰州", "兰州", text(R.id.head_city));
        city.findViewById(R.id.head_city).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CitySelectorActivity.class.getName(), picker.getComponent().getClassName());
        HashMap<String, String> choice = new HashMap<>();
        choice.put("code", "620900");
        choice.put("name", "酒泉");
        // The picker returns a map holding a code and a name. The wait uses the line list reaching
        // 2 rows as the sign that the new city's data has arrived, and only then is the label
        // checked.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", choice));
        waitFor("酒泉", () -> list(R.id.line_recyclerView).getAdapter().getItemCount() == 2);
        assertEquals("酒泉", text(R.id.head_city));

        city.findViewById(R.id.ticket_more).performClick();
        Intent tickets = next(main);
        assertEquals(TicketListActivity.class.getName(), tickets.getComponent().getClassName());
        // The ticket "more" entry passes the chosen city's code, not the one it started with.
        assertEquals("620900", tickets.getStringExtra("cityCode"));
        city.findViewById(R.id.line_more).performClick();
        assertEquals(LineListActivity.class.getName(), next(main).getComponent().getClassName());
        city.findViewById(R.id.guide_more).performClick();
        assertEquals("http://nav.travel-portal.example/GuideReserve/home", next(main).getStringExtra("url"));
        list(R.id.ticket_recycler_view).getChildAt(0).performClick();
        assertEquals("http://nav.portal.example/ticket/getTicketDetail?id=1010", next(main).getStringExtra("url"));
        city.findViewById(R.id.search_view).performClick();
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /** The page's wait dialog shows and hides. */
    @Test
    public void waitDialogShowsAndHides() {
        // Skips start() because only the dialog is tested here, so there is no data to wait for.
        main = startMain();
        main.select(1);
        idle();
        NavTwoFragment page = fragment(main.getSupportFragmentManager(), NavTwoFragment.class);
        LoadingProgressDialog dialog = page.showWaitDialog();
        assertTrue(dialog.isShowing());
        page.hideWaitDialog();
        assertFalse(dialog.isShowing());
    }

    /** A city code the app has no menu for (from the destination page) shows an empty page instead of failing. */
    @Test
    public void unknownCityShowsNoSections() {
        start();
        Map<String, Object> qingyang = new HashMap<>();
        qingyang.put("code", "621000");
        // The destination map carries only a code, and the app has no menu for that code. The page
        // must hide every section and empty the menu grid instead of failing.
        main.setDestination(qingyang);
        waitFor("the empty page", () -> city.findViewById(R.id.ticket_layout).getVisibility() == View.GONE
                && city.findViewById(R.id.scenic_layout).getVisibility() == View.GONE);
        assertEquals(View.GONE, city.findViewById(R.id.line_layout).getVisibility());
        assertEquals(0, ((GridView) city.findViewById(R.id.main_menu_grid_view)).getCount());
    }
}

/*
 * Robolectric tests for the paged line, scenic-spot and ticket lists, run against the responses
 * ZhlyTestSupport serves. Each test optionally stores a located position in AppConfig, starts the
 * activity, and waits until the adapter reaches an exact row count. Paging is driven by synthetic
 * drags on the refresh layout: pulling up at the end appends the next page of ten, and pulling
 * down at the top reloads page one. City changes go through a real CitySelectorActivity, whose
 * result is fed back to the list by hand.
 */
package com.bribetor.zhly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bribetor.zhly.model.Position;
import com.bribetor.zhly.ui.activity.LineListActivity;
import com.bribetor.zhly.ui.activity.ScenicListActivity;
import com.bribetor.zhly.ui.activity.TicketListActivity;
import com.bribetor.zhly.ui.activity.search.SearchActivity;
import com.bribetor.zhly.ui.common.activity.CitySelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ListActivitiesTest extends ZhlyTestSupport {

    /**
     * Must run before the activity starts so the list and its city selector see the position. Here
     * 620502 is later shown by the selector as the current city 天水.
     */
    private static void locate(String adCode, double lat, double lon) {
        Position p = new Position();
        p.setAdCode(adCode);
        p.setLatitude(lat);
        p.setLongitude(lon);
        AppConfig.setPosition(p);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * Polls through waitFor until the adapter holds exactly n rows: 10 after a fresh load, 20
     * after one load-more, or fewer when a city has fewer items.
     */
    private static void waitRows(Activity a, int n) {
        waitFor(n + " rows", () -> list(a).getAdapter().getItemCount() == n);
    }

    private static String row(Activity a, int i) {
        return row(a, i, R.id.title);
    }

    /**
     * Scrolls row i into view and runs the looper for 100 ms so its view holder is bound.
     * findViewHolderForAdapterPosition gives null for rows that are not laid out, so skipping this
     * would throw.
     */
    private static String row(Activity a, int i, int id) {
        list(a).scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) list(a).findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString();
    }

    /** A finger drag over the list: up (dy < 0) at its end loads more, down at its top refreshes. */
    private static void drag(Activity a, int dy) {
        RecyclerView rv = list(a);
        // Goes to the last row for an upward drag or the first for a downward one, because loading
        // more needs the list at its end and refreshing needs it at its top.
        rv.scrollToPosition(dy < 0 ? rv.getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View layout = a.findViewById(R.id.refreshLayout);
        // Down, move and up are sent with rising event times at x=100, starting mid-height. With
        // dy = -300 the finger ends 300 px above where it started.
        long t = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    /** Picks the i-th hot city in the city selector that the list's city label opens. */
    private static void pick(Activity a, int i) {
        click(a, R.id.head_city);
        // The label starts the selector for a result. The selector is built from that same intent,
        // a hot label is clicked, and its result code and intent are fed back to the list as
        // onActivityResult would receive them.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        CitySelectorActivity cities = Robolectric.buildActivity(CitySelectorActivity.class, pick.intent).setup().get();
        assertTrue(((ViewGroup) cities.findViewById(R.id.hot_labels)).getChildAt(i).performClick());
        shadowOf(a).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
    }

    /**
     * Clicks row i and returns the "url" extra of the activity that click starts.
     */
    private static String opened(Activity a, int i) {
        assertTrue(list(a).findViewHolderForAdapterPosition(i).itemView.performClick());
        return shadowOf(a).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void lineListPagesFromPageOneAndReloadsForThePickedCity() throws Exception {
        locate("620502", 34.58, 105.72);
        LineListActivity lines = Robolectric.buildActivity(LineListActivity.class,
                LineListActivity.newInstance(RuntimeEnvironment.getApplication())).setup().visible().get();
        // The line list shows all cities ("全部") at first even though a position is stored, and
        // loads ten lines.
        assertEquals("精品线路", ((TextView) lines.findViewById(R.id.title)).getText().toString());
        assertEquals("全部", ((TextView) lines.findViewById(R.id.head_city)).getText().toString());
        waitRows(lines, 10);
        assertEquals("兰州—敦煌 丝路六日游", row(lines, 0));
        // Up at the end appends page 2 (rows 10 to 19), and down at the top drops back to page 1's
        // ten rows.
        drag(lines, -300);
        waitRows(lines, 20);
        assertEquals("陇南官鹅沟 山水三日游", row(lines, 10));
        drag(lines, 300);
        waitRows(lines, 10);

        click(lines, R.id.head_city);
        ShadowActivity.IntentForResult pick = shadowOf(lines).getNextStartedActivityForResult();
        CitySelectorActivity cities = Robolectric.buildActivity(CitySelectorActivity.class, pick.intent).setup().get();
        // Because a position is stored, the selector shows a current-city section whose first
        // label is the located city.
        assertEquals(View.VISIBLE, cities.findViewById(R.id.current_layout).getVisibility());
        ViewGroup current = cities.findViewById(R.id.current_labels);
        assertEquals("天水", ((TextView) current.getChildAt(0)).getText().toString());
        ViewGroup hot = cities.findViewById(R.id.hot_labels);
        assertEquals(8, hot.getChildCount());
        // Hot cities come in a fixed order of 8. Index 5 is 酒泉, and index 3, used by pick below,
        // is 武威.
        TextView jiuquan = (TextView) hot.getChildAt(5);
        assertEquals("酒泉", jiuquan.getText().toString());
        assertTrue(jiuquan.performClick());
        assertTrue(cities.isFinishing());
        shadowOf(lines).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("酒泉", ((TextView) lines.findViewById(R.id.head_city)).getText().toString());
        // 酒泉 has two lines, so its list holds 2 rows, and the first opens the detail page with the
        // line id in the url.
        waitRows(lines, 2);
        assertEquals("http://sjsb.portal.example/travelline/getLineDetail?id=2007", opened(lines, 0));
        click(lines, R.id.search_view);
        assertEquals(SearchActivity.class.getName(), shadowOf(lines).getNextStartedActivity().getComponent().getClassName());

        // 酒泉's list ended on page 1; 武威's 12 lines page on. Its first line, with no market
        // price, shows no prices in the row that showed 酒泉's.
        pick(lines, 3);
        waitRows(lines, 10);
        // Concatenating both price labels checks in one assertion that both are empty.
        assertEquals("", row(lines, 0, R.id.price) + row(lines, 0, R.id.original_price));
        drag(lines, -300);
        waitRows(lines, 12);
    }

    @Test
    public void scenicListOrdersByDistanceOrRecommendation() throws Exception {
        locate("620602", 37.928, 102.638);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicListActivity.class).putExtra("title", "智能导览");
        ScenicListActivity scenic = Robolectric.buildActivity(ScenicListActivity.class, intent).setup().visible().get();
        assertEquals("智能导览", ((TextView) scenic.findViewById(R.id.title)).getText().toString());
        waitRows(scenic, 10);
        assertEquals("中山桥", row(scenic, 0));
        // pick 5 (酒泉) gives 2 spots, then pick 3 (武威) gives 12, which fill a page of 10 and a
        // second page of 2.
        pick(scenic, 5);
        waitRows(scenic, 2);
        // After 酒泉's list ended on page 1, 武威's 12 spots page on, in each order.
        pick(scenic, 3);
        waitRows(scenic, 10);
        drag(scenic, -300);
        waitRows(scenic, 12);

        // Each pair is the label expected after clicking popup item i and the spot expected first
        // under that order.
        String[][] orders = {{"距离最近", "凉州城"}, {"重点推荐", "雷台汉墓"}};
        for (int i = 0; i < 2; i++) {
            // The order label opens a popup holding a RecyclerView; the 100 ms idle binds its rows
            // before item i is clicked.
            click(scenic, R.id.order_view);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView items = popup.getContentView().findViewById(R.id.recyclerView);
            assertTrue(items.findViewHolderForAdapterPosition(i).itemView.performClick());
            assertEquals(orders[i][0], ((TextView) scenic.findViewById(R.id.order_view)).getText().toString());
            String first = orders[i][1];
            // Waits for both a count of 10 and the new first row, so the check passes only after
            // the reload for the new order has replaced the 12 rows of the previous one.
            waitFor(first + " first", () -> list(scenic).getAdapter().getItemCount() == 10 && first.equals(row(scenic, 0)));
            // Paging under each order still reaches all 12 spots.
            drag(scenic, -300);
            waitRows(scenic, 12);
        }
        // The last order picked, 重点推荐, still holds after paging, and its first spot opens its own
        // page.
        assertEquals("雷台汉墓", row(scenic, 0));
        assertEquals("http://nav.portal.example/scenic/14", opened(scenic, 0));
    }

    @Test
    public void ticketListPagesFromPageOneForEachPickedCity() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketListActivity.class).putExtra("title", "门票预订");
        TicketListActivity tickets = Robolectric.buildActivity(TicketListActivity.class, intent).setup().visible().get();
        assertEquals("门票预订", ((TextView) tickets.findViewById(R.id.title)).getText().toString());
        waitRows(tickets, 10);
        drag(tickets, -300);
        waitRows(tickets, 20);
        // Row 11 is the second row of page 2, and its url carries that ticket's id.
        assertEquals("嘉峪关关城门票", row(tickets, 11));
        assertEquals("http://nav.portal.example/ticket/getTicketDetail?id=1012", opened(tickets, 11));

        // 酒泉's list ends on page 1; 武威's 12 tickets page on. Its first ticket, which is free,
        // shows no prices in the row that showed 酒泉's.
        pick(tickets, 5);
        waitRows(tickets, 2);
        pick(tickets, 3);
        waitRows(tickets, 10);
        assertEquals("", row(tickets, 0, R.id.price) + row(tickets, 0, R.id.original_price));
        drag(tickets, -300);
        waitRows(tickets, 12);
    }

    /** A load-more that failed ends its spinner and is asked for again on the next pull. */
    @Test
    public void ticketListFetchesAFailedPageAgain() {
        // Built without an intent, so no title extra is given.
        TicketListActivity tickets = Robolectric.buildActivity(TicketListActivity.class).setup().visible().get();
        waitRows(tickets, 10);
        // Setting failing to the page-2 path makes that request fail, so the pull ends in the
        // network-error toast; "-" stops the failing.
        failing = "gmp/ticket/asynTicketList?pageNo=2";
        drag(tickets, -300);
        waitToast("网络错误！请稍后重试");
        failing = "-";
        drag(tickets, -300);
        waitRows(tickets, 20);
        // Page 2 was asked for twice, once failing and once on the next pull, so the failed page
        // number was not skipped.
        assertEquals(2, count("gmp/ticket/asynTicketList?pageNo=2"));
    }

    /** A name given to the scenic list keeps it to the spots of that name. */
    @Test
    public void scenicListKeepsToTheGivenName() {
        // The "name" extra narrows the list: "石窟" gives 2 spots, with 麦积山石窟 first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicListActivity.class).putExtra("name", "石窟");
        ScenicListActivity scenic = Robolectric.buildActivity(ScenicListActivity.class, intent).setup().visible().get();
        waitRows(scenic, 2);
        assertEquals("麦积山石窟", row(scenic, 0));
    }
}

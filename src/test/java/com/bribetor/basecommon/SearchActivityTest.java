/*
 * Drives SearchActivity under Robolectric against the stub server, which is started once for the
 * class. Each test builds a fresh activity, types a query through search(), and uses waitFor to
 * advance the main looper until the asynchronous answers have bound their views. It then checks
 * what is shown and which page a tap starts. Helpers find the fragment in the search container,
 * the four section roots of the combined page and the tab pages. assertOpens matches a started url
 * against the stub server's data files. The @After step lets answers still in flight land before
 * the next test's activity exists, so one test's results never reach another's screen.
 */
package com.bribetor.basecommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bribetor.Routes;
import com.bribetor.basecommon.bean.SearchTravelBean;
import com.bribetor.basecommon.ui.SearchActivity;
import com.bribetor.basecommon.ui.SearchAllFragment;
import com.bribetor.basecommon.ui.SearchAllPageFragment;
import com.bribetor.basecommon.ui.SearchHotFragment;
import com.bribetor.basecommon.ui.adapter.SearchAllPageAdapter;
import com.bribetor.basecommon.widget.BasePictureGridLayout;
import com.bribetor.basecommon.widget.LabelsView;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * A fixed 360x640dp xhdpi screen keeps row layout, scroll distances and the screenshot size the
 * same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchActivityTest {

    /**
     * Rebuilt before every test by start(); every helper reads its views from this activity.
     */
    private SearchActivity activity;

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class and before any activity exists, so the first request already
        // finds the server; all tests share its data.
        StubServer.start();
    }

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible, so its first
        // fragment and views exist before the test body runs.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Lets every search answer still in flight land on this test's screen, not on the next test's. */
    @After
    public void land() throws InterruptedException {
        // Runs after the assertions, so a failing test still drains its calls before the next one
        // starts.
        Routes.land();
    }

    /**
     * Polls the condition: it sleeps 10 ms of real time so background calls can progress, then
     * advances the paused main looper 20 ms so the callbacks they posted run. It fails with "timed
     * out" after 10 s of wall clock. A condition that is already true returns at once, without
     * idling.
     */
    static void waitFor(BooleanSupplier shown) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!shown.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // idleFor also moves the looper clock, so messages posted with a delay of up to 20 ms
            // run as well, which idle() alone would leave queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Types words and sends the keyboard's search action through the field's own editor-action
     * path; callers then read whatever fragment the activity swapped in.
     */
    private void search(String words) {
        EditText edt = activity.findViewById(R.id.search_edt);
        // Runs the work queued during setup before focus is requested, so requestFocus acts on a
        // settled view tree.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(edt.requestFocus());
        shadowOf(activity).setCurrentFocus(edt); // Robolectric's Activity keeps its own focus field
        edt.setText(words);
        // onEditorAction hands IME_ACTION_SEARCH to the field's editor-action listener, exactly as
        // pressing search on the soft keyboard would.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs the fragment transaction the search commits, so shown() sees the new fragment as
        // soon as this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fragment now in the search container: the tests expect SearchHotFragment before a search
     * and SearchAllFragment after one.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.search_ll);
    }

    /** The combined page's section n (1..4): the root of its SearchAllPageFragment. */
    private View section(int n) {
        // Maps section n to ids[n - 1], so section 1 is complex_ll_1; an n outside 1..4 throws
        // ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.complex_ll_1, R.id.complex_ll_2, R.id.complex_ll_3, R.id.complex_ll_4};
        ViewGroup container = activity.findViewById(ids[n - 1]);
        // Null while the combined page is not yet inflated, which is why the waitFor conditions
        // test section(4) != null before reading any section.
        return container == null ? null : container.getChildAt(0);
    }

    /**
     * Every result page, whether a section or a tab, keeps its list under the same id, so one
     * helper serves both.
     */
    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recycler_view);
    }

    /** The tab page of SearchAllPageFragment index (0 scenic ... 3 farm). */
    private View tabPage(int index) {
        // The combined fragment's child manager holds both the section pages (isAll true) and the
        // tab pages; only a tab page with the requested index matches.
        for (Fragment f : shown().getChildFragmentManager().getFragments()) {
            if (f instanceof SearchAllPageFragment && !f.getArguments().getBoolean("isAll")
                    && f.getArguments().getInt("index") == index) {
                return f.getView();
            }
        }
        // Reached when the ViewPager has not yet created that tab's fragment, for example when the
        // pager was not moved to it first.
        throw new AssertionError("no page " + index);
    }

    /** Checks that url is prefix + the id (_source.id, or _id for notes) of a document of that title. */
    static void assertOpens(String prefix, String index, String title, String url) throws Exception {
        // The prefix is checked first, with the url as the message, so a wrong host or path fails
        // visibly before the data scan.
        assertTrue(url, url.startsWith(prefix));
        // Scans every file under the stub's es/<index> folder; each file holds a JSON array of
        // search hits.
        for (File f : StubServer.dataFile("es/" + index).listFiles()) {
            for (JsonElement e : StubServer.json("es/" + index + "/" + f.getName()).getAsJsonArray()) {
                JsonObject doc = e.getAsJsonObject();
                JsonObject src = doc.getAsJsonObject("_source");
                // Notes are addressed by the hit's own _id, every other index by _source.id; for
                // example, a wtcp-bic hit whose _source.id is 42 matches prefix + "42".
                String id = (index.equals("wtcp-note") ? doc : src).get(index.equals("wtcp-note") ? "_id" : "id").getAsString();
                // Title and id must both come from the same hit, so two documents that share a
                // title pass only for the one whose id is in the url.
                if (title.equals(src.get("title").getAsString()) && url.equals(prefix + id)) {
                    return;
                }
            }
        }
        // No hit has both this title and this id, so the row opened another document's page.
        throw new AssertionError(url + " is not the page of " + title);
    }

    private static String title(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the row and takes the next started intent from the activity's shadow.
     * getNextStartedActivity removes the intent it returns, so each click is read exactly once.
     * The method asserts the target is BaseWebActivity and returns its url extra.
     */
    private String urlOfClick(View row) {
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void hotLabelOpensItsPageAndResult3000ClosesSearch() throws Exception {
        LabelsView labels = activity.findViewById(R.id.search_hot_lablels_view);
        // The hot labels arrive asynchronously; nine children means the answer has been bound.
        waitFor(() -> labels.getChildCount() == 9);
        assertEquals(View.VISIBLE, labels.getVisibility());
        TextView label = (TextView) labels.getChildAt(4);
        label.performClick();
        // Started for result with request code 1000, the code that
        // BaseWebActivity.browserForResult uses in BaseWebActivityTest.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, next.requestCode);
        assertOpens("http://nav.tourism.example/#/scenic-view/", "wtcp-bic", label.getText().toString(),
                next.intent.getStringExtra("url"));
        // 3000 is the result BaseWebActivity sets on reaching the portal home page (see
        // BaseWebActivityTest); the search must then finish as well.
        shadowOf(activity).receiveResult(next.intent, 3000, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typingShowsClearWhichReturnsToHotListAndCancelCloses() {
        View del = activity.findViewById(R.id.search_del_iv);
        assertEquals(View.GONE, del.getVisibility());
        // Any non-empty query shows the clear button and swaps the hot list for the combined
        // result.
        search("山");
        assertEquals(View.VISIBLE, del.getVisibility());
        assertTrue(shown() instanceof SearchAllFragment);
        del.performClick();
        // Runs the transaction that clearing commits, so shown() sees the hot list again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((EditText) activity.findViewById(R.id.search_edt)).getText().toString());
        assertEquals(View.GONE, del.getVisibility());
        assertTrue(shown() instanceof SearchHotFragment);
        // Cancel finishes the activity whatever fragment is shown.
        activity.findViewById(R.id.search_cancel_txt).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void combinedShowsTwoOfEachKindRowsOpenPagesMoreSwitchesTab() throws Exception {
        search("山");
        TabLayout tabs = activity.findViewById(R.id.search_all_tab_layout);
        // Five tabs: the combined tab at position 0, then one tab per kind, with the farm tab
        // last.
        assertEquals(5, tabs.getTabCount());
        assertEquals("农家乐", tabs.getTabAt(4).getText().toString());
        // The combined page shows two rows of each kind; all four sections must be bound before
        // any row is read, because they load independently.
        waitFor(() -> section(4) != null && list(section(1)).getChildCount() == 2 && list(section(2)).getChildCount() == 2
                && list(section(3)).getChildCount() == 2 && list(section(4)).getChildCount() == 2);
        // The section titles in the order of complex_ll_1 to complex_ll_4.
        String[] titles = {"景区", "攻略", "游记", "农家乐"};
        for (int n = 1; n <= 4; n++) {
            assertEquals(titles[n - 1], ((TextView) section(n).findViewById(R.id.search_title_txt)).getText().toString());
        }
        // Needs the NATIVE graphics mode on this test, so the drawn bitmap holds real pixels
        // rather than a blank image.
        screenshot("search-combined");

        // Row index 1 is the second hit, so a url built from the wrong position fails the id check
        // in assertOpens.
        View row = list(section(1)).getChildAt(1);
        assertOpens("http://nav.guide.example/#/scenic-view/", "wtcp-bic", title(row, R.id.item_name_txt), urlOfClick(row));
        row = list(section(2)).getChildAt(1);
        // Guide rows are opened by title rather than by id, so the expected url is built from the
        // row's own text.
        assertEquals("http://nav.guide.example/#/str-des-view/0/" + title(row, R.id.item_name_txt) + "/0", urlOfClick(row));
        row = list(section(3)).getChildAt(1);
        assertOpens("http://nav.guide.example/#/str-view/", "wtcp-note", title(row, R.id.vp_choice_title_txt), urlOfClick(row));
        row = list(section(4)).getChildAt(1);
        // Farm rows use the business-view path with 3004 in it; the id after it still has to match
        // a wtcp-bic document of the same title.
        assertOpens("http://nav.guide.example/#/business-view/3004/", "wtcp-bic", title(row, R.id.item_name_txt), urlOfClick(row));

        // More on section 3 selects pager item 3: item 0 is the combined tab, so section n leads
        // to item n.
        section(3).findViewById(R.id.search_more_ll).performClick();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.search_all_view_pager)).getCurrentItem());
    }

    @Test
    public void tabListsItsResultsAndLoadsMore() throws Exception {
        search("山");
        ((ViewPager) activity.findViewById(R.id.search_all_view_pager)).setCurrentItem(1);
        // Lets the pager create and attach the page fragment before tabPage looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View page = tabPage(0);
        // The first page of a tab holds ten rows.
        waitFor(() -> list(page).getChildCount() == 10);
        // The heading row is hidden on a tab page; only the combined sections show their title.
        assertEquals(View.GONE, page.findViewById(R.id.search_title_ll).getVisibility());
        // The list sits inside a NestedScrollView; scrolling it to the end lets the refresh layout
        // treat an upward drag as a pull to load more.
        NestedScrollView scroll = (NestedScrollView) list(page).getParent();
        scroll.scrollTo(0, list(page).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = page.findViewById(R.id.smart_refresh_layout);
        // One gesture: down at y 600, move to y 100 after 50 ms and up after 100 ms, a 500 px
        // upward drag over the refresh layout.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // Counts adapter items rather than children, because the appended rows may lie below the
        // visible area.
        waitFor(() -> list(page).getAdapter().getItemCount() > 10);
    }

    @Test
    public void aNotesRowBoundAgainShowsOnlyItsOwnPictures() {
        Gson gson = new Gson();
        List<Object> notes = new ArrayList<>();
        // Note a has two images, and note b has neither images nor videos; both are parsed from
        // JSON as the search answer would give them.
        notes.add(gson.fromJson("{\"_id\":\"a\",\"_source\":{\"title\":\"a\",\"images\":[\"1.png\",\"2.png\"]}}", SearchTravelBean.DataBean.class));
        notes.add(gson.fromJson("{\"_id\":\"b\",\"_source\":{\"title\":\"b\"}}", SearchTravelBean.DataBean.class));
        // The adapter is built straight from the parsed beans, with no network and no
        // RecyclerView, so only binding is exercised.
        SearchAllPageAdapter adapter = new SearchAllPageAdapter(activity, 2, false, notes);
        // A bare FrameLayout serves as parent because the holder is never attached to a list here.
        SearchAllPageAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        BasePictureGridLayout grid = row.itemView.findViewById(R.id.picture_grid_layout);
        List<String> opened = new ArrayList<>();
        grid.setOnClickImageListener((position, url) -> opened.add(url));
        adapter.onBindViewHolder(row, 0);
        // Binding the same holder a second time must replace its pictures, so the grid still has
        // two children, not four.
        adapter.onBindViewHolder(row, 0); // scrolled away and back
        assertEquals(2, grid.getChildCount());
        // Tapping picture 2 reports the full address the adapter builds from the relative name
        // 2.png.
        grid.getChildAt(1).performClick();
        assertEquals(Arrays.asList("http://203.0.113.10:8090/wtcp-mfs/2.png"), opened);
        // Rebinding the holder to a note with no media must hide the grid rather than keep note
        // a's pictures.
        adapter.onBindViewHolder(row, 1); // a note with neither pictures nor videos
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void emptyAndFailedSectionsHide() throws Exception {
        // This query has hits only for the first kind, so sections 2 to 4 must go GONE instead of
        // showing an empty block.
        search("祁连");
        waitFor(() -> section(4) != null && list(section(1)).getChildCount() > 0 && section(2).getVisibility() == View.GONE
                && section(3).getVisibility() == View.GONE && section(4).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, section(1).getVisibility());

        // Clearing first returns to the hot list, so the next search builds a new combined page.
        activity.findViewById(R.id.search_del_iv).performClick();
        // A query made only of a double quote is expected to fail every section's request, and a
        // failed section hides just as an empty one does.
        search("\"");
        waitFor(() -> section(4) != null && section(1).getVisibility() == View.GONE && section(2).getVisibility() == View.GONE
                && section(3).getVisibility() == View.GONE && section(4).getVisibility() == View.GONE);
    }

    /**
     * Draws the whole decor view into a bitmap of its laid-out size and writes it as a lossless
     * PNG under the target directory.
     */
    private void screenshot(String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

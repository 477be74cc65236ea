/*
 * Drives the shell app's MainActivity under Robolectric on a fixed 360×640dp xhdpi screen and
 * checks the home page against answers from StubServer, which is started once for the whole class.
 * Each test calls home() to build the activity and wait for the banner and icons, then reaches
 * each section's fragment by its container id through in(). Tests that change server data call
 * copyData() first so StubServer reads a temporary copy, edit files in that copy, and restore the
 * "stubserver.data" property in a finally block. The touch helpers pull, dragDown and swipe send
 * synthetic MotionEvents and advance the main looper so gestures finish before the assertions run.
 */
package com.bribetor.home;

import static com.bribetor.home.HomeTestSupport.idle;
import static com.bribetor.home.HomeTestSupport.next;
import static com.bribetor.home.HomeTestSupport.nextUrl;
import static com.bribetor.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribetor.Routes;
import com.bribetor.basecommon.ui.SearchActivity;
import com.bribetor.home.ui.HomeBannerFragment;
import com.bribetor.home.ui.HomeMainFragment;
import com.bribetor.shellapp.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.stream.Stream;

import stubs.server.StubServer;

/** The home page as page 0 of MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeMainTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any activity asks for data; after this, tests only change which folder
        // it reads, through the "stubserver.data" property.
        StubServer.start();
    }

    /**
     * Gives each test a fresh empty directory that copyData fills and that is deleted after the
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by home(), so home() must run before anything reads the window decor or the bottom
     * navigation from it.
     */
    private MainActivity activity;

    /** Lets the answers still in flight land, else they reach the next test's screen. */
    @After
    public void land() throws Exception {
        Routes.land();
    }

    /** Starts the app's main screen and waits for the banner and icons the server answers. */
    private HomeMainFragment home() {
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // are attached by the time getFragments is read.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // findFirst().get() throws NoSuchElementException when no HomeMainFragment is attached
        // directly to the activity.
        HomeMainFragment home = (HomeMainFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeMainFragment).findFirst().get();
        // Only the banner and icons containers are waited on; other sections may still be loading,
        // so tests that need them wait again.
        waitFor(() -> ((ViewGroup) home.getView().findViewById(R.id.part_banner)).getChildCount() > 0
                && ((ViewGroup) home.getView().findViewById(R.id.part_icons)).getChildCount() > 0);
        return home;
    }

    /**
     * Returns null when nothing sits in that container, and callers then fail on getClass or
     * getView with a NullPointerException.
     */
    private static Fragment in(HomeMainFragment home, int container) {
        return home.getChildFragmentManager().findFragmentById(container);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homePageFillsItsSections() throws Exception {
        HomeMainFragment home = home();
        // expected and parts pair up by index and must keep the same order and length; for
        // example, index 2 pairs part_labels with HomeAD and index 4 pairs part_ad with
        // HomeVision.
        String[] expected = {"HomeBanner", "HomeIcons", "HomeAD", "HomePanorama", "HomeVision", "HomeClover",
                "HomeNextStation", "HomeVillage", "HomePlayRecommend", "HomeVP"};
        int[] parts = {R.id.part_banner, R.id.part_icons, R.id.part_labels, R.id.part_surround, R.id.part_ad,
                R.id.part_home_clover, R.id.part_hot_dest, R.id.part_village, R.id.part_recommend, R.id.part_vp};
        for (int i = 0; i < parts.length; i++) {
            assertEquals(expected[i] + "Fragment", in(home, parts[i]).getClass().getSimpleName());
        }
        RecyclerView village = home.getView().findViewById(R.id.recyler_village);
        // The village list fills after the rest of the page, so waiting for it keeps the
        // screenshot from missing that section.
        waitFor(() -> village.getChildCount() > 0);
        HomeTestSupport.settle();
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode is what makes draw
        // produce real pixels here.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // The mkdirs result is ignored; if the folder can't be made, the FileOutputStream below
        // throws instead.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void actionBarFadesInAndTurnsDarkPastSixTenths() {
        HomeMainFragment home = home();
        View bar = home.getView().findViewById(R.id.layout_2);
        TextView search = home.getView().findViewById(R.id.search_view);
        View scroll = home.getView().findViewById(R.id.sticky_scroll_view);
        // The bar's fixed layout height is the scroll unit: with height H, scrolling to 0.7H is
        // past six tenths and 0.5H is below it.
        int height = bar.getLayoutParams().height;
        scroll.scrollTo(0, 0);
        int light = search.getCurrentHintTextColor();
        // past six tenths first, then back: the status bar is activity-wide, and the hidden tabs loading
        // behind home may have set it already
        scroll.scrollTo(0, height * 7 / 10);
        assertTrue(light != search.getCurrentHintTextColor());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        scroll.scrollTo(0, height / 2);
        // Half the bar height gives alpha 127, which is 255 × 0.5 = 127.5 truncated.
        assertEquals(127, ((ColorDrawable) bar.getBackground()).getAlpha());
        assertEquals(light, search.getCurrentHintTextColor());
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        scroll.scrollTo(0, height * 3);
        // Three bar heights still give 255, so the fade stops at full opacity.
        assertEquals(255, ((ColorDrawable) bar.getBackground()).getAlpha());
    }

    @Test
    public void searchBoxOpensSearchAndAiButtonLaunchesTheMiniProgram() {
        HomeMainFragment home = home();
        home.getView().findViewById(R.id.search_view).performClick();
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
        // Clears the captured log so entries from the search click can't count toward the check
        // after the AI button click.
        ShadowLog.clear();
        home.getView().findViewById(R.id.action_bar_ai_xiaozhi).performClick();
        HomeSectionsTest.assertMiniProgramLaunched();
    }

    @Test
    public void pullToRefreshShowsWhatTheServerNowHoldsAndCloses() throws Exception {
        // The data is copied before home() so that the first load and the pull both read the same
        // folder.
        String data = copyData();
        try {
            HomeMainFragment home = home();
            // Starting from the 3 banners and 4 panoramas the server holds, one added copy each
            // gives 4 banner pages and 5 panoramas.
            waitFor(() -> panoramas(home) == 4);
            // a new banner and a new panorama on the server
            addCopyOfFirst("home/banners.json");
            addCopyOfFirst("home/resinfo.json");
            pull(home);
            waitFor(() -> bannerPages(home) == 4 && panoramas(home) == 5);
            // closed after its second: a new pull refreshes again
            Fragment banner = in(home, R.id.part_banner);
            // One second of looper time lets the first refresh close, so the next pull starts a
            // new refresh instead of landing in the open one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            pull(home);
            waitFor(() -> in(home, R.id.part_banner) != banner);
        } finally {
            System.setProperty("stubserver.data", data);
        }
    }

    /** Points the stand-in at a copy of its data folder, to change; returns the folder to restore. */
    private String copyData() throws Exception {
        // The caller gets back the folder StubServer read before, to put back into the property
        // when done.
        String data = System.getProperty("stubserver.data");
        Path copy = tmp.getRoot().toPath();
        // Files.walk lists each directory before its contents, so copying a directory creates it
        // empty before its files are copied in.
        try (Stream<Path> files = Files.walk(StubServer.dataDir().toPath())) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, copy.resolve(StubServer.dataDir().toPath().relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // From here on, the dataFile writes in these tests go into the copy, and the original
        // folder stays untouched.
        System.setProperty("stubserver.data", copy.toString());
        return data;
    }

    private static final String MENU = "static/webappService/gs/json/homeMenu.json";

    /** The icons section of a new home page, on a copy of the stand-in's data whose menu holds these entries. */
    private View iconsServing(JsonArray entries) throws Exception {
        String data = copyData();
        // The menu is written before home() so that the page's first request already gets these
        // entries.
        Files.write(StubServer.dataFile(MENU).toPath(), entries.toString().getBytes(StandardCharsets.UTF_8));
        try {
            // The property is restored only after home() has waited for the icons, so the page has
            // loaded from the edited copy.
            return in(home(), R.id.part_icons).getView();
        } finally {
            System.setProperty("stubserver.data", data);
        }
    }

    private static void addCopyOfFirst(String file) throws Exception {
        // get(0) throws when the array is empty; deepCopy makes the added entry a separate object
        // with the same content.
        JsonArray entries = StubServer.json(file).getAsJsonArray();
        entries.add(entries.get(0).deepCopy());
        Files.write(StubServer.dataFile(file).toPath(), entries.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static int bannerPages(HomeMainFragment home) {
        View banner = in(home, R.id.part_banner).getView().findViewById(R.id.banner);
        // The banner view's first child is its ViewPager, and the adapter count is the number of
        // pages.
        return ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount();
    }

    private static int panoramas(HomeMainFragment home) {
        View strip = in(home, R.id.part_surround).getView().findViewById(R.id.panorama_recycler);
        return ((RecyclerView) strip).getAdapter().getItemCount();
    }

    /** A pull at the top of the page. */
    private static void pull(HomeMainFragment home) {
        // The refresh layout takes a pull only with the content at the top; idle lets that scroll
        // settle before the drag.
        home.getView().findViewById(R.id.sticky_scroll_view).scrollTo(0, 0);
        idle();
        dragDown(home.getView().findViewById(R.id.refresh_layout));
    }

    private static void dragDown(View v) {
        // All three events share one down time; the finger moves 400 px down within 20 ms, from y
        // 100 to y 500.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    @Test
    public void bannerShowsTheServersPicturesAndOpensTheirTargets() {
        HomeBannerFragment banner = (HomeBannerFragment) in(home(), R.id.part_banner);
        ViewPager pager = (ViewPager) ((ViewGroup) banner.getView().findViewById(R.id.banner)).getChildAt(0);
        // The server's banner file holds three pictures.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Idling lets the pager lay out its pages after the page change before a child is clicked.
        idle();
        pager.getChildAt(1).performClick();
        assertEquals("http://nav.tour.example/#/topic/2", nextUrl());
    }

    @Test
    public void iconsShowTenAPageWithoutHiddenOnesAndOpenTheirPages() throws Exception {
        // the server's 12 icons, one hidden, and ten more
        JsonArray entries = StubServer.json(MENU).getAsJsonArray();
        // Copies the first ten entries onto the end; at ten icons a page, 21 shown icons make
        // pages of 10, 10 and 1.
        for (int i = 0; i < 10; i++) {
            entries.add(entries.get(i).deepCopy());
        }
        View icons = iconsServing(entries);
        RecyclerView pages = icons.findViewById(R.id.icons_view);
        // 21 shown: three pages, three dots
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(3, ((ViewGroup) icons.findViewById(R.id.ind_view)).getChildCount());
        assertTrue(((ViewGroup) icons.findViewById(R.id.ind_view)).getChildAt(0).isSelected());
        RecyclerView first = pages.getChildAt(0).findViewById(R.id.icon_item_list_recycler);
        // The inner list fills after the page is attached, so the clicks wait until all ten icons
        // are there.
        waitFor(() -> first.getChildCount() == 10);
        assertEquals("景区", ((TextView) ((ViewGroup) first.getChildAt(0)).getChildAt(1)).getText().toString());
        first.getChildAt(0).performClick();
        assertEquals("http://nav.portal.example/#/scenic-list", nextUrl());
        first.getChildAt(6).performClick();
        assertEquals("http://tickets.example/ticket/list", nextUrl());
        ShadowLog.clear();
        first.getChildAt(5).performClick();
        HomeSectionsTest.assertMiniProgramLaunched();
        // to the last page (one icon), laid out again there, and back: page 1 shows its ten icons again
        swipe(pages, 600, 100);
        swipe(pages, 600, 100);
        assertTrue(((ViewGroup) icons.findViewById(R.id.ind_view)).getChildAt(2).isSelected());
        // Forcing a layout while the one-icon page is showing is the case this test needs; the
        // checks below show page 1 still has its ten icons afterwards.
        pages.requestLayout();
        idle();
        swipe(pages, 100, 600);
        swipe(pages, 100, 600);
        // The first child being adapter position 0 confirms the pager is back on page 1.
        assertEquals(0, pages.getChildAdapterPosition(pages.getChildAt(0)));
        assertEquals(10, ((ViewGroup) pages.getChildAt(0).findViewById(R.id.icon_item_list_recycler)).getChildCount());
    }

    @Test
    public void iconsAllHiddenShowNoPage() throws Exception {
        JsonArray entries = StubServer.json(MENU).getAsJsonArray();
        for (JsonElement e : entries) {
            // With every entry hidden, the adapter gets no pages and the indicator gets no dots.
            e.getAsJsonObject().addProperty("appHide", true);
        }
        View icons = iconsServing(entries);
        assertEquals(0, ((RecyclerView) icons.findViewById(R.id.icons_view)).getAdapter().getItemCount());
        assertEquals(0, ((ViewGroup) icons.findViewById(R.id.ind_view)).getChildCount());
    }

    @Test
    public void visionHidesOnAnErrorAnswerAndShowsAsManyCardsAsVideos() throws Exception {
        String data = copyData();
        String file = "static/webappService/gs/json/cityNotesTags.json";
        JsonObject cities = StubServer.json(file).getAsJsonObject();
        try {
            // no file: the server answers 404
            Files.delete(StubServer.dataFile(file).toPath());
            // home() waits only for the banner and icons, so the vision section is then waited on
            // until it goes GONE after the 404 answer.
            View failed = in(home(), R.id.part_ad).getView();
            waitFor(() -> failed.getVisibility() == View.GONE);
            // three cities with a video: one on the banner, two cards
            JsonObject three = new JsonObject();
            for (String city : "兰州 嘉峪关 金昌".split(" ")) {
                three.add(city, cities.get(city));
            }
            Files.write(StubServer.dataFile(file).toPath(), three.toString().getBytes(StandardCharsets.UTF_8));
            // A second home() builds a new activity that reads the rewritten file; the activity
            // field now points to it.
            View vision = in(home(), R.id.part_ad).getView();
            RecyclerView grid = vision.findViewById(R.id.vision_recycle);
            // The adapter is set only when the answer arrives, and settle then lets the cards lay
            // out before they are counted.
            waitFor(() -> grid.getAdapter() != null);
            HomeTestSupport.settle();
            assertEquals(2, grid.getChildCount());
            assertEquals("金昌宣传片", ((TextView) grid.getChildAt(1).findViewById(R.id.vision_item_title)).getText().toString());
        } finally {
            System.setProperty("stubserver.data", data);
        }
    }

    /** A slow finger drag across the view from x to x, one move a frame, held still before it lifts. */
    private static void swipe(View v, int from, int to) {
        // The x position moves linearly over the first ten frames and then holds at the end point
        // for ten more; for example, from 600 to 100 at i = 3 gives 600 − 500 × 3 / 10 = 450.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 50, 0));
        for (int i = 1; i <= 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from + (to - from) * Math.min(i, 10) / 10, 50, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, 50, 0));
        // One second of looper time lets the snap scroll that follows the lift finish before the
        // caller checks the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void nextStationSwitchesToTheDestinationTabTitledWithTheCity() {
        HomeMainFragment home = home();
        RecyclerView cities = home.getView().findViewById(R.id.station_view);
        // Index 1 is clicked, so at least two children must exist, and there must be no pending
        // adapter updates so that the children's positions are current.
        waitFor(() -> cities.getChildCount() > 1 && !cities.hasPendingAdapterUpdates());
        BottomNavigationView nav = activity.findViewById(com.bribetor.shellapp.R.id.navigation);
        cities.getChildAt(1).performClick();
        idle();
        assertEquals(com.bribetor.shellapp.R.id.tab_dest, nav.getSelectedItemId());
        assertEquals("嘉峪关", nav.getMenu().getItem(1).getTitle().toString());
        // the same city again: announced through HomeNextStationObservable
        nav.setSelectedItemId(com.bribetor.shellapp.R.id.tab_home);
        waitFor(() -> !cities.hasPendingAdapterUpdates());
        cities.getChildAt(1).performClick();
        idle();
        assertEquals(com.bribetor.shellapp.R.id.tab_dest, nav.getSelectedItemId());
    }
}

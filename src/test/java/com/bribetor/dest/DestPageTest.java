/*
 * Drives the destination page hosted by DestDebugLauncher against the stub server. open() stores a
 * city, starts the launcher through its ARouter path, taps nav and returns the DesinationFragment,
 * whose child fragments fill the part_* containers. Tests wait on the looper for each section's
 * answer, tap rows and read the started intent through opened(). They change the city with city(),
 * which first lets every call in flight land, so an old city's answer cannot overwrite the new
 * one. The static controller and the replaced map carry state from a test to its @After, which
 * lands calls, destroys the activity and restores the routes a test swapped with route().
 */
package com.bribetor.dest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribetor.basecommon.ui.ScenicSpotActivity;
import com.bribetor.basecommon.ui.SearchActivity;
import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.widget.StickyScrollView;
import com.bribetor.dest.api.DestServer;
import com.bribetor.dest.base.HomeBaseCallback;
import com.bribetor.dest.debug.DestDebugLauncher;
import com.bribetor.Routes;
import com.bribetor.dest.fragment.DesinationFragment;
import com.bribetor.dest.fragment.DestAddressNameActivity;
import com.bribetor.dest.fragment.FragmentPlayOne;
import com.bribetor.dest.fragment.FragmentPlayThere;
import com.bribetor.dest.fragment.FragmentPlayTwo;
import com.bribetor.dest.model.BeanTopImg;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stubs.server.StubServer;

/** The destination page as DestDebugLauncher hosts it: header, section containers, city change. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DestPageTest {

    /**
     * Set by open() or by a test directly; close() destroys it and sets it back to null, so it is
     * null when a test never opened the launcher.
     */
    static ActivityController<DestDebugLauncher> controller;
    /** The stand-in's routes a test replaced, put back when it ends. */
    static final Map<String, StubServer.Handler> replaced = new HashMap<>();

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, before any page issues a request.
        StubServer.start();
    }

    /** Lets the answers still in flight reach the page before it goes (else they land in the next test). */
    @After
    public void close() throws Exception {
        if (controller != null) {
            // Calls are drained before the activity is destroyed, so their answers reach a live
            // page rather than the next test's.
            land();
            controller.pause().stop().destroy();
            controller = null;
        }
        for (Map.Entry<String, StubServer.Handler> e : replaced.entrySet()) {
            // Restored after the destroy; a null value puts back the case of a path with no route
            // of its own.
            Routes.restore(e.getKey(), e.getValue());
        }
        replaced.clear();
    }

    /** Has the stand-in answer path with handler till the test ends; returns its route (null: a data/static file). */
    static StubServer.Handler route(String path, StubServer.Handler handler) throws Exception {
        StubServer.Handler old = Routes.routes().get(path);
        // Only the first replacement of a path is remembered, so after several swaps in one test,
        // restoring brings back the original handler, not an earlier test replacement.
        if (!replaced.containsKey(path)) {
            replaced.put(path, old);
        }
        // The returned old handler lets a test call through to the original answer or put it back
        // later.
        StubServer.route(path, handler);
        return old;
    }

    /** Lets every call now running land on the main looper (and the calls their answers start), before the test moves on. */
    static void land() throws Exception {
        // Loops because an answer can start further calls: once the count reaches zero, idling
        // runs the callbacks, and if those issued new calls the loop waits again. For example, a
        // list answer that starts a detail request takes two rounds.
        do {
            waitFor(() -> Routes.calls() == 0);
            idle();
        } while (Routes.calls() > 0);
    }

    /** Stores the city once the answers for the one before have landed. */
    static void city(String code) throws Exception {
        // Landing first means the previous city's answers are already bound before this change, so
        // they cannot arrive afterwards and overwrite it.
        land();
        // Storing the code is what makes the sections reload, as
        // cityChangeReloadsEverySectionAndScrollsTop checks.
        BaseApplication.getCitySP().putObject("city_code", code);
    }

    /** Stores the city, starts the launcher through its route and taps nav; returns the page. */
    static DesinationFragment open(String city) throws Exception {
        // Stored before the launcher starts, so the page's first loads are for this city.
        BaseApplication.getCitySP().putObject("city_code", city);
        ARouter.getInstance().build("/dest/launcher").navigation(RuntimeEnvironment.getApplication());
        // Navigating with the application context starts the activity, and the shadow records the
        // intent without building the activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(DestDebugLauncher.class, intent).setup();
        // The page is attached only when nav is tapped; before that the container is empty (see
        // launcherHostsPageAndDropsTheOldPagesObservers).
        controller.get().findViewById(R.id.nav).performClick();
        idle();
        return (DesinationFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void idle() {
        // Advances the main looper and its clock by 20 ms, so messages posted with short delays
        // run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void waitFor(BooleanSupplier shown) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Unlike SearchActivityTest's version, this idles once before the first check, so work
        // already queued runs even when the condition is true at once.
        idle();
        while (!shown.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    static Fragment child(Fragment parent, int container) {
        return parent.getChildFragmentManager().findFragmentById(container);
    }

    static View section(Fragment page, int container) {
        return child(page, container).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list's rows; none before its answer gives it an adapter. */
    static int rows(View root, int id) {
        // Counts adapter items rather than children, so rows off screen count too; a list whose
        // answer has not arrived has no adapter and counts 0.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The url of the next started BaseWebActivity (or the class name of another activity). */
    static String opened() {
        // Consumes the next started intent; when nothing was started, next is null and this
        // throws, so tests that expect no start read getNextStartedActivity directly.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.hasExtra("url") ? next.getStringExtra("url") : next.getComponent().getClassName();
    }

    /** Taps the row, checks the page opened starts with prefix and gives the title of the wtcp-bic document it names. */
    static String titleOpened(View row, String prefix) throws Exception {
        row.performClick();
        String url = opened();
        assertTrue(url, url.startsWith(prefix));
        // The id is everything after the prefix; for example, prefix + "B12" gives the id "B12".
        String id = url.substring(prefix.length());
        for (File file : StubServer.dataFile("es/wtcp-bic").listFiles()) {
            for (JsonElement doc : StubServer.json("es/wtcp-bic/" + file.getName()).getAsJsonArray()) {
                // wtcp-bic hits are matched on their own _id here, not on _source.id.
                if (id.equals(doc.getAsJsonObject().get("_id").getAsString())) {
                    return doc.getAsJsonObject().getAsJsonObject("_source").get("title").getAsString();
                }
            }
        }
        // No document has that id; the caller's assertEquals against the row's title then fails.
        return null;
    }

    static void snapshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The folder is created first, because FileOutputStream cannot create missing directories.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pageHeaderFadesAndOpensMapPickerSearch() throws Exception {
        DesinationFragment page = open("620100");
        // All ten section containers hold exactly one child: the page attached one fragment to
        // each.
        int[] parts = {R.id.part_top, R.id.part_icons, R.id.part_labels, R.id.part_surround, R.id.part_ad,
                R.id.part_recommend, R.id.part_periphery, R.id.part_dest, R.id.part_station, R.id.part_guide};
        for (int id : parts) {
            assertEquals(1, ((ViewGroup) page.getView().findViewById(id)).getChildCount());
        }
        View top = section(page, R.id.part_top);
        // A visible weather block means the top section's answer has been bound, so the snapshot
        // shows real content.
        waitFor(() -> top.findViewById(R.id.right_weather).getVisibility() == View.VISIBLE);
        snapshot(controller.get(), "dest_page_top");

        View actionbar = page.getView().findViewById(R.id.actionbar);
        StickyScrollView scroll = page.getView().findViewById(R.id.dest_sticky_scroll_view);
        // At 30 px the action bar is still partly transparent and the logo shows; by 400 px the
        // bar is opaque white, the logo is hidden and the city name takes its place.
        scroll.scrollTo(0, 30);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.logo_view).getVisibility());
        assertTrue(((ColorDrawable) actionbar.getBackground()).getAlpha() < 255);
        scroll.scrollTo(0, 400);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) actionbar.getBackground()).getColor());
        assertEquals(View.GONE, page.getView().findViewById(R.id.logo_view).getVisibility());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.dest_address_ll).getVisibility());
        assertEquals("兰州", text(page.getView(), R.id.dest_address_txt));
        idle();
        snapshot(controller.get(), "dest_page_scrolled");
        // The city name in the bar opens the city picker.
        page.getView().findViewById(R.id.dest_address_ll).performClick();
        assertEquals(DestAddressNameActivity.class.getName(), opened());

        // Back at the top, the logo is visible again and can take the tap.
        scroll.scrollTo(0, 0);
        page.getView().findViewById(R.id.logo_view).performClick();
        // The logo opens the around page for the stored city code.
        assertEquals("http://nav.travel-portal.example/around?cityId=620100", opened());
        page.getView().findViewById(R.id.search_view).performClick();
        assertEquals(SearchActivity.class.getName(), opened());
    }

    @Test
    public void cityChangeReloadsEverySectionAndScrollsTop() throws Exception {
        DesinationFragment page = open("620100");
        View guide = section(page, R.id.part_labels);
        // The first city's guide text must be bound before the switch, so the check after it sees
        // a real change.
        waitFor(() -> text(guide, R.id.guide_text).startsWith("兰州"));
        StickyScrollView scroll = page.getView().findViewById(R.id.dest_sticky_scroll_view);
        // Scrolled away from the top, so the reset to 0 after the change can be seen.
        scroll.scrollTo(0, 800);

        city("620200");
        // The views are taken before the answers arrive; the checks below rely on the sections
        // updating these same views in place.
        View theme = section(page, R.id.part_surround);
        View sale = section(page, R.id.part_dest);
        Fragment play = child(page, R.id.part_ad);
        TabLayout tabs = section(page, R.id.part_guide).findViewById(R.id.tablayout);
        // Each count is the second city's stub data: two trips, three tickets and a single tag
        // tab.
        waitFor(() -> text(guide, R.id.guide_text).startsWith("嘉峪关") && rows(theme, R.id.travels_recycler_view) == 2
                && rows(sale, R.id.recycler_ticket) == 3 && tabs.getTabCount() == 1);
        // A city change scrolls the page back to the top.
        assertEquals(0, scroll.getScrollY());
        assertEquals("嘉峪关", text(page.getView(), R.id.dest_address_txt));
        assertEquals("嘉峪关", text(section(page, R.id.part_top), R.id.dest_name));
        assertEquals("嘉峪关", text(play.getView(), R.id.play_name));
        assertEquals("嘉峪关", text(section(page, R.id.part_recommend), R.id.must_play_name));
        assertEquals("长城", tabs.getTabAt(0).getText());
        assertEquals(5, rows(section(page, R.id.part_icons), R.id.icons_view));
    }

    @Test
    public void topShowsWeatherAndEachCitysPinnedNotesWithVideoMarker() throws Exception {
        View top = section(open("620100"), R.id.part_top);
        waitFor(() -> top.findViewById(R.id.right_weather).getVisibility() == View.VISIBLE);
        assertEquals("兰州", text(top, R.id.dest_name));
        assertEquals("晴", text(top, R.id.weather));
        assertEquals("-3℃", text(top, R.id.low));
        assertEquals("12℃", text(top, R.id.high));
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) top.findViewById(R.id.top_banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            View slide = pager.getChildAt(i);
            // The slides may come in either order, so each one is recognised by its text; only the
            // video note's slide shows the video marker.
            boolean video = text(slide, R.id.banner_txt).equals("航拍黄河风情线");
            assertTrue(video || text(slide, R.id.banner_txt).equals("黄河边的一碗牛肉面"));
            assertEquals(video ? View.VISIBLE : View.GONE, slide.findViewById(R.id.banner_video).getVisibility());
        }
        top.findViewById(R.id.right_weather).performClick();
        assertEquals("http://cityguide.example/weather/620100", opened());
        top.findViewById(R.id.dest_name).performClick();
        assertEquals(DestAddressNameActivity.class.getName(), opened());

        // This city has no pinned notes, so the banner turns INVISIBLE.
        city("620600");
        waitFor(() -> top.findViewById(R.id.top_banner).getVisibility() == View.INVISIBLE);
        // From here on the weather answers {}; after switching back, the weather block must stay
        // INVISIBLE.
        route("webappService/weather/getWeather", r -> "{}");
        city("620100");
        // Landed so the replaced answer has been handled before the assertion.
        land();
        assertEquals(View.INVISIBLE, top.findViewById(R.id.right_weather).getVisibility());
    }

    @Test
    public void iconsShowFirstRowExpandAndOpen() throws Exception {
        View icons = section(open("620100"), R.id.part_icons);
        // Collapsed, the adapter holds the first row's five icons; the arrow shows because there
        // are more.
        waitFor(() -> rows(icons, R.id.icons_view) == 5);
        View arrow = icons.findViewById(R.id.arrow);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        arrow.performClick();
        idle();
        RecyclerView grid = icons.findViewById(R.id.icons_view);
        // Expanded, the grid shows all eight icons.
        assertEquals(8, grid.getChildCount());
        grid.getChildAt(0).performClick();
        // The first icon opens the guide for the city by name.
        assertEquals("http://nav.travelguide.example/webapp/#/str-des-view/0/兰州/0", opened());
        assertEquals("优惠门票", text(grid.getChildAt(3), R.id.ic_name));
        grid.getChildAt(3).performClick();
        assertEquals("http://tickets.example/ticket?city=兰州", opened());

        // A city with three icons has no second row, so the arrow hides.
        city("620500");
        idle();
        assertEquals(3, rows(icons, R.id.icons_view));
        assertEquals(View.GONE, arrow.getVisibility());
        city("620100");
        idle();
        // Back in the first city, the arrow shows the expand icon again: the grid starts collapsed
        // after every change.
        assertEquals(R.drawable.dest_icons_extend, shadowOf(((ImageView) arrow).getDrawable()).getCreatedFromResId());
        city("626000");
        // Asserted right after storing, with no idling: a city with no menu hides the whole
        // section.
        assertEquals(View.GONE, icons.getVisibility());
    }

    @Test
    public void guideShowsDescriptionAndSixAnchorsOpeningTheirOwnPlaces() throws Exception {
        View guide = section(open("620100"), R.id.part_labels);
        waitFor(() -> text(guide, R.id.guide_text).startsWith("兰州是"));
        // The six anchors carry the first city's place names.
        assertEquals("城市概况", text(guide, R.id.guide_text1));
        assertEquals("省博物馆", text(guide, R.id.guide_text6));
        // Anchor 3 opens its own tips page; the url's numbers come from the answer.
        guide.findViewById(R.id.guide_text3).performClick();
        assertEquals("http://nav.travel-portal.example/webapp/#/str-des-sel-view/dest-tips-1/1/1", opened());
        guide.findViewById(R.id.moreguide).performClick();
        assertEquals("http://nav.travel-portal.example/webapp/#/str-des-view/0/兰州/0", opened());

        city("620500");
        waitFor(() -> text(guide, R.id.guide_text).startsWith("天水是"));
        guide.findViewById(R.id.guide_text2).performClick();
        assertEquals("http://nav.travel-portal.example/webapp/#/str-des-sel-view/dest-tips-3/0/1", opened());
        // The sixth anchor is empty for this city, and tapping it starts nothing.
        assertEquals("", text(guide, R.id.guide_text6));
        guide.findViewById(R.id.guide_text6).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void themeTripsListWithLabels() throws Exception {
        View theme = section(open("620100"), R.id.part_surround);
        waitFor(() -> rows(theme, R.id.travels_recycler_view) == 3);
        View first = ((RecyclerView) theme.findViewById(R.id.travels_recycler_view)).getChildAt(0);
        assertEquals("兰州清晨的牛肉面", text(first, R.id.item_info_txt));
        // The first trip carries five labels.
        assertEquals(5, ((ViewGroup) first.findViewById(R.id.item_labels_view)).getChildCount());
        // The trip's image opens its note.
        first.findViewById(R.id.item_iv).performClick();
        assertEquals("http://travel-portal.example/webapp/#/str-view/dest-note-1", opened());
        // More opens the city's trip list.
        theme.findViewById(R.id.more).performClick();
        assertEquals("http://cityguide.example/webapp/#/str-des-view/1/兰州/2", opened());
    }

    @Test
    public void playTabsListSpotsFarmsGuides() throws Exception {
        Fragment play = child(open("620100"), R.id.part_ad);
        // The play fragment swaps its tab child on every switch, so the supplier reads the current
        // child each time.
        Supplier<View> tab = () -> child(play, R.id.play_linear).getView();
        waitFor(() -> rows(tab.get(), R.id.recycler) == 6);
        View spot = ((RecyclerView) tab.get().findViewById(R.id.recycler)).getChildAt(0);
        // Each spot shows its distance, which starts with the fixed prefix.
        assertTrue(text(spot, R.id.tv_juli).startsWith("距您 "));
        // titleOpened looks up the id in the opened url, and its title must equal the row's name.
        assertEquals(text(spot, R.id.tv_name), titleOpened(spot, "http://portal.guide.example/webapp/#/scenic-view/"));
        tab.get().findViewById(R.id.paly_more).performClick();
        // More on the spot tab opens ScenicSpotActivity and passes the city code as an extra.
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScenicSpotActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("620100", more.getStringExtra("cityCode"));
        // A two-digit code names no city, so the tab hides; switching back must fill it again with
        // six rows.
        city("62");
        assertEquals(View.GONE, tab.get().getVisibility());
        city("620100");
        waitFor(() -> tab.get().getVisibility() == View.VISIBLE && rows(tab.get(), R.id.recycler) == 6);

        // The rural tab swaps in FragmentPlayTwo with its own list.
        play.getView().findViewById(R.id.rural_tourism).performClick();
        waitFor(() -> child(play, R.id.play_linear) instanceof FragmentPlayTwo && rows(tab.get(), R.id.recycler) > 0);
        View farm = ((RecyclerView) tab.get().findViewById(R.id.recycler)).getChildAt(0);
        assertEquals(text(farm, R.id.tv_name), titleOpened(farm, "http://portal.guide.example/webapp/#/business-view/3004/"));
        tab.get().findViewById(R.id.paly_more).performClick();
        assertEquals("http://portal.guide.example/#/business-list/3004/620100/0", opened());

        // The guide tab swaps in FragmentPlayThere.
        play.getView().findViewById(R.id.booking_tour_guide).performClick();
        waitFor(() -> child(play, R.id.play_linear) instanceof FragmentPlayThere && rows(tab.get(), R.id.recycler) == 6);
        View guide = ((RecyclerView) tab.get().findViewById(R.id.recycler)).getChildAt(0);
        // Name, level and language of the first guide, joined with spaces.
        assertEquals("张明 高级导游 普通话", text(guide, R.id.tv_name) + " " + text(guide, R.id.tv_jibie) + " " + text(guide, R.id.tv_yuyan));
        guide.performClick();
        assertEquals("http://portal.guide.example/GuideReserve/guideDetail/g620100", opened());
        tab.get().findViewById(R.id.paly_more).performClick();
        assertEquals("http://portal.guide.example/GuideReserve/guideFileterList?destination=兰州", opened());

        // In this area only the farm tab exists: the guide tab is GONE, rural is preselected and
        // the list has two rows.
        city("626000");
        waitFor(() -> child(play, R.id.play_linear) instanceof FragmentPlayTwo && rows(tab.get(), R.id.recycler) == 2);
        assertEquals(View.GONE, play.getView().findViewById(R.id.intelligence_gudie).getVisibility());
        assertTrue(((RadioButton) play.getView().findViewById(R.id.rural_tourism)).isChecked());
    }

    @Test
    public void startingInTheNewAreaHidesTheGuideTabTillTheNextCity() throws Exception {
        Fragment play = child(open("626000"), R.id.part_ad);
        // Starting in that area gives the same state as switching to it.
        assertEquals(View.GONE, play.getView().findViewById(R.id.intelligence_gudie).getVisibility());
        assertTrue(((RadioButton) play.getView().findViewById(R.id.rural_tourism)).isChecked());

        Supplier<View> tab = () -> child(play, R.id.play_linear).getView();
        // Another city brings the guide tab back and selects it, and the child manager keeps a
        // single tab fragment rather than piling them up.
        city("620400");
        waitFor(() -> child(play, R.id.play_linear) instanceof FragmentPlayOne && rows(tab.get(), R.id.recycler) == 2);
        assertTrue(((RadioButton) play.getView().findViewById(R.id.intelligence_gudie)).isChecked());
        assertEquals(1, play.getChildFragmentManager().getFragments().size());
        // A further city change keeps the guide tab and reloads its rows.
        city("620500");
        waitFor(() -> child(play, R.id.play_linear) instanceof FragmentPlayOne && rows(tab.get(), R.id.recycler) == 3);
    }

    @Test
    public void mustPlayGridFirstItemWide() throws Exception {
        View must = section(open("620100"), R.id.part_recommend);
        waitFor(() -> rows(must, R.id.must_play) == 5);
        // An extra idle lets the grid finish layout, so the widths below are measured.
        idle();
        RecyclerView grid = must.findViewById(R.id.must_play);
        View first = grid.getChildAt(0);
        View second = grid.getChildAt(1);
        assertEquals("兰州清晨的牛肉面", text(first, R.id.must_item_white_name_txt));
        // The first item shows its name in the white overlay; the others use the plain name view.
        assertEquals(View.VISIBLE, first.findViewById(R.id.must_item_white_name_txt).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.must_item_name_txt).getVisibility());
        // The first cell is more than 1.5 times as wide as a normal one: the grid's wide first
        // item.
        assertTrue(first.getWidth() > 1.5 * second.getWidth());
        second.performClick();
        assertEquals("http://nav.travelguide.example/webapp/#/str-view/dest-note-2", opened());
        city("620200");
        // Tapped straight after the change, before any answer lands: the held view still opens the
        // note it was bound to.
        second.performClick();
        assertEquals("http://nav.travelguide.example/webapp/#/str-view/dest-note-2", opened());
    }

    /** Geocodes every fix to 兰州市 (the built-in shadow knows no place names). */
    @Implements(Geocoder.class)
    public static class LanzhouGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Ignores the coordinates and the limit and always returns one address.
            Address address = new Address(Locale.CHINA);
            address.setLocality("兰州市");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = LanzhouGeocoder.class)
    public void nearbyRotatesNearestSpotsInLocatedCity() throws Exception {
        // The fix is set before the page opens, so its first location lookup finds it.
        nearbyFix();
        View near = section(open("620100"), R.id.part_periphery);
        // The nearest spot is shown first, with the geocoded city's data.
        waitFor(() -> near.getVisibility() == View.VISIBLE && text(near, R.id.periphery_name).equals("吐鲁沟"));
        assertEquals("森林公园 距您 <1km", text(near, R.id.periphery_text) + " " + text(near, R.id.periphery_m));
        // The name rotates to the next spot on its own; the wait ends once it changes.
        waitFor(() -> !text(near, R.id.periphery_name).equals("吐鲁沟"));
        assertTrue(text(near, R.id.periphery_m).matches("距您 \\d+km"));
        near.findViewById(R.id.percent_linear).performClick();
        assertTrue(opened().startsWith("http://nav.travel-portal.example/around?id="));

        // Another city than the located one hides the nearby section.
        city("620200");
        idle();
        assertEquals(View.GONE, near.getVisibility());
    }

    /** Grants location and gives the device a fix in 兰州. */
    static void nearbyFix() {
        // Granting the permission lets the page's runtime check pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.68);
        fix.setLongitude(102.70);
        // The provider is enabled and holds the fix as its last known location, so a lookup needs
        // no updates.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void ticketsAndLinesTabsRowsMoreAndReappear() throws Exception {
        View sale = section(open("620100"), R.id.part_dest);
        // Both lists are bound, so the tab group for switching between them shows.
        waitFor(() -> rows(sale, R.id.recycler_ticket) == 3 && rows(sale, R.id.recycler_touristRoute) == 3);
        assertEquals(View.VISIBLE, sale.findViewById(R.id.rg).getVisibility());
        View ticket = ((RecyclerView) sale.findViewById(R.id.recycler_ticket)).getChildAt(0);
        // Name, province, city, price and original price of the first ticket.
        assertEquals("白塔山公园 甘肃省 兰州市 ￥30 50元", text(ticket, R.id.tv_city) + " " + text(ticket, R.id.tv_address)
                + " " + text(ticket, R.id.tv_jiaqian) + " " + text(ticket, R.id.tv_unjiaqian));
        ticket.performClick();
        assertEquals("http://tickets.example/ticket/getTicketDetail?id=T001", opened());
        sale.findViewById(R.id.tv_chakangengduo).performClick();
        assertEquals("http://nav.travel-portal.example/ticket?cityCode=620100", opened());

        // The line tab hides the ticket list and shows the lines.
        sale.findViewById(R.id.rb_luxian).performClick();
        idle();
        assertEquals(View.GONE, sale.findViewById(R.id.recycler_ticket).getVisibility());
        View line = ((RecyclerView) sale.findViewById(R.id.recycler_touristRoute)).getChildAt(0);
        assertEquals("黄河风情一日游 ￥680 880元", text(line, R.id.tv_city) + " " + text(line, R.id.tv_jiaqian) + " " + text(line, R.id.tv_unjiaqian));
        line.performClick();
        assertEquals("http://travel-portal.example/travelline/getLineDetail?id=L001", opened());

        // A city with neither tickets nor lines hides the whole section.
        city("620300");
        waitFor(() -> sale.getVisibility() == View.GONE);
        // A city with lines only brings the section back without the tab group, and More opens the
        // line list for that city.
        city("620500");
        waitFor(() -> sale.getVisibility() == View.VISIBLE && rows(sale, R.id.recycler_touristRoute) == 3);
        assertEquals(View.GONE, sale.findViewById(R.id.rg).getVisibility());
        sale.findViewById(R.id.tv_chakangengduo).performClick();
        assertEquals("http://nav.travel-portal.example/travelline?cityCode=620500", opened());
        city("620300");
        waitFor(() -> sale.getVisibility() == View.GONE);
        // A city with tickets only brings the ticket list back.
        city("620200");
        waitFor(() -> sale.getVisibility() == View.VISIBLE && rows(sale, R.id.recycler_ticket) == 3);
        // From here on the lines answer is the literal null; the section must keep the tickets and
        // stay visible.
        route("api/line/list", r -> "null");
        city("620100");
        land();
        assertEquals(3, rows(sale, R.id.recycler_ticket));
        assertEquals(View.VISIBLE, sale.getVisibility());
    }

    @Test
    public void nextStationListsOtherCitiesAndSwitchesCity() throws Exception {
        DesinationFragment page = open("620100");
        View station = section(page, R.id.part_station);
        // Fourteen other cities and four indicator children for the pager.
        assertEquals(14, rows(station, R.id.station_view));
        assertEquals(4, ((ViewGroup) station.findViewById(R.id.ind_view)).getChildCount());
        View first = ((RecyclerView) station.findViewById(R.id.station_view)).getChildAt(0);
        assertEquals("嘉峪关", text(first, R.id.tv_city));
        // A tap stores the city code, updates the top section and rebuilds the list without the
        // new city, so the old city comes first.
        first.performClick();
        idle();
        assertEquals("620200", BaseApplication.getCitySP().getString("city_code"));
        assertEquals("嘉峪关", text(section(page, R.id.part_top), R.id.dest_name));
        assertEquals("兰州", text(((RecyclerView) station.findViewById(R.id.station_view)).getChildAt(0), R.id.tv_city));
    }

    @Test
    public void notesByTagTabsListLoadMoreAndOpen() throws Exception {
        Fragment names = child(open("620100"), R.id.part_guide);
        TabLayout tabs = names.getView().findViewById(R.id.tablayout);
        // Three tags give three tabs and three page fragments.
        waitFor(() -> tabs.getTabCount() == 3 && names.getChildFragmentManager().getFragments().size() == 3);
        assertEquals("美食", tabs.getTabAt(0).getText());
        List<Fragment> pages = names.getChildFragmentManager().getFragments();
        View food = pages.get(0).getView();
        waitFor(() -> rows(food, R.id.recycler_view) == 10);
        // The other pages are hidden rather than removed.
        assertTrue(pages.get(1).isHidden());

        // Touches go straight to the page's onTouchEvent: a 500 px upward swipe, which the page
        // takes as a request for more.
        Runnable up = () -> {
            long t = SystemClock.uptimeMillis();
            food.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 600, 0));
            food.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 100, 0));
        };
        String search = "api/wtcp-kb/pub/doc/search";
        // The first answer is null and the next is not JSON; each failure shows a toast, so there
        // are two, and the list keeps its ten rows.
        StubServer.Handler found = route(search, r -> null);
        up.run();
        land();
        route(search, r -> "not json");
        up.run();
        land();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(10, rows(food, R.id.recycler_view));
        // With the original handler back, the next pull adds two rows.
        route(search, found);
        up.run();
        waitFor(() -> rows(food, R.id.recycler_view) == 12);
        View row = ((RecyclerView) food.findViewById(R.id.recycler_view)).getChildAt(0);
        row.performClick();
        assertEquals("http://portal.guide.example/#/str-view/dest-note-1", opened());
        ((ViewGroup) row.findViewById(R.id.picture_grid_layout)).getChildAt(0).performClick();
        assertEquals("http://portal.guide.example/#/str-view/dest-note-1", opened());

        // Selecting tab 1 shows its page and hides page 0.
        tabs.getTabAt(1).select();
        idle();
        assertTrue(pages.get(0).isHidden() && !pages.get(1).isHidden());
        waitFor(() -> rows(pages.get(1).getView(), R.id.recycler_view) == 2);
        View video = ((RecyclerView) pages.get(1).getView().findViewById(R.id.recycler_view)).getChildAt(0);
        // The second tag's first row is a video, so it shows the video marker.
        assertEquals(View.VISIBLE, video.findViewById(R.id.item_one_iv).getVisibility());
    }

    @Test
    public void cityPickerStoresCityOrCurrentAndCloses() {
        DestAddressNameActivity picker = Robolectric.buildActivity(DestAddressNameActivity.class).setup().get();
        Toolbar toolbar = picker.findViewById(R.id.toolbar);
        assertEquals("城市选择", toolbar.getTitle());
        RecyclerView grid = picker.findViewById(R.id.dest_address_recycler_view);
        // The picker lists fifteen cities.
        assertEquals(15, grid.getAdapter().getItemCount());
        assertEquals("天水", text(grid.getChildAt(4), R.id.item_name_txt));
        // Tapping a city stores its code and closes the picker.
        grid.getChildAt(4).performClick();
        assertEquals("620500", BaseApplication.getCitySP().getString("city_code"));
        assertTrue(picker.isFinishing());

        picker = Robolectric.buildActivity(DestAddressNameActivity.class).setup().get();
        // Current city stores 620100, even though another code is stored now.
        picker.findViewById(R.id.current_city).performClick();
        assertEquals("620100", BaseApplication.getCitySP().getString("city_code"));
        assertTrue(picker.isFinishing());

        picker = Robolectric.buildActivity(DestAddressNameActivity.class).setup().get();
        toolbar = picker.findViewById(R.id.toolbar);
        // The navigation arrow closes the picker without storing a city.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(picker.isFinishing());
    }

    @Test
    public void launcherHostsPageAndDropsTheOldPagesObservers() throws Exception {
        BaseApplication.getCitySP().putObject("city_code", "620100");
        ARouter.getInstance().build("/dest/launcher").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(DestDebugLauncher.class, intent).setup();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        // The launcher shows no page until nav is tapped.
        assertNull(manager.findFragmentById(R.id.container));
        controller.get().findViewById(R.id.nav).performClick();
        idle();
        Fragment first = manager.findFragmentById(R.id.container);
        assertTrue(first instanceof DesinationFragment);
        // The observer count with one page attached.
        int observers = BaseApplication.getCitySP().countObservers();

        // The first page's calls land before it is replaced, so none reach the new page.
        land();
        // A second tap replaces the page; an unchanged observer count shows the old page removed
        // its observers from the city store.
        controller.get().findViewById(R.id.nav).performClick();
        idle();
        assertNotSame(first, manager.findFragmentById(R.id.container));
        assertEquals(observers, BaseApplication.getCitySP().countObservers());
    }

    @Test
    public void cityWithoutDataHidesItsSections() throws Exception {
        DesinationFragment page = open("620300");
        // These sections have no data for this city and must go GONE.
        int[] hidden = {R.id.part_icons, R.id.part_labels, R.id.part_surround, R.id.part_recommend, R.id.part_dest, R.id.part_guide};
        waitFor(() -> {
            for (int id : hidden) {
                if (section(page, id).getVisibility() != View.GONE) {
                    return false;
                }
            }
            return true;
        });
        // Without weather the block stays INVISIBLE, and the station list still shows because it
        // lists the other cities.
        assertEquals(View.INVISIBLE, section(page, R.id.part_top).findViewById(R.id.right_weather).getVisibility());
        assertEquals(View.VISIBLE, section(page, R.id.part_station).getVisibility());
    }

    @Test
    @Config(shadows = LanzhouGeocoder.class)
    public void answersLandingAfterThePageIsLeftAreDropped() throws Exception {
        nearbyFix();
        CountDownLatch left = new CountDownLatch(1);
        // Every listed path blocks on the latch, so no answer can arrive until the page has been
        // destroyed.
        for (String path : new String[]{"api/wtcp-kb/pub/doc/search", "webappService/gs/json/cityNotesTags.json",
                "webappService/weather/getWeather", "webappService/gs/json/cityMenu.json", "api/ticket/list", "api/line/list",
                "GuideReserve/home/wellGuide/10"}) {
            // An array, so the lambda can read the old handler that is assigned only after the
            // lambda is created.
            StubServer.Handler[] old = new StubServer.Handler[1];
            old[0] = route(path, r -> {
                left.await();
                // A path with no route answers from its static file; otherwise the call goes to
                // the old handler.
                return old[0] == null ? Files.readAllBytes(StubServer.dataFile("static/" + path).toPath()) : old[0].handle(r);
            });
        }
        Fragment near = child(open("620100"), R.id.part_periphery);
        // Destroyed while every call is still blocked.
        controller.pause().stop().destroy();
        controller = null;
        // Releasing the latch lets the answers land on the destroyed page.
        left.countDown();
        land();
        Field timer = near.getClass().getDeclaredField("timer");
        timer.setAccessible(true);
        // The nearby fragment's private timer must still be null: a late answer must not start the
        // rotation on a page that is gone.
        assertNull(timer.get(near));
    }

    @Test
    public void topImageQueryIsReadByTheSearch() throws Exception {
        BeanTopImg[] answer = new BeanTopImg[1];
        // Calls DestServer directly, without any page; a status of 1 is the answer the stub gives
        // to this query.
        DestServer.getTopImg("人文古迹", "兰州", new HomeBaseCallback<BeanTopImg>() {
            @Override
            protected void onSuccess(BeanTopImg result) {
                answer[0] = result;
            }

            @Override
            protected void onError(String error) {
            }
        });
        // waitFor idles the main looper, so the callback, delivered there, can run.
        waitFor(() -> answer[0] != null);
        assertEquals(1, answer[0].getStatus());
    }
}

/*
 * Robolectric tests for the home page's section fragments, each run against a stub server started
 * once per class. Each test opens the home screen and finds a section through
 * HomeTestSupport.part. It waits until that section's asynchronous answer has been rendered, then
 * checks the shown text and where each click leads: nextUrl or next for the next started intent,
 * and fullscreenUrl for a full-screen player. HomeTestSupport.offline switches on the failure
 * cases. The @After step drains answers still in flight, restores online mode and releases
 * players, so no test sees another's state.
 */
package com.bribetor.home;

import static com.bribetor.home.HomeTestSupport.home;
import static com.bribetor.home.HomeTestSupport.next;
import static com.bribetor.home.HomeTestSupport.nextUrl;
import static com.bribetor.home.HomeTestSupport.part;
import static com.bribetor.home.HomeTestSupport.text;
import static com.bribetor.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetor.Routes;
import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.home.photoview.PhotoActivity;
import com.bribetor.home.ui.HomeCloverFragment;
import com.bribetor.home.ui.HomeHotDestFragment;
import com.bribetor.home.ui.HomeMainFragment;
import com.bribetor.home.ui.HomeVisionFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import stubs.server.StubServer;

/** The sections of the home page, each reached through the app's main screen and HomeMainFragment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeSectionsTest {

    @BeforeClass
    public static void server() throws Exception {
        // One server serves every test in the class, so the expected names, counts and paths below
        // come from its fixed files.
        StubServer.start();
    }

    /** Lets the answers still in flight land (else they reach the next test's screen), then goes online again. */
    @After
    public void reset() throws Exception {
        Routes.land();
        HomeTestSupport.online();
        // The vision and village tests start inline and full-screen players, and these would
        // otherwise stay around for the next test.
        JZVideoPlayer.releaseAllVideos();
    }

    @Test
    public void panoramaShowsTheServersPanoramasAndOpensThem() {
        View v = part(home(), R.id.part_surround).getView();
        RecyclerView list = v.findViewById(R.id.panorama_recycler);
        // Waiting for four items, at least two laid-out children and no pending updates guarantees
        // that getChildAt(1) is a bound row before it is clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 1 && !list.hasPendingAdapterUpdates());
        assertEquals("全景甘肃", ((TextView) v.findViewById(R.id.title)).getText().toString());
        // Clicking the second row's image must open the second panorama's page.
        list.getChildAt(1).findViewById(R.id.round_imageview).performClick();
        assertEquals("http://pano.portal.example/p2.html?4.2", nextUrl());
        v.findViewById(R.id.more).performClick();
        assertEquals("https://portal.example/scenic/panos", nextUrl());
    }

    @Test
    public void visionShowsTheFirstVideoOfEachCityAndPlaysThem() throws Exception {
        // the first video of each city, in the code's city order (the same file the app fetches)
        JsonObject file = StubServer.json("static/webappService/gs/json/cityNotesTags.json").getAsJsonObject();
        // The expected videos are built the way the app builds them. A city missing from the file,
        // or one with an empty videoList, adds nothing, so videos.get(i) is the i-th city that has
        // videos, not the i-th city in the list.
        List<JsonObject> videos = new ArrayList<>();
        for (String city : "兰州 嘉峪关 金昌 白银 天水 武威 张掖 平凉 酒泉 庆阳 定西 陇南 临夏 甘南 兰州新区".split(" ")) {
            JsonArray list = file.has(city) ? file.getAsJsonObject(city).getAsJsonArray("videoList") : new JsonArray();
            if (list.size() > 0) {
                videos.add(list.get(0).getAsJsonObject());
            }
        }
        View v = part(home(), R.id.part_ad).getView();
        TextView title = v.findViewById(R.id.video_title);
        RecyclerView grid = v.findViewById(R.id.vision_recycle);
        // The banner takes videos[0] and the six grid cards take videos[1..6], so the file needs
        // at least seven cities with videos.
        waitFor(() -> title.length() > 0 && grid.getChildCount() == 6);
        assertEquals(videos.get(0).get("title").getAsString(), title.getText().toString());
        for (int i = 0; i < 6; i++) {
            View card = grid.getChildAt(i);
            assertEquals(videos.get(i + 1).get("title").getAsString(),
                    ((TextView) card.findViewById(R.id.vision_item_title)).getText().toString());
        }
        // The fileUrl values in the file are relative, and the app prefixes them with this base.
        String gs = "http://www.travel-portal.example/webappService/gs";
        // Clicking the banner hides the placeholder image and shows the inline player. The static
        // HomeVisionFragment field must point to that same player instance.
        v.findViewById(R.id.banner_video).performClick();
        assertEquals(View.GONE, v.findViewById(R.id.vision_img).getVisibility());
        JZVideoPlayerStandard inline = v.findViewById(R.id.video_jzvdstad);
        assertEquals(View.VISIBLE, inline.getVisibility());
        assertEquals(gs + videos.get(0).get("fileUrl").getAsString(), inline.getCurrentUrl());
        assertTrue(HomeVisionFragment.jzVideoPlayerStandard == inline);

        // Grid positions are one behind the videos list because the banner took the first video,
        // so card 2 plays videos[3].
        grid.getChildAt(2).findViewById(R.id.fragment_img).performClick();
        assertEquals(gs + videos.get(3).get("fileUrl").getAsString(), fullscreenUrl(v));
    }

    @Test
    public void failedAnswersHideTheirSections() {
        // Offline is set before home() is called, so the sections' first requests already fail.
        HomeTestSupport.offline();
        HomeMainFragment home = home();
        View panorama = part(home, R.id.part_surround).getView();
        View vision = part(home, R.id.part_ad).getView();
        View clover = part(home, R.id.part_home_clover).getView();
        // The test passes only once all three sections are GONE.
        waitFor(() -> panorama.getVisibility() == View.GONE && vision.getVisibility() == View.GONE
                && clover.getVisibility() == View.GONE);
    }

    @Test
    public void cloverShowsTheFirstEntryAndOpensItsLink() {
        ImageView img = part(home(), R.id.part_home_clover).getView().findViewById(R.id.clover_img);
        // The click listener is set only when the answer arrives, so its presence means the entry
        // is bound.
        waitFor(img::hasOnClickListeners);
        img.performClick();
        assertEquals("http://app.site-provider.example/#/topic/clover1", nextUrl());
    }

    @Test
    public void adTileShowsThePictureAndLaunchesTheMiniProgram() {
        ImageView ad = part(home(), R.id.part_labels).getView().findViewById(R.id.ad_view);
        waitFor(() -> ad.getDrawable() != null);
        // The log is cleared before the click, so only the lines the click produces are examined.
        ShadowLog.clear();
        ad.performClick();
        assertMiniProgramLaunched();
    }

    /** WeChat is not installed here: the SDK is asked (logs the app id and the request) and no page opens. */
    static void assertMiniProgramLaunched() {
        // This joins the messages of every log line whose tag starts with MicroMsg, one per line.
        // The result also serves as the failure message, so a failed check shows what the SDK
        // logged.
        String log = ShadowLog.getLogs().stream().filter(l -> l.tag.startsWith("MicroMsg"))
                .map(l -> l.msg).reduce("", (a, b) -> a + "\n" + b);
        assertTrue(log, log.contains("appId = YOUR_WECHAT_APP_ID"));
        assertTrue(log, log.contains("sendReq"));
        // No intent may be started, because the SDK handled the request itself.
        assertNull(next());
    }

    @Test
    public void villagesShowTheirMediaAndOpenThePagesAndPhotos() {
        View v = part(home(), R.id.part_village).getView();
        RecyclerView list = v.findViewById(R.id.recyler_village);
        // Waiting for the photo-count label of the first row, not just for a row to exist, ensures
        // that row is fully bound.
        waitFor(() -> list.getChildCount() > 0 && "3张".equals(text(list.getChildAt(0), R.id.tv_zhang)));
        View row = list.getChildAt(0);
        assertEquals("花桥村", text(row, R.id.tv_name));
        assertEquals("康县阳坝镇", text(row, R.id.tv_address));
        // This base is prefixed to the relative photo and video paths in the village data.
        String mfs = "http://203.0.113.10:8090/wtcp-mfs";

        // image3 opens PhotoActivity with picList holding full URLs, and index 2 is the third
        // photo.
        row.findViewById(R.id.image3).performClick();
        Intent photos = next();
        assertEquals(PhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(3, photos.getStringArrayListExtra("picList").size());
        assertEquals(mfs + "/village/v01_b1.jpg", photos.getStringArrayListExtra("picList").get(2));
        // The captured intent has no currentPosition, so the activity starts on the first photo
        // and the indicator reads 1/3.
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, photos).setup().get();
        TextView indicator = photo.findViewById(R.id.tv_t1);
        assertEquals("1/3", indicator.getText().toString());
        ((android.support.v4.view.ViewPager) photo.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals("2/3", indicator.getText().toString());
        photo.findViewById(R.id.close_title).performClick();
        assertTrue(photo.isFinishing());
        // opened at the third photo: the pager shows the photo the indicator names
        photos.putExtra("currentPosition", 2);
        PhotoActivity third = Robolectric.buildActivity(PhotoActivity.class, photos).setup().get();
        assertEquals(2, ((android.support.v4.view.ViewPager) third.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("3/3", ((TextView) third.findViewById(R.id.tv_t1)).getText().toString());

        // image2 opens the VR page, a click on the row opens the detail page, and image1 plays the
        // video full screen over the activity.
        row.findViewById(R.id.image2).performClick();
        assertEquals("http://vr.portal.example/village/v01", nextUrl());
        row.performClick();
        assertEquals("http://nav.scenic-portal.example/#/business-view/3010/v01", nextUrl());
        row.findViewById(R.id.image1).performClick();
        assertEquals(mfs + "/village/v01.mp4", fullscreenUrl(v));
        v.findViewById(R.id.more).performClick();
        // The "more" link ends with the city code the app keeps in its city preferences.
        assertEquals("http://nav.scenic-portal.example/#/village/" + BaseApplication.getCitySP().getString("city_code"), nextUrl());

        // the row reused for 什川古梨园 (no video, no photos) keeps nothing of 花桥村's
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 2);
        assertEquals("什川古梨园", text(row, R.id.tv_name));
        assertEquals("", text(row, R.id.tv_zhang));
        row.findViewById(R.id.image3).performClick();
        assertNull(next());
        assertFalse(row.findViewById(R.id.image1).hasOnClickListeners());
    }

    @Test
    public void cloverAnswerComingAfterTheSectionIsReplacedIsDropped() {
        // A section is replaced while its request is still out, and settle then delivers the
        // answer to the detached fragment. There is no assertion, so the test passes as long as
        // settling throws nothing.
        FragmentManager parts = home().getChildFragmentManager();
        // a new clover section asks the server and is replaced (as a refresh does) before the answer
        parts.beginTransaction().replace(R.id.part_home_clover, new HomeCloverFragment()).commitNow();
        parts.beginTransaction().replace(R.id.part_home_clover, new HomeCloverFragment()).commitNow();
        HomeTestSupport.settle();
    }

    @Test
    public void hotDestinationsWithoutEntriesShowNoCard() {
        HomeMainFragment home = home();
        HomeHotDestFragment hot = new HomeHotDestFragment();
        // The view is checked right after commitNow, before any answer lands, so the pager must
        // start with zero children.
        home.getChildFragmentManager().beginTransaction().replace(R.id.part_surround, hot).commitNow();
        assertEquals(0, ((ViewGroup) hot.getView().findViewById(R.id.pager_view)).getChildCount());
    }

    @Test
    public void playRecommendShowsThreeTopNotes() {
        View v = part(home(), R.id.part_recommend).getView();
        RecyclerView list = v.findViewById(R.id.recycler11);
        // Exactly three rows are expected, not a page of ten.
        waitFor(() -> list.getChildCount() == 3);
        View row = list.getChildAt(0);
        assertEquals("敦煌三日深度游", text(row, R.id.tv_name));
        // The author label keeps the trailing separator even when nothing follows it.
        assertEquals("小游 | ", text(row, R.id.tv_author));
        assertEquals("2019-01-03", text(row, R.id.tv_date));
        assertEquals("河西走廊自驾攻略", text(list.getChildAt(1), R.id.tv_name));
        list.getChildAt(2).performClick();
        assertEquals("http://portal.example/#/str-view/n03", nextUrl());
        v.findViewById(R.id.more).performClick();
        // The query value is percent-encoded in the expected link.
        assertEquals("http://portal.example/#/str-com-list?tag1=%E9%A6%96%E6%8E%A8", nextUrl());
    }

    /** The url of the full-screen player started over the activity holding v. */
    static String fullscreenUrl(View v) {
        // A full-screen player is added to the activity's content view, so its children are
        // scanned. String.valueOf turns a null url into "null", and null is returned when no
        // player is found.
        ViewGroup content = v.getRootView().findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof JZVideoPlayer) {
                return String.valueOf(((JZVideoPlayer) content.getChildAt(i)).getCurrentUrl());
            }
        }
        return null;
    }
}

/*
 * Robolectric tests of ScenicSpotActivity, served by StubServer. A RecyclerView of cities starts
 * with a hot-picks row, and a ListView shows the spots of the chosen city. The tests check which
 * row is marked chosen before and after scrolling with recycled rows, what each spot row shows,
 * and where clicks lead. Rows are found by the text they show.
 */
package com.bribetor.basecommon;

import static com.bribetor.basecommon.SearchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bribetor.basecommon.ui.ScenicSpotActivity;
import com.bribetor.basecommon.ui.SearchActivity;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // also for Paint's fake bold
public class ScenicSpotActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, before any activity asks for cities or spots.
        StubServer.start();
    }

    private static ScenicSpotActivity start(String cityCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicSpotActivity.class);
        // With a null code the extra is left out, which tests the activity with no city given.
        if (cityCode != null) {
            intent.putExtra("cityCode", cityCode);
        }
        return Robolectric.buildActivity(ScenicSpotActivity.class, intent).setup().get();
    }

    private static TextView city(Activity a, int position) {
        RecyclerView cities = a.findViewById(R.id.recyclerView);
        // Works only for a row that is bound; a position off screen gives a null holder and this
        // throws.
        return (TextView) cities.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean chosen(TextView row) {
        // A row counts as chosen only with a white background and fake bold text; the cast expects
        // a ColorDrawable background.
        return ((ColorDrawable) row.getBackground()).getColor() == Color.WHITE && row.getPaint().isFakeBoldText();
    }

    /** Scrolls the city list by dy pixels as a finger does, then checks that only the chosen city's row is white and bold. */
    private static void onlyChosen(Activity a, String title, int dy) {
        RecyclerView cities = a.findViewById(R.id.recyclerView);
        // Scrolls in 20-pixel steps and idles the looper after each, so rows are recycled and
        // rebound as in a drag; dy 1000 gives 50 steps, dy 0 none, and any remainder under 20 is
        // dropped.
        for (int step = 0; step < Math.abs(dy) / 20; step++) {
            cities.scrollBy(0, Integer.signum(dy) * 20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < cities.getChildCount(); i++) {
            TextView row = (TextView) cities.getChildAt(i);
            // The row text is the failure message, so a mismatch names the row.
            assertEquals(row.getText().toString(), title.equals(row.getText().toString()), row.getPaint().isFakeBoldText());
            assertEquals(title.equals(row.getText().toString()), chosen(row));
        }
    }

    /** The shown scenic-spot row with that title, or null. */
    private static View spot(Activity a, String title) {
        ListView spots = a.findViewById(R.id.lv);
        // Only rows now on screen are searched, and a missing ListView simply gives null.
        for (int i = 0; spots != null && i < spots.getChildCount(); i++) {
            if (title.equals(((TextView) spots.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                return spots.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void citiesAfterHotWithTheChosenOneShowingItsSpots() throws Exception {
        ScenicSpotActivity a = start("620700");
        // 16 rows: the hot-picks row at position 0, then the cities.
        assertEquals(16, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("热门推荐", city(a, 0).getText().toString());
        assertEquals("兰州", city(a, 1).getText().toString());
        onlyChosen(a, "张掖", 0);
        // Spots arrive from the server asynchronously, so both rows must be present before they
        // are read.
        waitFor(() -> spot(a, "祁连山草原") != null && spot(a, "文殊山") != null);
        View row = spot(a, "祁连山草原");
        assertEquals("天境祁连", text(row, R.id.tv_title1));
        assertEquals("AAAA", text(row, R.id.tv_aaaa));
        assertEquals("草原", text(row, R.id.tv_biaoqian1));
        assertEquals("骑马", text(row, R.id.tv_biaoqian2));
        row = spot(a, "文殊山");
        // A spot with no rating shows empty text, and one with a single tag hides the second tag
        // view.
        assertEquals("", text(row, R.id.tv_aaaa));
        assertEquals(View.GONE, row.findViewById(R.id.tv_biaoqian2).getVisibility());

        View root = a.getWindow().getDecorView();
        // Renders the whole window into a bitmap the size of the decor view and saves it as a PNG
        // under target, which must already exist.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "scenic-spot.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp-xhdpi") // a shorter screen, where rows are recycled while scrolling
    public void withoutCityHotIsChosenAndAnotherCityReplacesTheSpots() throws Exception {
        ScenicSpotActivity a = start(null);
        onlyChosen(a, "热门推荐", 0);
        waitFor(() -> ((ListView) a.findViewById(R.id.lv)).getChildCount() > 0);
        // Scrolling down and back up makes recycled rows rebind; the chosen mark must stay with
        // the hot-picks text and not move to a reused view.
        onlyChosen(a, "热门推荐", 1000);
        onlyChosen(a, "热门推荐", -1000);
        assertEquals("白银", city(a, 4).getText().toString());
        city(a, 4).performClick();
        waitFor(() -> spot(a, "寿鹿山") != null && spot(a, "屈吴山") != null);
        onlyChosen(a, "白银", 0);
        onlyChosen(a, "白银", 1000);

        ListView spots = a.findViewById(R.id.lv);
        View row = spot(a, "寿鹿山");
        int position = spots.getPositionForView(row);
        // The row's list position is used both as the position and as the id for the click.
        spots.performItemClick(row, position, position);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), next.getComponent().getClassName());
        // The chosen spot's link reaches the web screen in the url extra.
        assertEquals("http://nav.scenic-guide.example/#/scenic-view/bc-s02", next.getStringExtra("url"));
    }

    @Test
    public void barOpensSearchAndBackCloses() {
        ScenicSpotActivity a = start(null);
        // The action bar opens search; the back view finishes the activity, which isFinishing
        // confirms.
        a.findViewById(R.id.actionbar).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.scenic_spot_back).performClick();
        assertTrue(a.isFinishing());
    }
}

package com.bribetor.basecommon;

import static com.bribetor.basecommon.SearchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
public class ScenicSpotActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    private static ScenicSpotActivity start(String cityCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicSpotActivity.class);
        if (cityCode != null) {
            intent.putExtra("cityCode", cityCode);
        }
        return Robolectric.buildActivity(ScenicSpotActivity.class, intent).setup().get();
    }

    private static TextView city(Activity a, int position) {
        RecyclerView cities = a.findViewById(R.id.recyclerView);
        return (TextView) cities.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean chosen(TextView row) {
        return ((ColorDrawable) row.getBackground()).getColor() == Color.WHITE && row.getPaint().isFakeBoldText();
    }

    /** The shown scenic-spot row with that title, or null. */
    private static View spot(Activity a, String title) {
        ListView spots = a.findViewById(R.id.lv);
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void citiesAfterHotWithTheChosenOneShowingItsSpots() throws Exception {
        ScenicSpotActivity a = start("620100");
        assertEquals(16, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("热门推荐", city(a, 0).getText().toString());
        assertEquals("兰州", city(a, 1).getText().toString());
        assertTrue(chosen(city(a, 1)));
        assertFalse(chosen(city(a, 0)));
        waitFor(() -> spot(a, "五泉山公园") != null && spot(a, "马衔山") != null);
        View row = spot(a, "五泉山公园");
        assertEquals("兰州城南的名泉古刹", text(row, R.id.tv_title1));
        assertEquals("AAAA", text(row, R.id.tv_aaaa));
        assertEquals("公园", text(row, R.id.tv_biaoqian1));
        assertEquals("古迹", text(row, R.id.tv_biaoqian2));
        row = spot(a, "马衔山");
        assertEquals("", text(row, R.id.tv_aaaa));
        assertEquals(View.GONE, row.findViewById(R.id.tv_biaoqian2).getVisibility());

        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "scenic-spot.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void withoutCityHotIsChosenAndAnotherCityReplacesTheSpots() throws Exception {
        ScenicSpotActivity a = start(null);
        assertTrue(chosen(city(a, 0)));
        ListView spots = a.findViewById(R.id.lv);
        waitFor(() -> spots.getChildCount() > 0);
        city(a, 7).performClick();
        waitFor(() -> spot(a, "祁连山草原") != null);
        assertEquals("张掖", city(a, 7).getText().toString());
        assertTrue(chosen(city(a, 7)));
        assertFalse(city(a, 0).getPaint().isFakeBoldText());
        assertEquals(null, spot(a, "五泉山公园"));

        View row = spot(a, "祁连山草原");
        int position = spots.getPositionForView(row);
        spots.performItemClick(row, position, position);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://nav.scenic-guide.example/#/scenic-view/bc-s12", next.getStringExtra("url"));
    }

    @Test
    public void barOpensSearchAndBackCloses() {
        ScenicSpotActivity a = start(null);
        a.findViewById(R.id.actionbar).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.scenic_spot_back).performClick();
        assertTrue(a.isFinishing());
    }
}

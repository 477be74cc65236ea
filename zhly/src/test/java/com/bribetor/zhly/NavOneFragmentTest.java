package com.bribetor.zhly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bribetor.zhly.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NavOneFragmentTest extends ZhlyTestSupport {

    @Test
    public void homeShowsEverySection() throws Exception {
        MainActivity main = startMain();
        RecyclerView notes = main.findViewById(R.id.travelnot_recyclerView);
        waitFor("travel notes", () -> notes.getAdapter().getItemCount() == 4);
        Thread.sleep(1500);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        png(main, "home");

        System.out.println("REQ " + requests);
        android.widget.GridView grid = main.findViewById(R.id.top_menu_grid_view);
        android.widget.ImageView icon = grid.getChildAt(0).findViewById(R.id.menu_icon);
        System.out.println("ICON " + icon.getDrawable() + " " + icon.getWidth() + "x" + icon.getHeight());

    }
}

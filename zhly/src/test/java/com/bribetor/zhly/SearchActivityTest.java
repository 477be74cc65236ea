/*
 * Robolectric tests for SearchActivity. The tests type a query and fire a search, either with the
 * keyboard's search action or with the search text view. They then check which result sections are
 * shown, how many rows each has, and the URL that a row opens. The rows and opened helpers read a
 * section's RecyclerView by id.
 */
package com.bribetor.zhly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bribetor.zhly.ui.activity.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ZhlyTestSupport {

    private static int rows(SearchActivity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * The activity is set up but not made visible, so the list has no children yet. Measuring with
     * 0, 0 (UNSPECIFIED) and laying it out at 720x4000 creates child views, so getChildAt(0) can
     * be clicked. The method returns the "url" extra of the activity that the click started.
     */
    private static String opened(SearchActivity a, int list) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 4000);
        assertTrue(rv.getChildAt(0).performClick());
        return shadowOf(a).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void searchFillsTheSectionsAndRowsOpenTheirPages() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        InputMethodManager imm = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is already shown when the page opens.
        assertTrue(shadowOf(imm).isSoftInputVisible());

        type(search, R.id.search_view, "麦积山");
        ((EditText) search.findViewById(R.id.search_view)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("scenic results", () -> search.findViewById(R.id.scenic_layout).getVisibility() == View.VISIBLE);
        assertEquals(1, rows(search, R.id.scenic_recyclerView));
        assertEquals(1, rows(search, R.id.line_recyclerView));
        assertEquals(1, rows(search, R.id.ticket_recyclerView));
        assertEquals(1, rows(search, R.id.rural_recyclerView));
        assertEquals(View.VISIBLE, search.findViewById(R.id.rural_layout).getVisibility());
        // Only sections with results are shown. This query has no guides, so the guide section
        // stays GONE.
        assertEquals(View.GONE, search.findViewById(R.id.guide_layout).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.no_search_layout).getVisibility());
        assertEquals("http://nav.portal.example/scenic/7", opened(search, R.id.scenic_recyclerView));
        assertEquals("http://sjsb.portal.example/travelline/getLineDetail?id=2005", opened(search, R.id.line_recyclerView));
        assertEquals("http://nav.portal.example/ticket/getTicketDetail?id=1006", opened(search, R.id.ticket_recyclerView));

        type(search, R.id.search_view, "导游");
        click(search, R.id.search_text_view);
        waitFor("guide results", () -> search.findViewById(R.id.guide_layout).getVisibility() == View.VISIBLE);
        assertEquals(3, rows(search, R.id.guide_recyclerView));
        // A new search also hides a section from the previous search when the new query has no
        // results for it.
        assertEquals(View.GONE, search.findViewById(R.id.scenic_layout).getVisibility());
        assertEquals("http://nav.portal.example/GuideReserve/guideDetail/g001", opened(search, R.id.guide_recyclerView));
    }

    @Test
    public void emptyQueryToastsAndNoMatchShowsTheEmptyView() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        click(search, R.id.search_text_view);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The toast shadow is cleared between the two checks, so the second check shows that the
        // keyboard action shows the toast on its own, rather than finding the earlier one.
        ShadowToast.reset();
        ((EditText) search.findViewById(R.id.search_view)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        type(search, R.id.search_view, "没有这个地方");
        click(search, R.id.search_text_view);
        waitFor("empty view", () -> search.findViewById(R.id.no_search_layout).getVisibility() == View.VISIBLE);
        // When nothing matches, all five result sections are GONE and only the empty view shows.
        for (int id : new int[]{R.id.scenic_layout, R.id.line_layout, R.id.ticket_layout, R.id.guide_layout, R.id.rural_layout}) {
            assertEquals(View.GONE, search.findViewById(id).getVisibility());
        }
    }
}

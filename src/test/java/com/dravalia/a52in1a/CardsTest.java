/*
 * Robolectric tests of the games grid in MainActivity_cards. Before each test the activity is
 * built, its RecyclerView is found and pending main-thread work is drained, so the grid's children
 * can be read. The tests check the card count and column count, the first card's title and cover,
 * and the spacing offsets of the first two rows. They also check that a tap on a card starts
 * MainActivity, which loads that game's asset page.
 */
package com.dravalia.a52in1a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    private MainActivity_cards cards;
    private RecyclerView grid;

    @Before
    public void openGrid() {
        cards = Robolectric.buildActivity(MainActivity_cards.class).setup().get();
        grid = cards.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsEveryGameInTwoColumns() throws InterruptedException {
        assertEquals(54, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("the lair", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Glide decodes the cover on its own threads and sets it on the main thread.
        ImageView cover = grid.getChildAt(0).findViewById(R.id.thumbnail);
        // Polls at most 100 times, 20 ms apart (about two seconds), and idles the main looper each
        // round so Glide's posted result gets applied.
        for (int wait = 0; wait < 100 && cover.getDrawable() == null; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(cover.getDrawable());
    }

    private void assertOffsets(boolean includeEdge, int[][] expected) {
        // A decoration is built on its own, with 2 columns and spacing 20, so both includeEdge
        // values can be checked against the same laid-out children. null is passed for the
        // RecyclerView state.
        MainActivity_cards.GridSpacingItemDecoration spacing = cards.new GridSpacingItemDecoration(2, 20, includeEdge);
        for (int position = 0; position < expected.length; position++) {
            Rect offsets = new Rect();
            spacing.getItemOffsets(offsets, grid.getChildAt(position), grid, null);
            assertEquals("position " + position, new Rect(expected[position][0], expected[position][1],
                    expected[position][2], expected[position][3]), offsets);
        }
    }

    @Test
    public void spacingWithEdgesGivesOuterSidesAndFirstRowTopSpace() {
        // Each row is {left, top, right, bottom}. Column 0 gets 20 on its outer left and 10 at the
        // gap, and column 1 mirrors it. Only the first row (positions 0 and 1) gets a top of 20,
        // and every card gets a bottom of 20.
        assertOffsets(true, new int[][]{{20, 20, 10, 20}, {10, 20, 20, 20}, {20, 0, 10, 20}, {10, 0, 20, 20}});
    }

    @Test
    public void spacingWithoutEdgesSplitsOnlyTheGaps() {
        // The gap of 20 is split 10 and 10 between the columns, outer sides get 0, and only rows
        // after the first get a top of 20.
        assertOffsets(false, new int[][]{{0, 0, 10, 0}, {10, 0, 0, 0}, {0, 20, 10, 0}, {10, 20, 0, 0}});
    }

    @Test
    public void tapOnCardOpensItsGamePage() {
        // Child 2 is the first card of the second row. Its name, "pico-man", reaches MainActivity
        // unchanged and becomes the pico-man_html asset folder.
        grid.getChildAt(2).performClick();
        Intent game = shadowOf(cards).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("pico-man", game.getStringExtra("NombreJuego"));

        WebView page = Robolectric.buildActivity(MainActivity.class, game).setup().get().findViewById(R.id.webView);
        assertEquals("file:///android_asset/pico-man_html/index.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }
}

/*
 * Shows a scrollable two-column grid of game cards under a collapsing app bar with a backdrop
 * image. onCreate inflates the layout, sets up the collapsing toolbar, then wires a RecyclerView
 * with a grid layout, a spacing decoration and an adapter over an initially empty list.
 * prepareAlbums then fills that list from parallel hard-coded names and drawable ids and tells the
 * adapter to refresh. The inner decoration class gives each cell margins so outer edges and inner
 * gaps come out equal, and dpToPx turns the density-independent spacing into pixels for it.
 */
package com.dravalia.a52in1a;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MainActivity_cards extends Activity {

    /**
     * Built in onCreate over albumList; prepareAlbums must notify it after changing that list.
     */
    private AlbumsAdapter adapter;
    /**
     * Starts empty when the adapter is created and is filled only by prepareAlbums, one entry per
     * game, in display order.
     */
    private List<Album> albumList;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, since every view looked up below, including those
        // in initCollapsingToolbar, comes from this layout.
        setContentView(R.layout.activity_main_cards);

        Toolbar toolbar = findViewById(R.id.toolbar);

        initCollapsingToolbar();

        recyclerView = findViewById(R.id.recycler_view);

        albumList = new ArrayList<>();
        adapter = new AlbumsAdapter(this, albumList);

        // The span count of 2 here must match the first argument of GridSpacingItemDecoration
        // below, or the column computed there from position % spanCount will not match the real
        // column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(MainActivity_cards.this,2);
        recyclerView.setLayoutManager(mLayoutManager);
        // dpToPx(10) gives a spacing that scales with screen density, for example 20 px on a
        // density-2.0 screen.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Runs after setAdapter, so the list is filled while already attached and the adapter has
        // to be notified at the end of prepareAlbums.
        prepareAlbums();

        try {
            // A failure while loading the backdrop is only printed, so the activity still opens
            // with the grid but without the cover image.
            Glide.with(this).load(R.drawable.cover).into((ImageView) findViewById(R.id.backdrop));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Initializing collapsing toolbar
     * Will show and hide the toolbar title on scroll
     */
    private void initCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar =
                findViewById(R.id.collapsing_toolbar);
        // A single space keeps the title blank while the bar is expanded; onOffsetChanged swaps in
        // the app name only when the bar is fully collapsed.
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        // hiding & showing the title when toolbar expanded & collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Remembers whether the app name is currently shown, so the blank title is set back
            // only once per collapse-to-expand change, not on every scroll offset.
            boolean isShow = false;
            // -1 means not read yet; the total scroll range is taken on the first offset callback,
            // after the bar has been laid out.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when fully expanded to minus the total scroll range
                // when fully collapsed; with a range of 300, an offset of -300 gives 0 here and
                // shows the title, while -299 does not.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    /**
     * Adding the games to the list
     */
    private void prepareAlbums() {
        // Indexed by position to match the Album entries below: covers[i] belongs to the i-th
        // game, so adding or removing a game means editing both places in the same order. Several
        // slots share the same drawable.
        int[] covers = new int[]{
                R.drawable.the_lair,
                R.drawable.little_dragon,
                R.drawable.album3,
                R.drawable.album4,
                R.drawable.tetraminisdeffect,
                R.drawable.picotris,
                R.drawable.antiban,
                R.drawable.piste_off,
                R.drawable.frog_king,
                R.drawable.denis_kogne,
                R.drawable.oldsite,
                R.drawable.witch,
                R.drawable.curse,
                R.drawable.ma_puzzle,
                R.drawable.patshoot,
                R.drawable.pico_tennis,
                R.drawable.pinballvania,
                R.drawable.rolly,
                R.drawable.pumpking,
                R.drawable.valdi,
                R.drawable.aa4giga,
                R.drawable.paper_plane,
                R.drawable.pyoro,
                R.drawable.ballz,
                R.drawable.album5,
                R.drawable.architect,
                R.drawable.demon_castle,
                R.drawable.it_takes_four,
                R.drawable.ozelotl,
                R.drawable.snow,
                R.drawable.talos_descent,
                R.drawable.tomb_of_gnir,
                R.drawable.andy_the_adventurer,
                R.drawable.archery_princess,
                R.drawable.bombers_run,
                R.drawable.into_the_bonegrove,
                R.drawable.super_breakout,
                R.drawable.bushfire,
                R.drawable.album5,
                R.drawable.coco_gogo,
                R.drawable.deep,
                R.drawable.dungeon_solitaire,
                R.drawable.album5,
                R.drawable.untitled_fox_platformer,
                R.drawable.album5,
                R.drawable.nexcidium,
                R.drawable.polar_panic,
                R.drawable.pongatory,
                R.drawable.album5,
                R.drawable.skulldude,
                R.drawable.walker_trex,
                R.drawable.the_damned_2,
                R.drawable.album5,
                R.drawable.album5

        };

        // Each Album takes a display name, an integer passed through as written, and the drawable
        // id at the matching index in covers.
        Album album = new Album("the lair", 1, covers[0]);
        albumList.add(album);

        album = new Album("little dragon", 8, covers[1]);
        albumList.add(album);

        album = new Album("pico-man", 11, covers[2]);
        albumList.add(album);

        album = new Album("pico racer", 12, covers[3]);
        albumList.add(album);

        album = new Album("tetraminisdeffect", 14, covers[4]);
        albumList.add(album);

        album = new Album("picotris", 1, covers[5]);
        albumList.add(album);

        album = new Album("antiban", 11, covers[6]);
        albumList.add(album);

        album = new Album("piste off", 14, covers[7]);
        albumList.add(album);

        album = new Album("frog king", 11, covers[8]);
        albumList.add(album);

        album = new Album("denis kogne", 17, covers[9]);
        albumList.add(album);

        album = new Album("oldsite", 17, covers[10]);
        albumList.add(album);

        album = new Album("witch n wiz", 17, covers[11]);
        albumList.add(album);

        album = new Album("curse of greed", 17, covers[12]);
        albumList.add(album);

        album = new Album("ma puzzle", 17, covers[13]);
        albumList.add(album);

        album = new Album("pat shooter", 17, covers[14]);
        albumList.add(album);

        album = new Album("pico tennis", 17, covers[15]);
        albumList.add(album);

        album = new Album("pinballvania", 17, covers[16]);
        albumList.add(album);

        album = new Album("rolly", 17, covers[17]);
        albumList.add(album);

        album = new Album("pumpking", 17, covers[18]);
        albumList.add(album);

        album = new Album("valdi", 17, covers[19]);
        albumList.add(album);

        album = new Album("4 giga", 17, covers[20]);
        albumList.add(album);

        album = new Album("paper plane", 17, covers[21]);
        albumList.add(album);

        album = new Album("pyoro", 17, covers[22]);
        albumList.add(album);

        album = new Album("ballz", 17, covers[23]);
        albumList.add(album);

        album = new Album("danmaku", 17, covers[24]);
        albumList.add(album);

        album = new Album("architect", 17, covers[25]);
        albumList.add(album);

        album = new Album("demon castle", 17, covers[26]);
        albumList.add(album);

        album = new Album("it takes four", 17, covers[27]);
        albumList.add(album);

        album = new Album("ozelotl", 17, covers[28]);
        albumList.add(album);

        album = new Album("snow", 17, covers[29]);
        albumList.add(album);

        album = new Album("talos descent", 17, covers[30]);
        albumList.add(album);

        album = new Album("tomb of gnir", 17, covers[31]);
        albumList.add(album);

        album = new Album("andy the adventurer", 17, covers[32]);
        albumList.add(album);

        album = new Album("archery princess", 17, covers[33]);
        albumList.add(album);

        album = new Album("bombers run", 17, covers[34]);
        albumList.add(album);

        album = new Album("into the bonegrove", 17, covers[35]);
        albumList.add(album);

        album = new Album("super breakout", 17, covers[36]);
        albumList.add(album);

        album = new Album("bushfire", 17, covers[37]);
        albumList.add(album);

        album = new Album("celeste", 17, covers[38]);
        albumList.add(album);

        album = new Album("coco gogo", 17, covers[39]);
        albumList.add(album);

        album = new Album("deep", 17, covers[40]);
        albumList.add(album);

        album = new Album("dungeon solitaire", 17, covers[41]);
        albumList.add(album);

        album = new Album("endlessrunner", 17, covers[42]);
        albumList.add(album);

        album = new Album("untitle fox", 17, covers[43]);
        albumList.add(album);

        album = new Album("rogueris", 17, covers[44]);
        albumList.add(album);

        album = new Album("nexcidium", 17, covers[45]);
        albumList.add(album);

        album = new Album("polar panic", 17, covers[46]);
        albumList.add(album);

        album = new Album("pongatory", 17, covers[47]);
        albumList.add(album);

        album = new Album("porklike", 17, covers[48]);
        albumList.add(album);

        album = new Album("skulldude", 17, covers[49]);
        albumList.add(album);

        album = new Album("walker trex", 17, covers[50]);
        albumList.add(album);

        album = new Album("the damned 2", 17, covers[51]);
        albumList.add(album);

        album = new Album("delunky", 17, covers[52]);
        albumList.add(album);

        album = new Album("get out", 17, covers[53]);
        // The last entry reads covers[53], the 54th and final element; an extra Album without a
        // matching new array entry would throw ArrayIndexOutOfBoundsException.
        albumList.add(album);


        // Tells the adapter its data changed after all 54 entries are added, since they were added
        // after setAdapter.
        adapter.notifyDataSetChanged();

    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns in the grid; used with position % spanCount to find an item's column.
         */
        private int spanCount;
        /**
         * Gap in pixels; in edge mode it is applied on the outer edges as well as between cells.
         */
        private int spacing;
        /**
         * True adds spacing on the outer left, right and top edges of the grid; false puts spacing
         * only between cells.
         */
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adapter position, not the on-screen child index, so column and first-row checks stay
            // correct when the list is scrolled.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Each cell's left and right insets add up to slightly more than one spacing, so
                // outer edges get a full spacing and neighbours share one. With spacing 20 and two
                // columns: column 0 gets left 20, right 10; column 1 gets left 10, right 20; the
                // middle gap is 10 + 10 = 20.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row, positions 0 to spanCount - 1, gets a top inset; every row
                // gets a bottom inset, so rows are always one spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                // Uses integer division, so a spacing not divisible by spanCount loses up to a
                // pixel per side.
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the insets shrink toward the outer sides. With spacing 20 and two
                // columns: column 0 gets left 0, right 10; column 1 gets left 10, right 0, which
                // still leaves a 20 px gap between them.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets a top inset, so space appears only between rows
                // and not above the grid.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension multiplies dp by the screen density, and the result is rounded to whole
        // pixels; for example 10 dp at density 2.625 gives 26.25, which becomes 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
}

/*
 * Robolectric tests of MainActivity. They check which asset page it loads for the "NombreJuego"
 * extra and the Settings dialog that offers rating or a rewarded video. They also cover how ads
 * are used up by page loads, and the drawer and its items. The helpers start the activity, read
 * the WebView's last URL, run drawer items, capture the next started activity and open Settings.
 * The ads classes under stubs complete a load only when the main looper runs, so where the tests
 * idle decides whether a video or interstitial is ready.
 */
package com.dravalia.a52in1a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Intent data that both the rate button and the nav_send item must open.
     */
    private static final String STORE = "market://details?id=com.dravalia.a52in1a";

    /**
     * A null game leaves the intent without the extra, the case that must fall back to the ballz
     * page.
     */
    private MainActivity start(String game) {
        Intent intent = new Intent();
        if (game != null) {
            intent.putExtra("NombreJuego", game);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void idle() {
        // One second of looper time runs every task posted and due by then, including the ad
        // stubs' load callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String page(MainActivity game) {
        return shadowOf((WebView) game.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static DrawerLayout drawer(MainActivity game) {
        return game.findViewById(R.id.drawer_layout);
    }

    /** No frames are drawn here, so the drawer's slide is stepped as each frame's draw would. */
    private static void settle(DrawerLayout drawer) {
        // 50 steps of 20 ms cover one simulated second. The final idle then runs anything still
        // posted.
        for (int frame = 0; frame < 50; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        idle();
    }

    private static Intent navigate(MainActivity game, int item) {
        ((NavigationView) game.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The menu item runs as a tap would, so the activity's selection handler runs. Reading the
        // next started activity also removes it, so each call sees only its own intent, or null if
        // nothing was started.
        return shadowOf(game).getNextStartedActivity();
    }

    /** Chooses Settings and returns the dialog that it shows. */
    private static Dialog settings(MainActivity game) {
        shadowOf(game).clickMenuItem(R.id.action_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("HAVING FUN? SHOW US SOME LOVE RATE THIS GAME OR WATCH A VIDEO!!!",
                ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        return dialog;
    }

    private static boolean isVideoDialog(Dialog dialog) {
        // The tests treat the presence of the video button as the sign that the video variant of
        // the dialog was shown.
        return dialog.findViewById(R.id.btn_dialog_Ad) != null;
    }

    @Test
    public void unknownNameAndNoNameLoadTheBallzPage() {
        assertEquals("file:///android_asset/ballz_html/index.html", page(start("no such game")));
        assertEquals("file:///android_asset/ballz_html/index.html", page(start(null)));
    }

    @Test
    public void rateDialogBeforeTheVideoHasLoaded() {
        // resumed, before the main looper has run the ads' loads
        MainActivity game = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        Dialog rate = settings(game);
        assertFalse(isVideoDialog(rate));
        rate.findViewById(R.id.btn_dialog_Rate).performClick();
        assertFalse(rate.isShowing());
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());

        // Each Settings choice shows a new dialog. The plain button only dismisses it, so
        // getNextStartedActivity has nothing and returns null.
        Dialog cancelled = settings(game);
        cancelled.findViewById(R.id.btn_dialog).performClick();
        assertFalse(cancelled.isShowing());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void videoDialogShowsTheVideoAndAsksForANewOne() {
        MainActivity game = start("celeste");
        // Running the looper lets the stubbed ad loads finish, so Settings can offer the video.
        idle();
        Dialog video = settings(game);
        assertTrue(isVideoDialog(video));
        video.findViewById(R.id.btn_dialog_Ad).performClick();
        assertFalse(video.isShowing());
        // the video is used up; the new one is loaded once the main looper runs
        assertFalse(isVideoDialog(settings(game)));
        idle();
        assertTrue(isVideoDialog(settings(game)));
    }

    @Test
    public void pageLoadShowsTheInterstitialElseTheVideo() {
        MainActivity game = start("celeste");
        idle();
        navigate(game, R.id.nav_camera);
        assertTrue("the interstitial was shown, the video kept", isVideoDialog(settings(game)));
        // No idle runs between the two loads, so any load posted after the first has not completed
        // when the second load picks an ad.
        navigate(game, R.id.nav_camera);
        assertFalse("no interstitial left, so the video was shown", isVideoDialog(settings(game)));
    }

    @Test
    public void drawerOpensOnlyFromTheToolbarAndBackClosesIt() {
        MainActivity game = start("celeste");
        DrawerLayout drawer = drawer(game);
        // The drawer starts locked closed, so only the toolbar button below is expected to unlock
        // it.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        Toolbar toolbar = game.findViewById(R.id.toolbar);
        // The drawer toggle is found by type among the toolbar's children, so any other
        // ImageButton there would be clicked as well.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        settle(drawer);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first back only closes the open drawer. The second, with the drawer closed, finishes
        // the activity.
        game.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(game.isFinishing());

        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void randomGameCanDrawTheFirstAndTheLastPage() throws Exception {
        // Each pair is the fake draw's mode and the asset folder expected. "top" makes nextInt
        // return bound - 1, the last index, and "bottom" returns 0, the first.
        String[][] draws = {{"top", "the_damned_2"}, {"bottom", "the_lair"}};
        for (final String[] draw : draws) {
            MainActivity game = start("celeste");
            // The Random passed here must be the one nav_camera's pick uses, as the page check
            // below shows.
            game.setR$a52in1a(new Random() {
                @Override
                public int nextInt(int bound) {
                    return draw[0].equals("top") ? bound - 1 : 0;
                }
            });
            // The drawer is unlocked and opened directly, so the test can check that choosing the
            // item closes it again.
            drawer(game).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawer(game).openDrawer(GravityCompat.START);
            settle(drawer(game));
            assertTrue(drawer(game).isDrawerOpen(GravityCompat.START));
            navigate(game, R.id.nav_camera);
            settle(drawer(game));
            String expected = "file:///android_asset/" + draw[1] + "_html/index.html";
            assertEquals(expected, page(game));
            // AssetManager.open throws if the file is missing, so this proves the drawn folder
            // really exists in the app's assets.
            assertNotNull(game.getAssets().open(expected.substring("file:///android_asset/".length())));
            assertFalse(drawer(game).isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void drawerItemsOpenGamesStoreAndShare() {
        MainActivity game = start("celeste");
        assertEquals(MainActivity_cards.class.getName(),
                navigate(game, R.id.nav_gallery).getComponent().getClassName());
        assertEquals(STORE, navigate(game, R.id.nav_send).getDataString());

        // The share intent is wrapped in a chooser, so the SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = navigate(game, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.dravalia.a52in1a",
                share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("51 in 1", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}

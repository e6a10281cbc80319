/*
 * Robolectric tests of the app's launch screen. It is reached through the package's launch intent
 * rather than a named class, so the tests follow whichever activity the manifest makes the
 * launcher. They check the first slide's title, and that Skip at once and Done after the last
 * slide each start the games grid. They also check that the intro finishes itself when it does.
 */
package com.dravalia.a52in1a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /** Starts the app the way the launcher does: from the package's launch intent. */
    private Activity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dravalia.a52in1a");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    private void assertOpensGames(Activity intro, int button) throws Exception {
        intro.findViewById(button).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity_cards.class.getName(), next.getComponent().getClassName());
        // The intro leaves the back stack, so back on the games grid leaves the app.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void launcherShowsFirstSlideAndSkipOpensGames() throws Exception {
        Activity intro = launch();
        assertEquals("New Games!", ((TextView) intro.findViewById(R.id.title)).getText().toString());
        assertOpensGames(intro, R.id.skip);
    }

    @Test
    public void doneOnLastSlideOpensGames() throws Exception {
        Activity intro = launch();
        // Three taps on Next go from slide 1 to slide 4, where Done must be visible.
        for (int slide = 1; slide < 4; slide++) {
            intro.findViewById(R.id.next).performClick();
        }
        assertEquals(View.VISIBLE, intro.findViewById(R.id.done).getVisibility());
        assertOpensGames(intro, R.id.done);
    }
}

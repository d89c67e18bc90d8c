/*
 * Builds the launcher screen under Robolectric and checks four things. Its status-bar and
 * background colour come from the saved theme: green by default, black once dark mode is saved. It
 * creates an interstitial ad. After its delay it starts MainActivity and finishes.
 */
package com.valdeza.studion.CompoundInterest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does: startupScreen, which opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartupScreenTest {

    /**
     * Each call builds a fresh splash, so a theme saved beforehand is read as it starts.
     */
    private startupScreen splash() {
        return Robolectric.buildActivity(startupScreen.class).setup().get();
    }

    @Test
    public void launcherShowsTheSplashThenOpensMainActivity() throws Exception {
        startupScreen splash = splash();
        int green = splash.getResources().getColor(R.color.myGreen);
        assertEquals(green, splash.getWindow().getStatusBarColor());
        assertEquals(green, ((ColorDrawable) splash.findViewById(R.id._startUpScreenLayout).getBackground()).getColor());
        // The ad object must exist even though the ad classes here never load anything.
        assertNotNull(InterstitialAds.getInterstitialAd());

        // Real time passes and the main looper is not idled, yet MainActivity must already have
        // been started by then.
        Thread.sleep(1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainActivity must also start from the exact intent that the splash sent.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void savedDarkModeGivesTheDarkSplash() {
        Context context = RuntimeEnvironment.getApplication();
        // Saved before the splash is built, since its colours and icon are checked right after
        // creation.
        ThemeManager.saveDarkMode(context, true);
        startupScreen splash = splash();
        assertEquals(context.getResources().getColor(R.color.myBlack), splash.getWindow().getStatusBarColor());
        ImageView icon = splash.findViewById(R.id._iconImage);
        assertEquals(R.drawable.dark_mode_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}

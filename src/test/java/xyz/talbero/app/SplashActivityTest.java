/*
 * Follows the launch path: the splash shows the app name and starts MainActivity only after its
 * delay. That intent then opens a MainActivity that loads the home page.
 */
package xyz.talbero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as its launcher does: the splash, then the web app. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashShowsTheBrandThenOpensTheHomePage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView name = splash.findViewById(R.id.splash_app_name);
        assertEquals(splash.getString(R.string.app_name), name.getText().toString());
        // Before the delay passes, no activity has been started.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Advancing the main looper's clock by the delay runs the posted start and finish.
        ShadowLooper.idleMainLooper(SplashActivity.SPLASH_DELAY_MS, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building MainActivity from the captured intent matches what the system would launch
        // next.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        WebView webview = main.findViewById(R.id.webview);
        assertEquals(MainActivity.HOME_URL, shadowOf(webview).getLastLoadedUrl());
    }
}

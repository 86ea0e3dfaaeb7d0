/*
 * Checks MainActivity's WebView screen on a fresh install, where no login is stored and the home
 * page loads at once. It covers the WebView settings and progress bar and the fullscreen
 * custom-view swap. It also checks the error the generated binding raises when a required view is
 * missing.
 */
package xyz.talbero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import xyz.talbero.app.databinding.ActivityMainBinding;

/** The web screen: home page, progress bar and fullscreen video. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private WebView webview;
    private ShadowWebView shadowWebView;

    @Before
    public void setUp() {
        // Building through setup runs onCreate and the rest of the start lifecycle.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webview = activity.findViewById(R.id.webview);
        shadowWebView = shadowOf(webview);
    }

    @Test
    public void loadsTheHomePageWithProgressUntilItHasFinished() {
        View progress = activity.findViewById(R.id.progress_bar);
        assertEquals(MainActivity.HOME_URL, shadowWebView.getLastLoadedUrl());
        assertTrue(webview.getSettings().getJavaScriptEnabled());
        assertTrue(webview.getSettings().getDomStorageEnabled());
        // No page callback has run yet, so the bar is still showing; calling onPageFinished by
        // hand hides it.
        assertEquals(View.VISIBLE, progress.getVisibility());

        shadowWebView.getWebViewClient().onPageFinished(webview, MainActivity.HOME_URL);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void customViewGoesFullscreenAndBack() {
        FrameLayout container = activity.findViewById(R.id.fullscreen_container);
        View video = new View(activity);

        // A null callback is fine because MainActivity never uses it.
        shadowWebView.getWebChromeClient().onShowCustomView(video, null);
        assertSame(container, video.getParent());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, webview.getVisibility());

        shadowWebView.getWebChromeClient().onHideCustomView();
        // Hiding removes every child, so the next custom view starts with an empty container.
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.VISIBLE, webview.getVisibility());
    }

    @Test
    public void bindNamesTheMissingView() {
        View root = activity.getLayoutInflater().inflate(R.layout.activity_main, null);
        ((FrameLayout) root).removeView(root.findViewById(R.id.biometric_overlay));
        NullPointerException e = assertThrows(NullPointerException.class,
            () -> ActivityMainBinding.bind(root));
        assertEquals("Missing required view with ID: xyz.talbero.app:id/biometric_overlay", e.getMessage());
    }
}

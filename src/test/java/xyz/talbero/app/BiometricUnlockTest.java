/*
 * Drives MainActivity's biometric start with Robolectric's shadow prompt and WebView. setUp stores
 * a login with biometrics on. Each test starts the activity and ends the prompt one way. It then
 * checks that the overlay hides, the home page loads and whether the login script ran. The last
 * test checks the first-run wipe instead.
 */
package xyz.talbero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricPrompt;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** A start with biometrics on and a stored login, and a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class BiometricUnlockTest {

    private SecureStorage storage;
    private MainActivity activity;
    private View overlay;
    private ShadowWebView webview;

    @Before
    public void setUp() {
        storage = new SecureStorage(RuntimeEnvironment.getApplication());
        // The quote in the password checks that the script escapes it.
        storage.saveCredentials("11987654321", "s3\"nha");
        storage.setBiometricEnabled(true);
    }

    private void startAfterFirstRun() {
        // Marking the first run done first stops onCreate from wiping the credentials saved in
        // setUp.
        storage.markFirstRunDone();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        overlay = activity.findViewById(R.id.biometric_overlay);
        webview = shadowOf((WebView) activity.findViewById(R.id.webview));
        // Lets the shadow run the WebViewClient page callbacks on later loads, which is how
        // onPageFinished gets to evaluate the pending script.
        webview.performSuccessfulPageLoadClientCallbacks();
    }

    /** Ends the prompt with result and runs BiometricHelper's callback on the main looper. */
    private void endPrompt(Runnable result) {
        // The first idle lets the prompt start; the second runs the callback posted back to the
        // main looper. Every outcome must hide the overlay and load home.
        ShadowLooper.idleMainLooper();
        result.run();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(MainActivity.HOME_URL, webview.getLastLoadedUrl());
    }

    @Test
    public void successHandsTheLoginToThePage() {
        startAfterFirstRun();
        TextView text = activity.findViewById(R.id.biometric_overlay_text);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(activity.getString(R.string.biometric_verifying), text.getText().toString());
        // Nothing is loaded while the prompt is open.
        assertNull(webview.getLastLoadedUrl());

        endPrompt(ShadowBiometricPrompt::authenticateCurrentSessionSuccessfully);
        // JSONObject.quote escaped the quote in s3"nha, so the script stays a single valid call.
        assertEquals("biometricLogin(\"11987654321\", \"s3\\\"nha\")", webview.getLastEvaluatedJavascript());
    }

    @Test
    public void cancelLoadsThePageForAManualLogin() {
        startAfterFirstRun();
        endPrompt(() -> ShadowBiometricPrompt.authenticateCurrentSessionWithError(
            BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelado"));
        assertNull(webview.getLastEvaluatedJavascript());
    }

    @Test
    public void errorShowsItsMessage() {
        startAfterFirstRun();
        endPrompt(() -> ShadowBiometricPrompt.authenticateCurrentSessionWithError(
            BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Muitas tentativas"));
        assertEquals("Muitas tentativas", ShadowToast.getTextOfLatestToast());
        assertNull(webview.getLastEvaluatedJavascript());
    }

    @Test
    public void onlyTheFirstStartClearsStoredCredentials() {
        // setUp never marked the first run done, so this start clears the credentials; the second
        // start finds it marked and keeps the new ones.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(storage.hasCredentials());

        storage.saveCredentials("11987654321", "s3nha");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(storage.hasCredentials());
    }
}

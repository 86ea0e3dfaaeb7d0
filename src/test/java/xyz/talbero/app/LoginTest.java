/*
 * Exercises MainActivity's WebAppInterface by calling it directly, as the page would, on a freshly
 * built activity. Each test logs in through login(), answers or inspects the latest dialog, then
 * checks SecureStorage. The last two tests check storage rules and BiometricHelper's unavailable
 * reasons on their own.
 */
package xyz.talbero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.biometrics.BiometricManager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The page's "Android" interface: login, logout and the biometric offer. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private MainActivity activity;
    private MainActivity.WebAppInterface page;
    private SecureStorage storage;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webview = activity.findViewById(R.id.webview);
        // The object registered as "Android" is the activity's own WebAppInterface, so calls here
        // take the same path as the page's.
        page = (MainActivity.WebAppInterface) shadowOf(webview).getJavascriptInterface("Android");
        storage = new SecureStorage(activity);
    }

    private AlertDialog login() {
        page.onLogin("11987654321", "s3nha");
        // Drains the main looper before reading the latest dialog, which is either the offer or
        // the unavailable notice.
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private ShadowBiometricManager biometricManager() {
        return Shadow.extract(activity.getSystemService(BiometricManager.class));
    }

    @Test
    public void loginSavesCredentialsAndYesTurnsBiometricsOn() {
        AlertDialog offer = login();
        assertEquals("11987654321", storage.getPhone());
        assertEquals("s3nha", storage.getPassword());
        assertEquals(activity.getString(R.string.bio_offer_title), shadowOf(offer).getTitle());

        click(offer, AlertDialog.BUTTON_POSITIVE);
        assertTrue(storage.isBiometricEnabled());
    }

    @Test
    public void noIsNeverOfferedAgain() {
        click(login(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(storage.wasBiometricAsked());
        // After No, login shows no new dialog, so getLatestAlertDialog returns the one already
        // dismissed.
        assertFalse(login().isShowing());
    }

    @Test
    public void laterStoresNothingSoTheNextLoginOffersAgain() {
        click(login(), AlertDialog.BUTTON_NEUTRAL);
        assertFalse(storage.isBiometricEnabled());
        assertFalse(storage.wasBiometricAsked());
        // A neutral answer leaves both flags false, so the second login builds a new offer that is
        // showing.
        assertTrue(login().isShowing());
    }

    @Test
    public void withoutHardwareTheReasonIsShownAndTheOfferMarkedAsked() {
        // With authentication reported impossible, offerBiometric takes its unavailable branch
        // instead of the offer.
        biometricManager().setCanAuthenticate(false);
        AlertDialog dialog = login();
        assertEquals(activity.getString(R.string.bio_unavailable_title), shadowOf(dialog).getTitle());
        assertEquals(BiometricHelper.getUnavailableReason(activity), shadowOf(dialog).getMessage());
        assertTrue(storage.wasBiometricAsked());
    }

    @Test
    public void logoutClearsCredentialsAndBiometrics() {
        click(login(), AlertDialog.BUTTON_POSITIVE);
        // Logging out after Yes must clear both credentials and biometrics and show the notice
        // toast.
        page.onLogout();
        ShadowLooper.idleMainLooper();
        assertFalse(storage.hasCredentials());
        assertFalse(storage.isBiometricEnabled());
        assertEquals(activity.getString(R.string.logout_clears_bio), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageRules() {
        // A missing password counts as no credentials, and a refusal outlives clearCredentials, so
        // a logout does not bring the offer back.
        storage.saveCredentials("11987654321", null);
        assertFalse(storage.hasCredentials());

        storage.markBiometricAsked();
        storage.clearCredentials();
        assertTrue(storage.wasBiometricAsked());
    }

    @Test
    public void unavailableReasons() {
        biometricManager().setCanAuthenticate(false);
        assertEquals("Este dispositivo não possui sensor biométrico.",
            BiometricHelper.getUnavailableReason(activity));
        // A device with a sensor but nothing enrolled gets the enrollment message instead of the
        // no-sensor one.
        biometricManager().setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        assertEquals("Cadastre uma digital ou Face ID nas configurações do celular para usar este recurso.",
            BiometricHelper.getUnavailableReason(activity));
    }
}

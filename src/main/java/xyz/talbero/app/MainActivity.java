/*
 * Hosts the web app in a WebView and connects its login to stored credentials and a biometric
 * unlock. onCreate clears credentials on a first run, sets up the WebView and registers
 * WebAppInterface. It then either starts a biometric prompt or loads HOME_URL at once. A
 * successful prompt leaves a biometricLogin(...) script in pendingLogin, which onPageFinished runs
 * after the home page loads. The page calls back through onLogin and onLogout, which save or clear
 * credentials and may offer biometrics.
 */
package xyz.talbero.app;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import xyz.talbero.app.databinding.ActivityMainBinding;

/** Mostra o web app num WebView e liga o login da página ao SecureStorage e à biometria. */
public class MainActivity extends FragmentActivity {

    static final String HOME_URL = "https://talbero.xyz/";

    private ActivityMainBinding binding;
    private SecureStorage storage;
    /** Script biometricLogin(...) que roda uma vez, quando a página terminar de carregar. */
    private String pendingLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        storage = new SecureStorage(this);
        if (storage.isFirstRun()) {
            // Uma instalação nova não herda credenciais de uma anterior.
            storage.clearCredentials();
            // Marking the run done keeps later starts from wiping credentials saved after this
            // one.
            storage.markFirstRunDone();
        }

        WebSettings settings = binding.webview.getSettings();
        // JavaScript must be on for the page, for evaluateJavascript and for the Android
        // interface; DOM storage lets the page keep its own local data.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Um WebViewClient mantém os links dentro do WebView.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
                // Clearing the script after its first use makes it run once, so a later load or
                // reload does not log in again.
                if (pendingLogin != null) {
                    view.evaluateJavascript(pendingLogin, null);
                    pendingLogin = null;
                }
            }
        });
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The custom view, such as fullscreen video, takes the WebView's place on screen
                // until onHideCustomView removes it and shows the WebView again.
                binding.fullscreenContainer.addView(view);
                binding.fullscreenContainer.setVisibility(View.VISIBLE);
                binding.webview.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                binding.fullscreenContainer.removeAllViews();
                binding.fullscreenContainer.setVisibility(View.GONE);
                binding.webview.setVisibility(View.VISIBLE);
            }
        });
        // The page reaches WebAppInterface as window.Android, both for login and for logout.
        binding.webview.addJavascriptInterface(new WebAppInterface(), "Android");

        // Biometrics are tried only when they are enabled, credentials are stored and the device
        // can authenticate; otherwise the page loads with no pending login.
        if (storage.isBiometricEnabled() && storage.hasCredentials()
            && BiometricHelper.isAvailable(this)) {
            unlockWithBiometrics();
        } else {
            loadHome();
        }
    }

    private void loadHome() {
        binding.biometricOverlay.setVisibility(View.GONE);
        binding.webview.loadUrl(HOME_URL);
    }

    private void unlockWithBiometrics() {
        // The overlay covers the screen while the prompt runs; nothing loads until one of the
        // three callbacks calls loadHome, which hides it again.
        binding.biometricOverlay.setVisibility(View.VISIBLE);
        BiometricHelper.authenticate(this, getString(R.string.biometric_title),
            getString(R.string.biometric_subtitle), new BiometricHelper.AuthCallback() {
                @Override
                public void onSuccess() {
                    // JSONObject.quote makes each value an escaped JS string literal, so a
                    // password s3"nha gives biometricLogin("11987654321", "s3\"nha"); it is set
                    // before loadHome so onPageFinished finds it.
                    pendingLogin = "biometricLogin(" + JSONObject.quote(storage.getPhone()) + ", "
                        + JSONObject.quote(storage.getPassword()) + ")";
                    loadHome();
                }

                @Override
                public void onError(String message) {
                    Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
                    loadHome();
                }

                @Override
                public void onCancel() {
                    loadHome();
                }
            });
    }

    /** Oferece a biometria depois de um login, até o usuário aceitar ou recusar de vez. */
    private void offerBiometric() {
        // Without usable biometrics the reason is shown and the offer is marked asked, so onLogin
        // stops offering it.
        if (!BiometricHelper.isAvailable(this)) {
            new AlertDialog.Builder(this)
                .setTitle(R.string.bio_unavailable_title)
                .setMessage(BiometricHelper.getUnavailableReason(this))
                .setPositiveButton(android.R.string.ok, null)
                .show();
            storage.markBiometricAsked();
            return;
        }
        // Yes enables biometrics, which stops further offers because onLogin checks
        // isBiometricEnabled; No records the refusal.
        new AlertDialog.Builder(this)
            .setTitle(R.string.bio_offer_title)
            .setMessage(R.string.bio_offer_message)
            .setPositiveButton(R.string.bio_offer_yes, (dialog, which) -> storage.setBiometricEnabled(true))
            .setNegativeButton(R.string.bio_offer_no, (dialog, which) -> storage.markBiometricAsked())
            // "Agora não" não grava nada: a oferta volta no próximo login.
            .setNeutralButton(R.string.bio_offer_again, null)
            .show();
    }

    /** Interface "Android" da página. O WebView a chama fora da thread de UI. */
    class WebAppInterface {
        @JavascriptInterface
        public void onLogin(String phone, String password) {
            runOnUiThread(() -> {
                storage.saveCredentials(phone, password);
                // The offer appears only while biometrics are off and have been neither refused
                // nor found unavailable.
                if (!storage.isBiometricEnabled() && !storage.wasBiometricAsked()) {
                    offerBiometric();
                }
            });
        }

        @JavascriptInterface
        public void onLogout() {
            runOnUiThread(() -> {
                // Read before clearing, since clearCredentials also turns biometrics off, as the
                // logout test expects.
                boolean biometricWasOn = storage.isBiometricEnabled();
                storage.clearCredentials();
                if (biometricWasOn) {
                    Toast.makeText(MainActivity.this, R.string.logout_clears_bio, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}

/*
 * Shows the splash layout, then after SPLASH_DELAY_MS on the main looper starts MainActivity and
 * finishes itself.
 */
package xyz.talbero.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import xyz.talbero.app.databinding.ActivitySplashBinding;

/** Tela de abertura: mostra a marca por um instante e abre a MainActivity. */
public class SplashActivity extends Activity {

    static final long SPLASH_DELAY_MS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySplashBinding.inflate(getLayoutInflater()).getRoot());
        // Finishing after the start drops the splash from the back stack, so Back from the web app
        // does not return here.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, SPLASH_DELAY_MS);
    }
}

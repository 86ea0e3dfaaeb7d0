/*
 * Stores the login phone and password in an encrypted preferences file whose master key is kept in
 * the Android Keystore. Biometric and first-run flags go in a separate plain private preferences
 * file. The constructor chooses the credential store once. If the encrypted store cannot be built,
 * it uses a plain private file with a different name, so entries written there stay apart from the
 * encrypted file. Each credential or flag method reads or writes one of the two files, and
 * clearing credentials also turns biometric login off.
 */
package xyz.talbero.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

/**
 * Armazenamento seguro de dados sensíveis usando EncryptedSharedPreferences.
 * Usa AES-256-GCM com chave mestra armazenada no Android Keystore.
 *
 * Salva apenas dados de sessão (telefone, senha e preferência de biometria).
 */
public class SecureStorage {

    private static final String TAG = "SecureStorage";
    private static final String PREFS_FILE = "ff_secure_prefs";
    private static final String KEY_PHONE = "user_phone";
    private static final String KEY_PASSWORD = "user_password";
    private static final String KEY_BIO_ON = "biometric_enabled";
    private static final String KEY_ASKED_BIO = "biometric_asked";
    private static final String KEY_FIRST_RUN = "first_run_done";

    /**
     * Either the encrypted store or the "_fb" plain file, chosen once in the constructor; every
     * credential method goes through this field.
     */
    private final SharedPreferences prefs;
    // Preferências não-sensíveis ficam em SharedPreferences normal.
    private final SharedPreferences flagPrefs;

    public SecureStorage(Context context) {
        SharedPreferences tmpPrefs;
        try {
            MasterKey masterKey = new MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build();
            tmpPrefs = EncryptedSharedPreferences.create(
                context,
                PREFS_FILE,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (Exception e) {
            Log.e(TAG, "Falha ao inicializar EncryptedSharedPreferences, usando fallback", e);
            // The "_fb" suffix keeps these plain entries in their own file instead of sharing
            // PREFS_FILE with the encrypted store.
            tmpPrefs = context.getSharedPreferences(PREFS_FILE + "_fb", Context.MODE_PRIVATE);
        }
        prefs = tmpPrefs;
        flagPrefs = context.getSharedPreferences(PREFS_FILE + "_flags", Context.MODE_PRIVATE);
    }

    // ===== CREDENCIAIS =====

    public void saveCredentials(String phone, String password) {
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // getPhone and getPassword see the new values right away.
        prefs.edit()
            .putString(KEY_PHONE, phone)
            .putString(KEY_PASSWORD, password)
            .apply();
    }

    public String getPhone() {
        return prefs.getString(KEY_PHONE, null);
    }

    public String getPassword() {
        return prefs.getString(KEY_PASSWORD, null);
    }

    /**
     * True only when both keys hold a value; a phone stored without a password counts as no
     * credentials.
     */
    public boolean hasCredentials() {
        return getPhone() != null && getPassword() != null;
    }

    public void clearCredentials() {
        prefs.edit()
            .remove(KEY_PHONE)
            .remove(KEY_PASSWORD)
            .apply();
        // Clearing credentials also switches biometric login off; the asked and first-run flags
        // stay as they are.
        setBiometricEnabled(false);
    }

    // ===== BIOMETRIA =====

    public boolean isBiometricEnabled() {
        return flagPrefs.getBoolean(KEY_BIO_ON, false);
    }

    public void setBiometricEnabled(boolean enabled) {
        flagPrefs.edit().putBoolean(KEY_BIO_ON, enabled).apply();
    }

    // ===== CONTROLE DE OFERTA =====

    public boolean wasBiometricAsked() {
        return flagPrefs.getBoolean(KEY_ASKED_BIO, false);
    }

    public void markBiometricAsked() {
        flagPrefs.edit().putBoolean(KEY_ASKED_BIO, true).apply();
    }

    public boolean isFirstRun() {
        // Inverted flag: returns true until markFirstRunDone stores true, including on a fresh
        // install where the key is absent and the default false applies.
        return !flagPrefs.getBoolean(KEY_FIRST_RUN, false);
    }

    public void markFirstRunDone() {
        flagPrefs.edit().putBoolean(KEY_FIRST_RUN, true).apply();
    }
}

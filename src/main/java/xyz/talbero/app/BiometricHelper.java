package xyz.talbero.app;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

/**
 * Autenticação via BiometricPrompt.
 *
 * setAllowedAuthenticators(BIOMETRIC_WEAK | DEVICE_CREDENTIAL) aceita a
 * biometria do dispositivo (digital, face, etc) ou, como alternativa, o
 * PIN/padrão/senha de tela.
 */
public class BiometricHelper {

    /**
     * Exactly one of these methods runs per prompt, always on the UI thread. Unrecognised attempts
     * call none of them.
     */
    public interface AuthCallback {
        /** Autenticação reconhecida com sucesso. */
        void onSuccess();
        /** Erro não cancelável (ex: sem hardware, lockout). */
        void onError(String message);
        /** Usuário cancelou ou recusou a autenticação. */
        void onCancel();
    }

    /** Verifica se o dispositivo pode autenticar com biometria ou credencial de tela. */
    public static boolean isAvailable(FragmentActivity activity) {
        BiometricManager bm = BiometricManager.from(activity);
        // Keep this mask identical to the one in authenticate(), or a true result here may not
        // match what the prompt accepts.
        int result = bm.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK
            | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
        return result == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** Retorna um motivo de indisponibilidade legível para o usuário. */
    public static String getUnavailableReason(FragmentActivity activity) {
        BiometricManager bm = BiometricManager.from(activity);
        int result = bm.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK
            | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
        // Any other result, including BIOMETRIC_SUCCESS, gets the generic message below.
        switch (result) {
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                return "Cadastre uma digital ou Face ID nas configurações do celular para usar este recurso.";
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                return "Este dispositivo não possui sensor biométrico.";
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                return "Sensor biométrico temporariamente indisponível.";
            default:
                return "Biometria não disponível.";
        }
    }

    /**
     * Executa a autenticação. Cancelamentos chegam como onCancel; os demais
     * erros chegam como onError com a mensagem do sistema.
     */
    public static void authenticate(FragmentActivity activity, String title,
                                    String subtitle, AuthCallback callback) {
        // BiometricPrompt delivers its callbacks on the main thread's executor; each handler
        // below calls the AuthCallback through the UI thread.
        Executor executor = ContextCompat.getMainExecutor(activity);

        // Com DEVICE_CREDENTIAL permitido, o PromptInfo não leva
        // setNegativeButtonText().
        BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor,
            new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    // Posted to the UI thread so callers can touch views directly.
                    activity.runOnUiThread(callback::onSuccess);
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                    activity.runOnUiThread(() -> {
                        // Cancelamento pelo sistema, pelo usuário ou pelo botão
                        // negativo vira onCancel; os demais erros vão para onError.
                        if (errorCode == BiometricPrompt.ERROR_CANCELED ||
                            errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
                            errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                            callback.onCancel();
                        } else {
                            // errString is the system's text for the error, passed on unchanged.
                            callback.onError(errString.toString());
                        }
                    });
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    // Tentativa não reconhecida (ex: digital errada) — o prompt
                    // continua aberto para nova tentativa, sem chamar callback.
                }
            });

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK
                | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
            .build();

        // Returns immediately. The outcome arrives later through the callbacks above.
        biometricPrompt.authenticate(promptInfo);
    }
}

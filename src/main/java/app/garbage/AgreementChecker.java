package app.garbage;

import app.clean2.PreferenceStore;

/**
 * Records and reads the user's acceptance of the user agreement (and of the Android 11 storage
 * authorisation). Until the agreement is recorded, SDK start-up, analytics and scans hold back.
 */
public class AgreementChecker {

    private static final String KEY_AGREEMENT = "key_auth_user_agreement";

    private static final String KEY_ANDROID11 = "key_auth_user_android11";

    public static boolean isAuthUserAgreement() {
        return PreferenceStore.getInstance().getBoolean(KEY_AGREEMENT, false);
    }

    public static void authUserAgreement() {
        PreferenceStore.getInstance().putBoolean(KEY_AGREEMENT, true);
    }

    public static void authUserAndroid11() {
        PreferenceStore.getInstance().putBoolean(KEY_ANDROID11, true);
    }

    public static boolean isAuthUserAndroid11() {
        return PreferenceStore.getInstance().getBoolean(KEY_ANDROID11, false);
    }
}

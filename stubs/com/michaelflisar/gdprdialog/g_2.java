// Stand-in for the consent dialog library's consent values (not served), under the short name the app uses.
package com.michaelflisar.gdprdialog;

public enum g_2 {
    UNKNOWN(false),
    NO_CONSENT(false),
    NON_PERSONAL_CONSENT_ONLY(false),
    PERSONAL_CONSENT(true),
    AUTOMATIC_PERSONAL_CONSENT(true);

    private final boolean personal;

    g_2(boolean personal) {
        this.personal = personal;
    }

    /** Whether this value allows personalized ads. */
    public boolean a() {
        return personal;
    }
}

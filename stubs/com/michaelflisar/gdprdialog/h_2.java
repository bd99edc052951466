// Stand-in for the consent dialog library's stored consent state (not served), under the short name the
// app uses.
package com.michaelflisar.gdprdialog;

public class h_2 {
    private final g_2 consent;

    public h_2(g_2 consent) {
        this.consent = consent;
    }

    /** The stored consent. */
    public g_2 a() {
        return consent;
    }
}

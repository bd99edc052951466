/*
 * Keeps one ConsentDialog in a final field, passed around as a single reference.
 */
package com.velvovik.internal.consent;

public final class ConsentHolder {

    public final ConsentDialog consentRef;

    public ConsentHolder(ConsentDialog consent) {
        consentRef = consent;
    }
}

package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentInformation;

/** Stand-in (the consent SDK's internals under a shrunk name no jar has): a consent update's outcome: status, privacy options, form. */
public class a_2 {
    public final int consentStatus;
    public final ConsentInformation.PrivacyOptionsRequirementStatus privacyOptions;
    public final q_2 form;

    public a_2(int consentStatus, ConsentInformation.PrivacyOptionsRequirementStatus privacyOptions, q_2 form) {
        this.consentStatus = consentStatus;
        this.privacyOptions = privacyOptions;
        this.form = form;
    }
}

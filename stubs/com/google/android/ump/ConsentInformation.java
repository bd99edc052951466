package com.google.android.ump;

/** Stand-in (Google's consent SDK, not served; the app asks through the consent dialog): the privacy options requirement. */
public interface ConsentInformation {
    enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }
}

package com.velvovik.mediation

/** Stand-in for the in-tree SDK's privacy settings type (its file is missing; the SDK is not rebuilt): what a network adapter's onUserPrivacyChanged is handed. */
interface PrivacyProvider

package adsession;

/** Stand-in for the open measurement SDK's event owner under an invented name (not served): none, or the native side. */
public enum VerificationOwner { NONE, NATIVE }

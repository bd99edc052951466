package adsession;

/** Stand-in for the open measurement SDK's creative type under an invented name (not served): an HTML or a native creative. */
public enum CreativeType { HTML, NATIVE }

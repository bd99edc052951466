package adsession;

/** Stand-in for the open measurement SDK's creative kind under an invented name (not served): HTML display, native display or video. */
public enum AdType { HTML_DISPLAY, NATIVE_DISPLAY, VIDEO }

package adsession;

/** Stand-in for the open measurement SDK's impression rule under an invented name (not served): when the view is viewable, or once it begins to render. */
public enum ImpressionTrigger { VIEWABLE, BEGIN_TO_RENDER }

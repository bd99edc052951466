package fg;

/** Stand-in for the media player's DRM types under a shrunk name no jar has (not served): a DRM key request; only the type its callers name. */
public class v_2 {
}

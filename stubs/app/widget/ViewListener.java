package app.widget;

/** Stand-in for an ad SDK internal under a name no jar has (not served, not rebuilt): the listener an ad view reports to. */
public interface ViewListener {
}

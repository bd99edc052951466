package app.parcel3;

/** Stand-in for a Play services client type under a name no jar has (not served, not rebuilt): the service proxy it holds once bound. */
public interface ServiceHolder {
    Object getService();
}

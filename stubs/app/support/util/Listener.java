package app.support.util;

/** Stand-in for a Play services internal callback under a shrunk name no jar has: takes the object to report to. */
public interface Listener {
    void zza_4(Object target);
}

package app.dispatch5;

/** Stand-in for a media player callback under a shrunk name no jar has (not served): the two members that `app/config/CrashReportProvider` implements. */
public interface z_2 {
    void e(app.core.i1_2 item);

    void w();
}

package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's flag list under a shrunk name no jar has): S8 whether a failed signal is reported (off unless set). */
public final class dm_2 {
    public static final xl_2 S8 = new xl_2("gads:signal:report_failures", Boolean.FALSE);

    private dm_2() {}
}

package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's flag list under a shrunk name no jar has): S8 whether a failed signal is reported, and the native ad, content fetch, clearcut, reporting and view tracking flags (each its default unless set). */
public final class dm_2 {
    public static final xl_2 V2 = new xl_2("gads:native:signals_ad_targeting", Boolean.FALSE);
    public static final xl_2 S8 = new xl_2("gads:signal:report_failures", Boolean.FALSE);
    public static final xl_2 W4 = new xl_2("gads:native:attribution_description", "Ad choices");
    public static final xl_2 Nb = new xl_2("gads:native:media_second_attempt", Boolean.FALSE);
    public static final xl_2 t7 = new xl_2("gads:native:media_scale_type", Boolean.FALSE);
    public static final xl_2 Q0 = new xl_2("gads:content_fetch:skip_tag_name", "ad_skip_tag");
    public static final xl_2 r6 = new xl_2("gads:clearcut:enabled", Boolean.FALSE);
    public static final xl_2 cc = new xl_2("gads:attribution_reporting:full_reporting", Boolean.FALSE);
    public static final xl_2 x6 = new xl_2("gads:view_tracking:enabled", Boolean.FALSE);

    private dm_2() {}
}

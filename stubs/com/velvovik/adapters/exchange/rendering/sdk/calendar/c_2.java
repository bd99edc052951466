// Stand-in for the ad SDK's shrunk calendar recurrence under this name (no jar has it): frequency, interval, end date and the BY fields.
package com.velvovik.adapters.exchange.rendering.sdk.calendar;

public final class c_2 {
    public enum Frequency { DAILY, MONTHLY, WEEKLY, YEARLY }

    public Frequency a;
    public Integer b;
    public d_2 c;
    public Short[] e;
    public Short[] f;
    public Short[] g;
    public Short[] h;
    public Short[] i;
}

// Stand-in for the ad SDK's shrunk switch map under this name (no jar has it): a recurrence frequency's ordinal to its case, 1 to 4.
package com.velvovik.adapters.exchange.rendering.sdk.calendar;

public final class b_2 {
    public static final int[] a = new int[c_2.Frequency.values().length];

    static {
        a[c_2.Frequency.DAILY.ordinal()] = 1;
        a[c_2.Frequency.MONTHLY.ordinal()] = 2;
        a[c_2.Frequency.WEEKLY.ordinal()] = 3;
        a[c_2.Frequency.YEARLY.ordinal()] = 4;
    }
}

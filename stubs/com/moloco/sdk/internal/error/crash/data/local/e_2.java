// Stand-in for the ad SDK's shrunk calendar event under this name (no jar has it): its texts, dates and recurrence.
package com.moloco.sdk.internal.error.crash.data.local;

import com.velvovik.adapters.exchange.rendering.sdk.calendar.c_2;
import com.velvovik.adapters.exchange.rendering.sdk.calendar.d_2;

public final class e_2 {
    public String c;
    public String d;
    public String e;
    public d_2 f;
    public d_2 g;
    public c_2 h;
    public d_2 i;
}

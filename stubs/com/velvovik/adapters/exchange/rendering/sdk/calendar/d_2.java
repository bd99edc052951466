// Stand-in for the ad SDK's shrunk calendar date under this name (no jar has it): the date and its flag.
package com.velvovik.adapters.exchange.rendering.sdk.calendar;

import java.util.Date;

public final class d_2 {
    public Date a;
    public boolean b;
}

package com.google.android.gms.internal.ads;

import java.util.Optional;
import java.util.function.Function;

/** Stand-in for a table of the ads SDK's program opcode handlers (a shrunk name no jar has): each handler
 * reports that this stand-in does not run the SDK's programs. */
public final class kc_2 {
    public static final Function<dd_2, Optional<cc_2>> b = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> c = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> d = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> e = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> f = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> g = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> h = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> i = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> j = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> k = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> l = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> m = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> n = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> o = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> p = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> q = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> r = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> s = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> t = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> u = machine -> Optional.of(cc_2.y);
    public static final Function<dd_2, Optional<cc_2>> v = machine -> Optional.of(cc_2.y);
}

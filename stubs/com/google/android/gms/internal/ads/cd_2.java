package com.google.android.gms.internal.ads;

import java.util.HashMap;

/** Stand-in for the ads SDK's opcode table by number (a shrunk name no jar has): the stand-in knows no opcodes. */
public final class cd_2 {
    public static final HashMap<Long, pc_2> a = new HashMap<>();
}

package com.google.android.gms.internal.ads

/** Stand-in for a shrunk protobuf-lite builder of the ads SDK that no jar has, over an i11 message. */
class h11(message: i11) : fs1(message)

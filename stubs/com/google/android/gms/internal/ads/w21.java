package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

/** Stand-in (the crypto library inside the ads SDK under a shrunk name no jar has): G writes length bytes of input XOR keystream to output. */
public final class w21 {
    private w21() {}

    public static void G(ByteBuffer output, ByteBuffer input, ByteBuffer keyStream, int length) {
        for (int i = 0; i < length; i++) output.put((byte) (input.get() ^ keyStream.get()));
    }
}

package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

/** Stand-in (the crypto library inside the ads SDK under a shrunk name no jar has): a ChaCha20 cipher as AeadCipherBase's subclasses make
 * it: b its initial counter; b(counter, nonce) and f(counter, nonce) a keystream block, c encrypts into a buffer, e the nonce size. */
public abstract class kh1 {
    public int b;

    public abstract ByteBuffer b(int counter, byte[] nonce);

    public abstract ByteBuffer f(int counter, byte[] nonce);

    public abstract void c(byte[] nonce, ByteBuffer output, ByteBuffer input);

    public abstract int e();
}

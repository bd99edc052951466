package com.google.android.gms.internal.firebase_auth_api;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Stand-in for the crypto library inside Firebase Auth under a shrunk name no jar has: AES-SIV's parts from a key: a the AES-CMAC PRF (first half), b the CTR key (second half), c the output prefix of an id (0x01 and the id, or none); d and e the zero and one blocks, f the CTR cipher. */
public final class ng_2 {
    public static final byte[] d = new byte[16];
    public static final byte[] e = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1};
    public static final ThreadLocal<Cipher> f = ThreadLocal.withInitial(() -> {
        try {
            return Cipher.getInstance("AES/CTR/NoPadding");
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    });

    /** AES-CMAC over a key. */
    public static final class Cmac {
        private final SecretKeySpec key;

        Cmac(byte[] key) {
            this.key = new SecretKeySpec(key, "AES");
        }

        /** The first size bytes of the CMAC of data. */
        public byte[] b(int size, byte[] data) throws GeneralSecurityException {
            Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, key);
            byte[] k1 = b9_2.T(aes.doFinal(new byte[16]));
            byte[] k2 = b9_2.T(k1);
            int blocks = Math.max(1, (data.length + 15) / 16);
            boolean complete = data.length > 0 && data.length % 16 == 0;
            byte[] state = new byte[16];
            for (int i = 0; i < blocks - 1; i++) {
                state = aes.doFinal(b9_2.K(state, Arrays.copyOfRange(data, i * 16, i * 16 + 16)));
            }
            byte[] last = Arrays.copyOfRange(data, (blocks - 1) * 16, data.length);
            byte[] lastBlock;
            if (complete) {
                lastBlock = b9_2.K(last, k1);
            } else {
                byte[] padded = Arrays.copyOf(last, 16);
                padded[last.length] = (byte) 0x80;
                lastBlock = b9_2.K(padded, k2);
            }
            return Arrays.copyOf(aes.doFinal(b9_2.K(state, lastBlock)), size);
        }
    }

    public final Cmac a;
    public final byte[] b;
    public final byte[] c;

    public ng_2(byte[] key, Integer id) {
        int half = key.length / 2;
        a = new Cmac(Arrays.copyOf(key, half));
        b = Arrays.copyOfRange(key, half, key.length);
        c = id == null ? new byte[0] : ByteBuffer.allocate(5).put((byte) 1).putInt(id).array();
    }
}

package com.google.android.gms.internal.ads;

import java.math.BigInteger;
import java.util.Arrays;

/** Stand-in (the crypto library inside the ads SDK under a shrunk name no jar has): k the Poly1305 tag of data under a 32-byte key. */
public final class gz0 {
    private static final BigInteger P = BigInteger.ONE.shiftLeft(130).subtract(BigInteger.valueOf(5));
    private static final BigInteger CLAMP = new BigInteger("0ffffffc0ffffffc0ffffffc0fffffff", 16);

    private gz0() {}

    public static byte[] k(byte[] key, byte[] data) {
        BigInteger r = littleEndian(Arrays.copyOfRange(key, 0, 16)).and(CLAMP);
        BigInteger s = littleEndian(Arrays.copyOfRange(key, 16, 32));
        BigInteger accumulator = BigInteger.ZERO;
        for (int i = 0; i < data.length; i += 16) {
            byte[] block = Arrays.copyOfRange(data, i, Math.min(i + 16, data.length));
            BigInteger n = littleEndian(block).add(BigInteger.ONE.shiftLeft(8 * block.length));
            accumulator = accumulator.add(n).multiply(r).mod(P);
        }
        byte[] big = accumulator.add(s).toByteArray();
        byte[] tag = new byte[16];
        for (int i = 0; i < 16 && i < big.length; i++) tag[i] = big[big.length - 1 - i];
        return tag;
    }

    private static BigInteger littleEndian(byte[] bytes) {
        byte[] big = new byte[bytes.length + 1];
        for (int i = 0; i < bytes.length; i++) big[bytes.length - i] = bytes[i];
        return new BigInteger(big);
    }

    /** internals: the hash manager's rolling hash over the first count tokens (base 16785407, modulus 1073807359). */
    public static long G(int count, String[] tokens) {
        long hash = 0L;
        for (int i = 0; i < count; i++) {
            hash = (hash * 16785407L % 1073807359L + (mb0.d(tokens[i]) + 2147483647L) % 1073807359L) % 1073807359L;
        }
        return hash;
    }

    /** base to the power exponent, modulo 1073807359. */
    public static long E(int exponent, long base) {
        long result = 1L;
        for (int i = 0; i < exponent; i++) {
            result = result * base % 1073807359L;
        }
        return result;
    }

    /** count tokens from start, joined with spaces. */
    public static String u(String[] tokens, int start, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = start; i < start + count && i < tokens.length; i++) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(tokens[i]);
        }
        return text.toString();
    }

    /** Adds the hash to the queue, which keeps the limit greatest hashes. */
    @SuppressWarnings("unchecked")
    public static void r(int limit, long hash, String text, int count, java.util.PriorityQueue queue) {
        queue.add(new ri_2(hash, text, count));
        if (queue.size() > limit) {
            queue.poll();
        }
    }
}

package com.dravivan.sdk.ad.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stand-in for the dravivan ad SDK's hash helper (not in the tree): the MD5 of a text, in lower-case hex ("" for none). */
public final class Encrypter {
    private Encrypter() {
    }

    public static String md5(String text) throws NoSuchAlgorithmException {
        if (text == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}

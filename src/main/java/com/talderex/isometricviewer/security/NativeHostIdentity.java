/*
 * Collects the identity of the app that owns the given context and returns it as a flat string
 * array. The array holds the package name, then "1" or "0" for the package manager's debuggable
 * flag, then "sha256:" and "sha1:" fingerprints of each signing certificate. Certificates are
 * taken from SigningInfo on API 28 and later, and from the older signatures field below that. A
 * missing package name or missing certificates raise SecurityException, while a null context is
 * reported and yields null.
 */
package com.talderex.isometricviewer.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import app.dispatch6.Logger2;


import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class NativeHostIdentity {

    private NativeHostIdentity() {
    }

    /**
     * Returns null only for a null context. Other failures throw: SecurityException from the
     * checks below, and anything the package manager or MessageDigest throw passes through the
     * broad throws clause.
     */
    public static String[] collect(Context context) throws Exception {
        if (context == null) {
            Logger2.report("Host context is missing");
            return null;
        }

        Context appContext = context.getApplicationContext();
        // Prefers the application context and keeps the given one if getApplicationContext returns
        // null.
        context = appContext != null ? appContext : context;
        String packageName = context.getPackageName();
        if (packageName == null || packageName.isEmpty()) {
            throw new SecurityException("Host package name is missing");
        }

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        // Reads the debuggable bit from the installed ApplicationInfo, not from build-time values.
        boolean debuggableInPackageManager = (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        Signature[] signatures;
        if (Build.VERSION.SDK_INT >= 28) {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            SigningInfo signingInfo = packageInfo.signingInfo;
            if (signingInfo == null) {
                throw new SecurityException("Host signing information is missing");
            }
            // With several signers the current APK signers are used; with one signer the rotation
            // history is used, which can list past certificates as well as the current one.
            signatures = signingInfo.hasMultipleSigners()
                    ? packageInfo.signingInfo.getApkContentsSigners()
                    : packageInfo.signingInfo.getSigningCertificateHistory();
            // An empty history falls back to the current APK signers before the shared emptiness
            // check below.
            if (signatures == null || signatures.length == 0) {
                signatures = packageInfo.signingInfo.getApkContentsSigners();
            }
        } else {
            @SuppressWarnings("deprecation")
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            signatures = packageInfo.signatures;
        }
        if (signatures == null || signatures.length == 0) {
            throw new SecurityException("Host signing certificates are missing");
        }

        // LinkedHashSet drops repeated fingerprints but keeps first-seen order, so each
        // certificate adds its sha256 entry and then its sha1 entry.
        Set<String> certificateFingerprints = new LinkedHashSet<>();
        // digest() resets each MessageDigest after use, so one instance of each is reused for
        // every certificate.
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        for (Signature signature : signatures) {
            if (signature == null) {
                continue;
            }
            byte[] certificate = signature.toByteArray();
            certificateFingerprints.add("sha256:" + toHex(sha256.digest(certificate)));
            certificateFingerprints.add("sha1:" + toHex(sha1.digest(certificate)));
        }
        // Reached only when every array entry was null.
        if (certificateFingerprints.isEmpty()) {
            throw new SecurityException("Host signing certificates are empty");
        }

        // Sized for the fingerprints plus the package name and the flag. With one certificate the
        // result has four entries: name, flag, sha256, sha1.
        ArrayList<String> fields = new ArrayList<>(certificateFingerprints.size() + 2);
        fields.add(packageName);
        fields.add(debuggableInPackageManager ? "1" : "0");
        fields.addAll(certificateFingerprints);
        return fields.toArray(new String[0]);
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first. Masking with 0xff makes
     * bytes unsigned, so byte -1 gives "ff" and byte 10 gives "0a".
     */
    private static String toHex(byte[] value) {
        char[] hex = "0123456789abcdef".toCharArray();
        StringBuilder result = new StringBuilder(value.length * 2);
        for (byte item : value) {
            int unsigned = item & 0xff;
            result.append(hex[unsigned >>> 4]);
            result.append(hex[unsigned & 0x0f]);
        }
        return result.toString();
    }
}

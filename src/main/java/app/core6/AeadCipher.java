/*
 * Packs several unrelated behaviours into one final class. The constructor fixes the kind field,
 * which selects what toString, zza and zza_4 do, and value holds the single integer each role
 * works on. In the cipher roles value is a required key length. c and e check key, IV and
 * ciphertext lengths and then decrypt with a javax.crypto Cipher, and zzc maps a 16- or 32-byte
 * size to a constant from e8_2. In the animation roles value is a frame count or a look-ahead
 * count: scheduleDecode queues decode jobs on a shared executor, and wrapIndex folds any index
 * into 0 to value-1 for a positive value. loadVersion reads and caches the firebase-auth library
 * version and turns it into a numeric version code.
 */
package app.core6;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.fragment.app.p1_2;

import backend.Animation2;
import callbacks.Callback2;

import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.internal.ads.ai0;
import com.google.android.gms.internal.ads.f20;
import com.google.android.gms.internal.ads.im_2;
import com.google.android.gms.internal.ads.kz1;
import com.google.android.gms.internal.ads.lz1;
import com.google.android.gms.internal.ads.se_2;
import com.google.android.gms.internal.ads.zb0;
import com.google.android.gms.internal.ads.ze_2;
import com.google.android.gms.internal.firebase_auth_api.e8_2;
import com.google.android.gms.internal.firebase_auth_api.f6_2;
import com.google.android.gms.internal.firebase_auth_api.g4_2;
import com.google.android.gms.internal.firebase_auth_api.i5_2;
import com.google.android.gms.internal.firebase_auth_api.j8_2;
import com.google.android.gms.internal.firebase_auth_api.r6_2;
import com.google.android.gms.internal.firebase_auth_api.t7_2;
import com.google.android.gms.internal.firebase_auth_api.x7_2;

import app.parcel3.LibraryRegistry;
import app.parcel3.Preconditions;

import app.support.util.Listener;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

import com.facebook.common.logging.FLog;
import logging.Logger2;

import pager.MultiTypeHolder;

import com.facebook.common.references.CloseableReference;

import util.Streams;

public final class AeadCipher implements FrameSource, zb0, ai0, x7_2, t7_2, Listener {
    // Selects which of the merged behaviours this instance provides.
    public final int kind;
    /**
     * The one integer every role reads: a key length for kinds 11 and 12, a parsed version code
     * for kind 10, a frame count for the index wrapper, a status for kind 15, or a code mapped by
     * zza for kind 1.
     */
    public int value;

    /**
     * Turns a version string into a single int using the parts list that j8_2.s returns. A string
     * that cannot be parsed, or that has exactly two parts, gives -1.
     */
    public AeadCipher(String version) {
        this.kind = 10;
        int versionCode;
        try {
            j8_2 versionNumberParser = j8_2.q();
            List parts = versionNumberParser.s(version);
            // Example: parts "21", "0", "3" give 21*1000000 + 0*1000 + 3 = 21000003, and a single
            // part "7" parses the whole string as 7. Each part after the first two must stay below
            // 1000, or it spills into the next field.
            versionCode = parts.size() == 1 ? Integer.parseInt(version) : parts.size() >= 3 ? (Integer.parseInt((String) parts.get(0)) * 1000000) + (Integer.parseInt((String) parts.get(1)) * 1000) + Integer.parseInt((String) parts.get(2)) : -1;
        } catch (IllegalArgumentException e) {
            // IllegalArgumentException covers the NumberFormatException thrown by
            // Integer.parseInt, so both branches end with a code of -1.
            if (Log.isLoggable("LibraryVersionContainer", 3)) {
                String.format("Version code parsing failed for: %s with exception %s.", version, e);
                versionCode = -1;
            } else {
                versionCode = -1;
            }
        }
        this.value = versionCode;
    }

    /**
     * Looks up the firebase-auth version in the shared registry map, or loads it once from a
     * classpath properties file, and wraps it in a version-code instance of kind 10.
     */
    public static AeadCipher loadVersion() {
        LibraryRegistry libraryVersionRegistry = LibraryRegistry.instance;
        im_2 logger = LibraryRegistry.logger;
        String str;
        Preconditions.checkNotEmpty("firebase-auth", "Please provide a valid libraryName");
        ConcurrentHashMap concurrentHashMap = libraryVersionRegistry.versions;
        // A cached entry, including a cached "UNKNOWN", skips the resource read on every later
        // call.
        if (concurrentHashMap.containsKey("firebase-auth")) {
            str = (String) concurrentHashMap.get("firebase-auth");
        } else {
            InputStream inputStream = null;
            Properties properties = new Properties();
            str = null;
            try {
                // A null stream means the resource is absent; str then stays null and is replaced
                // by "UNKNOWN" below.
                inputStream = LibraryRegistry.class.getResourceAsStream("/firebase-auth.properties");
                if (inputStream != null) {
                    properties.load(inputStream);
                    str = properties.getProperty("version", null);
                    StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 25);
                    sb.append("firebase-auth version is ");
                    sb.append(str);
                    String message = sb.toString();
                    // The built log line is discarded; only the level check remains.
                    if (Log.isLoggable(logger.c, 2)) {
                        String prefix = logger.d;
                        if (prefix != null) {
                            prefix.concat(message);
                        }
                    }
                } else {
                    String message = new StringBuilder(56).append("Failed to get app version for libraryName: firebase-auth").toString();
                    if (Log.isLoggable(logger.c, 5)) {
                        String prefix = logger.d;
                        if (prefix != null) {
                            prefix.concat(message);
                        }
                    }
                }
            } catch (IOException e) {
                String message = new StringBuilder(56).append("Failed to get app version for libraryName: firebase-auth").toString();
                if (Log.isLoggable(logger.c, 6)) {
                    String prefix = logger.d;
                    if (prefix != null) {
                        prefix.concat(message);
                    }
                }
            } finally {
                if (inputStream != null) {
                    Streams.closeQuietly(inputStream);
                }
            }
            // Covers both the missing resource and the IOException path, as well as a file that
            // has no "version" key.
            if (str == null) {
                if (Log.isLoggable(logger.c, 3)) {
                    String prefix = logger.d;
                    if (prefix != null) {
                        prefix.concat(".properties file is dropped during release process. Failure to read app version is expected during Google internal testing where locally-built libraries are used");
                    }
                }
                str = "UNKNOWN";
            }
            // The fallback is cached too, so a failed read is not retried while the map holds the
            // entry.
            concurrentHashMap.put("firebase-auth", str);
        }
        // Both empty and "UNKNOWN" reach the constructor as "-1".
        if (TextUtils.isEmpty(str)) {
            str = "-1";
        } else if (str.equals("UNKNOWN")) {
            str = "-1";
        }
        return new AeadCipher(str);
    }

    /**
     * In this class the FrameSource role yields no frames; release, updateSize and onStop do
     * nothing either.
     */
    @Override
    public final CloseableReference getFrame(int index, int viewWidth, int viewHeight) {
        return null;
    }

    @Override
    public final void release() {
    }

    /**
     * Decrypts a buffer whose first offset bytes are skipped. The next 12 bytes feed the parameter
     * spec and the remainder is decrypted; the key must be exactly value bytes long.
     */
    @Override
    public final byte[] c(byte[] key, int offset, byte[] ciphertext) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        if (ciphertext.length < offset) {
            ze_2.o("ciphertext too short");
            return null;
        } else if (key.length != this.value) {
            ze_2.o("invalid key size");
            return null;
        } else {
            SecretKeySpec keySpec = f6_2.c(key);
            // At least 28 bytes must follow the offset: 12 go to the parameter spec and 16 or more
            // go to doFinal.
            if (ciphertext.length < offset + 28) {
                ze_2.o("ciphertext too short");
                return null;
            }
            AlgorithmParameterSpec parameterSpec = f6_2.a(offset, 12, ciphertext);
            Cipher cipher = f6_2.b();
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, keySpec, parameterSpec);
            // Example: a 40-byte buffer with offset 5 passes the 33-byte minimum and decrypts the
            // 23 bytes that start at index 17.
            return cipher.doFinal(ciphertext, offset + 12, (ciphertext.length - offset) - 12);
        }
    }

    /**
     * This role always reports 0, whatever context or string it is given.
     */
    @Override
    public final int d(Context context, String str, boolean z) {
        return 0;
    }

    /**
     * Decrypts with a caller-supplied 12-byte IV and optional associated data. Only the part of
     * ciphertext from offset onward is used. A wrong key length throws, while the other failed
     * checks report through ze_2.o and return null.
     */
    @Override
    public final byte[] e(byte[] key, byte[] iv, byte[] ciphertext, int offset, byte[] associatedData) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        if (key.length != this.value) {
            throw new InvalidAlgorithmParameterException(p1_2.d(key.length, "Unexpected key length: "));
        } else if (!r6_2.b(2)) {
            ze_2.o("Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
            return null;
        } else {
            SecretKeySpec keySpec = f6_2.c(key);
            if (iv.length != 12) {
                ze_2.o("iv is wrong size");
                return null;
            } else if (ciphertext.length < offset + 16) {
                ze_2.o("ciphertext too short");
                return null;
            } else {
                // Offset 0 with length iv.length, which is 12 here, hands the whole IV array to
                // the parameter spec.
                AlgorithmParameterSpec parameterSpec = f6_2.a(0, iv.length, iv);
                Cipher cipher = f6_2.b();
                cipher.init(2, keySpec, parameterSpec);
                // updateAAD is skipped for an empty array, so an empty array and no associated
                // data are treated alike.
                if (associatedData.length != 0) {
                    cipher.updateAAD(associatedData);
                }
                // Example: a 48-byte buffer with offset 8 decrypts its last 40 bytes.
                return cipher.doFinal(ciphertext, offset, ciphertext.length - offset);
            }
        }
    }

    /**
     * Returns value unchanged, so in the version role it returns the parsed version code.
     */
    @Override
    public final int f(Context context, String str) {
        return this.value;
    }

    /**
     * Queues decodes for the next value frames after lastFrame, wrapping at the decoder's frame
     * count. Frames that already have a pending job or are already in animationData are skipped.
     */
    @Override
    public final void scheduleDecode(MultiHolder holder, Callback2 animationData, Animation2 loopData, int lastFrame) {
        for (int i = 1; i <= this.value; i++) {
            // Example: value 3, lastFrame 8 and 10 frames give frames 9, 0 and 1. A frame count of
            // 0 throws ArithmeticException.
            int frame = (lastFrame + i) % ((MultiTypeHolder) loopData.decoder).getFrameCount();
            if (FLog.isLoggable(2)) {
                Logger2.verbose(frame, AeadCipher.class, "Preparing frame %d, last drawn: %d", lastFrame);
            }
            int hashCode = loopData.hashCode() * 31;
            // The key mixes the animation's hash with the frame index. For example, a hash of 7
            // and frame 2 give 7*31 + 2 = 219.
            int jobKey = hashCode + frame;
            Object pendingJobs = holder.pendingJobs;
            Object executor = holder.executor;
            // Checking pendingJobs, registering the job and submitting it all happen under one
            // lock, so two callers cannot both schedule the same key.
            synchronized (pendingJobs) {
                if (((SparseArray) pendingJobs).get(jobKey) != null) {
                    Logger2.trace(frame, MultiHolder.class, "Already scheduled decode job for frame %d");
                } else if (animationData.contains(frame)) {
                    Logger2.trace(frame, MultiHolder.class, "Frame %d is cached already.");
                } else {
                    // The job is registered before execute, so a concurrent check already sees it
                    // as pending.
                    f20 job = new f20(holder, loopData, animationData, frame, jobKey, 1);
                    ((SparseArray) pendingJobs).put(jobKey, job);
                    ((ExecutorService) executor).execute(job);
                }
            }
        }
    }

    @Override
    public final void updateSize(int i, int i2) {
    }

    // Remainder of index modulo value, shifted to be non-negative.
    public final int wrapIndex(int index) {
        int count = this.value;
        // Example: with value 5, index -7 leaves remainder -2 and returns 3, and index 12 returns
        // 2. A value of 0 throws ArithmeticException.
        int remainder = index % count;
        if (Integer.valueOf(remainder).intValue() >= 0) {
            return remainder;
        }
        return remainder + count;
    }

    public final int getFrameCount() {
        return this.value;
    }

    /**
     * The label is produced by p1_2.f from "X" and the decimal value.
     */
    public final String getLabel() {
        return p1_2.f("X", Integer.toString(this.value));
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final String toString() {
        // Only kind 15 has its own text; with a null locale, String.format applies no
        // localization.
        switch (this.kind) {
            case 15:
                return String.format(null, "Status: %d", Arrays.copyOf(new Object[]{Integer.valueOf(this.value)}, 1));
            default:
                return super.toString();
        }
    }

    /**
     * For kind 1 this translates value through a fixed table; every other kind returns value as
     * is.
     */
    @Override
    public final int zza() {
        switch (this.kind) {
            // The table maps 2→10, 5→11, 29→12, 42→16, 22→1073741824 and 23→15. Any other code
            // gives 0.
            case 1:
                int code = this.value;
                if (code == 2) {
                    return 10;
                }
                if (code == 5) {
                    return 11;
                }
                if (code == 29) {
                    return 12;
                }
                if (code == 42) {
                    return 16;
                }
                if (code == 22) {
                    return 1073741824;
                }
                if (code == 23) {
                    return 15;
                }
                return 0;
            case 11:
                return this.value;
            default:
                return this.value;
        }
    }

    /**
     * Chooses the e8_2 constant by key size: 16 gives e8_2.i and 32 gives e8_2.j. Any other size
     * is reported and yields null.
     */
    @Override
    public final byte[] zzc() {
        int size = this.value;
        if (size == 16) {
            return e8_2.i;
        }
        if (size == 32) {
            return e8_2.j;
        }
        ze_2.o("Could not determine HPKE AEAD ID");
        return null;
    }

    /**
     * Kind 8 makes zza_4 pass value to lz1.a.
     */
    public AeadCipher(kz1 recordEncoder, int primaryVersion) {
        this.kind = 8;
        this.value = primaryVersion;
    }

    @Override
    public final void zza_4(Object obj) {
        // Chooses the callback from kind. Kinds 7 and 8 call g and a, kind 3 calls zzr.zzdX, and
        // every other kind, including 9, calls lz1.i.
        switch (this.kind) {
            case 3:
                ((zzr) obj).zzdX(this.value);
                break;
            case 7:
                ((lz1) obj).g(this.value);
                break;
            case 8:
                ((lz1) obj).a(this.value);
                break;
            default:
                ((lz1) obj).i(this.value);
                break;
        }
    }

    /**
     * General form that sets both fields directly; AnimatedFrameSource uses it with kind 16 to
     * make an index wrapper over a frame count.
     */
    public AeadCipher(int value, int kind){

        this.value =  value;
        this.kind = kind;
    }

    /**
     * Kind 7 routes zza_4 to lz1.g.
     */
    public AeadCipher(kz1 recordEncoder, int primaryVersion, long timestamp) {
        this.kind = 7;
        this.value = primaryVersion;
    }

    /**
     * Kind 9 has no case of its own in zza_4, so it reaches the default branch, lz1.i.
     */
    public AeadCipher(kz1 recordEncoder, int primaryVersion, se_2 firstValue, se_2 secondValue) {
        this.kind = 9;
        this.value = primaryVersion;
    }
    /**
     * Sets only kind; value keeps its default of 0.
     */
    public AeadCipher(byte marker, int variant){

        kind =  variant;
    }
    /**
     * Copies the other instance's value but always takes kind 5.
     */
    public AeadCipher(AeadCipher primary) {
        this.kind = 5;
        this.value = primary.value;
    }

    /**
     * Accepts the parameters only when b is 12, c is 16 and d is g4_2.z. Each other case is
     * reported through ze_2.o before the constructor leaves.
     */
    public AeadCipher(i5_2 parameters) {
        this.kind = 12;
        if (parameters.b != 12) {
            ze_2.o("invalid IV size");
            throw null;
        } else if (parameters.c != 16) {
            ze_2.o("invalid tag size");
            throw null;
        } else if (parameters.d != g4_2.z) {
            ze_2.o("invalid variant");
            throw null;
        } else {
            // value becomes the key length that c and e require.
            this.value = parameters.a;
        }
    }

    /**
     * Kind 11 only accepts 16 or 32, so zzc always finds a matching constant for instances made
     * here.
     */
    public AeadCipher(int keySize) throws InvalidAlgorithmParameterException {
        this.kind = 11;
        if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(p1_2.d(keySize, "Unsupported key length: "));
        } else {
            this.value = keySize;
        }
    }
}

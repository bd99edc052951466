/*
 * One class that implements four callback interfaces: bundle decoding, Task continuation,
 * component factory and release. Its type code selects the behaviour wherever a method has more
 * than one. Static helpers build an exception message by string concatenation and throw it. The IO
 * ones go through sneakyThrow, so a checked IOException, EOFException or FileNotFoundException can
 * leave methods that declare no throws clause. loadExtractorConstructor looks up optional media
 * extractor classes by name through reflection, so a missing class surfaces as
 * ClassNotFoundException at call time.
 */
package app.dispatch7;

import android.net.Uri;
import android.os.Bundle;
import android.os.storage.StorageManager;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import appcheck.AppCheckToken;
import appcheck.AppCheckTokenResult;
import appcheck.TokenContext;
import app.dispatch2.Bundleable;
import bundling.BundleableCreator;
import components.ComponentFactory;
import errors.AppCheckException;
import extractors.Extractor;
import lifecycle.Releasable;
import playback.AdGroup;
import playback.AdPlaybackState;
import app.tagged.Metadata;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.UUID;

public final class ReflectiveHelper implements BundleableCreator, Continuation, ComponentFactory, Releasable {
    /**
     * Only loadExtractorConstructor (2 versus any other value) and fromBundle (4 versus any other
     * value) branch on this code.
     */
    public final int type;

    public ReflectiveHelper(TokenContext tokenContext) {
        // The TokenContext argument is not stored; this constructor only sets the code to 6.
        this.type = 6;
    }

    /**
     * Each throw helper has a void return type but never returns. The message is the prefix str
     * followed by the value, so "bad size: " and 12 give "bad size: 12".
     */
    public static void throwIllegalState(long value, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(value).toString());
    }

    public static void throwIoFor(Object obj, String str) {
        throw sneakyThrow(new IOException(new StringBuilder(str).append(obj).toString()));
    }

    public static void throwIllegalArgumentFor(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    /**
     * Builds str, obj, " to ", obj2, so "rename " with a and b gives "rename a to b".
     */
    public static void throwIoFromTo(String str, Object obj, Object obj2) {
        throw sneakyThrow(new IOException(new StringBuilder(str).append(obj).append(" to ").append(obj2).toString()));
    }

    /**
     * The message starts with a backslash and an n as two literal characters, because the source
     * escapes the backslash, and ends with an ellipsis after the content.
     */
    public static void throwNewlineNotFound(Object obj, long limit) {
        throw sneakyThrow(new EOFException("\\n not found: limit=" + limit + " content=" + obj + "\u2026"));
    }

    public static void throwIllegalArgumentPair(String str, Object obj, Object obj2) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(" and ").append(obj2).toString());
    }

    /**
     * Returns the platform constant for the default storage volume's UUID.
     */
    public static UUID defaultStorageUuid() {
        return StorageManager.UUID_DEFAULT;
    }

    public static void throwIo(String str, Object obj, Object obj2, Object obj3) {
        throw sneakyThrow(new IOException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString()));
    }

    public static void throwFileNotFound(Object obj, String str) {
        throw sneakyThrow(new FileNotFoundException(new StringBuilder(str).append(obj).toString()));
    }

    /**
     * The caller passes a partly built message, which is changed in place: the value and a closing
     * parenthesis are appended, so "index (" with 5 becomes "index (5)".
     */
    public static void throwIllegalArgumentWithParen(int value, StringBuilder sb) {
        sb.append(value);
        sb.append(')');
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalArgument(int value, StringBuilder sb) {
        sb.append(value);
        throw new IllegalArgumentException(sb.toString());
    }

    public final Constructor loadExtractorConstructor() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Constructor constructor;
        switch (this.type) {
            case 2:
                // For code 2, the FLAC extractor's one-int constructor is returned only when
                // FlacLibrary.isAvailable() returns Boolean.TRUE; a false or null result gives
                // null, so callers must handle a null constructor.
                constructor = Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0])) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE) : null;
                break;
            default:
                // Any other code returns the no-argument MidiExtractor constructor, and asSubclass
                // throws ClassCastException if the loaded class does not extend Extractor.
                constructor = Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
                break;
        }
        return constructor;
    }

    @Override
    public final Object getComponents(Metadata metadata) {
        // The metadata argument is ignored, and every call returns the default
        // FirebaseInstallations instance.
        return com.google.firebase.installations.FirebaseInstallations.getInstance();
    }

    /**
     * Nothing to release: this object holds only the type code.
     */
    @Override
    public final void release() {
    }

    @Override
    public final Object then(Task task) {
        AppCheckToken token;
        // A successful task's result is converted with AppCheckToken.fromResult. Otherwise a fixed
        // token string is paired with an AppCheckException that carries the failure's message, or
        // a default text when the message is null, and keeps the original exception as its cause.
        if (task.isSuccessful()) {
            token = AppCheckToken.fromResult((AppCheckTokenResult) task.getResult());
        } else {
            Exception exception = task.getException();
            token = new AppCheckToken("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", new AppCheckException(exception.getMessage() != null ? exception.getMessage() : "Unknown error generating App Check token", task.getException()));
        }
        // Either way the continuation returns an already completed Task, so a failure travels
        // inside the token and does not fail the returned Task.
        return Tasks.forResult(token);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // A Java switch matches case 4 no matter where default is written, so every code other
        // than 4 decodes a single AdGroup.
        switch (this.type) {
            default:
                // Missing long, int and boolean keys read as 0 or false through Bundle's defaults.
                long timeUs = bundle.getLong(AdGroup.TIME_US);
                int count = bundle.getInt(AdGroup.COUNT);
                int flags = bundle.getInt(AdGroup.FLAGS);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdGroup.URIS);
                int[] intArray = bundle.getIntArray(AdGroup.STATES);
                long[] longArray = bundle.getLongArray(AdGroup.DURATIONS_US);
                long contentPosition = bundle.getLong(AdGroup.CONTENT_POSITION);
                boolean played = bundle.getBoolean(AdGroup.PLAYED);
                // Absent arrays become empty ones, so a bundle holding only the time yields an
                // AdGroup with no states, URIs or durations.
                if (intArray == null) {
                    intArray = new int[0];
                }
                return new AdGroup(timeUs, count, flags, intArray, parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, contentPosition, played);
            case 4:
                ArrayList parcelableArrayList2 = bundle.getParcelableArrayList(AdPlaybackState.ADS_LIST);
                AdGroup[] adGroupArr;
                if (parcelableArrayList2 == null) {
                    adGroupArr = new AdGroup[0];
                } else {
                    adGroupArr = new AdGroup[parcelableArrayList2.size()];
                    for (int index = 0; index < parcelableArrayList2.size(); index++) {
                        // Each nested Bundle is decoded through AdGroup.CREATOR, so the list must
                        // hold Bundles, and the array keeps their order.
                        adGroupArr[index] = (AdGroup) AdGroup.CREATOR.fromBundle((Bundle) parcelableArrayList2.get(index));
                    }
                }
                long resumePositionUs = bundle.getLong(AdPlaybackState.RESUME_POSITION, 0L);
                // A missing content duration defaults to -9223372036854775807, which is
                // Long.MIN_VALUE + 1, and a missing removed count defaults to 0.
                long contentDurationUs = bundle.getLong(AdPlaybackState.CONTENT_DURATION, -9223372036854775807L);
                return new AdPlaybackState(adGroupArr, resumePositionUs, contentDurationUs, bundle.getInt(AdPlaybackState.REMOVED_COUNT, 0));
        }
    }

    /**
     * The code passed here decides which branch loadExtractorConstructor and fromBundle take.
     */
    public ReflectiveHelper(int type) {
        this.type = type;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

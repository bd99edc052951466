package app.worlds;

import br.com.gamemods.nbtmanipulator.NbtCompound;
import br.com.gamemods.nbtmanipulator.NbtFile;
import br.com.gamemods.nbtmanipulator.NbtIO;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Shared world helpers. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** A length in dp as pixels of the context's screen (the exchange's banner size). */
    public static int dpToPx(android.content.Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Reads a level.dat (the 8-byte header, then little-endian NBT) into plain values: numbers, strings, lists of
     * them and maps for compounds.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> readNbt(InputStream in) throws IOException {
        return (Map<String, Object>) NbtIO.readNbtFile(in, true, true).getCompound().toJava();
    }

    /**
     * Puts a world's spawn (SpawnX, SpawnY, SpawnZ of its level.dat), where the game places the player, at a block.
     * [compressed] tells how the file is stored; it is written back as the game writes it.
     */
    public static void writePlayerPosition(File levelDat, int x, int y, int z, boolean compressed) throws IOException {
        NbtFile file = NbtIO.readNbtFile(levelDat, compressed, true, true);
        NbtCompound root = file.getCompound();
        root.set("SpawnX", x);
        root.set("SpawnY", y);
        root.set("SpawnZ", z);
        WorldSkeleton.writeLevelDat(levelDat, file);
    }

    /** A JSON object as plain values: maps for objects, lists for arrays (AdUtils.parseJsonToMap). */
    public static HashMap<String, Object> jsonToMap(JSONObject json) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, plainValue(json.get(key)));
        }
        return map;
    }

    private static Object plainValue(Object value) throws JSONException {
        if (value instanceof JSONObject) return jsonToMap((JSONObject) value);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) list.add(plainValue(array.get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    // ads: the checks and unit conversion that ads.util.AdUtils' merged math and duration helpers call
    /** Guava's message format: each %s takes the next argument, the rest are appended in brackets. */
    public static String lenientFormat(String template, Object... args) {
        return com.google.common.base.Strings.lenientFormat(template, args);
    }

    public static long checkNonNegative(long value, String role) {
        if (value < 0) {
            throw new IllegalArgumentException(role + " (" + value + ") must be >= 0");
        }
        return value;
    }

    /** Whether the served Play services ads SDK has the age-restricted treatment setting (util2.AdUtils.isChildDirected). */
    public static boolean supportsAgeRestriction() {
        try {
            com.google.android.gms.ads.RequestConfiguration.class.getMethod("getAgeRestrictedTreatment");
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** [value] in [unit] as milliseconds, saturated at the long range. */
    public static long toMillis(long value, kotlin.time.DurationUnit unit) {
        return java.util.concurrent.TimeUnit.valueOf(unit.name()).toMillis(value);
    }
    /** Ktor's HttpResponse.bodyAsText in its compiled form, as the continuation app.http.ResumeDecode re-enters it. */
    public static Object readTextSource(io.ktor.client.statement.HttpResponse response, java.nio.charset.Charset fallbackCharset,
            kotlin.coroutines.Continuation continuation) {
        if (continuation instanceof app.http.ResumeDecode && ((app.http.ResumeDecode) continuation).label < 0) {
            return com.talderex.isometricviewer.engine.SuspendFramesKt.resumedValue(((app.http.ResumeDecode) continuation).result);
        }
        app.http.ResumeDecode frame = new app.http.ResumeDecode(com.talderex.isometricviewer.engine.SuspendFramesKt.completionOf(continuation));
        frame.label = 1;
        return io.ktor.client.statement.HttpResponseKt.bodyAsText(response, fallbackCharset, frame);
    }

    /** Ktor's HttpResponse.bodyAsChannel in its compiled form, as the continuation app.http.ResumeOne re-enters it. */
    public static Object readByteChannel(io.ktor.client.statement.HttpResponse response, kotlin.coroutines.Continuation continuation) {
        if (continuation instanceof app.http.ResumeOne && ((app.http.ResumeOne) continuation).label < 0) {
            return com.talderex.isometricviewer.engine.SuspendFramesKt.resumedValue(((app.http.ResumeOne) continuation).result);
        }
        app.http.ResumeOne frame = new app.http.ResumeOne(com.talderex.isometricviewer.engine.SuspendFramesKt.completionOf(continuation));
        frame.label = 1;
        return io.ktor.client.statement.HttpResponseKt.bodyAsChannel(response, frame);
    }
}

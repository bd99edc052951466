/*
 * Parses, compares and stores dotted numeric versions kept in a world folder's
 * isometricviewer_target_version.txt file. parseVersion is the one normalizer: reading, writing
 * and maxVersion all pass text through it. Stored and compared values are therefore one to four
 * dot-separated digit groups taken from the start of the text, each fitting in an int.
 */
package app.worlds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dispatch6.Logger2;

public abstract class TargetVersions {
    public static final Pattern VERSION_PATTERN =
            Pattern.compile("^\\s*([0-9]+(?:\\.[0-9]+){0,3})");

    /**
     * Inputs that do not parse are skipped, and the result is null only when none parse. Missing
     * parts count as 0 and ties keep the earlier value, so "1.2" against "1.2.0" returns "1.2",
     * while "1.10" beats "1.9" numerically.
     */
    public static String maxVersion(String... versions) {
        String max = null;
        for (String version : versions) {
            String parsed = parseVersion(version);
            if (parsed == null) {
                continue;
            }
            if (max == null) {
                max = parsed;
                continue;
            }
            String[] candidateParts = parsed.split("\\.");
            String[] maxParts = max.split("\\.");
            int length = Math.max(candidateParts.length, maxParts.length);
            int compare = 0;
            for (int index = 0; index < length; index++) {
                int candidate = index < candidateParts.length
                        ? Integer.parseInt(candidateParts[index])
                        : 0;
                int stored = index < maxParts.length ? Integer.parseInt(maxParts[index]) : 0;
                if (candidate != stored) {
                    compare = Integer.compare(candidate, stored);
                    break;
                }
            }
            if (compare > 0) {
                max = parsed;
            }
        }
        return max;
    }

    public static String parseVersion(String version) {
        if (version == null)
            return null;
        Matcher matcher = VERSION_PATTERN.matcher(version);
        if (!matcher.find()) {
            return null;
        }
        String normalized = matcher.group(1);
        try {
            String[] parts = normalized.split("\\.");
            for (String part : parts) {
                // A digit group too large for int, such as "99999999999", throws here and rejects
                // the whole version. This check also guarantees that the parseInt calls in
                // maxVersion succeed.
                Integer.parseInt(part);
            }
            return normalized;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String readTargetVersion(File worldDir) {
        File metadata = new File(worldDir,
                "isometricviewer_target_version.txt");
        if (!metadata.isFile()) {
            return null;
        }
        try (FileInputStream input = new FileInputStream(metadata)) {
            return readVersionStream(input);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readVersionStream(InputStream input) throws IOException {
        if (input == null) {
            return null;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Reads in 32-byte chunks and returns null once more than 64 bytes would be buffered, so
        // an oversized file is rejected rather than truncated.
        byte[] data = new byte[32];
        while (true) {
            int read = input.read(data);
            if (read < 0) {
                break;
            }
            if (read == 0) {
                continue;
            }
            if (buffer.size() + read > 64) {
                return null;
            }
            buffer.write(data, 0, read);
        }
        // Only the leading version survives parsing, so the trailing newline written by
        // writeTargetVersion is ignored.
        String parsed = new String(buffer.toByteArray(), StandardCharsets.US_ASCII);
        return parseVersion(parsed);
    }

    public static void writeTargetVersion(File worldDir, String targetVersion) throws IOException {
        // A missing directory or an invalid version is logged and skipped without throwing; only
        // failures while writing the file raise IOException.
        if (!worldDir.isDirectory()) {
            Logger2.error("World directory is missing for target-version metadata");
            return;
        }
        String normalized = parseVersion(targetVersion);
        if (normalized == null) {
            Logger2.error("Invalid target version metadata");
            return;
        }
        File metadata = new File(worldDir,
                "isometricviewer_target_version.txt");
        try (FileOutputStream output = new FileOutputStream(metadata)) {
            output.write(normalized.getBytes(StandardCharsets.US_ASCII));
            output.write('\n');
            output.flush();
            // sync forces the written bytes to the storage device before the stream is closed.
            output.getFD().sync();
        }
    }
}

/*
 * Static helpers for building add-on packs from a building: they size-check a structure against
 * fixed limits, derive a stable namespace and five UUIDs from its trimmed name, encode ARGB pixels
 * as an RGBA PNG, escape JSON text and format numbers for display. The only state lives in two
 * SharedPreferences files: one holds a per-key pack version counter and the other a catalog filter
 * flag. When an export exceeds a limit, showTooLargeDialog formats the measured and maximum values
 * through formatLimitValue. Its button can switch the compatible-buildings filter on through
 * setCompatibleBuildingsShown. Separately, isLegacyBlockError scans an exception's cause chain for
 * legacy block-id failures.
 */
package com.talderex.isometricviewer.addon;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.worlds.WorldDialogBuilder;

import com.talderex.buildingsformcpe.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Every member is static, and being abstract the class cannot be instantiated directly.
 */
public abstract class AddonUtils {

    /**
     * Turns a chunk footprint and an inclusive Y range into block sizes, a tile count (32 by 64 by
     * 32 blocks per tile, each axis rounded up) and a volume used as the byte estimate. It marks
     * the result compatible only when each axis is 1 to 320 blocks, the volume is at most
     * 12,000,000 and the tile count is at most 500.
     */
    public static final PreflightResult measureStructure(int maxY, int minY, int minimumChunkX, int minimumChunkZ) {
        // Rejects non-positive chunk counts or an inverted Y range before any arithmetic,
        // returning zero sizes and a false first flag.
        if (minimumChunkX <= 0 || minimumChunkZ <= 0 || maxY < minY) {
            return new PreflightResult(false, true, 0L, 0L, 0L, 0L);
        }
        final long sizeX = (long) minimumChunkX * 16L;
        // The range is inclusive, so minY -64 and maxY 319 give 384; the cast to long comes first,
        // so the int subtraction cannot overflow.
        final long sizeY = (long) maxY - minY + 1L;
        final long sizeZ = (long) minimumChunkZ * 16L;
        final long structureAxisX = (sizeX + 31L) / 32L;
        // Equals ceil(sizeY / 64): for sizeY 384, (383 + 64) / 64 = 6.
        final long structureAxisY = ((long) maxY - minY + 64L) / 64L;
        final long structureAxisZ = (sizeZ + 31L) / 32L;
        final long estimatedTileCount = multiplyClamped(multiplyClamped(structureAxisX, structureAxisY), structureAxisZ);
        final long estimatedStructureBytes = multiplyClamped(multiplyClamped(sizeX, sizeY), sizeZ);
        // Example: 10 by 10 chunks with Y 0..99 give 160*100*160 = 2,560,000 and 5*2*5 = 50 tiles,
        // which is compatible. 20 by 20 chunks with 320 rows give 500 tiles but 32,768,000 volume,
        // which fails.
        final boolean compatible = sizeX >= 1 && sizeX <= 320
                && sizeY >= 1 && sizeY <= 320
                && sizeZ >= 1 && sizeZ <= 320
                && estimatedStructureBytes <= 12_000_000L
                && estimatedTileCount <= 500L;
        return new PreflightResult(true, compatible, sizeX, sizeY, sizeZ, estimatedTileCount);
    }

    /**
     * Saturating product: any non-positive factor yields 0 and overflow yields Long.MAX_VALUE, so
     * the limit comparisons above stay correct for huge inputs.
     */
    public static long multiplyClamped(long left, long right) {
        if (left <= 0 || right <= 0) return 0L;
        // Checks the quotient before multiplying: 2^62 times 4 exceeds Long.MAX_VALUE / 4, so it
        // clamps instead of wrapping negative.
        if (left > Long.MAX_VALUE / right) return Long.MAX_VALUE;
        return left * right;
    }

    /**
     * Everything returned is a pure function of the trimmed name, so " House " and "House" give
     * the same namespace and UUIDs on every run.
     */
    public static StructureAddonIdentity createPackIdentity(String buildingName) throws NoSuchAlgorithmException {
        final String displayName = StringsKt.trim((CharSequence) buildingName).toString();
        final String identity = "namespace:" + displayName;
        final byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(identity.getBytes(StandardCharsets.UTF_8));
        // Hex-encodes the SHA-256 digest and keeps its first 16 characters, which are the first
        // eight bytes. %02x on a Byte adds 256 to negative values, so each byte yields exactly two
        // digits.
        final String hex = StringsKt.take(ArraysKt.joinToString(digest, "", "", "", -1, "...", (Byte b) -> String.format("%02x", b)), 16);
        final String namespace = "bfm_" + hex;
        // Each UUID hashes a different prefix plus the same name, so the five IDs differ from one
        // another while staying stable per name.
        return new StructureAddonIdentity(
                namespace,
                nameUuid("behavior-header:" + displayName),
                nameUuid("behavior-data:" + displayName),
                nameUuid("behavior-script:" + displayName),
                nameUuid("resource-header:" + displayName),
                nameUuid("resource-module:" + displayName)
        );
    }

    // Name-based (version 5, SHA-1) UUID within a fixed namespace.
    public static UUID nameUuid(String value) throws NoSuchAlgorithmException {
        final UUID namespace = UUID.fromString("8f6936fb-8d9c-5fa9-9350-42f040fd55e8");
        final MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        final byte[] namespaceBytes = new byte[16];
        long value2 = namespace.getMostSignificantBits();
        // Writes the namespace's high 64 bits big-endian into bytes 0..7; the next loop puts the
        // low bits in 8..15, as the name-based UUID layout hashes them.
        for (int index = 0; index < 8; index++) namespaceBytes[index] = (byte) (value2 >>> (56 - index * 8));
        value2 = namespace.getLeastSignificantBits();
        for (int index = 0; index < 8; index++) namespaceBytes[8 + index] = (byte) (value2 >>> (56 - index * 8));
        sha1.update(namespaceBytes);
        final byte[] digest = sha1.digest(value.getBytes(StandardCharsets.UTF_8));
        // Forces the version nibble to 5 in byte 6 and the IETF variant bits 10 in byte 8,
        // overwriting those digest bits.
        digest[6] = (byte) ((digest[6] & 0x0F) | 0x50);
        digest[8] = (byte) ((digest[8] & 0x3F) | 0x80);
        long high = 0L;
        long low = 0L;
        // Only the first 16 of SHA-1's 20 digest bytes are packed, most significant byte first,
        // into the two longs.
        for (int index = 0; index < 8; index++) high = (high << 8) | (digest[index] & 0xFF);
        for (int index = 8; index < 16; index++) low = (low << 8) | (digest[index] & 0xFF);
        return new UUID(high, low);
    }

    /**
     * Appends one PNG chunk as length, type, data and CRC; type must be four ASCII characters for
     * a valid chunk.
     */
    public static void writePngChunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        final byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        // The length counts the data only. DataOutputStream adds no buffering here, so each write
        // lands in png immediately and in order.
        new DataOutputStream(png).writeInt(data.length);
        png.write(typeBytes);
        png.write(data);
        final CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        // The CRC covers type and data but not the length field.
        new DataOutputStream(png).writeInt((int) crc.getValue());
    }

    /**
     * Returns value as a quoted JSON string literal, so a"b becomes "a\"b". Characters at or above
     * space, including non-ASCII, pass through unchanged.
     */
    public static String escapeJsonString(String value) {
        final StringBuilder escaped = new StringBuilder(value.length() + 16);
        for (int index = 0; index < value.length(); index++) {
            final char current = value.charAt(index);
            switch (current) {
                case '"':
                    escaped.append("\\\"");
                    break;
                case '\\':
                    escaped.append("\\\\");
                    break;
                case '\b':
                    escaped.append("\\b");
                    break;
                case '\f':
                    escaped.append("\\f");
                    break;
                case '\n':
                    escaped.append("\\n");
                    break;
                case '\r':
                    escaped.append("\\r");
                    break;
                case '\t':
                    escaped.append("\\t");
                    break;
                default:
                    if (current < ' ') {
                        escaped.append(String.format(Locale.US, "\\u%04x", (int) current));
                    } else {
                        escaped.append(current);
                    }
            }
        }
        return "\"" + escaped + "\"";
    }

    /**
     * Stores the JSON as UTF-8 bytes with null as the second argument.
     */
    public static ArchiveSource createPackFile(String archiveName, String json) {
        return new ArchiveSource(
                archiveName,
                null,
                json.getBytes(StandardCharsets.UTF_8)
        );
    }

    /**
     * Expects argb to hold at least width*height pixels in row-major order; fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    public static byte[] encodePng(int width, int height, int[] argb) {
        try {
            final ByteArrayOutputStream scanlines = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                // Each scanline starts with filter type 0, meaning unfiltered bytes.
                scanlines.write(0);
                for (int x = 0; x < width; x++) {
                    final int color = argb[(y * width) + x];
                    // Reorders ARGB into RGBA bytes: 0x80FF0000 becomes FF 00 00 80.
                    scanlines.write((color >>> 16) & 0xFF);
                    scanlines.write((color >>> 8) & 0xFF);
                    scanlines.write(color & 0xFF);
                    scanlines.write((color >>> 24) & 0xFF);
                }
            }

            final ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            // Closing the stream finishes the zlib data; reading compressed before the close would
            // give a truncated IDAT.
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(
                    compressed,
                    new Deflater(Deflater.BEST_COMPRESSION)
            )) {
                deflater.write(scanlines.toByteArray());
            }

            final ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Standard eight-byte PNG file signature.
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            final ByteArrayOutputStream header = new ByteArrayOutputStream();
            try (DataOutputStream data = new DataOutputStream(header)) {
                data.writeInt(width);
                data.writeInt(height);
                // Bit depth 8 and colour type 6 (truecolour with alpha), followed by compression,
                // filter and interlace method 0.
                data.writeByte(8);
                data.writeByte(6);
                data.writeByte(0);
                data.writeByte(0);
                data.writeByte(0);
            }
            writePngChunk(png, "IHDR", header.toByteArray());
            writePngChunk(png, "IDAT", compressed.toByteArray());
            writePngChunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            // Byte-array streams do not fail in practice, so the checked exception is rethrown
            // unchecked rather than declared; the throw keyword only satisfies flow analysis.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Splits the packed int into high and low 16 bits: 65539 gives "1, 1, 3".
     */
    public static String formatPackVersion(int packVersion) {
        final int major = packVersion >>> 16;
        final int minor = packVersion & 0xFFFF;
        return "1, " + major + ", " + minor;
    }

    /**
     * Whole values print without a fraction (2.0 gives "2"), others with one decimal in US format
     * (0.5 gives "0.5").
     */
    public static String formatDecimal(double value) {
        if (value % 1.0 == 0.0) {
            return String.valueOf((int) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }

    /**
     * Byte limits are shown in MB of 1,048,576 bytes, so 12,000,000 shows as "11.4 MB" in a US
     * locale. Other fields get locale-grouped integers.
     */
    public static String formatLimitValue(ExportField field, long value) {
        if (field == ExportField.STRUCTURE_BYTES) {
            return String.format(Locale.getDefault(), "%.1f MB", value / 1_048_576.0d);
        }
        final String formatted = NumberFormat.getIntegerInstance().format(value);
        return formatted;
    }

    /**
     * Synchronized on the class so two calls cannot read the same stored value. Each key's version
     * is stored separately.
     */
    public static final synchronized int nextPackVersion(Context context, String addonKey) {
        final SharedPreferences prefs = context.getSharedPreferences("building_addon_pack_versions", Context.MODE_PRIVATE);
        final int currentVersion = prefs.getInt(addonKey, 0);
        final long timestamp = System.currentTimeMillis() / 1000L;
        // The result is the later of the current Unix second and one past the stored value, capped
        // at Integer.MAX_VALUE. Two calls in second T therefore return T, then T+1.
        final int nextVersion = (int) Math.min(Integer.MAX_VALUE, Math.max(timestamp, currentVersion + 1L));
        // commit writes synchronously, so the new value is on disk before it is returned.
        prefs.edit().putInt(addonKey, nextVersion).commit();
        return nextVersion;
    }

    /**
     * Walks the whole cause chain and returns true if any message contains one of five legacy
     * id/data phrases.
     */
    public static final boolean isLegacyBlockError(Throwable error) {
        for (Throwable current = error; current != null; current = current.getCause()) {
            final String message = current.getMessage();
            // Lowercasing with Locale.US against lowercase phrases makes the match
            // case-insensitive; a null message is treated as empty and cannot match.
            String lowered = message != null ? message.toLowerCase(Locale.US) : null;
            if (lowered == null) {
                lowered = "";
            }
            if (StringsKt.contains(lowered, "legacy id/data block uses an unknown numeric id", false)
                    || StringsKt.contains(lowered, "legacy id/data block is not present in the upgrade table", false)
                    || StringsKt.contains(lowered, "legacy id/data block has a non-integral numeric id", false)
                    || StringsKt.contains(lowered, "legacy id/data block has a non-integral data value", false)
                    || StringsKt.contains(lowered, "legacy id/data block has no usable name or id", false)) {
                return true;
            }
        }
        return false;
    }

    private static final String KEY_SHOW_COMPATIBLE = "show_addon_compatible_buildings";

    /**
     * Reads the filter flag, false until set.
     */
    public static final boolean isCompatibleBuildingsShown(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("CatalogFilters", Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_SHOW_COMPATIBLE, false);
    }

    public static final void setCompatibleBuildingsShown(Context context, boolean shown) {
        final SharedPreferences prefs = context.getSharedPreferences("CatalogFilters", Context.MODE_PRIVATE);
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putBoolean(KEY_SHOW_COMPATIBLE, shown).apply();
    }

    /**
     * Builds a too-large message, adding a label, measured value and limit line when both values
     * exist. It then shows either OK, or Cancel plus a button that enables the compatible filter.
     */
    public static final void showTooLargeDialog(Activity activity, AddonExportLimitFailure failure, Runnable onShowCompatible) {
        Long actual = failure.getActual();
        Long maximum = failure.getLimit();
        // Stops before using resources or showing a dialog for an activity that is going away.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        final StringBuilder message = new StringBuilder();
        message.append(activity.getString(R.string.addon_export_too_large));

        if (actual != null) {
            ExportField field = failure.getType();
            if (maximum != null) {
                message.append("\n\n");
                int labelRes;
                // Maps the field by ordinal, so this order must follow the ExportField declaration
                // order; an unmatched ordinal throws.
                switch (field.ordinal()) {
                    case 0:
                        labelRes = R.string.addon_export_limit_volume;
                        break;
                    case 1:
                        labelRes = R.string.addon_export_limit_width;
                        break;
                    case 2:
                        labelRes = R.string.addon_export_limit_height;
                        break;
                    case 3:
                        labelRes = R.string.addon_export_limit_depth;
                        break;
                    case 4:
                        labelRes = R.string.addon_export_limit_tile_count;
                        break;
                    case 5:
                        labelRes = R.string.addon_export_limit_file_size;
                        break;
                    case 6:
                        labelRes = R.string.addon_export_limit_size;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                message.append(activity.getString(
                        R.string.addon_export_limit_detected,
                        activity.getString(labelRes),
                        formatLimitValue(field, actual),
                        formatLimitValue(field, maximum)
                ));
            }
        }

        final WorldDialogBuilder builder = new WorldDialogBuilder(activity);
        builder.setTitle(R.string.addon_export_too_large_title);
        builder.setMessage(message.toString());

        // The enable button is offered only while the filter is still off.
        if (!isCompatibleBuildingsShown(activity)) {
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setPositiveButton(R.string.addon_export_enable_compatible_filter, (dialog, which) -> {
                // The flag is saved before the callback runs, so the callback sees the filter
                // already enabled.
                setCompatibleBuildingsShown(activity, true);
                if (onShowCompatible != null) onShowCompatible.run();
            });
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }

        builder.show();
    }
}

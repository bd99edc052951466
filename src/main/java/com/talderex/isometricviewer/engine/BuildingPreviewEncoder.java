/*
 * Turns a raw pixel buffer into a WebP preview of at most 45000 bytes that carries the bundled
 * sRGB ICC profile. encode flips and recolours the pixels, then tries 1024x768, 768x576 and
 * 640x480 in turn. For each size it area-averages the image onto a white letterboxed canvas in
 * linear light and compresses it, stepping quality down from 95 to 65. A result is accepted only
 * when both the plain WebP and its rewrite by toExtendedWebp fit the limit. toExtendedWebp
 * rebuilds the RIFF container with writeChunk and takes the ICC bytes from iccProfile, which is
 * read on first use.
 */
package com.talderex.isometricviewer.engine;

import android.graphics.Bitmap;
import android.os.Build;

import com.talderex.buildingsformcpe.AppSingleton;

import notifications.MathUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;

public abstract class BuildingPreviewEncoder {
    /**
     * Filled on the first getValue, which happens inside toExtendedWebp, so an asset read failure
     * surfaces there as UncheckedIOException rather than at class load.
     */
    public static final kotlin.Lazy iccProfile = kotlin.LazyKt.lazy(BuildingPreviewEncoder::readIccProfile);

    // The sRGB colour profile that every preview carries (the app's asset srgb.icc), read once.
    private static byte[] readIccProfile() {
        try (InputStream input = AppSingleton.appContext.getAssets().open("srgb.icc")) {
            return kotlin.io.ByteStreamsKt.readBytes(input);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static EncodedImage encode(int width, int height, int[] pixels) {
        pixels.getClass();
        // Pixels must be row-major with exactly width*height entries; a buffer of any other length
        // is rejected before any work.
        if (width <= 0 || height <= 0 || pixels.length != width * height) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Flip the rows vertically and swap red and blue, forcing full alpha.
        int[] flipped = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[(y * width) + x];
                // Moves row y to row height-1-y, swaps red and blue, keeps green and forces alpha
                // to 255; 0x00112233 becomes 0xFF332211. Because alpha is always 255 here, the
                // over-white blend below leaves each colour unchanged.
                flipped[((height - y) - 1) * width + x] = ((pixel >>> 16) & 255) | 0xFF000000 | ((pixel & 255) << 16) | (pixel & 65280);
            }
        }
        // Sizes are tried from largest to smallest, and the first one that fits the byte limit is
        // returned.
        for (int targetWidth : new int[]{1024, 768, 640}) {
            // Keeps a 4:3 frame, giving heights 768, 576 and 480.
            int targetHeight = (targetWidth * 3) / 4;
            double[] linear = SrgbConverter.linearTable;
            if (width <= 0 || height <= 0 || flipped.length != width * height || targetWidth <= 0 || targetHeight <= 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            double sourceWidth = width;
            double sourceHeight = height;
            // The smaller ratio fits the whole source inside the target with its aspect kept. A
            // 200x100 source at 1024x768 gets min(5.12, 7.68) = 5.12, so it becomes 1024x512 with
            // offsetY = (768-512)/2 = 128.
            double scale = Math.min(targetWidth / sourceWidth, targetHeight / sourceHeight);
            // Rounding could leave 0 or overshoot the frame, so both sides are clamped to
            // 1..target.
            int scaledWidth = MathUtils.clampInt(kotlin.math.MathKt.roundToInt(sourceWidth * scale), 1, targetWidth);
            int scaledHeight = MathUtils.clampInt(kotlin.math.MathKt.roundToInt(scale * sourceHeight), 1, targetHeight);
            int offsetX = (targetWidth - scaledWidth) / 2;
            int offsetY = (targetHeight - scaledHeight) / 2;
            int[] scaled = new int[targetWidth * targetHeight];
            for (int i = 0; i < scaled.length; i++) {
                // -1 is 0xFFFFFFFF, opaque white, which stays visible as the letterbox bars.
                scaled[i] = -1;
            }
            // Each target pixel averages the source area it covers, blended over white in linear light.
            for (int row = 0; row < scaledHeight; row++) {
                for (int col = 0; col < scaledWidth; col++) {
                    // left, right, top and bottom mark the source rectangle, in source pixel
                    // units, that this target pixel covers.
                    double left = col * sourceWidth / scaledWidth;
                    double right = (col + 1.0d) * sourceWidth / scaledWidth;
                    double top = row * sourceHeight / scaledHeight;
                    double bottom = (row + 1.0d) * sourceHeight / scaledHeight;
                    int srcTop = (int) Math.floor(top);
                    int srcBottom = (int) Math.ceil(bottom);
                    // ceil of a rounded bottom edge can land past the last row, so it is capped to
                    // keep indices in range.
                    if (srcBottom > height) {
                        srcBottom = height;
                    }
                    double red = 0.0d;
                    double green = 0.0d;
                    double blue = 0.0d;
                    for (int srcY = srcTop; srcY < srcBottom; srcY++) {
                        double cellTop = srcY;
                        // coverY is how much of source row srcY lies inside the rectangle, between
                        // 0 and 1.
                        double coverY = Math.min(bottom, cellTop + 1.0d) - Math.max(top, cellTop);
                        int srcLeft = (int) Math.floor(left);
                        int srcRight = (int) Math.ceil(right);
                        if (srcRight > width) {
                            srcRight = width;
                        }
                        for (int srcX = srcLeft; srcX < srcRight; srcX++) {
                            double cellLeft = srcX;
                            double coverage = (Math.min(right, cellLeft + 1.0d) - Math.max(left, cellLeft)) * coverY;
                            int pixel = flipped[(srcY * width) + srcX];
                            double alpha = (pixel >>> 24) / 255.0d;
                            // Each 8-bit channel is looked up in linearTable, blended over white
                            // (1.0) by alpha, and summed weighted by coverage, so averaging
                            // happens in linear light.
                            red = ((linear[(pixel >>> 16) & 255] * alpha) + 1 - alpha) * coverage + red;
                            green = ((linear[(pixel >>> 8) & 255] * alpha) + 1 - alpha) * coverage + green;
                            blue = ((linear[pixel & 255] * alpha) + 1 - alpha) * coverage + blue;
                        }
                    }
                    // area equals the sum of coverages, so dividing gives the weighted mean.
                    // Halving 2x2 source pixels gives area 4 and coverage 1 each, which is a plain
                    // average of four.
                    double area = (bottom - top) * (right - left);
                    scaled[((row + offsetY) * targetWidth) + col + offsetX] = (SrgbConverter.encodeSrgb(red / area) << 16) | 0xFF000000 | (SrgbConverter.encodeSrgb(green / area) << 8) | SrgbConverter.encodeSrgb(blue / area);
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(scaled, targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            bitmap.getClass();
            // Quality runs from 95 down to 65, up to 31 attempts per size.
            int quality = 95;
            while (64 < quality) {
                EncodedImage encodedImage;
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // WEBP_LOSSY exists only from API 30, so older devices use the WEBP constant.
                    if (!bitmap.compress(Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP, quality, byteArrayOutputStream)) {
                        throw new IOException("Could not encode building preview");
                    }
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    // The raw size is checked first to skip the container rewrite, which adds VP8X
                    // and ICCP chunks. The result is checked again after the rewrite because it
                    // grows.
                    if (byteArray.length > 45000) {
                        quality--;
                        continue;
                    }
                    byte[] extendedWebp = toExtendedWebp(targetWidth, targetHeight, byteArray);
                    if (extendedWebp.length > 45000) {
                        quality--;
                        continue;
                    }
                    encodedImage = new EncodedImage(targetWidth, targetHeight, quality, extendedWebp);
                } catch (Throwable th) {
                    // The bitmap is freed before the throwable is rethrown unchanged, so an
                    // IOException escapes without being wrapped.
                    bitmap.recycle();
                    throw sneakyThrow(th);
                }
                bitmap.recycle();
                return encodedImage;
            }
            // Every quality failed at this size; the bitmap is freed before the next, smaller size
            // is tried.
            bitmap.recycle();
        }
        // Reached only when 640x480 at quality 65 still exceeds 45000 bytes.
        throw new IllegalStateException("Building preview exceeds 45000 bytes at 640x480 / quality 65");
    }

    // Rebuilds the RIFF container as extended WebP: keeps or creates the VP8X header,
    // drops any existing ICCP chunk and inserts the bundled ICC profile.
    public static byte[] toExtendedWebp(int width, int height, byte[] webp) throws IOException {
        Charset charset = java.nio.charset.StandardCharsets.US_ASCII;
        // Bytes 0-3 must be RIFF and 8-11 WEBP, with the size field between them; input shorter
        // than 12 bytes fails inside new String.
        if (!new String(webp, 0, 4, charset).equals("RIFF") || !new String(webp, 8, 4, charset).equals("WEBP")) {
            throw new IllegalStateException("Check failed.");
        }
        ByteArrayOutputStream chunks = new ByteArrayOutputStream();
        byte[] vp8x = null;
        // Chunks start right after the 12-byte RIFF/WEBP header.
        int offset = 12;
        while (true) {
            int payloadStart = offset + 8;
            // The loop stops when fewer than 8 header bytes remain; any such leftover bytes are
            // caught by the offset check after the loop.
            if (payloadStart > webp.length) {
                break;
            }
            String chunkId = new String(webp, offset, 4, java.nio.charset.StandardCharsets.US_ASCII);
            int chunkSize = 0;
            for (int index = 0; index <= 3; index++) {
                // The size is little-endian; values of 2^31 or more come out negative and are
                // rejected below.
                chunkSize |= (webp[offset + 4 + index] & 255) << (index * 8);
            }
            if (chunkSize < 0 || chunkSize > (webp.length - offset) - 8) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            int payloadEnd = payloadStart + chunkSize;
            // Odd payloads carry one pad byte, so a 5-byte chunk spans 8 + 5 + 1 = 14 bytes.
            int chunkEnd = payloadEnd + (chunkSize & 1);
            if (chunkEnd > webp.length) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (chunkId.equals("VP8X")) {
                // The VP8X payload is kept for rewriting. Any old ICCP is dropped, and every other
                // chunk is copied whole, in order, with its header and padding.
                vp8x = java.util.Arrays.copyOfRange(webp, payloadStart, payloadEnd);
            } else if (!chunkId.equals("ICCP")) {
                chunks.write(webp, offset, chunkEnd - offset);
            }
            offset = chunkEnd;
        }
        // The chunks must exactly tile the file, with no trailing bytes.
        if (offset != webp.length) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (vp8x == null) {
            // A new VP8X has flag byte 0, three zero reserved bytes, then width-1 and height-1 as
            // 24-bit little-endian values; width 1024 stores 1023 as FF 03 00.
            byte[] header = new byte[10];
            for (int i = 0; i < 3; i++) {
                int shift = i * 8;
                int index = i + 4;
                header[index] = (byte) ((width - 1) >>> shift);
                header[index + 3] = (byte) ((height - 1) >>> shift);
            }
            vp8x = header;
        }
        // An existing VP8X payload of any other length is rejected, since the flag and size layout
        // assumes 10 bytes.
        if (vp8x.length != 10) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Set the ICC profile flag.
        vp8x[0] = (byte) (vp8x[0] | 32);
        // Builds the part after the RIFF size field: WEBP, then VP8X, then ICCP, then the copied
        // chunks, the order extended WebP expects.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        Charset charset2 = java.nio.charset.StandardCharsets.UTF_8;
        byte[] bytes = "WEBP".getBytes(charset2);
        bytes.getClass();
        body.write(bytes);
        writeChunk(body, "VP8X", vp8x);
        byte[] value = (byte[]) iccProfile.getValue();
        value.getClass();
        writeChunk(body, "ICCP", value);
        chunks.writeTo(body);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] bytes2 = "RIFF".getBytes(charset2);
        bytes2.getClass();
        output.write(bytes2);
        // The RIFF size counts everything after its own field, starting with WEBP, written
        // little-endian.
        int size = body.size();
        for (int i = 0; i < 4; i++) {
            output.write((size >>> (i * 8)) & 255);
        }
        body.writeTo(output);
        byte[] byteArray = output.toByteArray();
        byteArray.getClass();
        return byteArray;
    }

    /**
     * Writes a 4-byte id, the payload length little-endian, the payload, and one zero pad byte for
     * odd lengths. The pad is not counted in the size field.
     */
    public static final void writeChunk(ByteArrayOutputStream stream, String id, byte[] payload) throws IOException {
        byte[] bytes = id.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        bytes.getClass();
        stream.write(bytes);
        int length = payload.length;
        for (int i = 0; i < 4; i++) {
            stream.write((length >>> (i * 8)) & 255);
        }
        stream.write(payload);
        if (payload.length % 2 != 0) {
            stream.write(0);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked, so any Throwable propagates as is. The RuntimeException
        // return type lets callers write throw sneakyThrow(th), though the method never returns.
        throw (T) thrown;
    }
}

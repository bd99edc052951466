/*
 * Scans an encoded JPEG's bytes for segment markers, one byte at a time, resuming where the
 * previous call stopped so it can be called again as more data arrives. readHeader skips the bytes
 * already consumed and feeds the rest to scanMarkers. The state machine there checks the start
 * bytes 0xFF 0xD8, then counts 0xDA and 0xD9 markers and skips length-prefixed segments. All
 * counters and the state survive between calls. Once the state reaches STATE_SUCCESS, no further
 * scanning happens.
 */
package app.decode;

import java.io.IOException;
import java.util.Objects;

import com.facebook.common.internal.Closeables;
import com.facebook.common.internal.Preconditions;
import com.facebook.common.internal.Throwables;
import com.facebook.common.memory.ByteArrayPool;
import com.facebook.common.memory.PooledByteArrayBufferedInputStream;
import com.facebook.common.util.StreamUtil;
import com.facebook.imagepipeline.image.EncodedImage;

public final class JpegHeaderReader {

  private static final int STATE_START = 0;
  private static final int STATE_SOI = 1;
  private static final int STATE_MARKER = 2;
  private static final int STATE_MARKER_START = 3;
  private static final int STATE_MARKER_NON_RST_OTHER = 4;
  private static final int STATE_MARKER_NON_RST_0xDA = 5;
  private static final int STATE_SUCCESS = 6;

  public final ByteArrayPool bytePool;
  /**
   * Number of 0xDA and 0xD9 markers seen; previousSegments is always one less after each of them.
   */
  public int segments;
  public int previousSegments;
  /**
   * Offset of the 0xFF byte before the most recent counted marker, recorded only from the second
   * counted marker onward.
   */
  public int lastScanEndOffset;
  public int state;
  public boolean foundEndOfImage;
  /**
   * Count of bytes consumed so far, skipped segment bodies included; readHeader skips this many
   * bytes on the next call.
   */
  public int readerIndex;
  /**
   * Holds the byte read just before the current one, so the first segment-length byte is still
   * available when the second arrives.
   */
  public int currentByte;

  public JpegHeaderReader(ByteArrayPool bytePool) {
    this.bytePool = bytePool;
    readerIndex = 0;
    currentByte = 0;
    segments = 0;
    lastScanEndOffset = 0;
    previousSegments = 0;
    state = STATE_START;
  }

  public final boolean scanMarkers(PooledByteArrayBufferedInputStream inputStream) {
    // The return compares against this snapshot, so a call reports true only if it counted a new
    // marker.
    int segmentStart = previousSegments;
    try {
      int nextByte;
      while (state != STATE_SUCCESS && ((nextByte = inputStream.read()) != -1)) {
        readerIndex++;
        // The byte after an end-of-image marker stops the scan and makes this call return false.
        if (foundEndOfImage) {
          foundEndOfImage = false;
          state = STATE_SUCCESS;
          return false;
        }
        switch (state) {
          // Anything other than 0xFF 0xD8 at the very start stops the scan for good.
          case STATE_START:
            if (nextByte == 0xff) {
              state = STATE_SOI;
            } else {
              state = STATE_SUCCESS;
            }
            break;
          case STATE_SOI:
            if (nextByte == 0xd8) {
              state = STATE_MARKER;
            } else {
              state = STATE_SUCCESS;
            }
            break;
          case STATE_MARKER:
            if (nextByte == 0xff) {
              state = STATE_MARKER_START;
            }
            break;
          case STATE_MARKER_START:
            // Repeated 0xFF fill bytes keep waiting for a marker code, and 0xFF 0x00 is a stuffed
            // data byte, not a marker.
            if (nextByte == 0xff) {
              state = STATE_MARKER_START;
            } else if (nextByte == 0x00) {
              state = STATE_MARKER;
            } else if (nextByte == 0xd9) {
              // End of image marker
              foundEndOfImage = true;
              if (segments > 0) {
                // Example: 0xFF at offset 100 and 0xD9 at 101 leave readerIndex at 102, so
                // lastScanEndOffset becomes 100.
                lastScanEndOffset = readerIndex - 2;
              }
              segments++;
              previousSegments = segments - 1;
              state = STATE_MARKER;
            } else {
              if (nextByte == 0xda) {
                // Start of scan: the previous scan ends at this marker
                if (segments > 0) {
                  lastScanEndOffset = readerIndex - 2;
                }
                segments++;
                previousSegments = segments - 1;
              }
              state = STATE_MARKER;

              // Markers other than these are followed by a two-byte segment length
              if (nextByte != 0x01
                  && (nextByte < 0xd0 || nextByte > 0xd7)
                  && nextByte != 0xd9
                  && nextByte != 0xd8) {
                state = STATE_MARKER_NON_RST_OTHER;
              }
            }
            break;
          case STATE_MARKER_NON_RST_OTHER:
            state = STATE_MARKER_NON_RST_0xDA;
            break;
          case STATE_MARKER_NON_RST_0xDA:
            // Skip the segment; its length includes the two length bytes
            int length = ((currentByte << 8) + nextByte) - 2;
            StreamUtil.skip(inputStream, length);
            readerIndex += length;
            state = STATE_MARKER;
            break;
          default:
            Preconditions.checkState(false);
            break;
        }
        currentByte = nextByte;
      }
    } catch (IOException exception) {
      // Read failures are rethrown unchecked through Throwables.propagate.
      Throwables.propagate(exception);
      throw null;
    }
    // True only when scanning has not stopped and at least one new scan or end marker was counted
    // in this call.
    return (state != STATE_SUCCESS && (previousSegments != segmentStart));
  }

  public final boolean readHeader(EncodedImage encodedImage) {
    boolean result = false;
    // Scans only while not stopped and only if the image now holds more bytes than were already
    // consumed.
    if (state != STATE_SUCCESS && (encodedImage.getSize() > readerIndex)) {
      // A 16384-byte buffer from the pool backs the stream, which is closed in the finally block
      // whether the scan returns or throws.
      PooledByteArrayBufferedInputStream resettingBufferedInputStream =
          new PooledByteArrayBufferedInputStream(
              Objects.requireNonNull(encodedImage.getInputStream()),
              (byte[]) this.bytePool.get(16384),
              this.bytePool);
      try {
        // Skipping readerIndex bytes resumes exactly where the previous scan ended.
        StreamUtil.skip(resettingBufferedInputStream, readerIndex);
        result = scanMarkers(resettingBufferedInputStream);
      } catch (IOException ioe) {
        Throwables.propagate(ioe);
        throw null;
      } finally {
        Closeables.closeQuietly(resettingBufferedInputStream);
      }
    }
    return result;
  }
}

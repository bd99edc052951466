/*
 * Presents one fixed cue list as a timeline with a single event at time 0, and parses a descriptor
 * byte stream into caption track formats. The variant picks the timing: variant 2 shows the list
 * at every time and reports no upcoming event, while other variants hide it before time 0.
 * parseCues returns the held list unless a caption-services descriptor supplies new formats.
 */
package app.captions;

import app.tagged.TaggedValue;

import media.AdUnit;
import media.TrackFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media.ScratchBuffer;

import callbacks.Callback2;

import text.ActionRequest;

public final class CeaSubtitleDecoder implements vo.b_2, Callback2 {
    public final int variant;
    public final List cues;

    public CeaSubtitleDecoder(List cues, int variant) {
        this.variant = variant;
        this.cues = cues;
    }

    public CeaSubtitleDecoder(ArrayList formats) {
        this.variant = 3;
        this.cues = Collections.unmodifiableList(formats);
    }

    @Override // subtitles.CueTimeline
    public List getCues(long time) {

        switch (variant) {
            case 0:
                return time >= 0 ? cues : Collections.emptyList();
            case 2:
                return cues;
            default:
                return time >= 0 ? cues : Collections.emptyList();
        }
    }

    @Override 
    public long getEventTime(int index) {

        switch (variant) {
            case 0:
                checks.Checks.checkArgument(index == 0);
                break;
            case 2:

                break;
            default:
                checks.Checks.checkArgument(index == 0);
                break;
        }

        return 0L;
    }

    @Override
    public int getEventTimeCount() {

        switch (variant) {
            case 0:
                return 1;
            case 2:
                return 1;
            default:
                return 1;
        }

    }

    @Override
    public int getNextEventTimeIndex(long time) {

        switch (variant) {
            case 0:
                // Before time 0 the single event at index 0 is still ahead, and from 0 on there is
                // none, so -1; variant 2 always reports none.
                return time < 0 ? 0 : -1;
            case 2:
                return -1;
            default:
                return time < 0 ? 0 : -1;
        }

    }

    public List parseCues(TaggedValue taggedValue) {
        byte[] data = (byte[]) taggedValue.extra;
        ScratchBuffer scratchBuffer = new ScratchBuffer(data);
        List formats = this.cues;
        while (scratchBuffer.bytesLeft() > 0) {
            int tag = scratchBuffer.readUnsignedByte();
            // end is computed after the length byte is read, so it points just past this
            // descriptor; a length of 7 read at position 2 gives end 9.
            int end = scratchBuffer.readUnsignedByte() + scratchBuffer.position;
            // Tag 134 lists the caption services, each replacing the default formats
            if (tag == 134) {
                formats = new ArrayList<>();
                // Only the low five bits count services, so a byte of 0xE1 yields 1.
                int count = scratchBuffer.readUnsignedByte() & 31;
                for (int i = 0; i < count; i++) {
                    String language = scratchBuffer.readString(3, ActionRequest.charset);
                    int flags = scratchBuffer.readUnsignedByte();
                    boolean isCea708 = (flags & 128) != 0;
                    String mimeType = "application/cea-608";
                    int channel = 1;
                    if (isCea708) {
                        // For CEA-708 services (bit 7 set) the low six bits give the channel, so
                        // flags 0x85 gives 5; CEA-608 services keep channel 1.
                        channel = flags & 63;
                        mimeType = "application/cea-708";
                    }
                    byte flagsByte = (byte) scratchBuffer.readUnsignedByte();
                    scratchBuffer.skipBytes(1);
                    // Bit 6 of the next byte becomes one byte of init data, 1 when set and 0 when
                    // clear; CEA-608 services get none.
                    List<byte[]> initData = isCea708 ? Collections.singletonList((flagsByte & 64) != 0 ? new byte[]{1} : new byte[]{0}) : null;
                    AdUnit adUnit = new AdUnit();

                    adUnit.mimeType = i5.MimeTypeUtil.normalizeMimeType(mimeType);
                    adUnit.language = language;
                    adUnit.accessibilityChannel = channel;
                    adUnit.initData = initData;
                    formats.add(new TrackFormat(adUnit));
                }
            }
            // Jumping to end skips unknown descriptors and leftover bytes; a later services
            // descriptor replaces formats built earlier.
            scratchBuffer.setPosition(end);
        }
        return formats;

    }
}

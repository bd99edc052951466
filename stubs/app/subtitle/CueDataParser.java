package app.subtitle;

import app.media.ResultConsumer;

/** Stand-in for the media player's subtitle parser (not in the tree). */
public interface CueDataParser {
    void parse(byte[] data, int offset, int length, ParseOptions options, ResultConsumer output);
}

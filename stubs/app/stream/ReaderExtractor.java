package app.stream;

/** Stand-in for the media player's packet extractor (not in the tree): its first timestamp and sequence number until it starts. */
public final class ReaderExtractor {
    public boolean started;
    public long firstTimestamp = -9223372036854775807L;
    public int firstSequenceNumber = -1;
}

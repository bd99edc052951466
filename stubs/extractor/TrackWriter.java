package extractor;

/** Stand-in for a library internal under an invented name (no jar has it): where a track's samples are written. */
public interface TrackWriter {
}

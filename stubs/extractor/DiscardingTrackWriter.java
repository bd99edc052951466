package extractor;

/** Stand-in for a library internal under an invented name (no jar has it): a track writer that drops what it is given. */
public class DiscardingTrackWriter implements TrackWriter {
}

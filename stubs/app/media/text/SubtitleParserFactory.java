package app.media.text;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): makes subtitle parsers. */
public interface SubtitleParserFactory {
}

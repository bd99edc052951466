package extractors;

/** Stand-in for the media library's container extractor type under a name no jar has (not served): the extensions' extractors are looked up by name as one. */
public interface Extractor {
}

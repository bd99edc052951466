package media;

import java.io.IOException;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): a stream that could not be parsed. */
public class ParserException extends IOException {
    public ParserException(String message) {
        super(message);
    }
}

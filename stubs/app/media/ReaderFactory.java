package app.media;

/** Stand-in for the media player's data source factory under a name no jar has (not served under this name): it makes a data reader. */
public interface ReaderFactory {
    DataReader createDataSource();
}

package app.io;

import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;

/** Open options of the channels the app opens. */
public final class FileChannelOptions {
    private FileChannelOptions() {
    }

    /** A file opened only to force its bytes to the disk. */
    public static OpenOption[] forSync() {
        return new OpenOption[]{StandardOpenOption.READ};
    }
}

/*
 * Error raised when an imported archive holds a LevelDB but no level.dat. It passes 8 and a fixed
 * message to ErrorException and keeps the archive path.
 */
package com.talderex.isometricviewer.engine;

public final class MissingLevelDatException extends ErrorException {
    public final String archivePath;

    public MissingLevelDatException(
        String archivePath
    ) {
        super(8, "Imported archive contains a LevelDB but no level.dat");
        this.archivePath = archivePath;
    }
}

package com.talderex.isometricviewer.engine;

import java.io.IOException;

/** An import the user can still complete by answering a question. */
public class ImportException extends IOException {
    public ImportException(String message) {
        super(message);
    }
}

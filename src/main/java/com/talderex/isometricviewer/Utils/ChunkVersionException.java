/*
 * Unchecked exception that carries just a caller-supplied message and no wrapped cause.
 */
package com.talderex.isometricviewer.Utils;

public class ChunkVersionException extends RuntimeException {
	
	private static final long serialVersionUID = 290132326801L;

public ChunkVersionException(String message) {
		super(message);

	}
}

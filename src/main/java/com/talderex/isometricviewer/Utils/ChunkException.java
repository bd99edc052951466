/*
 * Unchecked exception holding only a message, so throwing it needs no throws clause.
 */
package com.talderex.isometricviewer.Utils;

public class ChunkException extends RuntimeException {
	
	private static final long serialVersionUID = 29013251786326801L;

	public ChunkException(String message) {
		super (message);
	}
}

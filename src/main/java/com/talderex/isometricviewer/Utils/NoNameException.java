/*
 * Unchecked exception with only a message; methods may throw it without declaring it.
 */
package com.talderex.isometricviewer.Utils;

public class NoNameException extends RuntimeException {
	
	private static final long serialVersionUID = 290132523126801L;

	public NoNameException(String message) {
		super (message);
	}
}

/*
 * Unchecked exception whose sole state is the message passed to its constructor.
 */
package com.talderex.isometricviewer.Utils;

public class EnsuringSizeException extends RuntimeException {
	private static final long serialVersionUID = 290132557236801L;

	public EnsuringSizeException(String message) {
		super (message);
	}
}

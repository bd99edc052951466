/*
 * Receives a named event with its parameter bundle and origin string.
 */
package app.model;

import android.os.Bundle;

public interface EventCallback {
	void onEvent(String name, Bundle params, String origin);
}

/*
 * Declares one method that restores state from a Bundle into a Camera.
 */
package com.talderex.isometricviewer.engine;

import android.os.Bundle;

public interface TouchListener {
    void restoreState(Bundle bundle, Camera camera);
}

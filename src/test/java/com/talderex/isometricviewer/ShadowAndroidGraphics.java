package com.talderex.isometricviewer;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The JVM has no OpenGL ES device: libGDX's view is made without asking for one (robolectric.properties
 * names this shadow for every test, so all tests share one sandbox).
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}

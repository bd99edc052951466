/*
 * Looks up once per linked GL program the locations of its vertex attributes and uniforms by their
 * shader names, so drawing code can set data without repeated string lookups. The lookups need a
 * GL context current on the calling thread and an already linked program.
 */
package com.talderex.isometricviewer.engine;

import android.opengl.GLES20;

// Attribute and uniform locations of a GL program.
public final class ShaderLocations {
    public final int program;
    public final int aPosition;
    public final int aTexCoord0;
    public final int aShade;
    public final int uProjViewTrans;
    public final int uCameraPosition;
    public final int uFogColor;
    public final int uFogWindow;
    public final int[] uCutoffParams;     // 4 entries: [u_playerRadius, u_cutoffBottom, u_cutoffTop, u_distanceFogEnabled]
    public final int uVisualEnabled;
    public final int uVisualOptions;
    public final int uNight;
    public final int uDiffuseTexture;
    public final int uSurfaceView0;

    public ShaderLocations(int program) {
        this.program = program;
        // Each lookup returns -1 for a name the program lacks or that the driver removed as
        // unused. GL ignores uniform calls made with location -1.
        this.aPosition = GLES20.glGetAttribLocation(program, "a_position");
        this.aTexCoord0 = GLES20.glGetAttribLocation(program, "a_texCoord0");
        this.aShade = GLES20.glGetAttribLocation(program, "a_shade");
        this.uProjViewTrans = GLES20.glGetUniformLocation(program, "u_projViewTrans");
        this.uCameraPosition = GLES20.glGetUniformLocation(program, "u_cameraPosition");
        this.uFogColor = GLES20.glGetUniformLocation(program, "u_fogColor");
        this.uFogWindow = GLES20.glGetUniformLocation(program, "u_fogWindow");
        this.uCutoffParams = new int[] {
                GLES20.glGetUniformLocation(program, "u_playerRadius"),
                GLES20.glGetUniformLocation(program, "u_cutoffBottom"),
                GLES20.glGetUniformLocation(program, "u_cutoffTop"),
                GLES20.glGetUniformLocation(program, "u_distanceFogEnabled")
        };
        // These locations are stored as plain ints; nothing here checks whether a lookup failed.
        this.uVisualEnabled = GLES20.glGetUniformLocation(program, "u_visualEnabled");
        this.uVisualOptions = GLES20.glGetUniformLocation(program, "u_visualOptions");
        this.uNight = GLES20.glGetUniformLocation(program, "u_night");
        this.uDiffuseTexture = GLES20.glGetUniformLocation(program, "u_diffuseTexture");
        // Only element 0's location is stored. A glUniform*v call with a count greater than 1 at
        // this location also fills the following array elements.
        this.uSurfaceView0 = GLES20.glGetUniformLocation(program, "u_surfaceViews[0]");
    }
}

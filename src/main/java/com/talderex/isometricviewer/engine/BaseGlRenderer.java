/*
 * Provides the common frame loop for GL screens. attach stores the activity and then calls
 * initialize. update enables depth testing, sends minDepth and maxDepth to the lit shader program
 * when it has a non-zero id, and then hands control to renderFrame. release runs release2 before
 * dropping the activity, and the two runOn helpers post work only while an activity is attached.
 */
package com.talderex.isometricviewer.engine;

import android.opengl.GLES20;

public abstract class BaseGlRenderer implements EngineScreen {
  public MainActivity activity;

  /**
   * Defaults to -200000 to 200000. Both values are read on every update and sent as the lit
   * program's bottom and top cutoff uniforms.
   */
  public float minDepth;
  public float maxDepth;

  public BaseGlRenderer() {
    this.minDepth = -200000.0f;
    this.maxDepth = 200000.0f;
  }

  public abstract void initialize(MainActivity activity);

  public abstract void renderFrame(float deltaTime, EngineRenderer renderer);

  public abstract void release2();

  @Override
  public final void attach(MainActivity activity) {
    this.activity = activity;
    initialize(activity);
  }

  @Override
  public final void update(float deltaTime, EngineRenderer renderer) {
    GLES20.glEnable(GLES20.GL_DEPTH_TEST);

    // Диапазон глубины передаётся в текущую шейдерную программу, если она создана.
    ResourcesManager current = NativeRuntime.currentResourcesManager();
    Number pNum = current.litProgram;
    if (pNum != null) {
      // A program id of 0 counts as no program, so no program is bound and no uniforms are set for
      // that frame.
      if (pNum.intValue() == 0) {
        pNum = null;
      }
      if (pNum != null) {
        int program = pNum.intValue();
        GLES20.glUseProgram(program);
        GLES20.glUniform1f(current.litCutoffBottom, this.minDepth);
        GLES20.glUniform1f(current.litCutoffTop, this.maxDepth);
      }
    }

    renderFrame(deltaTime, renderer);
  }

  @Override
  public final void release() {
    // release2 runs while the activity field is still set, so subclass cleanup can still reach it.
    release2();
    this.activity = null;
  }

  public final void runOnGlThread(kotlin.jvm.functions.Function1 action) {
    MainActivity attached = this.activity;
    if (attached != null) {
      ViewerGlSurfaceView glSurface = attached.getSurfaceView();

      // Once the renderer's released flag is set, the action is dropped rather than queued.
      if (!glSurface.getRenderer().released.get()) {
        glSurface.queueEvent(new RendererCallbackRunnable(glSurface, action, 1));
      }
    }
  }

  public final void runOnUiThread(kotlin.jvm.functions.Function1 action) {
    MainActivity attached = this.activity;
    if (attached != null) {
      attached.runOnUiThread(new ActivityCallbackTask(action, attached, 1));
    }
  }
}

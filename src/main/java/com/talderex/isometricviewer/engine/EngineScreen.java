package com.talderex.isometricviewer.engine;

import android.view.MotionEvent;

import kotlin.coroutines.Continuation;

/**
 * One top-level scene driven by MainActivity: lifecycle, loading, per-frame
 * updates and touch input.
 */
public interface EngineScreen
{
    /**
     * Every screen counts as full screen unless it is an OverlayScreen.
     */
    default boolean isFullScreen()
    {
        return !(this instanceof OverlayScreen);
    }

    /**
     * By default a screen does not handle the back press.
     */
    default boolean onBackPressed()
    {
        return false;
    }

    /** The screens wait for their content in load(), so none reports loading here. */
    default boolean isLoading()
    {
        return false;
    }

    /** True for the top-down (2D) screens, which draw with the 2D program. */
    boolean isReady();

    /** Detaches the screen from its activity; dispose frees its GL resources. */
    void release();

    void dispose();

    void attach(MainActivity activity);

    void update(float delta, EngineRenderer frame);

    void initialize();

    Object load(Continuation<? super kotlin.Unit> continuation);

    boolean onTouch(MotionEvent event, EngineRenderer frame);

    void pause();

    /** The screens draw in update(). */
    default void draw()
    {
    }

    void resume();

    /** Runs off the GL thread once a frame of this screen has been rendered; the screens need nothing then by default. */
    default void afterFrameRendered(MainActivity activity, EngineRenderer renderer)
    {
    }
}

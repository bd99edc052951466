package com.talderex.isometricviewer.engine;

/** A screen drawn over the scene rather than as the whole scene; it is not full screen (EngineScreen.isFullScreen). */
public interface OverlayScreen extends EngineScreen
{
}

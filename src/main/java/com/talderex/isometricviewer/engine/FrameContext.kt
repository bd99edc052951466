package com.talderex.isometricviewer.engine

/** The renderer as the screens' touch handlers name it. */
typealias FrameContext = EngineRenderer

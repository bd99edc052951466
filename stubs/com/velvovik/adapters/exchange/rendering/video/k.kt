package com.velvovik.adapters.exchange.rendering.video

/** Stand-in for the in-tree SDK's video settings under a shrunk name (not served): the settings a video view is made with. */
class k

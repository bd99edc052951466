package com.velvovik.adapters.exchange.rendering.video

/** Stand-in for the in-tree SDK's video player view type under a shrunk name (not served, not rebuilt). */
interface d_2

package com.velvovik.adapters.exchange.rendering.models

/** Stand-in for the in-tree SDK's MRAID ad model under a shrunk name (not served, not rebuilt). */
class h_2 : j_2()

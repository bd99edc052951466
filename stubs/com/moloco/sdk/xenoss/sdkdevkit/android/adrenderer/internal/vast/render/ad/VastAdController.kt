package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

/** Stand-in for the Moloco SDK's VAST ad controller (not in the tree; no ad video is played here): the type the native ad UI hands to the player. */
class VastAdController

package com.moloco.sdk.internal.ortb.model

/** Stand-in for the Moloco SDK's bid response model under an invented name (not in the tree): the native ad render frame keeps one (nothing is read from it). */
class Config

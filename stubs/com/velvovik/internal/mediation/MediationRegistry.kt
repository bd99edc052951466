package com.velvovik.internal.mediation

/** Stand-in for the in-tree SDK's registry object that its Pangle ads read before a network lookup (its file is missing; the SDK is not rebuilt). */
object MediationRegistry

package com.talderex.isometricviewer.engine

/** The editor has no preview target to save or read a selection at (no preview center picked). */
class TargetUnavailableException : IllegalStateException("No preview target is available")

package com.velvovik.internal.services

/** The in-tree SDK's service holder ([Logger2]) under the name its network adapters use. */
typealias ServiceHub = Logger2

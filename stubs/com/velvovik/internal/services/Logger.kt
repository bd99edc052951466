package com.velvovik.internal.services

/** The in-tree SDK's service holder and log ([Logger2]) under the name its bidding and waterfall use. */
typealias Logger = Logger2

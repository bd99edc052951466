package com.velvovik.mediation

/** Stand-in for the in-tree SDK's waterfall entry type (its file is missing; the SDK is not rebuilt): the label it is known by. */
interface MediationItem {
    val label: String
}

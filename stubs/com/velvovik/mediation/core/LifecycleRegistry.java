package com.velvovik.mediation.core;

/** Stand-in for a type of the in-tree mediation SDK (its file is missing; the SDK is not rebuilt): the load that a native video loader reports to (a loader). */
public interface LifecycleRegistry {
}

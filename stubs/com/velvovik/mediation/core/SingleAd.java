package com.velvovik.mediation.core;

/** Stand-in for a type of the in-tree mediation SDK (its file is missing; the SDK is not rebuilt): an ad that is shown once, so a banner destroys it before it loads another. */
public interface SingleAd extends CoreAd {
}

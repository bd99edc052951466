package com.velvovik.sdk;

/** Stand-in for the in-tree SDK's ad info under its long name (its file is missing): the ad content info a_2 the app's listeners take. */
public interface AdInfo extends a_2 {
}

package com.moloco.sdk.internal

/** Stand-in for a shrunk Moloco SDK marker interface (not served) that app.jaldevo.ImportDelegate implements; no caller names a member. */
interface d_2

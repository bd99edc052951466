package com.google.android.gms.internal.firebase_auth_api

/** A character matcher of one character (c) under a shrunk name no jar has. */
class e6_2(@JvmField val c: Char)

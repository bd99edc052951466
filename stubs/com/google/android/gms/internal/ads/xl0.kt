package com.google.android.gms.internal.ads

/** Stand-in for a shrunk class of the ads SDK that no jar has: the static ad's options, handed on unread. */
class xl0

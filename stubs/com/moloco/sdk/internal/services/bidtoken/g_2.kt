package com.moloco.sdk.internal.services.bidtoken

/** Stand-in for the Moloco SDK's bid token settings under their shrunk name (not served): a type only. */
class g_2

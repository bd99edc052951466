package com.moloco.sdk.internal.services.bidtoken

/** Stand-in for the Moloco SDK's bid token settings that the server sent, under its shrunk name (not served): their value. */
class f_2(@JvmField val value: Long)

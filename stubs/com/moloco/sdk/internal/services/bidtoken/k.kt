package com.moloco.sdk.internal.services.bidtoken

/** Stand-in for the Moloco SDK's bid token cache under its shrunk name (not served): a type only. */
class k

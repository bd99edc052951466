package com.moloco.sdk.internal.services

/** Stand-in for the Moloco SDK's revenue service under its shrunk name (not served): the service a revenue scheduler reports to. */
interface h_2

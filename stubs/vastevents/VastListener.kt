package vastevents

/** Stand-in for the Moloco SDK's VAST ad listener under a name no jar has; no member is called. */
interface VastListener

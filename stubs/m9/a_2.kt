package m9

/** An image loader's keyer (the memory cache key of a data type) under a renamed name no jar has: what the component registry keeps. */
interface a_2

package j9

/** An image loader's mapper (data of one type to another) under a renamed name no jar has: what the component registry keeps. */
interface g_2

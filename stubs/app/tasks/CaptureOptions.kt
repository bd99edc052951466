package app.tasks

/** How a capture strategy captures, under this name. */
interface CaptureOptions

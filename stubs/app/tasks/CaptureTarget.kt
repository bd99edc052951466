package app.tasks

/** What a capture strategy captures, under this name. */
interface CaptureTarget

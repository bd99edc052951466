package task

/** What a capture strategy hands back, under a renamed name no jar has. */
interface CaptureResult

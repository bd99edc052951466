package app.tasks

/** A capture strategy under this name (a library internal no jar has): a capture, or one of a target with options. */
interface CaptureStrategy {
    fun capture(): task.CaptureResult
    fun captureWith(target: CaptureTarget, options: CaptureOptions): task.CaptureResult
}

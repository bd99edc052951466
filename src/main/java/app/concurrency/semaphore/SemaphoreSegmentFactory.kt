package app.concurrency.semaphore

// Creates the segment that follows prev, with no pointers to it yet.
internal object SemaphoreSegmentFactory : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    /**
     * Stateless, so one shared instance serves every segment allocation.
     */
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)
}

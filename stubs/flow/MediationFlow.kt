package flow

/** The coroutines library's flow collector under the name MediationSuspendLoop uses (its running fold emits into it). */
typealias MediationFlow<T> = kotlinx.coroutines.flow.FlowCollector<T>

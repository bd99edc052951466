package com.talderex.isometricviewer.engine

import kotlinx.coroutines.Job

/** A holder of a running job that a task waits for (app.ads.SuspendStateMachine kind 7 joins it). */
interface JobHolder {
    val job: Job
}

// Stand-in for ML Kit's background execution, shared by the translation, language identification
// and text recognition stand-ins.
package com.google.mlkit.common

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

// Runs work on a thread of its own; the task completes with its result or fails with what it throws.
internal fun <T> inBackground(name: String, work: () -> T): Task<T> {
    val source = TaskCompletionSource<T>()
    Thread({
        try {
            source.setResult(work())
        } catch (e: Exception) {
            source.setException(e)
        }
    }, name).start()
    return source.task
}

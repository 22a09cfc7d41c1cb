// Stand-in for ML Kit's background execution, with the command runner that the translation and
// text recognition stand-ins share; language identification uses the background runner too.
package com.google.mlkit.common

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException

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

// Runs a command with input on its standard input and returns its output; fails when it exits
// non-zero.
internal fun exec(input: String, vararg command: String): String {
    val process = ProcessBuilder(*command).start()
    process.outputStream.bufferedWriter().use { it.write(input) }
    val output = process.inputStream.bufferedReader().readText()
    val error = process.errorStream.bufferedReader().readText()
    val code = process.waitFor()
    if (code != 0) throw IOException("${command.joinToString(" ")} exited with $code: ${error.trim()}")
    return output
}

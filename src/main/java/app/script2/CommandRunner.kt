/*
 * Launches an external command, drains its output and error streams on two daemon threads, and
 * waits up to the timeout before returning the exit code and collected text.
 */
package app.script2

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class CommandRunner(
    private val timeoutMillis: Long,
    private val command: String
) {

    // Runs the command and returns (exit code, stdout, stderr); exit code -1 on timeout
    suspend fun runCommand(): Triple<Int, String, String> {
        val process = Runtime.getRuntime().exec(command)
        var stdout = ""
        var stderr = ""
        // Reading both streams alongside the wait keeps the child from blocking on a full pipe
        // buffer.
        val outReader = thread(isDaemon = true) { stdout = BufferedReader(InputStreamReader(process.inputStream, Charsets.UTF_8), 8192).use { it.readText() } }
        val errReader = thread(isDaemon = true) { stderr = BufferedReader(InputStreamReader(process.errorStream, Charsets.UTF_8), 8192).use { it.readText() } }
        val finished = process.waitFor(timeoutMillis, TimeUnit.MILLISECONDS)
        if (!finished) {
            process.destroy()
            // The timeout message goes in the stdout slot, and stderr is empty.
            return Triple(-1, "命令执行超时", "")
        }
        // The joins make sure stdout and stderr are fully assigned before they are returned.
        outReader.join()
        errReader.join()
        val exit = process.exitValue()
        return Triple(exit, stdout, stderr)
    }
}

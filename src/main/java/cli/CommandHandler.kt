/*
 * Declares a pluggable command executor with one globally shared, mutable instance.
 */
package cli

import java.io.PrintWriter

interface CommandHandler {
    fun execute(command: String, out: PrintWriter, args: Array<String>): Boolean

    companion object {
        var handler: CommandHandler? = null
    }
}

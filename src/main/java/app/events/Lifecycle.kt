/*
 * Declares two argument-free calls, start and stop, returning nothing.
 */
package app.events

interface Lifecycle {

    fun start()

    fun stop()


}

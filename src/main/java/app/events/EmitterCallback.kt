/*
 * Declares a one-method callback that receives an Emitter to act on.
 */
package app.events

import emitter.Emitter

interface EmitterCallback {

    fun accept(emitter: Emitter)
}

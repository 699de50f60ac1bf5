/*
 * Declares operations that each take a target Emitter first: attaching a listener, style or
 * handler, setting label, width, height, x and y, and detaching or resetting it.
 */
package app.events

import emitter.Emitter
import emitter.Handler
import emitter.Listener
import emitter.Style

interface Visitor {

    fun attachListener(name: Emitter, listener: Listener)

    fun setLabel(name: Emitter, label: String)

    fun attachStyle(name: Emitter, style: Style)

    fun setWidth(name: Emitter, width: Float)

    fun detach(name: Emitter)

    fun attachHandler(name: Emitter, handler: Handler)

    fun reset(name: Emitter)

    fun setHeight(name: Emitter, height: Float)

    fun setX(name: Emitter, x: Float)

    fun setY(name: Emitter, y: Float)
}

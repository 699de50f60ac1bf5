/*
 * An empty marker type that declares no members for implementers.
 */
package emitter

interface Emitter

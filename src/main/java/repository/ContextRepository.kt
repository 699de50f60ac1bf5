/*
 * Declares no members, so implementing it adds no code.
 */
package repository

interface ContextRepository

/*
 * Carries either received text or a failure through the listener channel.
 */
package app.socket

data class SocketUpdate(val text: String? = null, val exception: Throwable? = null)

/*
 * Data class carrying one Exception, with equality by that exception.
 */
package app.wrapper

data class KeyEvent(val exception: Exception)

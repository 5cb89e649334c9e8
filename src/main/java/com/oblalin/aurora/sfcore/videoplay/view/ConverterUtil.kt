/*
 * Divides milliseconds by 1000 to give seconds, so 1500 ms gives 1.5.
 */
package com.oblalin.aurora.sfcore.videoplay.view

object ConverterUtil {
    fun msToSeconds(ms: Float): Float = ms / 1000f
}

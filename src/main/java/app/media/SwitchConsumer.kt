/*
 * An RxJava Consumer that forwards each received item to callback. Every switchKind, 0 through 28
 * and any other value, makes the same call, so switchKind does not change what the consumer does.
 */
package app.media

import io.reactivex.functions.Consumer

public class SwitchConsumer(
  private val switchKind: Int,
  private val callback: (Any?) -> Unit,
) : Consumer<Any?> {
  /**
   * The item is typed Any?, so null values reach callback unchanged.
   */
  override fun accept(it: Any?) {
    when (switchKind) {
      0 -> callback(it)
      1 -> callback(it)
      2 -> callback(it)
      3 -> callback(it)
      4 -> callback(it)
      5 -> callback(it)
      6 -> callback(it)
      7 -> callback(it)
      8 -> callback(it)
      9 -> callback(it)
      10 -> callback(it)
      11 -> callback(it)
      12 -> callback(it)
      13 -> callback(it)
      14 -> callback(it)
      15 -> callback(it)
      16 -> callback(it)
      17 -> callback(it)
      18 -> callback(it)
      19 -> callback(it)
      20 -> callback(it)
      21 -> callback(it)
      22 -> callback(it)
      23 -> callback(it)
      24 -> callback(it)
      25 -> callback(it)
      26 -> callback(it)
      27 -> callback(it)
      28 -> callback(it)
      else -> callback(it)
    }
  }
}

/*
 * Pairs a class with an initializer, kept under the broad type Function1<*, *>.
 */
package app.viewmodel3

import androidx.lifecycle.v0_2

public class ViewModelInitializer(
   public val clazz: Class<*>,
   initializer: v0_2) {

   public val initializer: Function1<*, *> = initializer
}

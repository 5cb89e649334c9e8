/*
 * Checks the count extension: "a1b2c3" with a digit predicate takes 1, 2 and 3, so the count is 3.
 */
package app.binding

import org.junit.Assert.assertEquals
import org.junit.Test

class BindingUtilsTest {
    @Test
    fun countCountsOnlyTheCharactersThePredicateTakes() {
        val digit: (Char) -> Boolean = { it.isDigit() }
        assertEquals(3, "a1b2c3".count("text", digit, "predicate"))
    }
}

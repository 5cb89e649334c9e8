/*
 * Checks that FieldTextWatcher switches a TextView's background between two drawables as the
 * EditText's text changes. Whitespace-only or empty text gives the empty drawable; text with any
 * other character gives the filled one.
 */
package app.media

import android.graphics.drawable.GradientDrawable
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FieldTextWatcherTest {
    @Test
    fun theFieldLooksFilledOnlyWhenItHoldsMoreThanWhiteSpace() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val input = EditText(context)
        val field = TextView(context)
        val filled = GradientDrawable()
        val empty = GradientDrawable()
        // assertSame compares identity, so two separate GradientDrawable instances tell which one
        // was applied.
        input.addTextChangedListener(FieldTextWatcher(0, input, field, filled, empty))
        input.setText(" \n\t ")
        assertSame(empty, field.background)
        input.setText("  ab \n")
        assertSame(filled, field.background)
        input.setText("")
        assertSame(empty, field.background)
    }
}

/*
 * A TextWatcher with two modes chosen by value. For value 0, 1 or 2 it reads input's text after
 * each change and trims it. It then sets view's background to filledBackground when anything
 * remains, or to emptyBackground otherwise, so the field's look follows whether it holds text. Any
 * other value makes it a data-binding adapter. In that mode it forwards beforeTextChanged,
 * onTextChanged and afterTextChanged to callbacks held in input, view and emptyBackground, and
 * notifies the InverseBindingListener held in filledBackground.
 */
package app.media

import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter

class FieldTextWatcher(
    val `value`: Int,
    input: EditText?,
    view: TextView?,
    val filledBackground: Any?,
    val emptyBackground: Any?,
) : TextWatcher {
    // In the binding-adapter mode these fields hold the BeforeTextChanged,
    // OnTextChanged, InverseBindingListener and AfterTextChanged callbacks.
    val input: Any? = input
    /**
     * Typed Any? so that in adapter mode it can hold the OnTextChanged callback instead of a
     * TextView.
     */
    val view: Any? = view

    override fun onTextChanged(sequence: CharSequence?, i0: Int, i1: Int, i2: Int) {
        when {
            value == 0 -> {
                // The text is reread from input rather than taken from sequence, so in these modes
                // input must be an EditText and view a TextView, or the casts throw.
                val temp = (input as EditText).getText()
                val transform = temp.toString()
                var startIndex = 0
                var endIndex = transform.length - 1
                var startFound = false
                // Trim characters up to ' ' from both ends
                while (startIndex <= endIndex) {
                    // The loop moves startIndex forward past characters up to ' ' (spaces and
                    // control characters). Once a visible character is found, it moves endIndex
                    // back the same way. Example: "  ab " gives startIndex 2 and endIndex 3, so
                    // the trimmed text is "ab".
                    val index = if (!startFound) startIndex else endIndex
                    val valueAtIndex = transform[index]
                    val startIndexFlag = valueAtIndex <= ' '
                    if (startFound) {
                        if (!startIndexFlag) {
                            break
                        } else {
                            endIndex--
                        }
                    } else if (!startIndexFlag) {
                        startFound = true
                    } else {
                        startIndex++
                    }
                }
                // Empty text never enters the loop because endIndex is -1, and all-blank text ends
                // with startIndex past endIndex. Both give a zero-length subSequence and the empty
                // background.
                val trimmedText = transform.subSequence(startIndex, endIndex + 1).toString()
                if (trimmedText.length >= 1) {
                    (view as TextView).setBackground(filledBackground as GradientDrawable?)
                } else {
                    (view as TextView).setBackground(emptyBackground as GradientDrawable?)
                }
            }
            // Same trimming and background choice as value 0.
            value == 1 -> {
                val temp = (input as EditText).getText()
                val transform = temp.toString()
                var startIndex = 0
                var endIndex = transform.length - 1
                var startFound = false
                while (startIndex <= endIndex) {
                    val index = if (!startFound) startIndex else endIndex
                    val valueAtIndex = transform[index]
                    val startIndexFlag = valueAtIndex <= ' '
                    if (startFound) {
                        if (!startIndexFlag) {
                            break
                        } else {
                            endIndex--
                        }
                    } else if (!startIndexFlag) {
                        startFound = true
                    } else {
                        startIndex++
                    }
                }
                val trimmedText = transform.subSequence(startIndex, endIndex + 1).toString()
                if (trimmedText.length >= 1) {
                    (view as TextView).setBackground(filledBackground as GradientDrawable?)
                } else {
                    (view as TextView).setBackground(emptyBackground as GradientDrawable?)
                }
            }
            value == 2 -> {
                val temp = (input as EditText).getText()
                val transform = temp.toString()
                var startIndex = 0
                var endIndex = transform.length - 1
                var startFound = false
                while (startIndex <= endIndex) {
                    val index = if (!startFound) startIndex else endIndex
                    val valueAtIndex = transform[index]
                    val startIndexFlag = valueAtIndex <= ' '
                    if (startFound) {
                        if (!startIndexFlag) {
                            break
                        } else {
                            endIndex--
                        }
                    } else if (!startIndexFlag) {
                        startFound = true
                    } else {
                        startIndex++
                    }
                }
                val trimmedText = transform.subSequence(startIndex, endIndex + 1).toString()
                if (trimmedText.length >= 1) {
                    (view as TextView).setBackground(filledBackground as GradientDrawable?)
                } else {
                    (view as TextView).setBackground(emptyBackground as GradientDrawable?)
                }
            }
            else -> {
                // In adapter mode the OnTextChanged callback in view runs first, then the
                // InverseBindingListener in filledBackground is notified; either one may be null
                // and is then skipped.
                val changed = view as TextViewBindingAdapter.OnTextChanged?
                changed?.onTextChanged(sequence, i0, i1, i2)
                val listener = filledBackground as InverseBindingListener?
                listener?.onChange()
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, i0: Int, i1: Int, i2: Int) {
        when {
            // Modes 0 to 2 ignore this callback and afterTextChanged; all their work is done in
            // onTextChanged.
            value == 0 -> {
            }
            value == 1 -> {
            }
            value == 2 -> {
            }
            else -> {
                val changed = input as TextViewBindingAdapter.BeforeTextChanged?
                changed?.beforeTextChanged(sequence, i0, i1, i2)
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when {
            value == 0 -> {
            }
            value == 1 -> {
            }
            value == 2 -> {
            }
            else -> {
                // In adapter mode emptyBackground holds the AfterTextChanged callback; a null one
                // is skipped.
                val changed = emptyBackground as TextViewBindingAdapter.AfterTextChanged?
                changed?.afterTextChanged(editable)
            }
        }
    }
}
